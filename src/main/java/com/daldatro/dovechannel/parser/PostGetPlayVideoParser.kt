/*
 * Requests a playable stream for an asset from a configured play endpoint, then sends the response
 * to a cast device, to PlayerActivity, to a row8 token path or back to the caller. Construction
 * reads the play URL template, the user status and the email once, and captures the current cast
 * session. Both public entry points work the same way up to the request. They first copy
 * entitlement flags from the asset JSON into isRent and isOwn, then show a dialog and return when
 * access is missing. Next they build the same request body with a nested ad-macro object and post
 * it from a coroutine on the IO dispatcher. callGetItemPlay hands the raw response to its
 * callback, while callGetPlayVideoApi starts playback itself.
 */
package com.daldatro.dovechannel.parser

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.daldatro.dovechannel.model.PostGetPlayVideoModel
import com.daldatro.dovechannel.player.PlayerActivity
import com.daldatro.dovechannel.player.chromecastHandler.ChromeCastUtils
import com.daldatro.dovechannel.utils.AlertDialogUtils
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.SharedPreferencesUtil
import com.daldatro.dovechannel.utils.convertJSONObjectToModel
import com.daldatro.dovechannel.utils.getApplicationVersion
import com.daldatro.dovechannel.utils.getBundleId
import com.daldatro.dovechannel.utils.getDefaultUserAgent
import com.daldatro.dovechannel.utils.getDeviceModel
import com.daldatro.dovechannel.utils.getDeviceNumber
import com.daldatro.dovechannel.utils.getScreenHeight
import com.daldatro.dovechannel.utils.getScreenWidth
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.getUserPlanStatus
import com.daldatro.dovechannel.utils.getUserStatus
import com.daldatro.dovechannel.utils.replaceAssetID
import com.daldatro.dovechannel.utils.replaceCoppaValue
import com.daldatro.dovechannel.utils.replaceDNTValue
import com.daldatro.dovechannel.utils.replaceUsPrivacy
import com.daldatro.dovechannel.view.activity.LoginActivity
import com.daldatro.dovechannel.view.activity.SubscriptionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * context is used both to build every dialog and to start SubscriptionActivity, LoginActivity and
 * PlayerActivity.
 */
class PostGetPlayVideoParser(val context: Context) {

    /**
     * Holds the text "null" rather than null when the config entry is missing, because toString()
     * is called on the nullable result of the safe call; the request guards compare against that
     * text.
     */
    private var getPlayUrl: String?=null
    /**
     * Starts empty and is only overwritten when a promo asset's custom_shelf has a tracking_pixel,
     * so a later promo without one on the same instance sends the earlier pixel.
     */
    internal lateinit var trackingData: String
    /**
     * Only assigned when the asset contains is_rented; an asset without the key keeps the value
     * left by the previous call on this instance.
     */
    var isRent:Boolean = false
    /**
     * Same carry-over rule as isRent, driven by the is_own key.
     */
    var isOwn:Boolean = false
    /**
     * Read once at construction and afterwards only written to the log.
     */
    private var userStatus : String? = null
    /**
     * Email read at construction; each call replaces null, empty or the text "null" with the
     * marker NO_SUB, and the paid and registered gates test for that marker.
     */
    private var subid : String? = null
    /**
     * Reassigned from getUserPlanStatus on every call before the request is built, and sent as
     * subType.
     */
    private var subtype : String? = null
    private var mCastContext: CastContext? = null
    /**
     * Captured once in init, so a cast session that connects after this parser is created is not
     * seen by it.
     */
    internal var mCastSession: CastSession? = null
    /**
     * Created with an empty completion lambda, so nothing here reacts to events it reports.
     */
    lateinit var chromecastUtils: ChromeCastUtils

    init {
        // getDmsConfigData may return null, and the safe call then yields null, which toString()
        // turns into "null".
        getPlayUrl = AppController.getInstance()?.getDmsConfigData("getPlayUrlV2").toString()
        userStatus = getUserStatus()
        subid = getUserEmail()
        subtype = ""
        trackingData = ""
        //casting
        mCastContext = CastContext.getSharedInstance()
        mCastSession = mCastContext?.sessionManager?.currentCastSession
        chromecastUtils = ChromeCastUtils(context, "bottomsheet", null) { }
    }

    /**
     * Result reaches myCallback through handleRow8TokenResult; a response that is not a Map
     * becomes null through as?, and in that case myCallback is never invoked.
     */
    internal fun getRow8token(myCallback: (String?) -> Unit) {
        GetRow8TokenParser().getUniqueRow8token { response ->
            handleRow8TokenResult(response as? Map<String, Any?>, myCallback)
        }
    }

    companion object {

        /**
         * Passes the token only when result equals "success" and a token key exists; for example
         * {result: "success", token: "abc"} gives "abc", and {result: "failed"} gives null. A null
         * map skips the callback entirely.
         */
        private fun handleRow8TokenResult(response: Map<String, Any?>?, myCallback: (String?) -> Unit) {
            response?.let {
                if (it.containsKey("result") && it["result"] == "success" && it.containsKey("token")) {
                    // A token key present with a null value becomes the text "null" here, and that
                    // text is forwarded as the token.
                    val token = it["token"].toString()
                    myCallback(token)
                }else{
                    myCallback(null)
                }
            }
        }
        /**
         * Does nothing when token is null. Otherwise it replaces the __REPLACE__USER__TOKEN__
         * placeholder in drm_info.drm_server with the token. It then stores the result back into
         * the drm_info map taken from the response and opens PlayerActivity with the serialised
         * response.
         */
        private fun startDrmPlayback(jsonObjFirst: JSONObject, parser:PostGetPlayVideoParser, token: String?) {
            token?.let {
                // Logs only the number of top-level fields in the response.
                Log.e("jsonObjFirst","play json fields: " + jsonObjFirst.length())

                // Stays empty when drm_info or drm_server is absent, and replace() on an empty
                // string leaves it empty, so an empty drm_server is written back.
                var drmServer = ""
                if(jsonObjFirst.has("drm_info")){
                    val drminfostring = jsonObjFirst.get("drm_info") as Map<*, *>

                    if(drminfostring.containsKey("drm_server")) {
                        drmServer = drminfostring["drm_server"].toString()

                    }
                }
                drmServer = drmServer.replace("__REPLACE__USER__TOKEN__",it )
                val appendurltokn = (jsonObjFirst.get("drm_info") as HashMap<String, Any>)
                appendurltokn["drm_server"] = drmServer

                // Built from parser.context because the companion has no instance of its own.
                val intent = Intent(parser.context, PlayerActivity::class.java)

                intent.putExtra("response", jsonObjFirst.toString())
                parser.context.startActivity(intent)
            }
        }
    }



    /**
     * Gates access for the asset and, if allowed, posts the play request and returns the raw
     * response through myCallback. myCallback gets null for a null response or when handling
     * throws. It is not called at all in these cases: a gate dialog is shown, the play URL is
     * unset, err_msg is non-empty, or the response is cast. Trailer and promo flags are always
     * sent as false from here.
     */
    fun callGetItemPlay(asset: JSONObject, myCallback: (Any?) -> Unit) {

        // Normalises a missing or textual-null email to NO_SUB before the gates compare against
        // it.
        if(subid == null || subid == "" || subid == "null")
            subid = "NO_SUB"
        Log.e("subid11111","" + subid)

        // A missing subscriber_type stays empty, matches none of the gates, and lets the request
        // go ahead.
        var subscriber_type = ""
        if(asset.has("subscriber_type")){
            subscriber_type = asset.get("subscriber_type").toString()
        }

        // A missing item_id leaves an empty string, which is still passed to replaceAssetID.
        var itemID = ""
        if(asset.has("item_id")){
            itemID = asset.get("item_id").toString()
        }
        // for rent chk

        if(asset.has("is_rented")){
            // The as Boolean cast runs before the try block, so a non-boolean is_rented value
            // throws ClassCastException to the caller.
            isRent = asset.get("is_rented") as Boolean
        }
        if(asset.has("is_own")){
            isOwn = asset.get("is_own") as Boolean
        }
        // for rent chk


        Log.e("userStatus___"," " + userStatus)

        // Read fresh on every call so a plan change since construction is reflected in subType.
        subtype = getUserPlanStatus()



        // Gates are tested in order, and the first match shows a dialog and returns. paid and
        // registered block only a NO_SUB user, purchase requires isOwn, and rental accepts either
        // isOwn or isRent. For example, rental with is_own false and is_rented true passes to the
        // request.
        if (subscriber_type == "paid" && subid == "NO_SUB") {
            AlertDialogUtils.Builder(context)
                .setTitle("Want to watch this movie?")
                .setMessage("You have to subscribe to watch.")
                .setPositiveBtnText("See plans")
                .setNegativeBtnText("No, thanks")
                .setSingleBtnShow(false)
                .setCancelableOnTouchOutside(true)
                .OnPositiveClicked(object : AlertDialogUtils.AlertDialogListener {
                    override fun OnClick() {
                        val intent = Intent(
                            context,
                            SubscriptionActivity::class.java
                        )
                        // The positive button leads to SubscriptionActivity; the negative button
                        // only dismisses.
                        context.startActivity(intent)
                    }
                })
                .OnNegativeClicked(object : AlertDialogUtils.AlertDialogListener {
                    override fun OnClick() {

                    }
                })
                .build()
            return
        }
        else if (subscriber_type == "purchase" && !isOwn) {
            // Owning the title is the only way past a purchase gate; renting does not count here.
            AlertDialogUtils.Builder(context)
                .setTitle("Want to watch this movie?")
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
                })
                .build()
            return
        } else if (subscriber_type == "rental" && !isOwn && !isRent) {
            // Blocks only when the title is neither owned nor rented.
            AlertDialogUtils.Builder(context)
                .setTitle("Want to watch this movie?")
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
                })
                .build()
            return
        }else if (subscriber_type == "registered" && subid == "NO_SUB") {
            // Only this entry point has a registered gate; callGetPlayVideoApi lets registered
            // titles through for NO_SUB users.
            AlertDialogUtils.Builder(context)
                .setTitle("Want to watch this movie?")
                .setMessage("You must sign up to watch this title")
                .setPositiveBtnText("Log In")
                .setNegativeBtnText("No, thanks")
                .setSingleBtnShow(false)
                .setCancelableOnTouchOutside(true)
                .OnPositiveClicked(object : AlertDialogUtils.AlertDialogListener {
                    override fun OnClick() {
                        val intent = Intent(
                            context,
                            LoginActivity::class.java
                        )
                        // The positive button leads to LoginActivity.
                        context.startActivity(intent)
                    }
                })
                .OnNegativeClicked(object : AlertDialogUtils.AlertDialogListener {
                    override fun OnClick() {

                    }
                })
                .build()
            return
        }
        // Covers building the request and launching the coroutine; exceptions inside the response
        // callback are handled by the inner try.
        try {

            // The "null" comparison catches the text produced in init when the config entry is
            // absent; then nothing is posted and myCallback is never called.
            if (getPlayUrl != null && getPlayUrl != "" && getPlayUrl != "null") {
                // The non-null assertion holds because the null case is excluded just above.
                val apiUrl = getPlayUrl!!.replaceAssetID(itemID)

                val params = JSONObject()
                params.put("subId", subid)
                params.put("subType", subtype)
                params.put("deviceNumber", getDeviceNumber())
                params.put("deviceType", AppController.getInstance()?.deviceType)
                params.put("deviceCat", AppController.getInstance()?.deviceCategory)
                params.put("appVer", getApplicationVersion())
                params.put("drmScheme", "wv")
                params.put("jtw", 0)
                params.put("jth", 0)
                params.put("profileId", AppController.getInstance()?.profileId)
                params.put("profileRating", AppController.getInstance()?.profileRating)
                // Fixed to false here, unlike callGetPlayVideoApi which takes the flag from its
                // caller.
                params.put("isTrailer", false)

                params.put("partnerToken", AppController.getInstance()?.externalUserToken)
                params.put("isExternalPromo", false)

                // Device, privacy and app values are gathered into one JSON object and sent nested
                // under adUrlMacros.
                val adUrlMacros: JSONObject = JSONObject()
                adUrlMacros.put("__JTV__PLAYER__WIDTH__", getScreenHeight())
                adUrlMacros.put("__JTV__PLAYER__HEIGHT__", getScreenWidth())
                adUrlMacros.put("__JTV__DNT__VALUE__", replaceDNTValue())
                adUrlMacros.put("__JTV__APP__BUNDLE__", getBundleId())
                adUrlMacros.put("__JTV__CHANNEL__NAME__", "dove")
                adUrlMacros.put("__JTV__APP__NAME__", "Dove")
                adUrlMacros.put("__JTV__STORE__URL__",
                    "https://play.google.com/store/apps/details?id=com.dmr.yuyu")
                adUrlMacros.put("__JTV__COPPA__VALUE__", replaceCoppaValue(context))
                adUrlMacros.put("__JTV__DEVICE__BRAND__NAME__", Build.BRAND)
                adUrlMacros.put("__JTV__DEVICE__ID__", getDeviceNumber())
                adUrlMacros.put("__JTV__DEVICE__MAKE__", Build.MANUFACTURER)
                adUrlMacros.put("__JTV__DEVICE__MODEL__", getDeviceModel())
                adUrlMacros.put("__JTV__US__PRIVACY__", replaceUsPrivacy())
                adUrlMacros.put("__JTV__USER__AGENT__", getDefaultUserAgent())
                adUrlMacros.put("__JTV__LIVERAMP__EIDS__", SharedPreferencesUtil().getLiverampId(context).toString())

                params.put("adUrlMacros",adUrlMacros)

                // The scope is created fresh and tied to no lifecycle, so the response callback
                // can still run after the calling screen has gone.
                CoroutineScope(Dispatchers.IO).launch {
                         PostMethodParser.httpPostApplicationJsonObject(apiUrl, params) { response ->
                             try {
                                 if (response != null) {
                                     // The model is used only to read err_msg; the raw JSON is
                                     // what gets forwarded or cast.
                                     val getPlayModel = convertJSONObjectToModel(response, PostGetPlayVideoModel::class.java)
                                     // Any err_msg other than the empty string, null included,
                                     // shows the error dialog, and then the message text is
                                     // "null".
                                     if (getPlayModel.err_msg != "") {
                                         AlertDialogUtils.Builder(context)
                                             .setTitle("Opps! Something went wrong")
                                             .setMessage(getPlayModel.err_msg.toString())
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
                                             })
                                             .build()
                                     } else if (mCastSession?.isConnected == true) {
                                         // With a connected session the response goes to the cast
                                         // device. chromecastUtils disconnects the current remote
                                         // app, sets the response as the cast elements and calls
                                         // loadRemoteMedia with 0 and true, and myCallback is not
                                         // called.
                                         if (mCastSession!!.isConnected) {
                                             chromecastUtils.onApplicationDisconnected()
                                             chromecastUtils.setCastElements(response)
                                             chromecastUtils.loadRemoteMedia(0, true)
                                         }
                                     } else {

                                         // for rent logic
                                         if (subscriber_type == "rental" && subscriber_type == "rental" && !isOwn) {
                                             if (isRent) {
                                             }

                                         }
                                         // Local path: the caller receives the raw response and
                                         // decides how to play it.
                                         myCallback(response)
                                         // for rent logic end

                                     }
                                 } else {
                                     // A null response from the post is reported to the caller as
                                     // null.
                                     myCallback(null)
                                 }

                             } catch (e: Exception) {
                                 // Any exception from model conversion or the cast calls is
                                 // reported as null rather than propagated.
                                 myCallback(null)
                             }


                         }
                }
            }

        } catch (e: Exception) {
            // Only exceptions raised while building the request before the launch end up here.
            e.printStackTrace()
        }
    }


    /**
     * Uses the same flag reading, gating and request body as callGetItemPlay. The differences:
     * isTrailer and isExternalPromo come from the caller, there is no registered gate and there is
     * no callback. With a clean response it chooses cast, the row8 token path or PlayerActivity
     * itself.
     */
    fun callGetPlayVideoApi(asset: JSONObject, isTrailer: Boolean,  isPromo: Boolean = false) {

        Log.e("callGetPlayVideoApi",asset.toString())

        var subscriber_type = ""
        if(asset.has("subscriber_type")){
            subscriber_type = asset.get("subscriber_type").toString()
        }

        var itemID = ""
        if(asset.has("item_id")){
            itemID = asset.get("item_id").toString()
        }
        // for rent chk

        if(asset.has("is_rented")){
            // Uses the same pre-try cast and the same carry-over of earlier values as in
            // callGetItemPlay.
            isRent = asset.get("is_rented") as Boolean
        }
        if(asset.has("is_own")){
            isOwn = asset.get("is_own") as Boolean
        }
        // for rent chk

        if(subid == null || subid == "" || subid == "null")
            // Uses the same NO_SUB normalisation, done here after the flags are read; the order
            // does not matter because neither depends on the other.
            subid = "NO_SUB"

        Log.e("getUserPlanStatus","callGetPlayVideoApi: ${getUserPlanStatus()}")

        // getUserPlanStatus is called three times in this stretch; only this assignment affects
        // the request.
        subtype = getUserPlanStatus()

        Log.e("subtype_____", getUserPlanStatus())


        // Gates run in the same order with the same conditions as in callGetItemPlay, minus the
        // registered gate.
        if (subscriber_type == "paid" && subid == "NO_SUB") {
            AlertDialogUtils.Builder(context)
                .setTitle("Want to watch this movie?")
                .setMessage("You have to subscribe to watch.")
                .setPositiveBtnText("See plans")
                .setNegativeBtnText("No, thanks")
                .setSingleBtnShow(false)
                .setCancelableOnTouchOutside(true)
                .OnPositiveClicked(object : AlertDialogUtils.AlertDialogListener {
                    override fun OnClick() {
                        val intent = Intent(
                            context,
                            SubscriptionActivity::class.java
                        )
                        context.startActivity(intent)
                    }
                })
                .OnNegativeClicked(object : AlertDialogUtils.AlertDialogListener {
                    override fun OnClick() {

                    }
                })
                .build()
            return
        } else if (subscriber_type == "purchase" && !isOwn) {
            AlertDialogUtils.Builder(context)
                .setTitle("Want to watch this movie?")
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
                })
                .build()
            return
        } else if (subscriber_type == "rental" && !isOwn && !isRent) {
            AlertDialogUtils.Builder(context)
                .setTitle("Want to watch this movie?")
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
                })
                .build()
            return
        }
        try {

            // An unset or textual-null URL means nothing is posted and no dialog or playback
            // follows.
            if (getPlayUrl != null && getPlayUrl != "" && getPlayUrl != "null") {
                val apiUrl = getPlayUrl!!.replaceAssetID(itemID)


                val params = JSONObject()
                params.put("subId", subid)
                params.put("subType", subtype)
                params.put("deviceNumber", getDeviceNumber())
                params.put("deviceType", AppController.getInstance()?.deviceType)
                params.put("deviceCat", AppController.getInstance()?.deviceCategory)
                params.put("appVer", getApplicationVersion())
                params.put("drmScheme", "wv")
                params.put("jtw", 0)
                params.put("jth", 0)
                params.put("profileId", AppController.getInstance()?.profileId)
                params.put("profileRating", AppController.getInstance()?.profileRating)

                // Sent as given and also used below to keep trailers off the cast device.
                params.put("isTrailer", isTrailer)
                params.put("partnerToken", AppController.getInstance()?.externalUserToken)
                // Sent as isExternalPromo and also decides whether tracking data is attached to
                // the player intent.
                params.put("isExternalPromo", isPromo)


                val adUrlMacros: JSONObject = JSONObject()
                adUrlMacros.put("__JTV__PLAYER__WIDTH__", getScreenHeight())
                adUrlMacros.put("__JTV__PLAYER__HEIGHT__", getScreenWidth())
                adUrlMacros.put("__JTV__DNT__VALUE__", replaceDNTValue())
                adUrlMacros.put("__JTV__APP__BUNDLE__", getBundleId())
                adUrlMacros.put("__JTV__CHANNEL__NAME__", "dove")
                adUrlMacros.put("__JTV__APP__NAME__", "Dove")
                adUrlMacros.put("__JTV__STORE__URL__",
                    "https://play.google.com/store/apps/details?id=com.dmr.yuyu")
                adUrlMacros.put("__JTV__COPPA__VALUE__",replaceCoppaValue(context))
                adUrlMacros.put("__JTV__DEVICE__BRAND__NAME__", Build.BRAND)
                adUrlMacros.put("__JTV__DEVICE__ID__", getDeviceNumber())
                adUrlMacros.put("__JTV__DEVICE__MAKE__", Build.MANUFACTURER)
                adUrlMacros.put("__JTV__DEVICE__MODEL__", getDeviceModel())
                adUrlMacros.put("__JTV__US__PRIVACY__", replaceUsPrivacy())
                adUrlMacros.put("__JTV__USER__AGENT__", getDefaultUserAgent())
                adUrlMacros.put("__JTV__LIVERAMP__EIDS__", SharedPreferencesUtil().getLiverampId(context).toString())

                params.put("adUrlMacros",adUrlMacros)
                Log.e("AD_URL_____", " " + params)
                Log.e("AD_URL_____", " " + apiUrl)


                CoroutineScope(Dispatchers.IO).launch {
                    Log.e("callApiForPostMethodApplicationReturnMap",apiUrl)

                    PostMethodParser.httpPostApplicationJsonObject(apiUrl,params){response ->

                        try {
                            if (response != null) {
                                val getPlayModel = convertJSONObjectToModel(response, PostGetPlayVideoModel::class.java)
                                // A non-empty or null err_msg shows the error dialog and stops;
                                // nothing is played.
                                if (getPlayModel.err_msg != "") {
                                    AlertDialogUtils.Builder(context)
                                        .setTitle("Opps! Something went wrong")
                                        .setMessage(getPlayModel.err_msg.toString())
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
                                        })
                                        .build()
                                } else {

                                    // Becomes "row8" only when details.sub_channel is non-empty
                                    // and its first entry reads exactly row8. For example,
                                    // ["row8", "x"] sets it, while null details, a null or empty
                                    // list, or ["x", "row8"] leave it empty.
                                    var channelApp = ""
                                    if (getPlayModel.details != null) {
                                        if (getPlayModel.details?.sub_channel?.size == 0) {
                                        } else if (getPlayModel.details?.sub_channel?.isNotEmpty() == true) {
                                            if (getPlayModel.details?.sub_channel!![0].toString() == "row8") {
                                                channelApp = "row8"
                                            }
                                        }
                                    }

                                    // Casting needs a connected session, content that is not row8,
                                    // and no trailer; a trailer with a connected session still
                                    // opens PlayerActivity locally.
                                    if (mCastSession?.isConnected == true  && channelApp != "row8"  && !isTrailer) {
                                        // A session object that is not connected falls through
                                        // to local playback.
                                        if (mCastSession!!.isConnected) {
                                            Log.e("ENTER___","ENTER____")
                                            // Uses the same cast sequence as callGetItemPlay:
                                            // disconnect, set elements from the response, then
                                            // load.
                                            chromecastUtils.onApplicationDisconnected()
                                            chromecastUtils.setCastElements(response)
                                            chromecastUtils.loadRemoteMedia(0, true)
                                        }
                                    } else {
                                        // Only row8 rentals take the token path; row8 content of
                                        // any other subscriber type falls through to plain
                                        // PlayerActivity with no token.
                                        if(channelApp == "row8" && subscriber_type  =="rental" ){
                                            Log.e("jsonObj______", "play json fields: " + response.length())
                                            // Playback waits on the token request. A failed token
                                            // gives startDrmPlayback null, so nothing opens, and a
                                            // non-map token response calls nothing at all.
                                            getRow8token { row8token ->
                                                startDrmPlayback(response, this@PostGetPlayVideoParser, row8token)
                                            }

                                        }else {
                                            val intent: Intent
                                            if (isPromo) {

                                                // getJSONObject throws if custom_shelf or
                                                // tracking_pixel is not an object, and the empty
                                                // catch below swallows it, so no player opens.
                                                if (asset.has("custom_shelf")){
                                                    val custom_shelf = asset.getJSONObject("custom_shelf")

                                                    if (custom_shelf.has("tracking_pixel"))
                                                        trackingData = custom_shelf.getJSONObject("tracking_pixel").toString()

                                                }
                                                intent =
                                                    Intent(
                                                        context,
                                                        PlayerActivity::class.java
                                                    )
                                                // The whole response travels as a JSON string extra
                                                // named response.
                                                intent.putExtra("response", response.toString())
                                                // May carry a pixel from an earlier promo call on
                                                // this instance, because trackingData is never
                                                // cleared.
                                                intent.putExtra("trackingData", trackingData)

                                            } else {
                                                intent =
                                                    Intent(
                                                        context,
                                                        PlayerActivity::class.java
                                                    )
                                                intent.putExtra("response", response.toString())
                                            }
                                            // Both branches target PlayerActivity; they differ
                                            // only in the trackingData extra.
                                            context.startActivity(intent)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }

                }
            }

        } catch (e: Exception) {
            // Only exceptions thrown before the coroutine launches are printed here; those inside
            // the response callback are swallowed silently.
            e.printStackTrace()
        }
    }


}
