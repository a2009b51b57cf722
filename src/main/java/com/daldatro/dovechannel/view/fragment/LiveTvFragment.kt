package com.daldatro.dovechannel.view.fragment

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.ExoPlayer
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.GsonBuilder
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.Analytics.CineAnalytics.Video
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVQOELogEvent
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVQoeReportAnalytics
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVViewEvent
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVViewReportAnalytics
import com.daldatro.dovechannel.Analytics.JTVFirebaseAnalytics.AnalyticsFirebase
import com.daldatro.dovechannel.adapter.LiveEPGChannelListAdapter
import com.daldatro.dovechannel.adapter.LiveEPGProgramListAdapter
import com.daldatro.dovechannel.adapter.LiveEPGScheduleListAdapter
import com.daldatro.dovechannel.model.LiveChannelScheduleModel
import com.daldatro.dovechannel.model.LiveFeedModel
import com.daldatro.dovechannel.model.SchedulesModel
import com.daldatro.dovechannel.navigation.NavigationSingleton
import com.daldatro.dovechannel.parser.LiveChannelParser
import com.daldatro.dovechannel.parser.LiveChannelScheduleParser
import com.daldatro.dovechannel.parser.LiveTvGetPlayParser
import com.daldatro.dovechannel.player.playerComponent.CustomPlayerComponent
import com.daldatro.dovechannel.player.playerComponent.JtvAnalyticsInterface
import com.daldatro.dovechannel.player.playerComponent.LiveTvPlayerControllerComponent
import com.daldatro.dovechannel.player.playerComponent.PlayerControllerInterface
import com.daldatro.dovechannel.player.playerModel.AudioTrackModel
import com.daldatro.dovechannel.player.playerModel.CCTrackModel
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppUtils
import com.daldatro.dovechannel.utils.LinkingConfigUtils
import com.daldatro.dovechannel.utils.LiveTvStyle
import com.daldatro.dovechannel.utils.SharedPreferencesUtil
import com.daldatro.dovechannel.utils.applyButtonSolid
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.generateLiveTimelinedata
import com.daldatro.dovechannel.utils.getScreenResolution
import com.daldatro.dovechannel.utils.getSessionId
import com.daldatro.dovechannel.utils.hideProgress
import com.daldatro.dovechannel.utils.isProgress
import com.daldatro.dovechannel.utils.relativeLayoutBelowAlign
import com.daldatro.dovechannel.utils.relativeLayoutBelowHorizontalCenterAlign
import com.daldatro.dovechannel.utils.relativeLayoutBelowRightOfAlign
import com.daldatro.dovechannel.utils.relativeLayoutNoAlign
import com.daldatro.dovechannel.utils.replaceMacroInVideoUrl
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.showProgress
import com.daldatro.dovechannel.view.LayoutClasses.HeaderLayout
import com.daldatro.dovechannel.view.LayoutClasses.LiveEPGChannelListLayout
import com.daldatro.dovechannel.view.LayoutClasses.LiveEPGScheduleListLayout
import com.daldatro.dovechannel.view.LayoutClasses.LiveEPGTimelineListLayout

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as listener for the channel, schedule and program adapters, the player controller and the
 * player analytics; it passes itself to the layouts and player components it creates, so their
 * callbacks come back into the methods below.
 */
class LiveTvFragment : Fragment(), LiveEPGChannelListAdapter.LiveChannelClick,
    LiveEPGScheduleListAdapter.LiveChannelScheduleInterface,
    LiveEPGProgramListAdapter.LiveChannelProgramClick,
    PlayerControllerInterface, JtvAnalyticsInterface {

    /**
     * Root view built in onCreate and returned by onCreateView; every other view of the screen
     * ends up inside it.
     */
    private lateinit var parentLayout: RelativeLayout
    /**
     * Holds the channel thumbnail, the player and the controller overlay, in that add order, so
     * each later child draws over the earlier ones.
     */
    private lateinit var videoRelativeLayout: RelativeLayout

    /**
     * Replaced by a new component on every channel load in getLiveChannelAsset; the isInitialized
     * checks elsewhere cover the time before the first load finishes.
     */
    private lateinit var liveTVPlayer: CustomPlayerComponent

    private lateinit var nowBTN: Button
    private lateinit var liveEPGChannelListLayout: LiveEPGChannelListLayout
    private lateinit var liveEPGTimelineListLayout: LiveEPGTimelineListLayout
    private lateinit var timeIndicator: View
    /**
     * Kept so onPause can remove the pending indicator task from handler.
     */
    private var runnable: Runnable? = null


    private lateinit var subChildLayout: RelativeLayout
    /**
     * Content of horizontalScrollView; the timeline, the schedule list and the time indicator are
     * its children, so all three scroll sideways together.
     */
    private lateinit var scrollChildLayout: RelativeLayout
    private lateinit var liveEPGScheduleListLayout: LiveEPGScheduleListLayout


    private lateinit var horizontalScrollView: HorizontalScrollView
    private lateinit var epgProgramLayout: RelativeLayout

    /**
     * Read from config in getLocalStorage and then rewritten by createURL; callLiveChannelsOnly
     * only checks it for null and does not pass it to the parser.
     */
    private var liveItemEpgURL: String? = ""

    /**
     * Screen-based sizes set in checkOrientation and onHiddenChanged, then passed through dpToPx
     * when the video area is sized.
     */
    private var deviceWidth = 0
    private var deviceHeight = 0

    private val deviceType = "Android"
    private var liveItemId = ""

    /**
     * Replaced on each channel-list response; selectedChannel marks the row shown as playing, and
     * each schedule reply attaches its scheduleModel to the matching entry.
     */
    private var liveFeedsList = arrayListOf<LiveFeedModel>()
    /**
     * Compared in the click handlers so tapping the channel already playing only scrolls to now
     * instead of reloading the stream.
     */
    private var currentPlayingChannelId = ""


    /**
     * Timeline labels, cached in shared preferences by getLocalStorage and generated once when the
     * cache is empty.
     */
    private var timeLineData: ArrayList<String> = ArrayList()

    private lateinit var relativeLayoutParams: RelativeLayout.LayoutParams

    /**
     * Rebuilt for each schedule reply; the shared field is reassigned per reply, so each channel
     * ends up with its own list.
     */
    private var schedulesModelList = arrayListOf<SchedulesModel>()
    private var pastProgram = SchedulesModel()

    /**
     * Set once in onCreate; the schedule filter compares program dates against this value for as
     * long as the fragment lives.
     */
    private lateinit var todayDate: String
    private lateinit var todayTime: String

    /**
     * Also used as a scratch date: the schedule filter sets its time to 23:59 to cut programs that
     * run past midnight.
     */
    private var today = Date()
    /**
     * Created without a locale, so both formatters use the device default locale and time zone.
     */
    private var dateformatter = SimpleDateFormat("dd/MM/yyyy")
    private var timeformatter = SimpleDateFormat("HH:mm")

    private lateinit var programStartDate: String
    private lateinit var programEndDate: String
    private lateinit var programEndTime: String

    /**
     * Horizontal position of the indicator in the same units as PROGRAM_WIDTH_PER_MINUTE times
     * minutes; converted with dpToPx wherever it is applied.
     */
    private var currentScrollPos: Long = 0
    /**
     * Advanced by one on each indicator tick; currentScrollPos trails it by one tick because
     * addTimeIndicatorDesign copies it after using the old value.
     */
    private var pos: Long = 0

    /**
     * Minutes since midnight at onCreate; for example 14:35 gives 14 × 60 + 35 = 875.
     */
    private var indicatorFlag: Int = 1

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment.
     */
    var handler: Handler = Handler()
    /**
     * Interval in milliseconds between indicator ticks.
     */
    var delay = 10000 // 10 seconds
    private var content_genres = ""
    private var channelThumbnailUrl = ""
    /**
     * Last bandwidth baseline used by onBandWidthChange; it is only read in this class.
     */
    private var prevBandWidth: Long = 0
    private lateinit var playingChannelThumbnail: ImageView
    private var deeplinkChannel = LiveFeedModel()

    private var jtvViewReportAnalytics = JTVViewReportAnalytics()
    private var jtvQoeReportAnalytics = JTVQoeReportAnalytics()

    /**
     * Last payload built by createViewLogData; it is also handed to the Firebase play, keep-alive
     * and stop events.
     */
    private var liveChannelAsset = JSONObject()
    private var userData: JSONObject = JSONObject()
    private var viewReportURL = ""
    private var qoeReportURL = ""
    private var asset_url = ""
    private var channelName = ""


    private lateinit var liveChannelScheduleModel: LiveChannelScheduleModel

    /**
     * Set from the channel-list reply; fewer than 3 channels selects the landscape,
     * navigation-hidden layout in several places.
     */
    private var noOfChannel = 0

    /**
     * Created in initLayout and recreated in createControllerLayout on every channel load; the
     * companion's liveTvController points to the latest one.
     */
    private lateinit var playerControllerComponent: LiveTvPlayerControllerComponent

    /**
     * Updated by the player callbacks below and read by configVideoAnalytics before each analytics
     * event.
     */
    private var _playerPosition: Long = 0
    private var _playerViewTime: Int = 0
    private var _playerStreamRate: Long = 0
    private var videoURL: String = ""

    /**
     * Reset on every channel switch and set again when the new player reports subtitle tracks.
     */
    private var isCCAvailable = false

    /**
     * Mirrors the last onHiddenChanged value so onResume and onStop leave a hidden player alone.
     */
    private var hiddenLiveTV: Boolean = false
    private var isTablet = false
    private var isMaximize = false

    private var REPLACE_COPPA_VALUE = 0
    private var maxKidAge = 0
    private var selectAge = 0

    /**
     * Inflates nothing: it returns the layout tree already built in onCreate, which the fragment
     * lifecycle runs first.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return parentLayout
    }

    /**
     * Stores the stream rate and URL the player reports.
     */
    override fun getPlayerStreamRate(videoUrl: String, streamRate: Long) {
        videoURL = videoUrl
        _playerStreamRate = streamRate
    }

    /**
     * Stores the latest position and view time; configVideoAnalytics passes them on before each
     * start, pause, resume or stop event.
     */
    override fun getPlayerPositionAndViewTime(position: Long, viewTime: Int) {
        _playerPosition = position
        _playerViewTime = viewTime
    }

    /**
     * Order matters: config values and local storage are read before createURL rewrites the EPG
     * URL, views are created before the channel request whose reply fills them, and the layout
     * tree is assembled before the indicator is positioned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the navigation drawer shut while this screen is shown.
        NavigationSingleton.drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // If the instance or the value is null, toString() yields the text "null", which is not
        // empty, so the isNotEmpty checks in createViewLogData still pass.
        viewReportURL = AppController.instance?.getDmsConfigData("viewReportURL").toString()
        qoeReportURL = AppController.instance?.getDmsConfigData("qoeReportURL").toString()

        val args = this.arguments
        if (args != null) {
            // Lower-cased so it can be compared with lower-cased item ids of the channels during
            // deep linking; a missing argument becomes the text "null".
            channelName = args.getString("channel_name").toString().lowercase(Locale.getDefault())
        }
        if (AppController.instance!!.userData != null) {
            userData = AppController.instance!!.userData!!
        }

        // Must run before createURL, which works on the URL this call stores.
        getLocalStorage()
        isTablet = checkTablet(requireContext())
        // todayTime is split into hours and minutes to get minutes since midnight, which drives
        // the first indicator position.
        todayDate = dateformatter.format(today.time)
        todayTime = timeformatter.format(today.time)
        val splitTIme = todayTime.split(':')
        val hours: Int = splitTIme[0].toInt() * 60
        val minutes: Int = splitTIme[1].toInt()
        indicatorFlag = hours + minutes

        createURL()
        // Must precede the channel request: the reply handler writes into
        // liveEPGChannelListLayout, which is created here.
        initLayout()
        try {
            if (liveItemEpgURL != "") {
                // The callback runs only when at least one channel was decoded; with 1 or 2
                // channels the navigation view is hidden and checkOrientation picks landscape.
                callLiveChannelsOnly(liveItemEpgURL) {
                    if (noOfChannel < 3) {
                        NavigationSingleton.navView.visibility = View.GONE
                    }
                    checkOrientation()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // createParentLayout calls createTimeLineIndicator while pos is still 0;
        // addTimeIndicatorFirstTime then replaces the indicator's layout params with the real
        // position.
        createParentLayout()
        addTimeIndicatorFirstTime()
    }

    /**
     * Guards uses of playerControllerComponent that may come before initLayout has assigned it.
     */
    private fun checkController(): Boolean {
        return this::playerControllerComponent.isInitialized
    }

    /**
     * Requests the channel list, decodes each feed with Gson, picks the channel to start, then
     * requests one schedule per channel and refreshes the schedule grid as each reply is
     * processed.
     */
    @Suppress("SameParameterValue")
    private fun callLiveChannelsOnly(liveTvUrl: String?, liveCallback: (Int) -> Unit) {
        liveTvUrl?.let {
            if (!LinkingConfigUtils.isDeepLinking) {
                // Deep links skip the spinner; otherwise it stays until playerStateReady,
                // onPlaybackError or one of the empty-reply branches hides it.
                showProgress(requireContext())
            }
            val livePresenter = LiveChannelParser()
            livePresenter.callLiveChannelParser { responseData: JSONObject? ->
                val gson = GsonBuilder().create()
                // A reply without "liveFeeds", or a null reply, goes to the final else and only
                // hides the progress.
                if (responseData != null && responseData.has("liveFeeds")) {
                    val liveFeeds = responseData.get("liveFeeds") as JSONArray
                    liveFeedsList = arrayListOf()
                    if (liveFeeds.length() > 0) {
                        for (i in 0..liveFeeds.length() - 1) {
                            val liveFeedModel: LiveFeedModel =
                                gson.fromJson(liveFeeds[i].toString(), LiveFeedModel::class.java)
                            liveFeedsList.add(liveFeedModel)
                        }
                        // Left unchanged when the feed array is empty, so an empty reply keeps the
                        // previous count.
                        noOfChannel = liveFeedsList.size
                    }
                    if (liveFeedsList.isNotEmpty()) {
                        // Invoked before the list is bound, so orientation and navigation
                        // visibility are set up before rows appear.
                        liveCallback.invoke(noOfChannel)
                        liveEPGChannelListLayout.setData(liveFeedsList)
                        if (LinkingConfigUtils.isDeepLinking) {
                            if (channelName.isNotEmpty()) {
                                if (liveFeedsList.isNotEmpty()) {
                                    try {
                                        // Deep links match on itemId, not id; when nothing
                                        // matches, fList[0] throws IndexOutOfBoundsException, the
                                        // catch logs it and no channel is started on this path.
                                        val fList = liveFeedsList.filter { data ->
                                            data.itemId.toString()
                                                .lowercase(Locale.getDefault()) == channelName
                                        }
                                        deeplinkChannel = fList[0]
                                        AppController.instance!!.navCategory = "deeplinking"

                                        val index: Int = liveFeedsList.indexOf(deeplinkChannel)
                                        liveFeedsList[index].selectedChannel = true
                                        currentPlayingChannelId =
                                            liveFeedsList[index].id.toString()
                                        channelThumbnailUrl = liveFeedsList[index].getChannelThumbnail().toString()
                                        setSelectedChannel(currentPlayingChannelId)
                                        getLiveChannelAsset(currentPlayingChannelId)
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }

                                }
                            } else {
                                playFirstLiveChannel()
                            }
                            // Runs whether or not a channel matched, so the deep-link state is
                            // consumed once.
                            LinkingConfigUtils.clearAllData()
                        } else {
                            AppController.instance!!.navCategory = "livetv"
                            // A channel id left by another page takes priority over the first
                            // channel.
                            if (AppController.instance!!.searchedChannelId.isNotEmpty()) {
                                playLiveChannelFromOtherPage()
                            } else {
                                playFirstLiveChannel()
                            }
                        }

                        // One schedule request per channel with an id; each reply only updates its
                        // own channel entry, so replies may be processed in any order.
                        liveFeedsList.forEach { channel ->
                            val channelId = channel.id
                            if (channelId != null) {
                                LiveChannelScheduleParser().callLiveChannelScheduleParser(
                                    channelId
                                ) { programSchedule ->
                                    if (programSchedule != null) {
                                        // Assigned to the shared field, so each reply replaces the
                                        // previous reply's model before the checks below read it.
                                        liveChannelScheduleModel = gson.fromJson(
                                            programSchedule.toString(),
                                            LiveChannelScheduleModel::class.java
                                        )
                                        try {
                                            if (liveChannelScheduleModel.list!!.isNotEmpty()) {
                                                // The schedule is attached only when its first entry
                                                // belongs to this channel; otherwise the reply is
                                                // ignored apart from the grid refresh.
                                                if (channel.id!! == liveChannelScheduleModel.list!![0].channelId) {
                                                    schedulesModelList = arrayListOf()
                                                    liveChannelScheduleModel.list!!
                                                        .forEach { schedule ->
                                                            programStartDate =
                                                                dateformatter.format(
                                                                    schedule.scheduleTimestamp
                                                                )
                                                            programEndDate =
                                                                dateformatter.format(
                                                                    schedule.scheduleEndTimestamp
                                                                )

                                                            programEndTime = timeformatter.format(
                                                                schedule.scheduleEndTimestamp
                                                            )

                                                            // Keeps only programs that start today; for example
                                                            // a 23:00–01:00 program is kept, flagged
                                                            // isEndNextDay and cut to end at 23:59 of today,
                                                            // while one starting tomorrow is dropped.
                                                            if (todayDate == programStartDate) {
                                                                // Programs running past midnight are cut at 23:59 of today
                                                                if (programEndDate != todayDate) {
                                                                    // Sets the shared today date to 23:59; its seconds
                                                                    // and milliseconds stay as they were when the
                                                                    // fragment was created.
                                                                    today.hours = 23
                                                                    today.minutes = 59

                                                                    schedule.isEndNextDay = true
                                                                    schedule.scheduleEndTimestamp = today.time
                                                                }
                                                                schedulesModelList.add(
                                                                    schedule
                                                                )
                                                            }
                                                        }


                                                    // When today's first program does not start at
                                                    // 00:00, a filler from midnight up to it is placed
                                                    // first so the row lines up with the timeline.
                                                    if (schedulesModelList.size > 0) {
                                                        val firstProgramStartTime =
                                                            timeformatter.format(
                                                                schedulesModelList[0].scheduleTimestamp
                                                            )
                                                        // Fill the gap from midnight to the first program
                                                        if (firstProgramStartTime != "00:00") {
                                                            val fromDate =
                                                                "$todayDate 00:00:00"
                                                            val pastFormatter =
                                                                SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
                                                            // Parsed in the default time zone, matching the
                                                            // formatter used to build todayDate.
                                                            val emptyProgramStartDate: Long? =
                                                                pastFormatter.parse(fromDate)?.time
                                                            pastProgram =
                                                                SchedulesModel().apply {
                                                                    // Channel id "0" marks this entry as a gap filler
                                                                    // rather than a real program.
                                                                    this.channelId = "0"
                                                                    scheduleTimestamp = emptyProgramStartDate
                                                                    scheduleEndTimestamp = schedulesModelList[0].scheduleTimestamp
                                                                    // Example: a first program at 06:00 gives 6 ×
                                                                    // 3,600,000 = 21,600,000 ms since midnight, stored
                                                                    // as 21,600 seconds.
                                                                    durationInSeconds = (schedulesModelList[0].scheduleTimestamp!!
                                                                                - emptyProgramStartDate!!).toInt() / 1000
                                                                }
                                                            schedulesModelList.add(
                                                                0,
                                                                pastProgram
                                                            )
                                                        }

                                                    }

                                                    // The model now carries only today's programs, with
                                                    // the optional leading filler, before it is attached
                                                    // to the channel.
                                                    liveChannelScheduleModel.list = schedulesModelList
                                                    channel.scheduleModel = liveChannelScheduleModel
                                                }
                                            } else {
                                                // Reached when the reply has no entries; the channel
                                                // is matched by title against the schedule's name
                                                // instead.
                                                if (channel.title!! == liveChannelScheduleModel.name) {
                                                    if (liveChannelScheduleModel.list!!
                                                            .isEmpty()
                                                    ) {
                                                        schedulesModelList = arrayListOf()

                                                        // No schedule: fill the day with 48 half-hour slots
                                                        var emptyProgramStartDate =
                                                            Date()
                                                        emptyProgramStartDate.hours = 0
                                                        emptyProgramStartDate.minutes =
                                                            0

                                                        var emptyProgramEndDate = Date()
                                                        emptyProgramEndDate.hours = 0
                                                        emptyProgramEndDate.minutes =
                                                            30
                                                        // 48 slots of 30 minutes cover 24 hours: the first
                                                        // is 00:00–00:30 and the last is 23:30–00:00 of the
                                                        // next day.
                                                        for (i in 0..47) {
                                                            var emptyProgram =
                                                                SchedulesModel()
                                                            // Filler slots take the channel's own id and title,
                                                            // unlike the leading gap filler, which uses "0".
                                                            emptyProgram.channelId = channel.id!!
                                                            emptyProgram.title = channel.title!!
                                                            emptyProgram.scheduleTimestamp = emptyProgramStartDate.time
                                                            emptyProgram.scheduleEndTimestamp = emptyProgramEndDate.time

                                                            val longVal =
                                                                emptyProgramEndDate.time - emptyProgramStartDate.time
                                                            emptyProgram.durationInSeconds = (longVal / 1000).toInt()

                                                            // Date's setters roll over, so adding 30 to minutes
                                                            // 30 gives the next hour at :00, for example 00:30
                                                            // becomes 01:00.
                                                            emptyProgramStartDate.minutes =
                                                                emptyProgramStartDate.minutes + 30
                                                            emptyProgramEndDate.minutes =
                                                                emptyProgramEndDate.minutes + 30

                                                            schedulesModelList.add(
                                                                emptyProgram
                                                            )
                                                        }

                                                        liveChannelScheduleModel.list = schedulesModelList
                                                        channel.scheduleModel = liveChannelScheduleModel
                                                    }
                                                }
                                            }
                                            // Rebinds the whole channel list after every reply, so
                                            // rows appear as their schedules arrive.
                                            liveEPGScheduleListLayout.setData(
                                                liveFeedsList
                                            )
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // No channels decoded: only the spinner is cleared and nothing starts
                        // playing.
                        hideProgress()
                    }
                } else {
                    hideProgress()
                }
            }
        }
    }

    /**
     * Only landscape changes the video height; portrait and undefined orientations leave the
     * current params.
     */
    private fun updateMarginForOrientation() {
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                createPortraitDesign()
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                createLandscapeDesign()
            }
            else -> {
                // UNDEFINED orientation
            }
        }
    }

    /**
     * updateEpgLayoutVisibility runs second and sets videoRelativeLayout's params in both of its
     * branches, so its sizes are the ones that remain.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateMarginForOrientation()
        updateEpgLayoutVisibility()
    }

    /**
     * Places the indicator at minutes-since-midnight times PROGRAM_WIDTH_PER_MINUTE, converted
     * with dpToPx, with a 2 dp width and a 40 dp top margin; at 14:35 the margin is 875 ×
     * PROGRAM_WIDTH_PER_MINUTE in dp.
     */
    private fun addTimeIndicatorFirstTime() {
        val timeLineWidth = 2
        val width = requireContext().dpToPx(timeLineWidth)
        val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            width,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        params.leftMargin =
            requireContext().dpToPx((LiveTvStyle.PROGRAM_WIDTH_PER_MINUTE.times(indicatorFlag)))
        params.topMargin = requireContext().dpToPx(40)
        timeIndicator.layoutParams = params

        // The same value is kept unconverted in pos and currentScrollPos for later scrolling and
        // ticks.
        pos =
            ((LiveTvStyle.PROGRAM_WIDTH_PER_MINUTE.times(indicatorFlag)).toLong())
        currentScrollPos = pos

    }

    /**
     * Scrolls so the current time sits 100 dp from the left edge; for example a currentScrollPos
     * of 1750 scrolls to dpToPx(1650), and HorizontalScrollView clamps values below 0 to the
     * start.
     */
    private fun currentProgramSchedule() {
        horizontalScrollView.scrollTo(
            (requireContext().dpToPx((currentScrollPos).toInt() - 100)),
            0
        )
    }

    /**
     * The video area must be added first because it gets the view id that the EPG layout aligns
     * below.
     */
    private fun createParentLayout() {
        parentLayout.setBackgroundColor(resources.getColor(R.color.appBackground))
        relativeLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        parentLayout.layoutParams = relativeLayoutParams
        createVideoLayout()
        createHeaderLayout()
        createChannelScheduleLayout()
    }

    private fun createPortraitDesign() {
    }

    /**
     * Landscape video height is half of deviceWidth, passed through dpToPx.
     */
    private fun createLandscapeDesign() {
        val height = requireContext().dpToPx(deviceWidth / 2)
        relativeLayoutParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height)
        videoRelativeLayout.layoutParams = relativeLayoutParams
    }

    /**
     * Restores portrait, switches the navigation view to home and clears the nav category used for
     * analytics.
     */
    private fun goToBack() {
        this.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        NavigationSingleton.navView.selectedItemId = R.id.navigation_home
        AppController.instance!!.navCategory = ""
    }

    private fun createHeaderLayout() {
        // Sets up the shared header with empty strings and the final flag set to true.
        headerLayout.setResource(
            "", "", "",
            true
        )
        parentLayout.addView(headerLayout)
        headerLayout.backBtnClick { goToBack() }
    }

    /**
     * Uses deviceHeight as it is at this call; checkOrientation and updateEpgLayoutVisibility
     * later replace the params of this layout.
     */
    private fun createVideoLayout() {
        videoRelativeLayout.id = View.generateViewId()
        videoRelativeLayout.setBackgroundColor(resources.getColor(R.color.appBackground))
        parentLayout.addView(
            relativeLayoutNoAlign(
                requireContext(), videoRelativeLayout,
                RelativeLayout.LayoutParams.MATCH_PARENT, deviceHeight
            )
        )
        // A tap on the video area toggles the controller overlay.
        videoRelativeLayout.setOnClickListener {
            playerControllerShowHide()
        }

        // The thumbnail is the first child, so it stays behind the player; playerStateReady hides
        // it once video frames are ready.
        playingChannelThumbnail.scaleType = ImageView.ScaleType.FIT_CENTER
        videoRelativeLayout.addView(
            relativeLayoutNoAlign(
                requireContext(), playingChannelThumbnail,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Runs after each new player is added, so the fresh controller is added last and draws above
     * the video; its listeners close over the current liveTVPlayer field.
     */
    private fun createControllerLayout() {

        playerControllerComponent = LiveTvPlayerControllerComponent(requireContext(), this)
        liveTvController = playerControllerComponent
        videoRelativeLayout.addView(
            relativeLayoutNoAlign(
                requireContext(), playerControllerComponent,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        playerControllerComponent.setLiveTvThumbnail(channelThumbnailUrl)
        playerControllerComponent.ccOnOffOnClick {
            // Turning off needs both an active CC state and available tracks; any other case turns
            // subtitles on.
            if (playerControllerComponent.isCCActive && isCCAvailable) {
                playerControllerComponent.setCCIcon(isCCAvailable, false)
                liveTVPlayer.hideSubTitle()
            } else {
                playerControllerComponent.setCCIcon(isCCAvailable, true)
                liveTVPlayer.showSubTitle()
            }
        }
        playerControllerComponent.playPauseOnClick {
            // Reads the state before the toggle; configVideoAnalytics runs first so the pause or
            // resume event carries the latest position.
            val playing = playerControllerComponent.isPlaying
            configVideoAnalytics()
            if (playing) {
                JTVAnalytics.sendPauseEvent()
                playerControllerComponent.setPlayPauseIcon(false)
                liveTVPlayer.playerPause()
                jtvViewReportAnalytics.sendJTVViewEvent(JSONObject(), JTVViewEvent.JTVPauseVideo)
            } else {
                JTVAnalytics.sendResumeEvent()
                playerControllerComponent.setPlayPauseIcon(true)
                AnalyticsFirebase.logVideoKeepAliveEvent(liveChannelAsset)
                liveTVPlayer.playerPlay()
                jtvViewReportAnalytics.sendJTVViewEvent(JSONObject(), JTVViewEvent.JTVResumeVideo)
            }
        }
        playerControllerComponent.maxMinimizeOnClick {
            Log.e(
                "===============",
                " maxMinimizeOnClick isMinimize: " + playerControllerComponent.isMinimize
            )
            // isMinimize true means the video is currently small, so this branch maximizes it;
            // with more than 2 channels rotation does the work, while with fewer the screen is
            // already landscape and only the layout changes.
            if (playerControllerComponent.isMinimize) {
                playerControllerComponent.setMaxMinimizeIcon(false)
                isMaximize = true
                if (noOfChannel > 2) {
                    this.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    updateEpgLayoutVisibility()
                }
            } else {
                isMaximize = false
                playerControllerComponent.setMaxMinimizeIcon(true)
                if (noOfChannel > 2) {
                    this.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    updateEpgLayoutVisibility()
                }
            }
        }
        playerControllerComponent.muteUnmuteOnClick {
            if (playerControllerComponent.isMute) {
                playerControllerComponent.setMuteUnmuteIcon(false)
                liveTVPlayer.setPlayerUnmute()
            } else {
                playerControllerComponent.setMuteUnmuteIcon(true)
                liveTVPlayer.setPlayerMute()
            }
        }

        if(checkController()){
            playerControllerComponent.playerControllerShowHide()
        }
        Log.e("===============", "isMaximize: $isMaximize")
        // isMaximize lives on the fragment, so the icon keeps its state when the controller is
        // rebuilt for another channel.
        playerControllerComponent.setMaxMinimizeIcon(!isMaximize)
    }

    /**
     * The steps must run in this order: later views align to ids set by earlier ones (button, then
     * channel list, then the schedule area to its right).
     */
    private fun createChannelScheduleLayout() {
        parentLayout.addView(
            relativeLayoutBelowAlign(
                requireContext(), videoRelativeLayout.id, epgProgramLayout,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        )
        // The schedule area and indicator come after the channel list because
        // createScheduleProgramLayout aligns right of the channel list id.
        createNowButtonLayout()
        createLiveEPGChannelList()
        createScheduleProgramLayout()
        createTimeLineIndicator()
    }

    private fun createNowButtonLayout() {
        nowBTN.id = View.generateViewId()
        nowBTN.text = LiveTvStyle.NOW_BTN_TEXT
        nowBTN.isAllCaps = false
        nowBTN.background = applyButtonSolid(requireContext())
        nowBTN.setTextColor(nowBTN.resources.getColor(R.color.appBlack))

        epgProgramLayout.setBackgroundColor(Color.BLACK)
        epgProgramLayout.addView(
            relativeLayoutBelowHorizontalCenterAlign(
                requireContext(), videoRelativeLayout.id, nowBTN,
                LiveTvStyle.NOW_BTN_WIDTH,
                LiveTvStyle.NOW_BTN_HEIGHT
            )
        )
        // Jumps the grid back to the current time.
        nowBTN.setOnClickListener {
            currentProgramSchedule()
        }
    }

    private fun createLiveEPGChannelList() {
        liveEPGChannelListLayout.id = View.generateViewId()
        liveEPGChannelListLayout.setBackgroundColor(Color.BLACK)
        epgProgramLayout.addView(
            relativeLayoutBelowAlign(
                requireContext(), nowBTN.id, liveEPGChannelListLayout,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                0, 0, 0, 0, 0, 0,
                LiveTvStyle.CHANNEL_LIST_TOP_MARGIN,
                0
            )
        )
    }

    private fun createTimeLineLayout() {
        liveEPGTimelineListLayout.id = View.generateViewId()
        // Labels come from timeLineData, which getLocalStorage loaded before views were built.
        liveEPGTimelineListLayout.setData(timeLineData)
        liveEPGChannelListLayout.setBackgroundColor(Color.BLACK)
        scrollChildLayout.addView(
            relativeLayoutNoAlign(
                requireContext(), liveEPGTimelineListLayout,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        )
    }

    private fun createScheduleProgramLayout() {
        subChildLayout.setBackgroundColor(Color.BLACK)
        // Sits below the Now button and to the right of the channel column, filling the remaining
        // width.
        epgProgramLayout.addView(
            relativeLayoutBelowRightOfAlign(
                requireContext(), nowBTN.id, liveEPGChannelListLayout.id, subChildLayout,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        )
        createHorizontalLayout()
    }

    private fun createEPGScheduleList() {
        // Created here rather than in initLayout; it also receives this fragment as its click
        // listener.
        liveEPGScheduleListLayout = LiveEPGScheduleListLayout(requireContext(), this, this)
        scrollChildLayout.addView(
            relativeLayoutBelowAlign(
                requireContext(), liveEPGTimelineListLayout.id, liveEPGScheduleListLayout,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * Links the vertical scrolling of the channel column and the schedule list, which live in
     * different parents.
     */
    private fun asynchronousScroll() {
        // Keeps the channel list and the schedule list scrolling together
        val scrollListeners = arrayOfNulls<RecyclerView.OnScrollListener>(2)
        scrollListeners[0] = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The partner's listener is removed before scrollBy and re-added after, so the
                // mirrored scroll does not echo back and loop between the two lists.
                LiveEPGScheduleListLayout.scheduleRecyclerView.removeOnScrollListener(scrollListeners[1]!!)
                LiveEPGScheduleListLayout.scheduleRecyclerView.scrollBy(dx, dy)
                LiveEPGScheduleListLayout.scheduleRecyclerView.addOnScrollListener(scrollListeners[1]!!)
            }
        }
        scrollListeners[1] = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                LiveEPGChannelListLayout.epgRecyclerView.removeOnScrollListener(scrollListeners[0]!!)
                LiveEPGChannelListLayout.epgRecyclerView.scrollBy(dx, dy)
                LiveEPGChannelListLayout.epgRecyclerView.addOnScrollListener(scrollListeners[0]!!)
            }
        }

        // Both recycler views are static fields of their layout classes, so this links whichever
        // instances those classes hold.
        LiveEPGChannelListLayout.epgRecyclerView.addOnScrollListener(scrollListeners[0]!!)
        LiveEPGScheduleListLayout.scheduleRecyclerView.addOnScrollListener(scrollListeners[1]!!)
    }

    /**
     * The timeline and schedule list share one horizontal scroll view, so they stay aligned
     * sideways; asynchronousScroll handles the vertical link with the channel column.
     */
    private fun createHorizontalLayout() {
        subChildLayout.addView(
            relativeLayoutNoAlign(
                requireContext(), horizontalScrollView,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        )
        // Replaced here, so the timeline, the schedule list and the indicator are all added to
        // this new instance.
        scrollChildLayout = RelativeLayout(requireContext())
        horizontalScrollView.addView(
            relativeLayoutNoAlign(
                requireContext(), scrollChildLayout,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        )
        createTimeLineLayout()
        createEPGScheduleList()
        asynchronousScroll()
    }

    /**
     * Runs on each tick: moves the indicator to currentScrollPos, copies pos into currentScrollPos
     * and scrolls the grid to now.
     */
    private fun addTimeIndicatorDesign() {
        val timeLineWidth = LiveTvStyle.TIME_INDICATOR_WIDTH
        val width = requireContext().dpToPx(timeLineWidth)
        val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            width,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        params.leftMargin =
            requireContext().dpToPx((currentScrollPos.toInt()))
        params.topMargin = requireContext().dpToPx(LiveTvStyle.TIME_INDICATOR_TOP_MARGIN)
        timeIndicator.layoutParams = params

        currentScrollPos = pos

        currentProgramSchedule()
    }

    /**
     * Added last to scrollChildLayout, so the line draws above the timeline and the schedule rows.
     */
    private fun createTimeLineIndicator() {
        val timeLineWidth = LiveTvStyle.TIME_INDICATOR_WIDTH
        val width = requireContext().dpToPx(timeLineWidth)
        relativeLayoutParams =
            RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT)
        relativeLayoutParams.leftMargin = requireContext().dpToPx((pos.toInt()))
        relativeLayoutParams.setMargins(
            0,
            requireContext().dpToPx(LiveTvStyle.TIME_INDICATOR_TOP_MARGIN),
            0,
            0
        )
        timeIndicator.layoutParams = relativeLayoutParams

        scrollChildLayout.addView(
            relativeLayoutNoAlign(
                requireContext(), timeIndicator,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
            )
        )
        timeIndicator.setBackgroundColor(LiveTvStyle.TIME_INDICATOR_COLOR)
    }

    /**
     * Creates the views used by the layout builders and the channel reply; scrollChildLayout and
     * liveEPGScheduleListLayout are created later in createHorizontalLayout and
     * createEPGScheduleList.
     */
    private fun initLayout() {
        parentLayout = RelativeLayout(requireContext())
        videoRelativeLayout = RelativeLayout(requireContext())
        headerLayout = HeaderLayout(requireContext())
        epgProgramLayout = RelativeLayout(requireContext())
        nowBTN = Button(requireContext())
        liveEPGChannelListLayout = LiveEPGChannelListLayout(requireContext(), this)
        liveEPGTimelineListLayout = LiveEPGTimelineListLayout(requireContext())
        subChildLayout = RelativeLayout(requireContext())
        horizontalScrollView = HorizontalScrollView(requireContext())
        timeIndicator = View(requireContext())
        playingChannelThumbnail = ImageView(requireContext())
        playerControllerComponent =
        LiveTvPlayerControllerComponent(requireContext(), this)
    }

    /**
     * With fewer than 3 channels: video height is a third of the screen height on tablets and a
     * quarter on phones, and orientation is forced landscape; for a 2400 px height that is 800 or
     * 600.
     */
    private fun checkOrientation() {
        if (noOfChannel < 3) {
            deviceHeight = if (checkTablet(requireContext())) {
                (getScreenResolution(requireContext())["height"])?.toInt()
                    ?.div(3)!!
            } else {
                (getScreenResolution(requireContext())["height"])?.toInt()
                    ?.div(4)!!
            }
            deviceWidth = (getScreenResolution(requireContext())["width"])?.toInt()!!
            this.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            // With 3 or more channels: portrait, and a video area of screen width by a third of
            // screen height, both passed through dpToPx.
            deviceHeight = (getScreenResolution(requireContext())["height"])?.toInt()
                ?.div(3)!!
            deviceWidth = (getScreenResolution(requireContext())["width"])?.toInt()!!
            this.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            val height = requireContext().dpToPx(deviceWidth)
            val height2 = requireContext().dpToPx(deviceHeight)

            relativeLayoutParams =
                RelativeLayout.LayoutParams(height, height2)
            videoRelativeLayout.layoutParams = relativeLayoutParams
        }
    }

    /**
     * Marks the first channel, then selects and loads it; failures are logged and nothing plays.
     */
    private fun playFirstLiveChannel() {
        if (liveFeedsList.isNotEmpty()) {
            try {
                liveFeedsList[0].selectedChannel = true
                currentPlayingChannelId = liveFeedsList[0].id.toString()
                channelThumbnailUrl = liveFeedsList[0].getChannelThumbnail().toString()
                setSelectedChannel(currentPlayingChannelId)
                getLiveChannelAsset(currentPlayingChannelId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Matches the id saved by another page without regard to case, falls back to the first channel
     * when none matches, and clears the saved id in both cases.
     */
    private fun playLiveChannelFromOtherPage() {
        try {
            val fList = liveFeedsList.filter { data ->
                data.id.toString()
                    .lowercase(Locale.getDefault()) == AppController.instance!!.searchedChannelId.lowercase(Locale.getDefault())
            }
            // An empty model stands for no match, so the id check below picks the fallback.
            val deeplinkChannelOtherScreen = fList.firstOrNull() ?: LiveFeedModel()
            if (!deeplinkChannelOtherScreen.id.isNullOrEmpty()) {
                val index: Int = liveFeedsList.indexOf(deeplinkChannelOtherScreen)
                liveFeedsList[index].selectedChannel = true
                currentPlayingChannelId = liveFeedsList[index].id.toString()
                channelThumbnailUrl = liveFeedsList[index].getChannelThumbnail().toString()
                setSelectedChannel(currentPlayingChannelId)
                getLiveChannelAsset(currentPlayingChannelId)
            } else {
                playFirstLiveChannel()
            }
            AppController.instance!!.removeSearchedChannelId()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends stop events for the old channel while liveChannelAsset still describes it, releases
     * and hides the old player, then marks and loads the new channel.
     */
    private fun releasePlayerAndSendEvent(channelID: String) {
        currentPlayingChannelId = channelID
        if (this::liveTVPlayer.isInitialized) {
            configVideoAnalytics()
            JTVAnalytics.sendStopEvent()
            jtvViewReportAnalytics.sendJTVViewEvent(JSONObject(), JTVViewEvent.JTVStopVideo)
            AnalyticsFirebase.logVideoStopEvent(liveChannelAsset)

            liveTVPlayer.releasePlayer()
            liveTVPlayer.visibility = View.GONE
        }
        isCCAvailable = false
        setSelectedChannel(channelID)
        getLiveChannelAsset(channelID)
    }


    /**
     * Passes the last reported position and view time to Video; called before each analytics event
     * so they carry current values.
     */
    private fun configVideoAnalytics() {
        Video.config(_playerPosition, _playerViewTime, false)
    }

    private fun getLocalStorage() {
        liveItemEpgURL = AppController.instance?.getDmsConfigData("liveItemEpgURL").toString()
        // The !! throws if the preference helper returns null.
        timeLineData =
            SharedPreferencesUtil().getLiveTvTimeLineData(requireContext())!!
        if (timeLineData.isEmpty()) {
            timeLineData = generateLiveTimelinedata()
            SharedPreferencesUtil().setLiveTvTimeLineData(timeLineData, requireContext())
        }
    }

    /**
     * Clears every selected flag, then sets the one whose id matches, takes its thumbnail and
     * scrolls the grid to now; an unknown id leaves no row selected.
     */
    private fun setSelectedChannel(currentPlayingID: String) {
        liveFeedsList.forEach { thisChannel ->
            thisChannel.selectedChannel = false
            liveEPGChannelListLayout.setData(liveFeedsList)
        }
        liveFeedsList.forEach { thisChannel ->
            if (thisChannel.id == currentPlayingID) {
                thisChannel.selectedChannel = true
                channelThumbnailUrl = thisChannel.getChannelThumbnail().toString()
                liveEPGChannelListLayout.setData(liveFeedsList)
                currentProgramSchedule()
            }

        }
    }

    private fun createURL() {
        // Fills the device-type and asset-id macros, then turns every "true" in the URL into
        // "false", wherever it appears.
        liveItemEpgURL = liveItemEpgURL.toString().replace("__JTV__DEVICE__TYPE__", deviceType)
            .replace("__JTV__ASSET__ID__", liveItemId)
            .replace("true", "false")
        liveItemEpgURL = liveItemEpgURL.toString().replaceSubProfileMacro()
    }

    /**
     * When not minimized, the video and controller fill the screen, the header and EPG are hidden,
     * and on phones the navigation view too; otherwise the video gets deviceHeight and the EPG
     * returns.
     */
    private fun updateEpgLayoutVisibility() {
        if (!playerControllerComponent.isMinimize) {
            relativeLayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
            videoRelativeLayout.layoutParams = relativeLayoutParams
            playerControllerComponent.layoutParams = relativeLayoutParams
            headerLayout.visibility = View.GONE
            epgProgramLayout.visibility = View.GONE
            if (!checkTablet(requireContext())) {
                NavigationSingleton.navView.visibility = View.GONE
            }
        } else {
            val height = requireContext().dpToPx(deviceHeight)
            relativeLayoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    height
                )
            videoRelativeLayout.layoutParams = relativeLayoutParams
            playerControllerComponent.layoutParams = relativeLayoutParams
            headerLayout.visibility = View.VISIBLE
            epgProgramLayout.visibility = View.VISIBLE
            if (!checkTablet(requireContext())) {
                // On phones the navigation view comes back only with more than 2 channels; with
                // fewer it stays hidden.
                if (noOfChannel > 2) {
                    NavigationSingleton.navView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun playerBackward() {
    }

    override fun playerForward() {
    }

    override fun playerSeekTo(position: Long) {
    }

    override fun playerOnScrubStart() {
    }

    override fun playerOnScrubStop() {
    }

    override fun updatePlayerPosition(
        position: Long,
        currentPosition: Long,
        bufferedPosition: Long,
    ) {
    }

    override fun playerControllerHide() {
    }

    override fun closeNextPlay() {
    }

    override fun clickOnNextPlayItem() {
    }

    override fun setPlayerMute() {
    }

    override fun setPlayerUnmute() {
    }

    /**
     * First frame ready: the placeholder thumbnail gives way to the video and any spinner is
     * cleared.
     */
    override fun playerStateReady() {
        playingChannelThumbnail.visibility = View.GONE
        if (!LinkingConfigUtils.isDeepLinking) {
            hideProgress()
        }
        if (isProgress()) {
            hideProgress()
        }
    }

    override fun playerStateIdle() {
    }

    override fun playerStateEnd() {
    }

    override fun playerStateBuffering() {
    }

    override fun playerPlay() {
    }

    override fun playerPause() {
    }

    override fun releasePlayer() {
    }

    override fun playerDuration(duration: Long) {
    }

    override fun playerCurrentPosition(position: Long) {
    }

    override fun playEpisodeItem(jsonObject: JSONObject) {
    }

    override fun sendViewTime(viewTime: Int) {
    }

    override fun bumperStart() {
    }

    override fun bumperEnd() {
    }

    override fun bumperStart(status: Boolean) {
    }

    override fun bumperStop() {
    }

    override fun isBumper(status: Boolean) {
    }

    override fun applicationSendToBackground() {
    }

    override fun applicationSendToForeground() {
    }

    override fun adEventLoaded() {
    }

    override fun adEventAdBreakReady() {
    }

    override fun adEventContentPauseRequest() {
    }

    override fun adEventContentResumeRequest() {
    }

    override fun adEventAdProgress() {
    }

    override fun adEventAdBreakFetchError() {
    }

    override fun adEventStarted() {
    }

    override fun adEventAdBuffering() {
    }

    override fun adEventAdError() {
    }

    override fun adEventCompleted() {
    }

    override fun adEventAdBreakStart() {
    }

    override fun adEventAdBreakEnd() {
    }

    override fun adEventAllAdCompleted() {
    }

    override fun adEventClicked() {
    }

    override fun chromeCastClick(mediaRouteButton: MediaRouteButton) {
    }

    override fun skipVideo() {
    }

    override fun getPlayerPosition(position: Long) {
    }

    override fun multipleAudioTrack(audioTrack: ArrayList<AudioTrackModel>) {
    }

    /**
     * Selects the first reported track only the first time tracks appear for this channel; later
     * reports just refresh the CC icon.
     */
    override fun multipleSubTitleTrack(subTitleTrack: ArrayList<CCTrackModel>) {
        if (subTitleTrack.size > 0) {
            // Turn on the first subtitle track the first time tracks are reported
            if (!isCCAvailable) {
                isCCAvailable = true
                liveTVPlayer.selectSubTitleTrack(
                    subTitleTrack[0].id,
                    subTitleTrack[0].label,
                    subTitleTrack[0].language
                )
            }
            playerControllerComponent.setCCIcon(isCCAvailable, true)
        }
    }

    /**
     * Reports when bandwidth moves more than 20% from prevBandWidth; for example 5,000,000 bps
     * becomes 5000, and against a baseline of 4000 that is 1000/4000 = 25%, so it is sent; while
     * the baseline is 0 the percentage is fixed at 100.
     */
    override fun onBandWidthChange(
        position: Long,
        bandWidth: Long,
        streamRate: Long,
        playerPosition: Long
    ) {
        val currentBandwidth: Int = bandWidth.toInt() / 1000
        val avg: Long = currentBandwidth.toLong() - prevBandWidth

        val percentage: Double = if (prevBandWidth != 0L) {
            Math.abs(avg).toDouble() / prevBandWidth * 100
        } else {
            100.0
        }
        if (percentage > 20) {
            setInternetBandwidth(currentBandwidth, streamRate, playerPosition)
        }
    }

    /**
     * The caller passes streamRate as loadTime and the player position as pauseTime, stored under
     * videoStreamRate and pauseTime.
     */
    private fun setInternetBandwidth(intBandwidth: Int, loadTime: Long, pauseTime: Long) {
        val qoeOBJ = JSONObject()
        qoeOBJ.put("videoStreamRate", loadTime)
        qoeOBJ.put("internetBandWidth", intBandwidth)
        qoeOBJ.put("pauseTime", pauseTime)
        jtvQoeReportAnalytics.sendJTVQoeEvent(qoeOBJ, JTVQOELogEvent.JTVCurrentBandwidth)
    }

    /**
     * Loads the thumbnail with Glide into the placeholder shown while the stream starts.
     */
    private fun setPlayingChannelThumbnail(channelThumbnail: String) {
        if (this::playingChannelThumbnail.isInitialized) {
            Glide.with(requireContext()).load(Uri.parse(channelThumbnail)).into(playingChannelThumbnail)
        }
    }

    override fun onLiveChannelProgramClick(channelId: String?) {}

    /**
     * A different channel shows the spinner and switches; a null id or the current channel only
     * scrolls the grid to now.
     */
    override fun onLiveChannelClick(channelId: String?) {
        if (channelId != null && channelId != currentPlayingChannelId) {
            showProgress(this.requireContext())
            releasePlayerAndSendEvent(channelId)
        } else {
            currentProgramSchedule()
        }
    }

    /**
     * Same rule as a channel tap, but without the spinner.
     */
    override fun onLiveChannelScheduleInterface(channelId: String?) {
        if (channelId != null && channelId != currentPlayingChannelId) {
            releasePlayerAndSendEvent(channelId)
        } else {
            currentProgramSchedule()
        }
    }

    /**
     * Sets up orientation and navigation when shown or hidden, pauses or restarts playback, and
     * switches to a channel saved by another page; any failure is logged.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        try {
            AppController.instance!!.navCategory = "livetv"
            requireActivity().window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            hiddenLiveTV = hidden
            if (!hidden) {
                // With fewer than 3 channels the screen is shown landscape without the navigation
                // view, and the sizes are recomputed as in checkOrientation.
                if (noOfChannel < 3) {
                    NavigationSingleton.navView.visibility = View.GONE
                    deviceHeight = (if (checkTablet(requireContext())) {
                        (getScreenResolution(requireContext())["height"])?.toInt()
                            ?.div(3)!!
                    } else {
                        (getScreenResolution(requireContext())["height"])?.toInt()
                            ?.div(4)!!
                    })
                    deviceWidth = (getScreenResolution(requireContext())["width"])?.toInt()!!
                    this.activity?.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    // With 3 or more channels and a maximized player, a portrait device is turned
                    // to landscape.
                    if(!playerControllerComponent.isMinimize){
                        if(this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
                            this.activity?.requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        }
                    }
                }

            } else {
                this.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

            // Hidden: stop events are sent and the player paused, not released, so it can resume
            // later.
            if (hidden && this::liveTVPlayer.isInitialized) {
                configVideoAnalytics()
                JTVAnalytics.sendStopEvent()
                jtvViewReportAnalytics.sendJTVViewEvent(JSONObject(), JTVViewEvent.JTVStopVideo)
                AnalyticsFirebase.logVideoStopEvent(liveChannelAsset)
                liveTVPlayer.playerPause()
            } else {
                // Shown: the current player is released and the channel stored by
                // getLiveChannelAsset is requested again; playerPlay is called on the component
                // held at this point, which the request's reply later replaces.
                liveTVPlayer.releasePlayer()
                val livePlayingChannelId = AppController.instance?.livePlayingChannelId
                if (livePlayingChannelId != null) {
                    getLiveChannelAsset(livePlayingChannelId)
                }
                configVideoAnalytics()
                AnalyticsFirebase.logVideoPlayEvent(liveChannelAsset)
                liveTVPlayer.playerPlay()
            }

            // A channel chosen on another page wins over the reloaded one and is consumed here.
            if (AppController.instance!!.searchedChannelId.isNotEmpty()) {
                releasePlayerAndSendEvent(AppController.instance!!.searchedChannelId)
                AppController.instance!!.removeSearchedChannelId()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        AppController.instance!!.navCategory = "livetv"
        requireActivity().window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // With 1 channel on this screen the display is forced landscape without navigation; with 2
        // or more the layout follows the maximize state.
        if (noOfChannel > 0) {
            if (noOfChannel < 2) {
                if(NavigationSingleton.currentFragmentTag == "__LIVE_TV_FRAGMENT__"){
                    this.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    NavigationSingleton.navView.visibility = View.GONE
                }
            }else{
                updateEpgLayoutVisibility()
            }
        } else if (noOfChannel > 2) {
            this.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }else{
            // With no channels loaded yet, the layout is still sized by updateEpgLayoutVisibility.
            updateEpgLayoutVisibility()
        }

        if (this::liveTVPlayer.isInitialized && !hiddenLiveTV) {
            // Returning from picture-in-picture: a start event is sent once per launch, then play
            // or pause follows AppUtils.isResume.
            if (AppUtils.isLivePipMode) {
                AppUtils.isLivePipMode = false
                if (!AppUtils.isLaunch) {
                    configVideoAnalytics()
                    JTVAnalytics.sendStartEvent()
                    jtvViewReportAnalytics.sendJTVViewEvent(JSONObject(), JTVViewEvent.JTVStartVideo)
                    AppUtils.isLaunch = true
                }
                if (!AppUtils.isResume) {
                    playerControllerComponent.setPlayPauseIcon(false)
                    liveTVPlayer.playerPause()
                } else {
                    playerControllerComponent.setPlayPauseIcon(true)
                    liveTVPlayer.playerPlay()
                }
            } else {
                // Normal resume sends resume events and restarts playback.
                configVideoAnalytics()
                JTVAnalytics.sendResumeEvent()
                jtvViewReportAnalytics.sendJTVViewEvent(JSONObject(), JTVViewEvent.JTVResumeVideo)
                AnalyticsFirebase.logVideoPlayEvent(liveChannelAsset)
                liveTVPlayer.playerPlay()
                liveTVPlayer.playerPlay()
            }
        }

        // A maximized player stays full screen and, on this screen, landscape.
        if(!playerControllerComponent.isMinimize){
            updateEpgLayoutVisibility()
            if(NavigationSingleton.currentFragmentTag == "__LIVE_TV_FRAGMENT__") {
                this.activity?.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }

        // Starts a new indicator timer on each resume; onPause removes it.
        timeIndicatorPosition()
        currentProgramSchedule()
    }


    /**
     * Clears the keep-screen-on flag and, unless hidden, reports stop, pauses the player and shows
     * the navigation view again.
     */
    override fun onStop() {
        super.onStop()
        requireActivity().window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (this::liveTVPlayer.isInitialized && !hiddenLiveTV) {
            configVideoAnalytics()
            JTVAnalytics.sendStopEvent()
            jtvViewReportAnalytics.sendJTVViewEvent(JSONObject(), JTVViewEvent.JTVStopVideo)
            AnalyticsFirebase.logVideoStopEvent(liveChannelAsset)
            liveTVPlayer.playerPause()
            NavigationSingleton.navView.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player only if a channel was ever loaded.
        if (this::liveTVPlayer.isInitialized) {
            liveTVPlayer.releasePlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the indicator ticks while the screen is not in front.
        if(runnable != null) {
            handler.removeCallbacks(runnable!!)
        }
        // Leaves landscape so other screens open in portrait with navigation visible.
        if (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            NavigationSingleton.navView.visibility = View.VISIBLE
        }
    }

    // Moves the time indicator forward every [delay] milliseconds
    private fun timeIndicatorPosition() {
        // Reposts itself through the runnable field first, so onPause's removeCallbacks(runnable)
        // can cancel the next tick; after three ticks, 30 seconds, pos has grown by 3.
        val indicatorTask = Runnable {
            handler.postDelayed(runnable!!, delay.toLong())
            addTimeIndicatorDesign()
            pos++
        }
        runnable = indicatorTask
        handler.postDelayed(indicatorTask, delay.toLong())
    }

    override fun playerControllerShowHide() {
        // The controller may not exist yet when the video area is tapped.
        if(checkController()) {
            playerControllerComponent.playerControllerShowHide()
        }
    }

    override fun hideSubTitle() {
    }

    override fun showSubTitle() {
    }

    override fun setVideoPauseTime(pauseTime: Long) {
    }

    /**
     * Builds the QoE loading-delay payload from the values the player reports.
     */
    override fun videoLoadComplete(streamRate: Long, loadingTime: Long, position: Long) {
        val loadComplete = JSONObject()
        loadComplete.put("videoStreamRate", streamRate)
        loadComplete.put("loadingTime", loadingTime)
        loadComplete.put("loadingTime", position)
        jtvQoeReportAnalytics.sendJTVQoeEvent(loadComplete, JTVQOELogEvent.JTVLoadingDelay)
    }

    /**
     * Sends the buffering start time and the position where playback stalled.
     */
    override fun onBufferingStart(streamRate: Long, buffering: Long, position: Long) {
        val bufferStart = JSONObject()
        bufferStart.put("videoStreamRate", streamRate)
        bufferStart.put("bufferStart", buffering)
        bufferStart.put("pauseTime", position)
        jtvQoeReportAnalytics.sendJTVQoeEvent(bufferStart, JTVQOELogEvent.JTVStartBuffering)
    }

    /**
     * Sends the buffering end time, the buffering duration and the position.
     */
    override fun onBufferingStop(
        streamRate: Long,
        bufferingTime: Long,
        buffering: Long,
        position: Long
    ) {
        val bufferStop = JSONObject()
        bufferStop.put("videoStreamRate", streamRate)
        bufferStop.put("bufferEndTime", bufferingTime)
        bufferStop.put(
            "bufferTime",
            buffering
        )
        bufferStop.put("pauseTime", position)
        jtvQoeReportAnalytics.sendJTVQoeEvent(bufferStop, JTVQOELogEvent.JTVStopBuffering)

    }

    override fun changeBrightness(brightness: Float) {
    }

    override fun skipBtnShowTime(skip_time: Long) {
    }

    override fun videoAdBreakStart(viewTime: Int, position: Long) {
    }

    override fun videoStartAd(viewTime: Int, position: Long) {
    }

    override fun videoStopAd(viewTime: Int, position: Long) {
    }

    override fun videoAdBreakStop(viewTime: Int, position: Long) {
    }

    override fun videoCusterResume() {
    }

    override fun videoCusterPause() {
    }

    override fun videoNoAdReceived(viewTime: Int, position: Long) {
    }

    override fun videoStart() {
    }

    override fun videoStop() {
    }

    override fun videoPause(viewTime: Int, pauseTime: Long) {
    }

    override fun videoResume() {
    }

    override fun videoHeartBeat(viewTime: Int, position: Long) {
    }

    override fun getViewTime(viewTime: Int) {
    }

    /**
     * Clears the spinner so the screen is not left blocked, then reports the error event with an
     * empty payload.
     */
    override fun onPlaybackError() {
        hideProgress()
        jtvQoeReportAnalytics.sendJTVQoeEvent(JSONObject(), JTVQOELogEvent.JTVErrorCode)
    }

    override fun showNextPlayItem() {
    }

    override fun hideNextPlayItem() {
    }

    override fun selectAudioTrack(id: String?, label: String?, language: String?) {}
    override fun selectSubTitleTrack(id: String?, label: String?, language: String?) {}
    override fun getVideoInstance(player: ExoPlayer?) {}
    override fun isSkipBtnShow(status: Boolean) {}
    override fun playerBackBtnClick() {}

    /**
     * Configures the view report with one payload and the QoE report with a fresh one; each is
     * skipped when its report URL is empty, and liveChannelAsset keeps the last one built.
     */
    private fun createViewLogData(assetURL: String, liveChannelModel: LiveFeedModel) {
        // Fills URL macros using the genres of the latest play response.
        val modifiedAssetURL = requireContext().replaceMacroInVideoUrl(assetURL, content_genres)
        try {
            if (viewReportURL.isNotEmpty()) {
                liveChannelAsset = JSONObject()
                liveChannelAsset.put("sessionId", getSessionId(requireContext()))
                liveChannelAsset.put("viewReportURL", viewReportURL)
                liveChannelAsset.put("streamtype", "live")
                liveChannelAsset.put("navcat", "livetv")
                liveChannelAsset.put("url", modifiedAssetURL)
                liveChannelAsset.put("id", liveChannelModel.id)
                liveChannelAsset.put("item_id", liveChannelModel.itemId)
                liveChannelAsset.put("title", liveChannelModel.title)
                liveChannelAsset.put("cust", liveChannelModel.cust)
                liveChannelAsset.put("type", liveChannelModel.type)
                liveChannelAsset.put("subscriber_type", liveChannelModel.subscriberType)
                jtvViewReportAnalytics.configJTVViewAnalytics(liveChannelAsset)
            }

            // A new object is built here, so the QoE payload shares no keys with the view payload
            // above.
            if (qoeReportURL.isNotEmpty()) {
                liveChannelAsset = JSONObject()
                liveChannelAsset.put("sessionId", getSessionId(requireContext()))
                liveChannelAsset.put("qoeReportURL", qoeReportURL)
                liveChannelAsset.put("asset_id", liveChannelModel.id)
                liveChannelAsset.put("title", liveChannelModel.title)
                liveChannelAsset.put("type", liveChannelModel.type)
                liveChannelAsset.put("streamtype", "live")
                liveChannelAsset.put("navcat", "livetv")
                liveChannelAsset.put("asset_url", modifiedAssetURL)
                liveChannelAsset.put("subscriber_type", liveChannelModel.subscriberType)
                jtvQoeReportAnalytics.configJTVQoeAnalytics(liveChannelAsset)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /*** Loads the play data of the given channel and starts its player */
    private fun getLiveChannelAsset(currentPlayingID: String) {
        // Shows the new channel's thumbnail at once, before the play data arrives.
        playingChannelThumbnail.visibility = View.VISIBLE
        setPlayingChannelThumbnail(channelThumbnailUrl)
        var playingChannel = LiveFeedModel()
        if (liveFeedsList.size != 0) {
            try {
                // The !! throws when the id is not in the list; the catch logs it and
                // playingChannel stays an empty model for analytics.
                playingChannel = liveFeedsList.find { it.id == currentPlayingID }!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        LiveTvGetPlayParser().callLiveTvGetPlayParser(currentPlayingID) { response: JSONObject? ->
            AppController.instance?.livePlayingChannelId = currentPlayingID
            if (response != null) {
                content_genres = if (response.has("genres")) {
                    response.get("genres").toString()
                } else {
                    ""
                }
                asset_url =
                    if (response.has("url")) {
                        response.get("url").toString()
                    } else {
                        ""
                    }
                // A new player built from the response, with this fragment as both its controller
                // and analytics listener.
                val playerComponent = CustomPlayerComponent(
                    requireContext(),
                    this,
                    this,
                    response
                )
                // The old player and controller are removed before the new ones are added, so the
                // video area does not collect stale players across switches.
                if (this::liveTVPlayer.isInitialized) {
                    videoRelativeLayout.removeView(liveTVPlayer)
                }
                videoRelativeLayout.removeView(playerControllerComponent)
                liveTVPlayer = playerComponent
                lvTvPlayer = playerComponent

                // Analytics must be configured with the new channel before the start events are
                // sent.
                createViewLogData(asset_url, playingChannel)
                configVideoAnalytics()
                JTVAnalytics.sendStartEvent()
                jtvViewReportAnalytics.sendJTVViewEvent(
                    JSONObject(),
                    JTVViewEvent.JTVStartVideo
                )
                AnalyticsFirebase.logVideoPlayEvent(liveChannelAsset)
                videoRelativeLayout.addView(
                    relativeLayoutNoAlign(
                        requireContext(), liveTVPlayer,
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                )

                // Builds the new controller after the player is added so it draws on top.
                createControllerLayout()
                // Clears any remaining deep-link state once a channel has loaded.
                if (LinkingConfigUtils.isDeepLinking) {
                    LinkingConfigUtils.clearAllData()
                }
            } else {
                // Failed play request: the spinner is cleared and the thumbnail stays visible.
                hideProgress()
            }
        }
    }


    /**
     * These fields are shared by every instance of this fragment and reachable from other classes
     * without a reference to it; they point to the latest header, controller and player.
     */
    companion object {
        lateinit var headerLayout: HeaderLayout
        lateinit var liveTvController: LiveTvPlayerControllerComponent
        lateinit var lvTvPlayer: CustomPlayerComponent
    }
}
