/*
 * Sends the selected video to a Cast receiver. setCastElements copies a content JSON object into
 * many string, long and boolean fields. getCastJsonObject turns the non-empty ones back into
 * custom data, and loadRemoteMedia builds the MediaInfo and load request from them on the current
 * Cast session. setupCastListener registers a session listener: a session start calls
 * onApplicationConnected, which loads media, and an end or failure calls
 * onApplicationDisconnected, which clears session state. Only setCastElements fills the fields, so
 * it has to run before a session starts or before loadRemoteMedia is called; otherwise the load
 * goes out with empty values.
 */
package com.daldatro.dovechannel.player.chromecastHandler

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.daldatro.dovechannel.AppResources
import com.daldatro.dovechannel.player.playerComponent.CustomPlayerComponent
import com.daldatro.dovechannel.utils.getQualifiedNavCat
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.getUserPlanStatus
import com.daldatro.dovechannel.utils.getUserStatus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

/**
 * pageName decides whether the first status update after a load closes the screen. activity is
 * either finished or has its menu invalidated. myCallback receives true when the player page is
 * closed that way.
 */
class ChromeCastUtils(var context: Context, var pageName:String?,var activity:Activity?,var myCallback:(Boolean) -> Unit): AppCompatActivity() {
    /**
     * Cast handles. mCastSession is filled by setupCastListener, by onApplicationConnected or
     * lazily by loadRemoteMedia. onApplicationDisconnected nulls the session and the context.
     */
    private var mCastSession: com.google.android.gms.cast.framework.CastSession? = null
    private var mCastContext: com.google.android.gms.cast.framework.CastContext? = null
    private var mSessionManager: com.google.android.gms.cast.framework.SessionManager? = null
    private var mSessionManagerListener: com.google.android.gms.cast.framework.SessionManagerListener<com.google.android.gms.cast.framework.CastSession>? = null

    /**
     * videoTitle, videoBanner and videoURL feed the Cast metadata and content ID. The fields below
     * mirror keys of the custom data and start empty or zero, which getCastJsonObject treats as
     * absent.
     */
    private var videoTitle:String = ""
    private var videoBanner:String = ""
    private var videoURL:String = ""
    private var id_2:String = ""
    private var item_id:String = ""
    private var title:String = ""
    private var media_url:String = ""
    private var duration:Long = 0L
    private var navcat:String = ""
    private var pause_time:Long = 0L
    private var streamtype:String = ""
    private var live_logo:String = ""
    private var asset_type:String = ""
    private var content_type:String = ""
    private var subscriber_type:String = ""
    private var subscriber_id:String = ""
    /**
     * Unlike the other fields, this one is sent even when false.
     */
    private var is_drm_encrypted:Boolean = false
    private var wv_key:String = ""
    private var wv_drm_server:String = ""
    private var wv_session_id:String = ""
    private var session_id:String = ""
    private var cuepoints:String = ""
    private var subtitle:String = ""
    private var bifUrl:String = ""
    private var thumbURL:String = ""
    private var image_url:String = ""
    private var type:String = ""
    private var ep_parent_id:String = ""
    private var ep_parent_name:String = ""
    private var thumbnailImg:String = ""
    private var movie_thumb:String = ""
    private var genres:String = ""
    private var iris_id:String = ""
    private var iris_context:String = ""
    private var sub_channel:String = ""
    private var mPlaybackState:String = ""
    /**
     * Read once when the object is built; setCastElements uses this stored value, not a fresh
     * lookup.
     */
    private var userId: String? = getUserEmail()
    private var userStatus: String? = getUserStatus()

    /**
     * Builds the receiver's custom data by adding a key only when its field holds something, so
     * unset fields never appear as empty strings or zeros.
     */
    private fun getCastJsonObject(): JSONObject{
        var json = JSONObject()
        if (id_2!=null && id_2.length>0){
            json.put("id", id_2)
        }
        if (title!=null && title.length>0){
            json.put("title", title)
        }
        if (media_url!=null && media_url.length>0){
            json.put("media_url", media_url)
        }
        if (item_id!=null && item_id.length>0){
            json.put("item_id", item_id)
        }
        // A zero duration or pause time is left out, so a pause time of 0 (start from the
        // beginning) never reaches the receiver.
        if (duration!=0L){
            json.put("duration", duration)
        }
        if (navcat!=null && navcat.length>0){
            json.put("navcat", navcat)
        }
        if (pause_time!=0L){
            json.put("pause_time", pause_time)
        }
        if (streamtype!=null && streamtype.length>0){
            json.put("streamtype", streamtype)
        }
        if (asset_type!=null && asset_type.length>0){
            json.put("asset_type", asset_type)
        }
        if (content_type!=null && content_type.length>0){
            json.put("content_type", content_type)
        }
        if (subscriber_type!=null && subscriber_type.length>0){
            json.put("subscriber_type", subscriber_type)
        }
        if (subscriber_id!=null && subscriber_id.length>0){
            json.put("subscriber_id", subscriber_id)
        }
        // Always written, so the receiver can rely on this key being present.
        json.put("is_drm_encrypted", is_drm_encrypted)
        if (wv_key!=null && wv_key.length>0){
            json.put("wv_key", wv_key)
        }
        if (wv_session_id!=null && wv_session_id.length>0){
            json.put("wv_session_id", wv_session_id)
        }
        if (wv_drm_server!=null && wv_drm_server.length>0){
            json.put("wv_drm_server", wv_drm_server)
        }
        if (session_id!=null && session_id.length>0){
            json.put("session_id", session_id)
        }
        if (cuepoints!=null && cuepoints.length>0){
            json.put("cuepoints", cuepoints)
        }
        if (subtitle!=null && subtitle.length>0){
            json.put("subtitle", subtitle)
        }
        if (bifUrl!=null && bifUrl.length>0){
            json.put("bifUrl", bifUrl)
        }
        // The same thumbnail URL goes under both keys; the image_url field itself is not read
        // here.
        if (thumbURL!=null && thumbURL.length>0){
            json.put("thumbURL", thumbURL)
            json.put("image_url", thumbURL)
        }
        if (type!=null && type.length>0){
            json.put("type", type)
        }
        if (genres!=null && genres.length>0){
            json.put("genres", genres)
        }
        if (ep_parent_id!=null && ep_parent_id.length>0){
            json.put("ep_parent_id", ep_parent_id)
        }
        if (ep_parent_name!=null && ep_parent_name.length>0){
            json.put("ep_parent_name", ep_parent_name)
        }
        // The key is "thumbnail", not the field name.
        if (thumbnailImg!=null && thumbnailImg.length>0){
            json.put("thumbnail", thumbnailImg)
        }
        if (movie_thumb!=null && movie_thumb.length>0){
            json.put("movie_thumb", movie_thumb)
        }
        if (iris_id!=null && iris_id.length>0){
            json.put("iris_id", iris_id)
        }
        if (iris_context!=null && iris_context.length>0){
            json.put("iris_context", iris_context)
        }
        if (sub_channel!=null && sub_channel.length>0){
            json.put("sub_channel", sub_channel)
        }

        Log.e("setCastElements", "cast json fields: " + json.length())
        return json
    }

    /**
     * Builds the metadata, subtitle track and MediaInfo from the stored fields and asks the
     * session's remote client to load them. currentPosition is passed to the request as its start
     * time.
     */
    fun loadRemoteMedia(currentPosition: Long, status: Boolean) {

        // Falls back to the shared context's current session when none was stored. If no session
        // is active either, the client below stays null.
        if (mCastSession == null) {
            mCastContext = CastContext.getSharedInstance()
            mCastSession = mCastContext!!.sessionManager.currentCastSession
        }

        // With a null client, both the callback registration and the load are skipped by the safe
        // calls, so nothing is sent.
        val remoteMediaClient = mCastSession?.remoteMediaClient

        val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, videoTitle);
        mediaMetadata.addImage(com.google.android.gms.common.images.WebImage(Uri.parse(videoBanner)))
        val castJsonObject = getCastJsonObject()
        Log.e("castJsonObjectInChrome", "cast json fields: " + castJsonObject.length())
        val tracks: MutableList<MediaTrack> = ArrayList()

        // Only a non-empty VTT URL adds a text track, always with ID 1, subtitle subtype and
        // language en-US.
        if (subtitle!=null && subtitle!="" && subtitle.length>0){
            val cc = MediaTrack.Builder(
                1,
                MediaTrack.TYPE_TEXT
            )
                .setName("English Subtitle")
                .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                .setContentId(subtitle)
                .setLanguage("en-US")
                .build()
            tracks.add(cc)
        }

        // The content ID is videoURL, which setCastElements replaces with the DASH URL for DRM
        // content. The stored duration is scaled by 1000, so 90 becomes 90000 ms.
        val mediaInfo = MediaInfo.Builder(videoURL)
            .setCustomData(castJsonObject)
            .setMetadata(mediaMetadata)
            .setContentType("video/mp4")
            .setStreamDuration(duration * 1000)
            .setMediaTracks(tracks)
            .build()

        // The callback unregisters itself after its first status update, so it reacts only once
        // per load.
        remoteMediaClient?.registerCallback(object : RemoteMediaClient.Callback() {
            override fun onStatusUpdated() {
                Log.e("onStatusUpdated", "onStatusUpdated")
              // pageName must not be null here, or the !! throws. On the player page the caller is
              // told casting took over and the local activity is finished.
              if (pageName!! == "PlayerActivity"){
                  myCallback.invoke(true)
                  activity!!.finish()
              }
                remoteMediaClient?.unregisterCallback(this)
            }
        })

        // Autoplay starts at currentPosition, and the same custom data is attached to both the
        // MediaInfo and the request.
        remoteMediaClient?.load(
            MediaLoadRequestData.Builder()
                .setMediaInfo(mediaInfo)
                .setCustomData(castJsonObject)
                .setCurrentTime(currentPosition)
                .setAutoplay(true)
                .build())
    }

    /**
     * Keeps the new session and immediately loads the media, starting at the player component's
     * stored position.
     */
    fun onApplicationConnected(castSession: com.google.android.gms.cast.framework.CastSession) {
        Log.e("connected","connected in chromecastutils")
        mCastSession = castSession
        loadRemoteMedia(CustomPlayerComponent.pos,true)
    }

    /**
     * Resets state after a session ends or fails, detaching the listener only if a context is
     * still held. The menu is invalidated so the host activity rebuilds it.
     */
    fun onApplicationDisconnected() {
        Log.e("onDisconnected","Disconnected in chromecastutils")
        mPlaybackState = "IDLE"
        if (mCastContext != null) {
            mCastContext!!.sessionManager.removeSessionManagerListener(mSessionManagerListener!!, CastSession::class.java)
        }
        mCastContext = null
        mCastSession = null
        activity?.invalidateOptionsMenu()
    }

    /**
     * Inflates the main menu and binds the Cast route button to its media_route_menu_item entry.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(AppResources.menu.main, menu)
        com.google.android.gms.cast.framework.CastButtonFactory.setUpMediaRouteButton(
            applicationContext,
            menu,
            AppResources.id.media_route_menu_item
        )
        return true
    }

    /**
     * Copies the content JSON into the fields. Keys read with get on details, series_details and
     * drm_info must exist, or a JSONException is thrown. Later blocks overwrite earlier ones, so
     * the order below matters.
     */
    @Throws(JSONException::class)
    public fun setCastElements(jsonObj: JSONObject){
        if(jsonObj.has("id")){
            val ch_id: String = jsonObj.get("id").toString()
            id_2 = ch_id

        }

        if(jsonObj.has("title")){
            val movie_title: String = jsonObj.get("title").toString()
            videoTitle = movie_title

        }

        // The plain URL is stored twice and may be replaced by the DRM block further down.
        if(jsonObj.has("url")){
            val movie_url: String = jsonObj.get("url").toString()
            videoURL = movie_url

            media_url = movie_url
        }
        if(jsonObj.has("movie_thumb")){
            videoBanner = jsonObj.get("movie_thumb").toString()

        }

        if(jsonObj.has("title")){
            val movie_title: String = jsonObj.get("title").toString()

            title = movie_title
        }
        // Duration and pause_time must be JSON integers that fit an Int; any other type fails the
        // cast with a ClassCastException.
        if(jsonObj.has("duration")){
            val d: Int = jsonObj.get("duration") as Int

            duration = d.toLong()
        }
        // navcat comes from the app-wide helper, not from the JSON.
        navcat = getQualifiedNavCat()

        if(jsonObj.has("pause_time")){
            val ptime: Int = jsonObj.get("pause_time") as Int

            pause_time = ptime.toLong()
        }
        if(jsonObj.has("streamtype")){
            val s_type: String = jsonObj.get("streamtype").toString()

            streamtype = s_type

        }
        live_logo = ""

        // details must contain subscriber_type, type and item_id. genres, sub_channel and
        // series_details are optional.
        if(jsonObj.has("details")){
            val details_obj:JSONObject = jsonObj.get("details") as JSONObject

            val subs_type: String= details_obj.get("subscriber_type").toString()

            asset_type = subs_type

            val detail_type: String= details_obj.get("type").toString()

            type = detail_type

            subscriber_type = details_obj.get("subscriber_type").toString()

            val i_id: String= details_obj.get("item_id").toString()

            item_id = i_id

            if(details_obj.has("genres")){
                val genres_str: String= details_obj.get("genres").toString()

                genres = genres_str
            }
            // Only the first element of the sub_channel array is kept. A series_details
            // sub_channel read afterwards overrides this one.
            if(details_obj.has("sub_channel")){
                val sub_channels = details_obj.get("sub_channel") as JSONArray

                sub_channel = sub_channels.get(0).toString()
            }

            if(details_obj.has("series_details")){
                val series_details:JSONObject = details_obj.get("series_details") as JSONObject

                val ep_pid: String = series_details.get("item_id").toString()

                ep_parent_id = ep_pid

                val ep_pname: String = series_details.get("title").toString()

                ep_parent_name = ep_pname

                if(series_details.has("sub_channel")){
                    val sub_channels = series_details.get("sub_channel") as JSONArray

                    sub_channel = sub_channels.get(0).toString()
                }
            }
        }

        // Any type other than these two, including an empty one, yields "video".
        if(type=="episodic" || type=="episode"){
            content_type = "episode"
        }
        else{
            content_type = "video"
        }

        // A stored user ID that is null, empty or the text "null" counts as signed out. Either
        // branch overwrites the subscriber_type taken from details.
        if(userId!=null && userId!="" && userId!="null"){
            subscriber_id = userId!!
            subscriber_type = getUserPlanStatus()
        }
        else{
            subscriber_id = "NO_SUB"
            subscriber_type = "FREE"
        }

        // session_id has to be read before the DRM block, which copies it into wv_session_id.
        if(jsonObj.has("session_id")){
            val s_id = jsonObj.get("session_id").toString()

            session_id = s_id
        }

        if(jsonObj.has("is_drm_encrypted")){
            val is_enc = jsonObj.get("is_drm_encrypted") as Boolean
            is_drm_encrypted = is_enc
        }

        if(jsonObj.has("cuepoints")){
            val cpoint = jsonObj.get("cuepoints").toString()
            cuepoints = cpoint
        }

        // Applies only if the flag was already set above. The DASH URL then replaces the plain
        // one, so a call with url and drm_info ends up casting wv_dash_url.
        if(is_drm_encrypted && jsonObj.has("drm_info")){
            val drm_info = jsonObj.get("drm_info") as JSONObject

            val wv_k = drm_info.get("wv_key").toString()
            wv_key = wv_k
            val wv = drm_info.get("wv_drm_server").toString()
            wv_drm_server = wv
            val url = drm_info.get("wv_dash_url").toString()
            videoURL = url

            media_url =url

            wv_session_id = session_id
        }
        if(jsonObj.has("cc_url_vtt")){
            val cc_url = jsonObj.get("cc_url_vtt").toString()

            subtitle = cc_url
        }
        if(jsonObj.has("bif_url")){
            val bif_u = jsonObj.get("bif_url").toString()

            bifUrl = bif_u
        }
        // The same movie_thumb value fills four fields, each sent under its own custom data key.
        if(jsonObj.has("movie_thumb")){
            val t_URL = jsonObj.get("movie_thumb").toString()

            thumbURL = t_URL
        }
        if(jsonObj.has("movie_thumb")){
            val movie_t = jsonObj.get("movie_thumb").toString()
            image_url = movie_t
        }
        if(jsonObj.has("movie_thumb")){
            val thumb_img = jsonObj.get("movie_thumb").toString()

            thumbnailImg = thumb_img
        }
        if(jsonObj.has("movie_thumb")){
            val movie_t = jsonObj.get("movie_thumb").toString()

            movie_thumb = movie_t
        }
        if(jsonObj.has("iris_id")){
            val iris_str = jsonObj.get("iris_id").toString()
            iris_id = iris_str

        }
        // Joins the array with commas and no spaces, so ["a","b"] becomes "a,b" and an empty array
        // gives an empty string.
        if(jsonObj.has("iris_context")){
            val jsonArray = jsonObj.get("iris_context") as JSONArray
            val stringMy = StringBuilder()
            for (i in 0 until jsonArray.length()) {
                if (i > 0) {
                    stringMy.append(",")
                }
                stringMy.append(jsonArray.get(i))
            }
            Log.e("jsonArray", stringMy.toString())
            iris_context = stringMy.toString()
        }
    }

    /**
     * Fetches the shared Cast context and current session and registers a listener that routes
     * session events to onApplicationConnected and onApplicationDisconnected. It must run before a
     * session starts for the start to trigger a load.
     */
    public fun setupCastListener() {
        Log.e("mCastSession", "Connected in chromecastutils")

            // Earlier references are dropped and then replaced just below.
            if(mCastContext != null)
            {
                Log.e("mCastSession", "it is not blank")
                mCastContext = null
                mCastSession = null
            }

            mCastContext = CastContext.getSharedInstance()
            mSessionManager = mCastContext?.sessionManager
            mCastSession = mSessionManager?.currentCastSession

            // Started sessions load media, while ended, start-failed and resume-failed sessions
            // all go through onApplicationDisconnected.
            mSessionManagerListener =
                object : com.google.android.gms.cast.framework.SessionManagerListener<com.google.android.gms.cast.framework.CastSession> {

                    override fun onSessionEnded(session: com.google.android.gms.cast.framework.CastSession, error: Int) {
                        onApplicationDisconnected()
                    }

                    // A resumed session neither stores the session nor reloads media.
                    override fun onSessionResumed(
                        session: com.google.android.gms.cast.framework.CastSession,
                        wasSuspended: Boolean
                    ) {
                    }

                    override fun onSessionResumeFailed(session: com.google.android.gms.cast.framework.CastSession, error: Int) {
                        Log.e("onSessionResumeFailed", error.toString())
                        onApplicationDisconnected()
                    }

                    override fun onSessionStarted(session: com.google.android.gms.cast.framework.CastSession, sessionId: String) {
                        onApplicationConnected(session)
                    }

                    override fun onSessionStartFailed(session: com.google.android.gms.cast.framework.CastSession, error: Int) {
                        Log.e("onSessionStarted", error.toString())
                        onApplicationDisconnected()
                    }

                    override fun onSessionStarting(session: com.google.android.gms.cast.framework.CastSession) {}

                    override fun onSessionEnding(session: com.google.android.gms.cast.framework.CastSession) {}

                    override fun onSessionResuming(session: com.google.android.gms.cast.framework.CastSession, sessionId: String) {}

                    override fun onSessionSuspended(session: com.google.android.gms.cast.framework.CastSession, reason: Int) {}

                }
            // Registered with the session manager only if one was obtained; otherwise no events
            // reach this object.
            mSessionManager
            ?.addSessionManagerListener(
                mSessionManagerListener!!,
                CastSession::class.java
            )
    }
}
