/*
 * Decides whether the current user may play an asset and, if so, builds the play-API URL from a
 * configured template, fetches playback details and routes them to a cast device, to
 * PlayerActivity, or back to a caller's callback. Both entry points read the same fields from the
 * asset JSON and turn away unentitled cases with a dialog. The network request then runs on an IO
 * coroutine. callGetPlayVideoApi launches the player itself, first fetching a token through
 * getRow8token for Row8 rentals, while callGetItemPlay hands the response map to its caller. State
 * is shared across calls: subid, isRent, isOwn, subtype and trackingData keep values from earlier
 * assets, and the cast session is captured only once, at construction.
 */
package com.daldatro.dovechannel.parser

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.daldatro.dovechannel.player.PlayerActivity
import com.daldatro.dovechannel.player.chromecastHandler.ChromeCastUtils
import com.daldatro.dovechannel.utils.AlertDialogUtils
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.convertMapToJSON
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.getUserPlanStatus
import com.daldatro.dovechannel.utils.getUserStatus
import com.daldatro.dovechannel.utils.replaceAppVersion
import com.daldatro.dovechannel.utils.replaceAssetID
import com.daldatro.dovechannel.utils.replaceDeviceCategory
import com.daldatro.dovechannel.utils.replaceDeviceNumber
import com.daldatro.dovechannel.utils.replaceDeviceType
import com.daldatro.dovechannel.utils.replaceExternalUserToken
import com.daldatro.dovechannel.utils.replaceSubID
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberType
import com.daldatro.dovechannel.utils.replaceTrueFalseValue
import com.daldatro.dovechannel.view.activity.LoginActivity
import com.daldatro.dovechannel.view.activity.SubscriptionActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

class GetPlayVideoParser(internal val context: Context) {

    /**
     * Read once per instance. If AppController.getInstance() is null, the safe call yields null
     * and toString() turns it into the text "null", which is why later checks compare against
     * "null" as well as empty.
     */
    private var getPlayUrl = AppController.getInstance()?.getDmsConfigData("getPlayUrl").toString()
    /**
     * Read at construction and used only by callGetItemPlay to choose subtype, so a status change
     * after construction is not seen by this instance.
     */
    private var userStatus = getUserStatus()

    /**
     * May be null, empty or the text "null"; both entry points rewrite it to NO_SUB, and that
     * value then sticks for the life of the instance.
     */
    private var subid = getUserEmail()
    /**
     * Set on each call before the URL is built; callGetItemPlay can leave it unchanged when
     * userStatus matches none of its cases.
     */
    private var subtype = ""
    /**
     * Written only for promos whose asset carries custom_shelf.tracking_pixel, and never cleared,
     * so a later promo without a pixel sends the previous value.
     */
    internal var trackingData = ""

    /**
     * Captured once in init. If no session existed then, this stays null and neither method ever
     * takes the cast path.
     */
    private var mCastSession: CastSession? = null
    private var mCastContext: CastContext? = null
    /**
     * Only overwritten when the asset JSON has is_rented or is_own, so a flag set by an earlier
     * asset carries into a later asset that lacks the key.
     */
    var isRent = false
    var isOwn = false


    /**
     * stopRow8Timer removes runnable from handler once the server confirms a Row8 lock was
     * deleted; nothing happens while handler is null.
     */
    private var handler: Handler? = null
    private var runnable: Runnable? = null

    /**
     * Assigned in init, so it is ready before either play method can use it.
     */
    lateinit var chromecastUtils: ChromeCastUtils

    init {
        mCastContext = CastContext.getSharedInstance()
        // currentCastSession is read here only; later isConnected checks ask this same session
        // object about its live state.
        mCastSession = mCastContext?.sessionManager?.currentCastSession

        // One helper per parser instance, reused by both play methods whenever they send media to
        // the cast device.
        chromecastUtils = ChromeCastUtils(context, "bottomsheet", null) {
        }
    }

    /**
     * Checks entitlement, builds the play URL, fetches playback details asynchronously, then
     * casts, launches PlayerActivity directly, or for Row8 rentals fetches a token first. Returns
     * before the request finishes. isTrailer adds a query flag and disables casting; isPromo feeds
     * replaceTrueFalseValue and attaches trackingData to the player intent.
     */
    fun callGetPlayVideoApi(
        asset: JSONObject,
        isTrailer: Boolean,
        isPromo: Boolean = false,
    ) {
        // Missing keys fall back to empty strings, so an asset without subscriber_type passes
        // every entitlement check below and goes straight to playback.
        var assetType = ""
        if (asset.has("subscriber_type")) {
            assetType = asset.getString("subscriber_type")
        }

        var itemId = ""
        if (asset.has("item_id")) {
            itemId = asset.getString("item_id")
        }

        if (asset.has("is_rented")) {
            isRent = asset.getBoolean("is_rented")
        }

        if (asset.has("is_own")) {
            isOwn = asset.getBoolean("is_own")
        }

        // Null, empty and the literal text "null" are all treated as no subscriber.
        if (subid == null || subid == "" || subid == "null") {
            subid = "NO_SUB"
        }

        Log.e("getUserPlanStatus", "callGetPlayVideoApi: " + getUserPlanStatus())
        // This path takes the plan status unconditionally, unlike callGetItemPlay, which first
        // looks at userStatus.
        subtype = getUserPlanStatus()

        val posiveMsgText = "You have to subscribe to watch."
        val titleText = "Want to watch this movie?"
        val btnPosiveText = "See plans"
        val btnNegativeText = "No, thanks"


        // The branches are checked in order and only the first match shows a dialog. Example:
        // subscriber_type "rental" with is_rented true skips all three dialogs and goes to
        // playback; "purchase" with is_own false shows the purchase dialog and stops.
        if (assetType == "paid" && subid == "NO_SUB") {
            AlertDialogUtils.Builder(context)
                .setTitle(titleText)
                .setMessage(posiveMsgText)
                .setPositiveBtnText(btnPosiveText)
                .setNegativeBtnText(btnNegativeText)
                .setSingleBtnShow(false)
                .setCancelableOnTouchOutside(true)
                .OnPositiveClicked(object : AlertDialogUtils.AlertDialogListener {
                    override fun OnClick() {
                        // The positive button sends the user to SubscriptionActivity to pick a
                        // plan; the negative button runs an empty handler.
                        val intent = Intent(context, SubscriptionActivity::class.java)
                        context.startActivity(intent)
                    }
                })
                .OnNegativeClicked(object : AlertDialogUtils.AlertDialogListener {
                    override fun OnClick() {
                    }
                }).build()
        } else if (assetType == "purchase" && !isOwn) {
            AlertDialogUtils.Builder(context)
                .setTitle(titleText)
                .setMessage("You must be purchase this title to watch")
                .setCustomButtonText("Ok")
                .setSingleBtnShow(true)
                .setCancelableOnTouchOutside(true)
                .OnPositiveClicked(object : AlertDialogUtils.AlertDialogListener {
                    override fun OnClick() {
                    }
                })
                .OnNegativeClicked(object : AlertDialogUtils.AlertDialogListener {
                    override fun OnClick() {
                    }
                }).build()
        } else if (assetType == "rental" && !isOwn && !isRent) {
            AlertDialogUtils.Builder(context)
                .setTitle(titleText)
                .setMessage("You must  rent this title to watch")
                .setCustomButtonText("Ok")
                .setSingleBtnShow(true)
                .setCancelableOnTouchOutside(true)
                .OnPositiveClicked(object : AlertDialogUtils.AlertDialogListener {
                    override fun OnClick() {
                    }
                })
                .OnNegativeClicked(object : AlertDialogUtils.AlertDialogListener {
                    override fun OnClick() {
                    }
                }).build()
        } else {
            // Only the URL building and the launch call are inside this try; launch returns at
            // once, so exceptions thrown later inside the coroutine or the response callback are
            // not caught here.
            try {
                // Example: an unavailable config gives getPlayUrl "null", so nothing is requested
                // and no dialog is shown.
                if (getPlayUrl != null && getPlayUrl != "" && getPlayUrl != "null") {
                    var url = ""
                    // Each replace helper takes the URL string and returns it with one more macro
                    // filled in; itemId, subid and subtype come from this call, while the rest of
                    // the values are supplied by the helpers.
                    url = replaceAssetID(getPlayUrl, itemId)
                    url = replaceSubID(url, subid)
                    url = replaceSubscriberType(url, subtype)
                    url = replaceDeviceNumber(url)
                    url = replaceDeviceType(url)
                    url = replaceDeviceCategory(url)
                    url = replaceAppVersion(url)
                    url = replaceSubProfileMacro(url)
                    url = replaceExternalUserToken(url)

                    if (isTrailer) {
                        // Appended after all substitutions, so the trailer flag is always the last
                        // parameter added.
                        url += "&isTrailer=true"
                    }

                    // Equivalent to passing isPromo directly to replaceTrueFalseValue.
                    if (isPromo) {
                        url = replaceTrueFalseValue(url, true)
                    } else {
                        url = replaceTrueFalseValue(url, false)
                    }

                    // A fresh scope per call, not tied to any lifecycle, so the request keeps
                    // running even if the screen goes away.
                    CoroutineScope(Dispatchers.IO).launch {
                        CommonJSONParser().callApiForGetMethodReturnMap(url) { map ->
                            if (map != null) {
                                // Success means err_msg is absent or empty; any other value is
                                // shown to the user in the error dialog below.
                                if (!map.containsKey("err_msg") || map["err_msg"] == "") {

                                    var subChannel = ""
                                    if (map.containsKey("details")) {
                                        // These casts require details to be a Map and sub_channel
                                        // to be a List; other shapes throw inside the callback.
                                        // Example: details.sub_channel ["row8", "x"] gives
                                        // subChannel "row8", and an empty list leaves it "".
                                        val detailsMap = map["details"] as Map<*, *>
                                        if (detailsMap.containsKey("sub_channel")) {
                                            val subChannelList = detailsMap["sub_channel"] as List<*>
                                            if (subChannelList.isNotEmpty()) {
                                                subChannel =
                                                    subChannelList[0].toString()
                                            }
                                        }
                                    }

                                    // Casting is skipped for row8 content and trailers, which
                                    // always go to the local player path. A session that is not
                                    // connected also uses the local player path.
                                    if (mCastSession?.isConnected == true && subChannel != "row8" && !isTrailer) {
                                        // The outer condition already proved the session is
                                        // non-null and connected, so the !! cannot fail here.
                                        if (mCastSession!!.isConnected) {
                                            Log.e("ENTER___", "ENTER____")
                                            // Each cast play runs this order:
                                            // onApplicationDisconnected, then setCastElements with
                                            // the response turned into JSON, then loadRemoteMedia.
                                            chromecastUtils.onApplicationDisconnected()
                                            chromecastUtils.setCastElements(convertMapToJSON(map))
                                            chromecastUtils.loadRemoteMedia(0, true)
                                        }
                                    } else {
                                        // Only Row8 rentals wait for a token; Row8 items of any
                                        // other type fall through to the ordinary player launch.
                                        if (subChannel == "row8" && assetType == "rental") {
                                            Log.e("jsonObj______", "play map fields: ${map.size}")

                                            // If the token request fails the callback gets null
                                            // and nothing is launched or shown.
                                            getRow8token { token ->
                                                if (token != null) {
                                                    Log.e("jsonObjFirst", "play map fields: ${map.size}")
                                                    var createdLink = ""
                                                    // With no drm_info or drm_server, createdLink stays
                                                    // empty and the replacement below leaves it empty.
                                                    if (map.containsKey("drm_info")) {
                                                        val drmMap =
                                                            map["drm_info"] as Map<*, *>
                                                        if (drmMap.containsKey("drm_server")) {
                                                            createdLink =
                                                                drmMap["drm_server"].toString()
                                                        }
                                                    }

                                                    // Row8 rentals carry the user token inside the DRM server URL
                                                    val replacedd = createdLink.replace(
                                                        "__REPLACE__USER__TOKEN__",
                                                        token
                                                    )
                                                    // The safe cast succeeds only if drm_info is
                                                    // actually a HashMap; otherwise c is null and the
                                                    // map is passed on with its original drm_server.
                                                    val c =
                                                        map["drm_info"] as? HashMap<String, Any>
                                                    // This changes the nested map in place, so the
                                                    // convertMapToJSON call below picks up the rewritten
                                                    // URL.
                                                    c?.set("drm_server", replacedd)

                                                    val intent = Intent(
                                                        context,
                                                        PlayerActivity::class.java
                                                    )
                                                    // PlayerActivity receives the whole response as a
                                                    // JSON string under the key response.
                                                    intent.putExtra(
                                                        "response",
                                                        convertMapToJSON(map).toString()
                                                    )
                                                    context.startActivity(
                                                        intent
                                                    )
                                                }
                                            }
                                        } else {
                                            val activityCls: Intent
                                            if (isPromo) {
                                                // getJSONObject throws JSONException if custom_shelf
                                                // or tracking_pixel is present but not an object;
                                                // that happens inside the coroutine callback,
                                                // outside the try above.
                                                if (asset.has("custom_shelf")) {
                                                    val customShelf =
                                                        asset.getJSONObject("custom_shelf")
                                                    if (customShelf.has("tracking_pixel")) {
                                                        val trackingObj =
                                                            customShelf.getJSONObject("tracking_pixel")
                                                        trackingData = trackingObj.toString()
                                                    }
                                                }
                                                val intent = Intent(
                                                    context,
                                                    PlayerActivity::class.java
                                                )
                                                intent.putExtra("response", convertMapToJSON(map).toString())
                                                // For a promo without a pixel this passes whatever
                                                // trackingData held before, which is "" only if no
                                                // earlier promo set it.
                                                intent.putExtra("trackingData", trackingData)
                                                activityCls = intent
                                            } else {
                                                val intent = Intent(
                                                    context,
                                                    PlayerActivity::class.java
                                                )
                                                intent.putExtra("response", convertMapToJSON(map).toString())
                                                activityCls = intent
                                            }

                                            // No FLAG_ACTIVITY_NEW_TASK is added, so this relies
                                            // on context being an Activity context.
                                            context.startActivity(
                                                activityCls
                                            )
                                        }
                                    }
                                } else {

                                    // The server's err_msg text is shown as the dialog message.
                                    AlertDialogUtils.Builder(context)
                                        .setTitle("Opps! Something went wrong")
                                        .setMessage(map["err_msg"].toString())
                                        .setCustomButtonText("Ok")
                                        .setSingleBtnShow(true)
                                        .setCancelableOnTouchOutside(true)
                                        .OnPositiveClicked(object :
                                            AlertDialogUtils.AlertDialogListener {
                                            override fun OnClick() {
                                            }
                                        })
                                        .OnNegativeClicked(object :
                                            AlertDialogUtils.AlertDialogListener {
                                            override fun OnClick() {
                                            }
                                        }).build()
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same entitlement checks and URL building as callGetPlayVideoApi, plus a login prompt for
     * registered-only assets. It has no trailer or promo handling and no Row8 token step; on
     * success without a connected cast session it hands the raw response map to myCallback instead
     * of starting the player.
     */
    @Throws(JSONException::class)
    fun callGetItemPlay(asset: JSONObject, myCallback: (Map<String, Any>) -> Unit) {
        Log.e("callGetItemPlay", "callGetItemPlay: $asset")

        if (subid == null || subid == "" || subid == "null") {
            subid = "NO_SUB"
        }

        // Used only for logging.
        val subIdFirst = subid.toString()
        Log.e("subid11111", "$subIdFirst")

        var assetType = ""
        if (asset.has("subscriber_type")) {
            assetType = asset.getString("subscriber_type")
        }

        val posiveMsgText = "You have to subscribe to watch."
        val titleText = "Want to watch this movie?"
        val btnPosiveText = "See plans"
        val btnNegativeText = "No, thanks"

        var itemId = ""
        if (asset.has("item_id")) {
            itemId = asset.getString("item_id")
        }


        if (asset.has("is_rented")) {
            isRent = asset.getBoolean("is_rented")
        }

        if (asset.has("is_own")) {
            isOwn = asset.getBoolean("is_own")
        }

        Log.e("userStatus___", " $userStatus")
        // Example: "active" forces "PAID"; "registered", "" or "null" use the plan status; any
        // other value leaves subtype as it was from an earlier call, "" on the first call.
        when (userStatus) {
            "active" -> {
                subtype = "PAID"
            }

            "registered", "", "null" -> {
                subtype =
                    getUserPlanStatus()
            }
        }
        // Branches run in order; only the first match shows a dialog and ends the call.
        if (assetType == "paid" && subid == "NO_SUB") {
            AlertDialogUtils.Builder(context)
                .setTitle(titleText)
                .setMessage(posiveMsgText)
                .setPositiveBtnText(btnPosiveText)
                .setNegativeBtnText(btnNegativeText)
                .setSingleBtnShow(false)
                .setCancelableOnTouchOutside(true)
                .OnPositiveClicked(object : AlertDialogUtils.AlertDialogListener {
                    override fun OnClick() {
                        // Opens SubscriptionActivity from the positive button; the negative button
                        // does nothing.
                        val intent = Intent(context, SubscriptionActivity::class.java)
                        context.startActivity(intent)
                    }
                })
                .OnNegativeClicked(object : AlertDialogUtils.AlertDialogListener {
                    override fun OnClick() {
                    }
                }).build()
        } else if (assetType == "purchase" && !isOwn) {
            // As in callGetPlayVideoApi, purchased titles need is_own true.
            AlertDialogUtils.Builder(context)
                .setTitle(titleText)
                .setMessage("You must be purchase this title to watch")
                .setCustomButtonText("Ok")
                .setSingleBtnShow(true)
                .setCancelableOnTouchOutside(true)
                .OnPositiveClicked(object : AlertDialogUtils.AlertDialogListener {
                    override fun OnClick() {

                    }
                })
                .OnNegativeClicked(object : AlertDialogUtils.AlertDialogListener {
                    override fun OnClick() {
                    }
                }).build()
        } else if (assetType == "rental" && !isOwn && !isRent) {
            // Rentals proceed when the title is owned or rented.
            AlertDialogUtils.Builder(context)
                .setTitle(titleText)
                .setMessage("You must  rent this title to watch")
                .setCustomButtonText("Ok")
                .setSingleBtnShow(true)
                .setCancelableOnTouchOutside(true)
                .OnPositiveClicked(object : AlertDialogUtils.AlertDialogListener {
                    override fun OnClick() {

                    }
                })
                .OnNegativeClicked(object : AlertDialogUtils.AlertDialogListener {
                    override fun OnClick() {
                    }
                }).build()

        } else if (assetType == "registered" && subid == "NO_SUB") {
            // Registered-only assets need a signed-in user; the positive button opens
            // LoginActivity.
            AlertDialogUtils.Builder(context)
                .setTitle(titleText)
                .setMessage("You must sign up to watch this title")
                .setPositiveBtnText("Log In")
                .setNegativeBtnText("No, thanks")
                .setSingleBtnShow(false)
                .setCancelableOnTouchOutside(true)
                .OnPositiveClicked(object : AlertDialogUtils.AlertDialogListener {
                    override fun OnClick() {
                        val intent = Intent(context, LoginActivity::class.java)
                        context.startActivity(intent)
                    }
                })
                .OnNegativeClicked(object : AlertDialogUtils.AlertDialogListener {
                    override fun OnClick() {
                    }
                }).build()
        } else {
            try {
                // Same guard as the other entry point: a missing or "null" template means no
                // request and no callback.
                if (getPlayUrl != null && getPlayUrl != "" && getPlayUrl != "null") {
                    var url = ""
                    // The same macro chain as callGetPlayVideoApi, without the trailer flag or the
                    // true/false replacement.
                    url = replaceAssetID(getPlayUrl, itemId)
                    url = replaceSubID(url, subid)
                    url = replaceSubscriberType(url, subtype)
                    url = replaceDeviceNumber(url)
                    url = replaceDeviceType(url)
                    url = replaceDeviceCategory(url)
                    url = replaceAppVersion(url)
                    url = replaceSubProfileMacro(url)
                    url = replaceExternalUserToken(url)

                    // myCallback runs inside the response callback of this IO coroutine, not
                    // directly inside callGetItemPlay.
                    CoroutineScope(Dispatchers.IO).launch {
                        CommonJSONParser().callApiForGetMethodReturnMap(url) { map ->
                            if (map != null) {
                                // On an error message the dialog is shown and myCallback is not
                                // called; on a null map nothing happens at all.
                                if (!map.containsKey("err_msg") || map["err_msg"] == "") {
                                    // When a connected cast session exists, myCallback is never
                                    // invoked. Callers must not wait
                                    // on it in that case.
                                    if (mCastSession?.isConnected == true) {
                                        if (mCastSession!!.isConnected) {
                                            chromecastUtils.onApplicationDisconnected()
                                            chromecastUtils.setCastElements(convertMapToJSON(map))
                                            chromecastUtils.loadRemoteMedia(0, true)
                                        }
                                    } else {
                                        if (assetType == "rental") {
                                            if (assetType == "rental" && !isOwn) {
                                                if (!isRent) {
                                                }
                                            }
                                        }
                                        // Receives the unmodified response map, with no DRM token
                                        // substitution.
                                        myCallback(map)
                                    }
                                } else {
                                    AlertDialogUtils.Builder(context)
                                        .setTitle("Opps! Something went wrong")
                                        .setMessage(map["err_msg"].toString())
                                        .setCustomButtonText("Ok")
                                        .setSingleBtnShow(true)
                                        .setCancelableOnTouchOutside(true)
                                        .OnPositiveClicked(object :
                                            AlertDialogUtils.AlertDialogListener {
                                            override fun OnClick() {
                                            }
                                        })
                                        .OnNegativeClicked(object :
                                            AlertDialogUtils.AlertDialogListener {
                                            override fun OnClick() {
                                            }
                                        }).build()
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Asks the server to delete the Row8 lock for item_id and cancels the pending runnable only
     * after the reply confirms the deletion.
     */
    fun stopRow8Timer(item_id: String) {
        DeleteRow8LockParser().callDeleteRow8Lock(item_id) {
            if (it != null) {
                // lockDeleted must equal Boolean true; a reply carrying the text "true" does not
                // match, so the runnable stays scheduled.
                if (it.has("lockDeleted") && it["lockDeleted"] == true) {
                    if (handler != null) {
                        handler!!.removeCallbacks(runnable!!)
                    }
                }
            }
        }
    }

    /**
     * Reports the Row8 token through myCallback, or null when the reply is not a success. If the
     * reply map itself is null the callback is never called, so the Row8 launch in
     * callGetPlayVideoApi simply does not happen.
     */
    internal fun getRow8token(myCallback: (String?) -> Unit) {
        GetRow8TokenParser().getUniqueRow8token { map ->
            if (map != null) {
                // Example: result "success" with token "abc" gives "abc"; result "fail", or a
                // missing token key, gives null.
                if (map.containsKey("result") && map["result"] == "success" && map.containsKey("token")) {
                    myCallback(map["token"].toString())
                } else {
                    myCallback(null)
                }
            }
        }
    }
}
