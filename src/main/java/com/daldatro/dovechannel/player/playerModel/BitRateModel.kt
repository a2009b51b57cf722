package com.daldatro.dovechannel.player.playerModel

import U0.w0_2

/**
 * All fields default, so BitRateModel() is valid; trackGroupArray stays null unless a group is
 * given.
 */
data class BitRateModel(
    var trackIndex: Int = 0,
    val groupIndex: Int = 0,
    val trackName: String = "",
    val trackGroupArray: w0_2? = null
)
