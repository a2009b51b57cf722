/*
 * Holds mutable, app-wide style values for the live TV guide: sizes, fonts and colors for time
 * cells, program cells, the now button, channel list, time indicator and background. All fields
 * are var in a singleton object, so a change made anywhere is seen by every later reader. Some
 * colors are stored as parsed ints, while the program-cell colors are raw hex strings that callers
 * must parse themselves.
 */
package com.daldatro.dovechannel.utils

import android.graphics.Color

object LiveTvStyle {

    // time cell  -----------------
    var TIME_CELL_WIDTH = 180
    var TIME_CELL_HEIGHT = 40
    var TIME_CELL_TEXT_COLOR = Color.parseColor("#FFFFFFFF")
    var TIME_CELL_TEXT_FONT = AppStyle.openSansSemiBold
    var TIME_CELL_TEXT_SIZE = 14
    var TIME_CELL_TEXT_SIZE_TAB = 16
    // time cell  ^^^^^^^^^^^^^^^^^

    // program cell , name of program,  -----------------
    var PROGRAM_TEXT_FONT = AppStyle.openSansRegular
    var PROGRAM_TEXT_SIZE = 14
    var PROGRAM_TEXT_SIZE_TAB = 16
    /**
     * These are hex strings, not ints, unlike the colors above.
     */
    var CURRENT_PROGRAM_TITLE_COLOR = "#FFFFFF"
    var CURRENT_PROGRAM_DURATION_COLOR = "#FFFFFF"
    var CURRENT_PROGRAM_TIME_COLOR = "#FFFFFF"
    /**
     * Past and future programs share a title color and differ only in their duration and time
     * colors.
     */
    var PAST_PROGRAM_TITLE_COLOR = "#d4dedb"
    var PAST_PROGRAM_DURATION_COLOR = "#767a80"
    var PAST_PROGRAM_TIME_COLOR = "#767a80"
    var FUTURE_PROGRAM_TITLE_COLOR = "#d4dedb"
    var FUTURE_PROGRAM_DURATION_COLOR = "#8e9398"
    var FUTURE_PROGRAM_TIME_COLOR = "#8e9398"
    // program cell ^^^^^^^^^^^^^^^^^

    // now button  -----------------
    var NOW_BTN_WIDTH = 150
    var NOW_BTN_HEIGHT = 30
    var NOW_BTN_COLOR = Color.parseColor("#04F9B9")
    var NOW_BTN_TEXT = "NOW PLAYING"
    var NOW_BTN_TEXT_COLOR = Color.parseColor("#FFFFFFFF")
    var NOW_BTN_TEXT_FONT = AppStyle.openSansBold
    // now button ^^^^^^^^^^^^^^^^^

    // channel list  -----------------
    var CHANNEL_LIST_TOP_MARGIN = 40
    var CHANNEL_ITEM_HEIGHT = 80
    var CHANNEL_ITEM_WIDTH = 100
    // channel list ^^^^^^^^^^^^^^^^^

    // program width  -----------------
    var PROGRAM_WIDTH_PER_MINUTE = 6
    // program width ^^^^^^^^^^^^^^^^^

    // time indicator  -----------------
    var TIME_INDICATOR_WIDTH = 2
    var TIME_INDICATOR_COLOR = Color.parseColor("#FFFFFFFF")
    var TIME_INDICATOR_TOP_MARGIN = 40
    // time indicator ^^^^^^^^^^^^^^

    // main screen background  -----------------
    var LIVE_TV_BACKGROUND_COLOR = Color.parseColor("#181918")
    // main screen background ^^^^^^^^^^^^^^
}
