/*
 * Gathers the app's shared helpers: process-wide mutable state in the AppUtils object, navigation
 * shortcuts, drawable and layout-parameter builders, JSON conversions, time and money formatting,
 * device and user lookups, and URL placeholder substitution. Most functions are stateless and take
 * a Context only to read resources or display metrics. The user, device and profile getters read
 * AppController.instance, and the replace* functions build on them by swapping a fixed placeholder
 * in a URL for a value, usually passed through encodeURIComponent. The layout helpers all route
 * width and height through calculatedLayoutParamsValue and margins and padding through dpToPx, so
 * callers pass dp. The one piece of file-level state is the progress dialog: showProgress creates
 * it, and hideProgress and isProgress read it, so only the most recently shown dialog can be
 * reached through them.
 */
package com.daldatro.dovechannel.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.component.CustomAlertDialog
import com.daldatro.dovechannel.model.CustomGridLayoutModel
import com.daldatro.dovechannel.network.Constants
import com.daldatro.dovechannel.player.subTitleSupport.SubtitleType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

import java.io.File
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.math.floor
import kotlin.math.roundToInt
import android.telephony.mbms.StreamingService

/**
 * Holds process-wide mutable flags, cached responses and lists that any screen can read or
 * overwrite. Nothing here is synchronized or persisted, so values last only as long as the process
 * and reflect whichever caller wrote last. Of these fields, only watchListData is reset by code in
 * this file, by clearAllUserData and clearAllExternalUserData.
 */
object AppUtils {

    var isPipMode = false
    var isConsumeProduct = false
    var isConsumePurchaseComplete = false
    var isSubscriptionComplete = false
    var watchListData = ArrayList<String>()
    var rentedListData = ArrayList<String>()
    /**
     * isPlaying, isLivePlaying, isResume and isLaunch start as true, unlike the other flags, so a
     * reader that runs before any writer sees true.
     */
    var isPlaying = true
    var isLivePlaying = true
    var isResume = true
    var isLaunch = true
    /**
     * searchMessage and promoListId start as empty strings rather than null, though their types
     * still allow null.
     */
    var searchMessage: String? = ""
    /**
     * Nullable JSON caches: null means nothing has been stored yet in this process.
     */
    var userProfileResponse: JSONObject? = null
    var searchResult: JSONObject? = null
    var searchInitialResult: JSONObject? = null
    var promoListId: String? = ""
    var catSize = 0
    var contentFetchSize = 0
    var count = 0
    var isLivePipMode = false
    var linkServiceList: ArrayList<StreamingService> = ArrayList()
    /**
     * Lists of string-keyed maps with loosely typed values, each starting empty. Entries are
     * whatever callers put in, so readers must cast the values themselves.
     */
    var arrayListHashMap: ArrayList<HashMap<String, Any>> = ArrayList()
    var arrayListHashMapLetterBoxd: ArrayList<HashMap<String, Any>> = ArrayList()
    var arrayLetterBoxdWatchList: ArrayList<HashMap<String, Any>> = ArrayList()
}


/**
 * Callback taking one nullable string. customAlertCallingWithCallback uses it to report the
 * literal "positive" when its positive button is clicked.
 */
typealias LiveTvClickListener = (String?) -> Unit


/**
 * Backs showProgress, hideProgress and isProgress. It is lateinit, so the last two check
 * isInitialized before touching it. Each showProgress call overwrites it, and a dialog it replaced
 * can no longer be reached through these functions.
 */
private lateinit var dialog: Dialog


/**
 * Looks up the NavController of the host container R.id.nav_host_fragment_activity_main in this
 * activity and navigates to the destination or action id i, passing bundle as arguments and no
 * NavOptions. Navigation.findNavController throws IllegalStateException when that view has no
 * NavController, so the activity's layout must contain the host.
 */
fun Activity.nextFragment(i: Int, bundle: Bundle? = null) {
    Navigation.findNavController(this, R.id.nav_host_fragment_activity_main).navigate(i, bundle, null)
}

/**
 * Pops the top destination from the same host's back stack. The Boolean that popBackStack returns
 * is discarded, so popping an empty stack fails silently.
 */
fun Activity.popFragment() {
    Navigation.findNavController(this, R.id.nav_host_fragment_activity_main).popBackStack()
}

/**
 * Delegates to the hosting activity. requireActivity throws IllegalStateException when the
 * fragment is not attached, so call this only while it is attached.
 */
fun Fragment.nextFragment(i: Int, bundle: Bundle? = null) = requireActivity().nextFragment(i,bundle)

/**
 * Same attachment precondition as Fragment.nextFragment.
 */
fun Fragment.popFragment() = requireActivity().popFragment()


/**
 * Both gradient stops use button_bg_clr, so the direction has no visible effect and the result
 * paints as one solid color.
 */
fun applyButtonSolid(context: Context): Drawable {
    val gradientDrawable = GradientDrawable(
        GradientDrawable.Orientation.RIGHT_LEFT, intArrayOf(
            ContextCompat.getColor(context, R.color.button_bg_clr),
            ContextCompat.getColor(context, R.color.button_bg_clr)
        )
    )
    gradientDrawable.shape = GradientDrawable.RECTANGLE
    // GradientDrawable corner radii are in pixels, not dp, so the same 15 looks smaller on denser
    // screens.
    gradientDrawable.cornerRadius = 15f
    return gradientDrawable
}

/**
 * Vertical two-stop fill, from appColor_gradient at the top to appColor at the bottom, with the
 * same 15 px corners as applyButtonSolid.
 */
fun applyButtonSolidGradient(context: Context): Drawable {
    val gradientDrawable = GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
            ContextCompat.getColor(context, R.color.appColor_gradient),
            ContextCompat.getColor(context, R.color.appColor)
        )
    )
    gradientDrawable.shape = GradientDrawable.RECTANGLE
    gradientDrawable.cornerRadius = 15f
    return gradientDrawable
}

/**
 * Three-stop fill running from bottom_gradient_start_clr at the bottom, through the center color,
 * to bottom_gradient_end_clr at the top. The shape stays at the default rectangle, with square
 * corners.
 */
fun bottomGradientBG(context: Context): Drawable {
    val gradientDrawable = GradientDrawable(
        GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(
            ContextCompat.getColor(context, R.color.bottom_gradient_start_clr),
            ContextCompat.getColor(context, R.color.bottom_gradient_center_clr),
            ContextCompat.getColor(context, R.color.bottom_gradient_end_clr)
        )
    )
    gradientDrawable.cornerRadius = 0f
    return gradientDrawable
}

/**
 * Turns a playback position into a whole percentage of the duration. A null or zero value for
 * either argument leaves progress at 0. Otherwise the ratio is rounded to two decimals and
 * multiplied by 100. Duration 120 and pausetime 30 give 0.25, then "0.25", then 25. A position of
 * 119.9 gives 0.99917, which rounds to 1.00 and is then reset to 0 by the check below.
 */
fun calculateProgress(duration: Double?, pausetime: Double?): Int {
    var progress = 0.0
    if (duration != null && duration != 0.0 && pausetime != null && pausetime != 0.0) {
        val ratio = (pausetime / duration).toString().toDoubleOrNull()
        if (ratio != null) {
            progress = String.format(Locale.US, "%.2f", ratio).toDouble()
        }
    }
    // ratios of 1 or more are reported as 0
    if (progress >= 1.0) progress = 0.0
    // toInt truncates toward zero, so any fraction left after multiplying by 100 is dropped rather
    // than rounded.
    return (progress * 100).toInt()
}

/**
 * Returns the number of grid columns. In portrait it is 4 on a tablet and 3 on a phone. Any other
 * orientation value, landscape or undefined, gives 5 on every device.
 */
fun calculateSpanCount(orientation: Int, context: Context): Int {
    return when (orientation) {
        Configuration.ORIENTATION_PORTRAIT -> {
            if (checkTablet(context)) 4 else 3
        }

        else -> {
            5
        }
    }
}

/**
 * Passes MATCH_PARENT (-1) and WRAP_CONTENT (-2) through unchanged and treats every other value as
 * dp: 100 on a screen of density 2.0 becomes 200 px, and 0 stays 0. This lets the layout helpers
 * accept either a sentinel or a dp size in the same parameter.
 */
fun calculatedLayoutParamsValue(params: Int, context: Context): Int {
    return when (params) {
        ViewGroup.LayoutParams.MATCH_PARENT -> params
        ViewGroup.LayoutParams.WRAP_CONTENT -> params
        else -> {
            return context.dpToPx(params)
        }
    }
}

/**
 * Sizes one grid cell in pixels and returns it under the keys "width" and "height". The branch is
 * picked by the orientation argument, while the column count comes from calculateSpanCount on the
 * context's current configuration. A phone in portrait at 1080 x 2340 px gives 1080 / 3 = 360,
 * minus 15, for width 345, and height 345 x 1.5 = 517.5, rounded to 518. Any orientation other
 * than landscape or portrait returns 0 for both keys.
 */
fun calculateWidthHeight(orientation: Int, context: Context, activity: Activity): HashMap<String, Int> {
    when (orientation) {

        Configuration.ORIENTATION_LANDSCAPE -> {
            val displayMetrics = DisplayMetrics()
            // From API 30 the context's display reports the real metrics, and the !! plus
            // Context.getDisplay require a context tied to a display, such as an activity. Older
            // versions read the activity window's default display, whose getMetrics can leave out
            // system decorations.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.display!!.getRealMetrics(displayMetrics)
            } else{
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            }

            var width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels
            // On phones the shorter side is used as the width, so a landscape phone at 2340 x 1080
            // computes from 1080. Tablets keep the full width.
            if (!checkTablet(context) && width > height){
                width = height
            }
            // A landscape phone at 2340 x 1080 with 5 columns gives 1080 / 5 = 216, minus 15, for
            // width 201, and height 201 x 1.5 = 301.5, rounded to 302. A landscape tablet at 2560
            // x 1600 subtracts nothing, giving width 512 and height 768.
            val channelWidth = (width / calculateSpanCount(context.resources.configuration.orientation, context)) - if (checkTablet(context)) 0 else 15
            val channelHeight = (((width / calculateSpanCount(context.resources.configuration.orientation, context)) - if (checkTablet(context)) 0 else 15) * 1.5).roundToInt()
            return hashMapOf(Pair("width", channelWidth),Pair("height", channelHeight))
        }

        Configuration.ORIENTATION_PORTRAIT -> {
            val displayMetrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.display!!.getRealMetrics(displayMetrics)
            } else{
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            }
            var width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels
            if (!checkTablet(context) && width > height){
                width = height
            }
            val channelWidth = (width / calculateSpanCount(context.resources.configuration.orientation, context)) - if (checkTablet(context)) 0 else 15
            // In portrait a tablet subtracts 20 from the height base while its width keeps the
            // full cell: 1600 px over 4 columns gives width 400 and height (400 - 20) x 1.5 = 570.
            // Phones subtract 15 from both.
            val channelHeight = (((width / calculateSpanCount(context.resources.configuration.orientation, context)) - if (checkTablet(context)) 20 else 15) * 1.5).roundToInt()
            return hashMapOf(Pair("width", channelWidth),Pair("height", channelHeight))
        }
        else -> {
            return hashMapOf(Pair("width",0),Pair("height", 0))
        }
    }

}

/**
 * Returns the text after the last dot and logs it under the tag File_Extension. "archive.tar.gz"
 * gives "gz" and ".hidden" gives "hidden". An empty name, a name with no dot, or a name ending in
 * a dot such as "file." gives an empty string.
 */
fun checkFileExtension(fileName : String): String {
    if (fileName.isNotEmpty()) {
        val i = fileName.lastIndexOf(".")
        if (i != -1 && i < fileName.length - 1) {
            val extension = fileName.substring(i + 1)
            Log.d("File_Extension", extension)
            return extension
        }
    }
    return ""
}

/**
 * Maps a subtitle address to its format by the extension of its last path segment, compared
 * without regard to case: "subs/EN.SRT" gives SRT. A name without a dot, or any extension other
 * than srt, vtt or ttml, gives null, so callers must handle the no-format case.
 */
fun checkSubTitleType(subTitleUrl: String): SubtitleType? {
    // File(...).name keeps only the text after the last '/', so dots in directory or host names
    // are never mistaken for the extension.
    val extension = File(subTitleUrl).name.let {
        val i = it.lastIndexOf('.')
        if (i == -1) "" else it.substring(i + 1)
    }
    return when {
        extension.equals("srt", ignoreCase = true) -> SubtitleType.SRT
        extension.equals("vtt", ignoreCase = true) -> SubtitleType.VTT
        extension.equals("ttml", ignoreCase = true) -> SubtitleType.TTML
        else -> null
    }
}


/**
 * A device counts as a tablet when its smallest screen width is at least 600 dp. The smallest
 * width ignores rotation, so the answer is the same in portrait and landscape.
 */
fun checkTablet(context: Context): Boolean {
    val configurationScreenLayout: Int = context.resources.configuration.screenLayout
    return context.resources.configuration.smallestScreenWidthDp >= 600

}

/**
 * Decides whether the user may play an item from the item's subscriberType, its rent and buy
 * flags, and the user's status. The rules that allow play are checked before the ones that refuse
 * it. Any combination none of them names, such as an unrecognized subscriberType, falls through to
 * true. getButtonLabel walks the same conditions in the same order, so change the two together to
 * keep the label and the decision aligned.
 */
fun checkVideoPlayable(
    subscriberType: String,
    isRent: Boolean,
    isBuy: Boolean,
    userStatus: String
): Boolean {
    // A rental is playable when it is rented or bought, paid content only when the status is
    // "active", and registered content for any status except empty or "free". Free content is
    // always playable.
    if (subscriberType == "rental" && (isRent || isBuy)) return true
    if (subscriberType == "paid" && userStatus == "active") return true
    if (subscriberType == "registered" && (userStatus != "" && userStatus != "free")) return true
    if (subscriberType == "free") return true

    // These refusals cover a rental neither rented nor bought, registered content for an empty or
    // "free" status, and paid content only for the statuses "free" and "registered".
    if (subscriberType == "rental" && (!isRent && !isBuy)) return false
    if (subscriberType == "registered" && (userStatus == "free" || userStatus == "")) return false
    if (subscriberType == "paid" && (userStatus == "free" || userStatus == "registered")) return false

    return true
}

/**
 * Signs the user out of the external account, then clears local user state. AppController.instance
 * must be set, because the external token and status are written through !!. The later
 * AppController calls use ?. and are skipped when the instance is null. The external token and
 * status are reset both in preferences and in memory, so neither source still reports the external
 * user.
 */
fun clearAllExternalUserData(context: Context)  {
    SharedPreferencesUtil().setExternalUserStatus(context, false)
    SharedPreferencesUtil().setExternalUserToken(context, "")
    AppController.instance!!.externalUserToken = ""
    AppController.instance!!.externalUserStatus = false
    // From here the steps match clearAllUserData: the stored user, the watch list, AppController's
    // user and JSON data, and the selected profile id and age rating.
    SharedPreferencesUtil().deleteUser(context)
    AppUtils.watchListData.clear()
    AppController.instance?.clearUserData()
    AppController.instance?.clearUserJsonData()
    SharedPreferencesUtil().deleteUser(context)
    SharedPreferencesUtil().setSelectedProfileID(context, "")
    SharedPreferencesUtil().setSelectedProfileAgeRating(context, 0)
    AppUtils.watchListData.clear()
}

/**
 * Removes the signed-in user from preferences and from AppController, empties the shared watch
 * list, and resets the selected profile to id "" and age rating 0. The AppController calls use ?.,
 * so a missing instance skips only those steps.
 */
fun clearAllUserData(context: Context)  {
    SharedPreferencesUtil().deleteUser(context)
    AppUtils.watchListData.clear()
    AppController.instance?.clearUserData()
    AppController.instance?.clearUserJsonData()
    SharedPreferencesUtil().deleteUser(context)
    SharedPreferencesUtil().setSelectedProfileID(context, "")
    SharedPreferencesUtil().setSelectedProfileAgeRating(context, 0)
    AppUtils.watchListData.clear()
}

/**
 * Width and height go through calculatedLayoutParamsValue, so the -1 default (MATCH_PARENT) stays
 * a sentinel. Other values are taken as dp.
 */
fun constraintLayoutStartEndTopParentAlign(context: Context, layout: ConstraintLayout, layoutWidthParam: Int = -1, layoutHeightParam: Int = -1, leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): ConstraintLayout {
    // Width and height are built through calculatedLayoutParamsValue. Margins and padding are dp
    // values converted to pixels with dpToPx, so 8 becomes 16 px at density 2.0.
    val layoutParams = ConstraintLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam, context), calculatedLayoutParamsValue(layoutHeightParam, context))
    layoutParams.setMargins(context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin))
    layout.layoutParams = layoutParams
    layout.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding))

    val constraintSet = ConstraintSet()
    // clone and applyTo act on this layout's children, copying their current constraints out and
    // writing them back.
    constraintSet.clone(layout)
    // These constraints go on the layout's own params and tie it to the start, end and top of its
    // ConstraintLayout parent. They take effect at the requestLayout below, because the layout
    // already holds this params object.
    layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
    layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
    constraintSet.applyTo(layout)
    // setConstraintSet(null) drops any stored set, so the next layout pass reads constraints from
    // the children's params.
    layout.setConstraintSet(null)
    layout.requestLayout()
    return layout
}

/**
 * Sets size, dp margins and dp padding without adding constraints. A fresh params object replaces
 * the old one, so any constraints the layout had before are dropped.
 */
fun constraintLayoutWithNoAlign(context: Context, layout: ConstraintLayout, layoutWidthParam: Int = -1, layoutHeightParam: Int = -1, leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): ConstraintLayout {
    val layoutParams = ConstraintLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam, context), calculatedLayoutParamsValue(layoutHeightParam, context))
    layoutParams.setMargins(context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin))
    layout.layoutParams = layoutParams
    layout.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding))
    return layout
}

/**
 * Serializes the strings as a JSON array, so the list a, b becomes the text ["a","b"].
 * convertJsonToArrayList reads that form back.
 */
fun convertArrayListToJson(arrayList: ArrayList<String>): String {
    return Gson().toJson(arrayList)
}

/**
 * Converts dp to pixels with TypedValue.applyDimension and truncates: 48 dp at density 2.75 is
 * 132.0, giving 132. A null height returns null instead of a size.
 */
fun convertHeight(context: Context, height: Int?): Int? {

    if (height != null) {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            height.toFloat(), context.resources.displayMetrics
        ).toInt()
    }
    return null
}

/**
 * Rebuilds the map by turning it into a Gson JSON tree and reading the tree back as a plain
 * Object. With Gson's default number handling every number comes back as a Double, so a value of 5
 * returns as 5.0. Nested maps and lists come back as Gson's own Map and List types. The unchecked
 * cast holds because a JSON object tree reads back as a Map.
 */
fun convertIntegersToInteger(map: Map<String, Any>): Map<String, Any> {
    val gson = Gson()
    val jsonTree = gson.toJsonTree(map)
    return gson.getAdapter(TypeToken.get(Any::class.java)).fromJsonTree(jsonTree) as Map<String, Any>
}

/**
 * Parses the array's JSON text with a Jackson mapper into a list of maps. Jackson picks the number
 * type per value: Integer for small whole numbers, Long for larger ones and Double for decimals.
 * An element that is not an object makes readValue throw. A new ObjectMapper is built on every
 * call.
 */
fun convertJSONArrayToMap(jsonArray: JSONArray): List<Map<String, Any>> {
    val mapper = ObjectMapper().registerModule(KotlinModule.Builder().build())
    val mappedData: List<Map<String, Any>> =
        mapper.readValue(jsonArray.toString(), object : TypeReference<List<Map<String, Any>>>() {})
    return mappedData
}

/**
 * Same Jackson round trip for a single object. Nested objects become maps and arrays become lists.
 */
fun convertJSONObjectToMap(jsonObject: JSONObject): Map<String, Any> {
    val mapper = ObjectMapper().registerModule(KotlinModule.Builder().build())
    return mapper.readValue(jsonObject.toString(), object : TypeReference<Map<String, Any>>() {})
}

/**
 * Prints the org.json object as text and lets Gson bind it to the given class. JSON keys are
 * matched to field names, and keys with no matching field are ignored.
 */
fun <T> convertJSONObjectToModel(jsonObject: JSONObject,model : Class<T>): T {
    val gson= Gson()
    return gson.fromJson<T>(jsonObject.toString(), model)
}
@JvmName("convertJSONObjectToModelOf") fun <T> JSONObject.convertJSONObjectToModel(model : Class<T>): T = convertJSONObjectToModel(this, model)

@Suppress("UNCHECKED_CAST")
fun convertJsonToArrayList(jsonString: String?): ArrayList<String> {
    val gson = Gson()
    return gson.fromJson(jsonString, ArrayList::class.java as Class<ArrayList<String>>)
}

/**
 * Wraps each map in an org.json JSONObject and appends it. A null list gives an empty array rather
 * than null.
 */
fun convertListToJsonArray(list: List<Map<String, Any>>?): JSONArray {
    val jsonArray = JSONArray()
    if (list != null) {
        for (dictionary in list) {
            val jsonObject = JSONObject(dictionary)
            jsonArray.put(jsonObject)
        }
    }
    return jsonArray
}

fun convertMapToJSON(map: Map<*, *>): JSONObject {
    return JSONObject(map)
}

/**
 * Goes through Gson's JSON text, so field names come from the model as Gson sees them. By Gson's
 * default, null fields are left out of the result entirely.
 */
fun convertModelToJSONObject(model : Any): JSONObject {
    val gson= Gson()
    val jsonString  = gson.toJson(model)
    return JSONObject(jsonString )
}

/**
 * Divides the pixels by the horizontal physical dpi over 160 and rounds: 300 px with xdpi 320
 * gives 300 / 2 = 150.
 */
fun convertPxToDp(context: Context, px: Int): Int {
    val displayMetrics = context.resources.displayMetrics
    val size = (px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
    return size
}

/**
 * Formats a rent expiry, held as epoch milliseconds, into a label. A gap of 26 h 30 min gives 1
 * day and 2 hours, "Expires in 1 day 2 hours", dropping the minutes. Exactly 3 days gives "Expires
 * in 3 days", 45 minutes gives "Expires in 45 minutes", 3 minutes gives "Expires in few minutes",
 * and 2 h 10 min gives "Expires in 2 hours 10 minutes". An empty string returns an empty string.
 */
fun convertRentTime(timeString: String): String {
    if (timeString == "") return ""
    val currentTime = Date()

    // toLong throws NumberFormatException for text that is not a whole number. The absolute value
    // makes a time already past read the same as one equally far ahead.
    val difference = Math.abs(timeString.toLong() - currentTime.time)
    // Whole minutes only: the seconds are truncated before any of the splits below.
    val minutes = (difference / 1000 / 60).toInt()

    var remainingHours = 0
    var remainingMinutes = minutes
    // The minute total is split into hours and leftover minutes, then the hours into days and
    // leftover hours. 1590 minutes is 26 hours 30 minutes, then 1 day 2 hours.
    remainingHours = minutes / 60
    remainingMinutes = minutes % 60

    var remainingDays = 0
    remainingDays = remainingHours / 24
    remainingHours = remainingHours % 24
    if (remainingDays >= 1) {
        val remainingDaysPlural = if (remainingDays > 1) remainingDays.toString() + " days" else remainingDays.toString() + " day"
        return "Expires in " + remainingDaysPlural + if (remainingHours > 0) " $remainingHours hours" else ""
    } else if (remainingDays < 1) {
        // Exactly 5 minutes matches this branch first and prints "5 minutes". Only 0 to 4 minutes
        // fall through to the "few minutes" text.
        if (remainingHours < 1 && remainingMinutes >= 5) {
            return "Expires in $remainingMinutes minutes"
        } else if (remainingHours < 1 && remainingMinutes <= 5) {
            return "Expires in few minutes"
        } else {
            return "Expires in $remainingHours hours $remainingMinutes minutes"
        }
    } else {
        return ""
    }
}

fun convertTime(timeString: String): String {
    val seconds = floor(timeString.toDouble() / 1000)
    val minutes = floor(seconds / 60)
    val hours = floor(minutes / 60)

    val remainingMinutes = minutes % 60
    val remainingHours = hours % 24
    val days = floor(hours / 24)

    var hourString = ""
    var minuteString = ""

    // Zero parts are left out entirely, so exactly 2 hours gives " 2h" with no minute part.
    if (remainingHours != 0.0) {
        hourString = " " + remainingHours.toInt().toString() + "h"
    }
    if (remainingMinutes != 0.0) {
        minuteString = " " + remainingMinutes.toInt().toString() + "m"
    }

    var timeResult = hourString
    timeResult += minuteString

    return timeResult
}

/**
 * Rounds to the nearest cent rather than truncating. In floating point, 19.99 x 100 is
 * 1998.9999999999998; Math.round brings it to 1999, where a plain toInt would give 1998.
 */
fun convertToCents(dollars: Double): Int {
    val centsValue: Double = 100 * dollars
    val roundedValue = Math.round(centsValue).toInt()
    return roundedValue
}

/**
 * Rebuilds the org.json object as a Gson JsonObject by printing it and parsing the text. The
 * printed text is always an object, so asJsonObject never fails on its type.
 */
fun convertToGsonJsonObject(jsonObject: JSONObject): JsonObject {
    val gsonObject = JsonParser().parse(jsonObject.toString()).asJsonObject
    return gsonObject
}

/**
 * Hex MD5 of the UTF-8 bytes. BigInteger with signum 1 reads the digest as positive, but its hex
 * form drops leading zeros, so a digest whose first byte is 0x0a prints only 31 characters.
 * padStart restores the fixed length of 32.
 */
fun convertToMD5(input: String): String {
    val digest = MessageDigest.getInstance("MD5").digest(input.toByteArray(StandardCharsets.UTF_8))
    val hexString = BigInteger(1, digest).toString(16)
    val md5 = hexString.padStart(32, '0')
    return md5
}

fun convertWidth(context: Context, width: Int?): Int? {

    if (width != null) {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            width.toFloat(), context.resources.displayMetrics
        ).toInt()
    }
    return null
}


/**
 * Produces a strip 5 px wide and as tall as its parent, using plain ViewGroup params. color is an
 * ARGB int, not a resource id.
 */
fun createHorizontalLine(context: Context, color: Int): View {
    val line = View(context)
    line.layoutParams = ViewGroup.LayoutParams(5, ViewGroup.LayoutParams.MATCH_PARENT)
    line.setBackgroundColor(color)
    return line
}

/**
 * Produces a full-width strip 1 px tall, with LinearLayout params that a LinearLayout parent uses
 * directly. color is an ARGB int.
 */
fun createVerticalLine(context: Context, color: Int): View {
    val line = View(context)
    line.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
    line.setBackgroundColor(color)
    return line
}

/**
 * Right-to-left three-stop linear gradient with 8 px corners. Setting LINEAR_GRADIENT restates the
 * constructor's default type.
 */
fun currentProgramCellContainer(context: Context): Drawable {
    val gradientDrawable = GradientDrawable(
        GradientDrawable.Orientation.RIGHT_LEFT, intArrayOf(
            ContextCompat.getColor(context, R.color.program_cell_start_clr),
            ContextCompat.getColor(context, R.color.program_cell_center_clr),
            ContextCompat.getColor(context, R.color.program_cell_end_clr)
        )
    )
    gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
    gradientDrawable.cornerRadius = 8f
    return gradientDrawable
}




/**
 * Builds a CustomAlertDialog with an empty title, the given message, empty negative text and "Ok"
 * as the positive text, in the same argument order customAlertCallingWithCallback uses. The
 * positive click only cancels the dialog.
 */
fun customAlertCalling(context: Context,alertMsg: String) {
    val dialog = CustomAlertDialog(context,"",alertMsg,"","Ok")
    dialog.positiveClick {
        dialog.cancel()
    }
}

/**
 * A positive click reports "positive" to alertCallback and does not cancel the dialog here. A
 * negative click cancels it without calling alertCallback, so callers learn only of the positive
 * choice. The dialog receives negativeText before positiveText, the reverse of this function's own
 * parameter order.
 */
fun customAlertCallingWithCallback(context: Context,alertTitle : String ,alertMsg: String,positiveText:String,negativeText : String,alertCallback: LiveTvClickListener) {
    val dialog = CustomAlertDialog(
        context,alertTitle,alertMsg,negativeText,positiveText)
    dialog.positiveClick {
        alertCallback.invoke("positive")
    }
    dialog.negativeClick {
        dialog.cancel()
    }
}

/**
 * Truncates rather than rounds: 10 dp at density 2.625 is 26.25, giving 26. Every layout helper in
 * this file converts its margins and padding through this function.
 */
fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()
@JvmName("dpToPxOf") fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)

/**
 * Turns URLEncoder's form encoding into URI-component style. For "a b*~", URLEncoder gives
 * "a+b*%7E", and the three replacements make it "a%20b%2A~". A literal '+' in the input is already
 * "%2B" by then, so the first replacement touches only encoded spaces. Every replace* placeholder
 * helper that encodes passes its value through here.
 */
fun encodeURIComponent(input: String): String {
    return try {
        URLEncoder.encode(input, "UTF-8")
            .replace("+", "%20")
            .replace("*", "%2A")
            .replace("%7E", "~")
    } catch (e: UnsupportedEncodingException) {
        // UTF-8 is a charset every Java platform must support, so this wrap into RuntimeException
        // is not expected to run.
        throw RuntimeException("UTF-8 encoding not supported", e)
    }
}

/**
 * Formats a duration as mm:ss, or as hh:mm:ss once it reaches an hour. 65000 ms gives "01:05" and
 * 3725000 ms gives "01:02:05". Hours are not wrapped at 24, so 90000000 ms gives "25:00:00".
 * Milliseconds below a whole second are dropped.
 */
fun formatMillisecondsToHMS(milliseconds: Long): String {
    val seconds = milliseconds / 1000
    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    val remainingSeconds = seconds % 60

    return if (hours != 0L) {
        String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds)
    } else {
        String.format("%02d:%02d", minutes, remainingSeconds)
    }
}

/**
 * Gives the child FrameLayout params, MATCH_PARENT both ways by default, with dp margins and
 * padding. No gravity is set, so the child sits at the frame's top start.
 */
fun frameLayoutAlign(context: Context, childView: View, layoutWidthParam: Int = -1, layoutHeightParam: Int = -1, leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): View {
    val layoutParams = FrameLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.setMargins(context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin))
    childView.layoutParams = layoutParams
    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding))
    return childView
}

/**
 * Joins tag, the customer id resource, the email, the partner id and key resources, and the time
 * into one string, and returns its MD5 hex. Only tag and customer id are followed by '|'; the
 * other parts are joined directly, so changing the order or the separators changes every token
 * produced. AppController.getInstance() must not be null, because !! throws otherwise.
 */
fun generateMD5token(tag: String, emailAddress: String, currentTime: String): String {
    val context = AppController.getInstance()!!
    val token = "$tag|${context.getString(R.string.CUSTOMER_ID)}|$emailAddress${context.getString(R.string.CUSTOMER_PARTNER_ID)}${context.getString(R.string.CUSTOMER_SECRET_KEY)}$currentTime"
    val md5 = convertToMD5(token)
    return md5
}

/**
 * AdvertisingIdClient.getAdvertisingIdInfo blocks and must not be called on the main thread, so
 * the call runs on Dispatchers.IO. Any exception, for example when Play services are unavailable,
 * is logged and returned as null. The id itself may also be null, which is logged as "unknown".
 */
suspend fun getAdvertisingId(context: Context): String? = withContext(Dispatchers.IO) {
    try {
        val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        Log.e("text", advertisingIdInfo.id ?: "unknown")
        advertisingIdInfo.id
    } catch (e: Exception) {
        Log.e("text", "Error getting Advertising ID", e)
        null
    }
}

/**
 * Fixed values: the state is always true, and the version and bundle id are literals in the code,
 * not read from the installed package.
 */
fun getApplicationState(): Boolean {
    return true
}

fun getApplicationVersion(): String {
    return "5.1.1"
}

/**
 * Returns Build.MODEL, the same value as getDeviceModel and getDeviceName.
 */
fun getBrand(): String {
    return Build.MODEL
}

fun getBundleId(): String {
    return "com.daldatro.dovechannel"
}

/**
 * Chooses the play button text using the same conditions, in the same order, as
 * checkVideoPlayable. It returns "PLAY" wherever that function returns true, including the
 * fall-through case. A rental neither rented nor bought shows "GET". Registered content for a
 * "free" or empty status shows "REGISTER TO WATCH". Paid content for a "free" or "registered"
 * status shows "SUBSCRIBE TO WATCH".
 */
fun getButtonLabel(subscriberType: String, isRent: Boolean, isBuy: Boolean, userStatus: String): String {
    if ((subscriberType == "rental" && (isRent || isBuy))) return "PLAY"
    if ((subscriberType == "paid" && userStatus == "active")) return "PLAY"
    if (subscriberType == "registered" && (userStatus != "" && userStatus != "free")) return "PLAY"
    if (subscriberType == "free") return "PLAY"

    if (subscriberType == "rental" && (!isRent && !isBuy)) return "GET"
    if (subscriberType == "registered" && (userStatus == "free" || userStatus == "")) return "REGISTER TO WATCH"
    if (subscriberType == "paid" && (userStatus == "free" || userStatus == "registered")) return "SUBSCRIBE TO WATCH"

    return "PLAY"
}

/**
 * Builds a Dalvik-style agent string of the form "Dalvik/<vm version> (Linux; U; Android
 * <release>; <model> Build/<id>)" from a system property and Build fields.
 */
fun getDefaultUserAgent(): String? {
    var result = System.getProperty("http.agent")
    if (result == null)
        result = null
    if (result != null || result != "null")
    {
        val resultString = StringBuilder(64)
        resultString.append("Dalvik/")
        resultString.append(System.getProperty("java.vm.version"))
        resultString.append(" (Linux; U; Android ")

        val version = Build.VERSION.RELEASE
        // An empty release string is replaced by "1.0", so the Android part is never blank.
        resultString.append(if (version.length > 0) version else "1.0")

        // add the model for the release build
        if ("REL" == Build.VERSION.CODENAME)
        {
            val model = Build.MODEL
            if (model.length > 0)
            {
                resultString.append("; ")
                resultString.append(model)
            }
        }
        val id = Build.ID
        // The " Build/" part is added only when Build.ID is non-empty; the closing parenthesis is
        // added either way.
        if (id.length > 0)
        {
            resultString.append(" Build/")
            resultString.append(id)
        }
        resultString.append(")")
        result = resultString.toString()
    }
    return result
}

/**
 * AppController.instance?.x.toString() turns a missing instance or a null field into the
 * four-letter text "null", not an empty string. That is why the placeholder helpers below compare
 * values against "null". The same holds for the device getters that follow.
 */
fun getDeviceAdvertisingId(): String {
    return AppController.instance?.deviceAdvertisingId.toString()
}

fun getDeviceCategory(): String {
    return AppController.instance?.deviceCategory.toString()
}

fun getDeviceCode(): String {
    return AppController.instance?.deviceCode.toString()
}

fun getDeviceModel(): String {
    return Build.MODEL
}

fun getDeviceName(): String {
    return Build.MODEL
}

fun getDeviceNumber(): String {
    return AppController.instance?.deviceNumber.toString()
}

fun getDeviceToken(): String {
    return AppController.instance?.deviceToken.toString()
}

fun getDeviceType(): String {
    return AppController.instance?.deviceType.toString()
}

/**
 * Two random UUIDs and two reads of the current time, joined by '-' and followed by a fixed
 * suffix. It is built entirely on the device and is unique per call in practice.
 */
fun getDummyTransactionToken(): String {
    return "${getUUID()}-${Date().time}-${getUUID()}-${Date().time}__$'$'__DUMMY"
}

/**
 * Returns everything after the last dot. With no dot, lastIndexOf gives -1 and substring(0)
 * returns the whole string, so "movie" gives "movie", whereas checkFileExtension returns an empty
 * string there. "clip." gives an empty string.
 */
fun getFileExtension(file : String): String {
    var temp : String
    try {
        temp = file.substring(file.lastIndexOf(".")+1)
    }catch (e : Exception){
        temp = ""
    }
    return temp
}

/**
 * Bounds for a title image, in dp, keyed "maxWidth" and "maxHeight". Tablets get a fixed 300 wide
 * by 50 high. Phones take the shorter screen side, subtract 50 and keep three quarters: a 411 x
 * 914 dp phone gives (411 - 50) x 0.75 = 270.75, rounded to 271, with a height limit of 100.
 */
fun getMaxWidthAndHeight(context: Context): HashMap<String, Int> {
    val screenResolution = getScreenResolution(context)
    val width = if (!checkTablet(context)) {
        if (screenResolution["width"]!! > screenResolution["height"]!!) screenResolution["height"] else screenResolution["width"]
    } else {
        screenResolution["width"]
    }
    val screenWidth = width!!
    val maxHeight = if (checkTablet(context)) 50 else 100
    val maxWidth = if (checkTablet(context)) 300 else ((screenWidth - 50) * 0.75).roundToInt()
    return hashMapOf("maxHeight" to maxHeight, "maxWidth" to maxWidth)
}

/**
 * The stored value is returned through toString, so a non-string value comes back in its text
 * form. A missing key or AppController instance gives an empty string, and the user getters below
 * follow the same pattern.
 */
fun getPartnerName(): String {
    if (AppController.instance?.getUserData("partner") != null) return AppController.instance?.getUserData("partner").toString()
    return ""
}

/**
 * Builds a tracking label from AppController's navCategory. Shelf-based categories append the
 * shelf name after the separator __$$__, where the escaped dollar signs are literal: "movies" with
 * shelf "Top" gives "movies__$$__Top", and "channel" puts the channel name first. "gerner" gives
 * "menu_" plus the genre name, a few categories return their own name, and any other value gives
 * an empty string. AppController.instance must be set.
 */
fun getQualifiedNavCat(): String {
    when (AppController.instance!!.navCategory) {
        "channel" -> return "${AppController.instance!!.channelName}__\$\$__${AppController.instance!!.shelfName}"
        "movies" -> return "movies__\$\$__${AppController.instance!!.shelfName}"
        "shows" -> return "shows__\$\$__${AppController.instance!!.shelfName}"
        "livetv" -> return "livetv"
        "rented" -> return "rented__\$\$__${AppController.instance!!.shelfName}"
        "watchlist" -> return "watchlist__\$\$__${AppController.instance!!.shelfName}"
        "related_shelf" -> return "related_shelf"
        "search" -> return "search"
        "gerner" -> return "menu_${AppController.instance!!.genreName}"
        "home" -> return "home__\$\$__${AppController.instance!!.shelfName}"
        "deeplinking" -> return "deeplinking"
        "NEXT_PLAY" -> return "NEXT_PLAY"
        "RECO_SEARCH" -> return "RECO_SEARCH"
    }
    return ""
}

/**
 * Pixel height from Resources.getSystem(), which gives system-wide metrics rather than those of an
 * activity window.
 */
fun getScreenHeight(): Int {
      return Resources.getSystem().displayMetrics.heightPixels
}

/**
 * Window size in dp, truncated: 1080 px at density 2.625 is 411.4, giving 411. getMetrics on the
 * default display may leave out system decorations, so the height can be less than the physical
 * panel.
 */
fun getScreenResolution(context: Context): HashMap<String, Int> {
    val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    val displayMetrics = DisplayMetrics()
    display.getMetrics(displayMetrics)
    val widthDp = displayMetrics.widthPixels / displayMetrics.density
    val heightDp = displayMetrics.heightPixels / displayMetrics.density
    return hashMapOf(
        "width" to widthDp.toInt(),
        "height" to heightDp.toInt(),
    )
}

fun getScreenWidth(): Int {
    return Resources.getSystem().getDisplayMetrics().widthPixels
}

/**
 * Reads Settings.Secure.ANDROID_ID, which can be null.
 */
fun getSerial(contentResolver: ContentResolver): String? {
    @SuppressLint("HardwareIds") val deviceID = Settings.Secure.getString(
        contentResolver,
        Settings.Secure.ANDROID_ID
    )
    return deviceID

}

/**
 * Stores the ANDROID_ID in AppController and returns "12-<id>-<current millis>", so each call
 * yields a new session id for the same device. A null ANDROID_ID or a missing AppController
 * instance throws through !!.
 */
fun getSessionId(context: Context): String {
    @SuppressLint("HardwareIds") val sessionId = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
    )
    Log.e("@@@@@@@@@@", "getSessionId: $sessionId")
    AppController.instance!!.setDeviceId(sessionId!!)
    return "12-$sessionId-${Date().time}"
}

/**
 * Random version-4 UUID, new on every call.
 */
fun getUUID(): String {
    return UUID.randomUUID().toString()
}

/**
 * Reads the "username" entry. The subscriber-id placeholder helpers use it as the email.
 */
fun getUserEmail(): String {
    if (AppController.instance?.getUserData("username") != null) return AppController.instance?.getUserData("username").toString()
    return ""
}

fun getUserFirstName(): String {
    if (AppController.instance?.getUserData("fname") != null) return AppController.instance?.getUserData("fname").toString()
    return ""
}

fun getUserLastName(): String {
    if (AppController.instance?.getUserData("lname") != null) return AppController.instance?.getUserData("lname").toString()
    return ""
}

/**
 * Unlike the other user getters, a missing plan defaults to "FREE" rather than an empty string.
 */
fun getUserPlanStatus(): String {
    if (AppController.instance?.getUserData("plan") != null) return AppController.instance?.getUserData("plan").toString()
    return "FREE"
}

fun getUserRegDevice(): String {
    if (AppController.instance?.getUserData("reg_device") != null) return AppController.instance?.getUserData("reg_device").toString()
    return ""
}

fun getUserStatus(): String {
    if (AppController.instance?.getUserData("status") != null) return AppController.instance?.getUserData("status").toString()
    return ""
}

fun getUserSubDevice(): String {
    if (AppController.instance?.getUserData("sub_device") != null) return AppController.instance?.getUserData("sub_device").toString()
    return ""
}

fun getUserUid(): String {
    if (AppController.instance?.getUserData("UId") != null) return AppController.instance?.getUserData("UId").toString()
    return ""
}

/**
 * Vertical two-stop fill from bg_start_clr to bg_end_clr, with a 2 px white border and 10 px
 * corners.
 */
fun gradientBackground(context: Context): Drawable {
    val gradientDrawable = GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
            ContextCompat.getColor(context, R.color.bg_start_clr),
            ContextCompat.getColor(context, R.color.bg_end_clr)
        )
    )
    gradientDrawable.setStroke(2, ContextCompat.getColor(context, R.color.white))
    gradientDrawable.cornerRadius = 10f
    return gradientDrawable
}

/**
 * Returns true when any network typed WIFI or MOBILE is connected; networks of any other type are
 * not counted. Type names are compared without regard to case. A missing ConnectivityManager
 * throws through !!.
 */
fun haveNetworkConnection(context: Context): Boolean {
    var haveConnectedWifi = false
    var haveConnectedMobile = false
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    val netInfo = cm!!.allNetworkInfo
    for (ni in netInfo) {
        if (ni.typeName.equals("WIFI", ignoreCase = true)) if (ni.isConnected) haveConnectedWifi =
            true
        if (ni.typeName.equals(
                "MOBILE",
                ignoreCase = true
            )
        ) if (ni.isConnected) haveConnectedMobile = true
    }
    return haveConnectedWifi || haveConnectedMobile
}

/**
 * Dismisses only the dialog that showProgress created last. If none was ever shown it does
 * nothing, and dismissing a dialog that is already dismissed has no effect.
 */
fun hideProgress() {
    if (::dialog.isInitialized) dialog.dismiss()
}

/**
 * Bottom-to-top two-stop fill with 9 px corners and a 2 px icon_border outline.
 */
fun iconButtonBG(context: Context): Drawable {
    val gradientDrawable = GradientDrawable(
        GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(
            ContextCompat.getColor(context, R.color.icon_gradient_first),
            ContextCompat.getColor(context, R.color.icon_gradient_second)
        )
    )
    gradientDrawable.cornerRadius = 9f
    gradientDrawable.setStroke(2, ContextCompat.getColor(context, R.color.icon_border))
    return gradientDrawable
}

/**
 * Adds childView to parentLayout and pins it to the parent's start, end and top, with CENTER_CROP
 * scaling and dp margins and padding. The child must be added and given an id before clone,
 * because ConstraintSet.clone throws when any child of the layout lacks an id; the parent's other
 * children need ids too. Both ids are regenerated on every call, replacing any id the parent or
 * child had. The child must not already have a parent, or addView throws.
 */
fun imageViewConstraintStartEndTopParentCenterAlign(context: Context, parentLayout: ConstraintLayout, childView: ImageView, layoutWidthParam: Int = -1, layoutHeightParam: Int = -1, leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): ImageView {
    val layoutParams = ConstraintLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam, context), calculatedLayoutParamsValue(layoutHeightParam, context))
    layoutParams.setMargins(context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin))
    childView.layoutParams = layoutParams
    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding))
    childView.scaleType = ImageView.ScaleType.CENTER_CROP
    parentLayout.addView(childView)
    parentLayout.id = View.generateViewId()
    childView.id = View.generateViewId()

    val constraintSet = ConstraintSet()
    constraintSet.clone(parentLayout)
    constraintSet.connect(childView.id, ConstraintSet.START, parentLayout.id, ConstraintSet.START)
    constraintSet.connect(childView.id, ConstraintSet.END, parentLayout.id, ConstraintSet.END)
    constraintSet.connect(childView.id, ConstraintSet.TOP, parentLayout.id, ConstraintSet.TOP)
    constraintSet.applyTo(parentLayout)
    parentLayout.setConstraintSet(null)
    parentLayout.requestLayout()
    return childView
}

/**
 * Treats the app as being in the background unless this package's process is listed with
 * foreground importance. A missing ActivityManager or a null process list also gives true, so
 * callers see "background" when the answer is unknown.
 */
fun isAppInBackground(context: Context): Boolean {
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    if (am != null) {
        val runningProcesses = am.runningAppProcesses ?: return true
        for (processInfo in runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && processInfo.processName == context.packageName) {
                return false
            }
        }
    }
    return true
}

/**
 * Requires at least 8 characters with at least one A-Z letter, one a-z letter and one digit, each
 * checked by a lookahead over the whole string. "Passw0rd" passes; "password1" fails for lack of
 * an uppercase letter. The '.' does not match line breaks, so a password containing one fails.
 */
fun isPasswordValid(password: String): Boolean {
    val pattern: Pattern
    val matcher: Matcher
    val PASSWORD_PATTERN = "^(?=.*[A-Z])(?=.*[a-z])(?=.*\\d).{8,}$"
    pattern = Pattern.compile(PASSWORD_PATTERN)
    matcher = pattern.matcher(password)
    return matcher.matches()
}

/**
 * True only when showProgress has run and its latest dialog is still showing.
 */
fun isProgress(): Boolean  {
    return ::dialog.isInitialized && dialog.isShowing
}

/**
 * Same 600 dp smallest-width test as checkTablet, returned as "tab" or "phone".
 */
fun isTablet(context: Context): String {
    return if (context.resources.configuration.smallestScreenWidthDp >= 600){
        "tab"
    }else{
        "phone"
    }
}

fun isUrlStartingWithKeyword(url: String, keyword: String): Boolean {
    return url.startsWith(keyword, ignoreCase = false)
}

/**
 * Uses the platform's Patterns.EMAIL_ADDRESS and requires the whole text to match. null gives
 * false.
 */
fun isValidEmail(target: CharSequence?): Boolean {
    return target != null && Patterns.EMAIL_ADDRESS.matcher(target)
        .matches()
}

/**
 * Replaces the layout's params with LinearLayout params, WRAP_CONTENT both ways by default, with
 * dp margins and padding, and START gravity within a LinearLayout parent.
 */
fun linearLayoutAlignBottomLeft(context: Context,
                                layout: LinearLayout,
                                layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
                                layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
                                leftPadding: Int = 0, rightPadding: Int = 0,
                                bottomPadding: Int = 0, topPadding: Int = 0,
                                leftMargin: Int = 0, rightMargin: Int = 0,
                                topMargin: Int = 0, bottomMargin: Int = 0): LinearLayout {
    val layoutParams = LinearLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context),
                                                 calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.setMargins(context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin))
    layout.layoutParams = layoutParams
    // Gravity is set after the params are attached. It still applies, because the layout holds
    // this same object and reads it at the next layout pass.
    layoutParams.gravity = Gravity.START
    layout.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding))
    return layout
}

/**
 * Gives the child LinearLayout params whose gravity puts it at the bottom of a horizontal row. A
 * new params object replaces the old one, so any weight the child had is lost.
 */
fun linearLayoutBottomAlign(context: Context, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): View {
    val layoutParams = LinearLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.setMargins(context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin))
    layoutParams.gravity = Gravity.BOTTOM

    childView.layoutParams = layoutParams

    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding))
    return childView
}

/**
 * Same as linearLayoutBottomAlign but with CENTER gravity, which centers the child across the
 * parent's cross axis.
 */
fun linearLayoutCenterAlign(context: Context, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): View {
    val layoutParams = LinearLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.setMargins(context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin))
    layoutParams.gravity = Gravity.CENTER

    childView.layoutParams = layoutParams
    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding))

    return childView
}

/**
 * Produces the same params as linearLayoutBottomAlign: BOTTOM gravity only, with no horizontal
 * centering.
 */
fun linearLayoutCenterBottomAlign(context: Context, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): View {
    val layoutParams = LinearLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.setMargins(context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin))
    layoutParams.gravity = Gravity.BOTTOM

    childView.layoutParams = layoutParams
    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding))

    return childView
}

/**
 * Configures the layout itself as a horizontal LinearLayout and gives it LinearLayout params for
 * its own parent, with dp margins and padding.
 */
fun linearLayoutHorizontalAlign(context: Context, layout: LinearLayout, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): LinearLayout {
    val layoutParams = LinearLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.setMargins(context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin))
    layout.layoutParams = layoutParams
    layout.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding))
    layout.orientation = LinearLayout.HORIZONTAL
    return layout
}

/**
 * These factories return a new params object on each call, so a caller can change one without
 * affecting another.
 */
fun linearLayoutMatchMatch(): LinearLayout.LayoutParams {
    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    return layoutParams
}

fun linearLayoutMatchWrap(): LinearLayout.LayoutParams {
    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return layoutParams
}

/**
 * Sets size, dp margins and dp padding with no gravity. The fresh params object discards any
 * weight or gravity the child had.
 */
fun linearLayoutNoAlign(context: Context, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): View {
    val layoutParams = LinearLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.setMargins(context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin))
    childView.layoutParams = layoutParams
    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding))
    return childView
}

/**
 * Vertical counterpart of linearLayoutHorizontalAlign.
 */
fun linearLayoutVerticalAlign(context: Context, layout: LinearLayout, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): LinearLayout {
    val layoutParams = LinearLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam, context), calculatedLayoutParamsValue(layoutHeightParam, context))
    layoutParams.setMargins(context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin))
    layout.layoutParams = layoutParams
    layout.orientation = LinearLayout.VERTICAL
    layout.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding))
    return layout
}

/**
 * Like linearLayoutVerticalAlign, but also centers the layout's own children through its gravity,
 * as opposed to the layout gravity the child helpers above set.
 */
fun linearLayoutVerticalCenterAlign(context: Context, layout: LinearLayout, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): LinearLayout {
    val layoutParams = LinearLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam, context), calculatedLayoutParamsValue(layoutHeightParam, context))
    layoutParams.setMargins(context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin))
    layout.layoutParams = layoutParams
    layout.orientation = LinearLayout.VERTICAL
    layout.gravity = Gravity.CENTER
    layout.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding))
    return layout
}

fun linearLayoutWrapWrap(): LinearLayout.LayoutParams {
    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return layoutParams
}

/**
 * Starts the activity class with no transition animation. FLAG_ACTIVITY_NEW_TASK is not added, so
 * context should be an Activity; starting from an application or service context requires that
 * flag.
 */
fun navigateToActivity(context: Context, activity: Class<out Any>) {
    val intent = Intent(context, activity)
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    context.startActivity(intent)
}

/**
 * Transparent fill with a 3 px wallet_outline_color border and 20 px corners, so only the outline
 * shows.
 */
fun outlineTransparentBackground(context: Context): GradientDrawable {
    val gradientDrawable = GradientDrawable()
    gradientDrawable.shape = GradientDrawable.RECTANGLE
    gradientDrawable.setColor(ContextCompat.getColor(context, R.color.transparent))
    gradientDrawable.setStroke(3, ContextCompat.getColor(context, R.color.wallet_outline_color))
    gradientDrawable.cornerRadius = 20f
    return gradientDrawable
}

/**
 * Oval filled with a radial gradient from button_bg_clr at the center of a width x height box to
 * circle_gradient at a fixed radius of 250 px, whatever the size. CLAMP paints the outer color
 * everywhere beyond that radius. width and height only place the center, so they should match the
 * bounds the drawable will get.
 */
fun ovalSolidGradient(context: Context, width: Int, height: Int): Drawable {
    val shapeDrawable = ShapeDrawable(OvalShape())
    val darkVibrantColor = ContextCompat.getColor(context, R.color.button_bg_clr)
    val vibrantColor = ContextCompat.getColor(context, R.color.circle_gradient)
    val radialGradient = RadialGradient(
        width / 2f,
        height / 2f,
        (250).toFloat(),
        darkVibrantColor,
        vibrantColor,
        Shader.TileMode.CLAMP
    )
    shapeDrawable.paint.shader = radialGradient
    return shapeDrawable
}

/**
 * Binds each array element to CustomGridLayoutModel through Gson. An empty array returns null
 * rather than an empty list, and a null argument throws through !!. parseToListOfCustomModel
 * differs: it returns null only for null input and an empty list for an empty one.
 */
fun parseJSONToListOfCustomModel(argParams: JSONArray?): List<CustomGridLayoutModel>? {
        var builderGson = GsonBuilder()
        var gson = builderGson.create()
        var data = ArrayList<CustomGridLayoutModel>()
        if (argParams!!.length() > 0) {
            for (i in 0..argParams.length() - 1) {
                // Each element is printed back to JSON text before binding, so nested objects and
                // arrays reach Gson as JSON. The !! throws if Gson returns null, as it does for a
                // JSON null element.
                val itemModel = gson.fromJson(argParams.get(i).toString(), CustomGridLayoutModel::class.java)!!
                data.add(itemModel)
            }
        } else {
            return null
        }
        return data
    }

/**
 * Converts each map to JSON text and back into the model class with Gson, so map keys must match
 * the model's field names.
 */
fun parseToListOfCustomModel(argParams: List<Map<String, Any>>?): List<CustomGridLayoutModel>? {
        val builderGson = GsonBuilder()
        val gson = builderGson.create()
        val data = ArrayList<CustomGridLayoutModel>()
        if (argParams != null ) {
            argParams.forEach {
                val listItem = gson.toJson(it)
                val itemModel = gson.fromJson(listItem, CustomGridLayoutModel::class.java)!!
                data.add(itemModel)
            }
        } else {
            return null
        }
        return data
    }

/**
 * Border only: no fill color is set. It has a 3 px product_border_clr stroke and 20 px corners.
 */
fun productBorder(context: Context): GradientDrawable {
    val gradientDrawable = GradientDrawable()
    gradientDrawable.shape = GradientDrawable.RECTANGLE
    gradientDrawable.setStroke(3, ContextCompat.getColor(context, R.color.product_border_clr))
    gradientDrawable.cornerRadius = 20f
    return gradientDrawable
}

/**
 * All three stops share program_cell_clr, so this paints as one solid color with 8 px corners, the
 * flat counterpart of currentProgramCellContainer.
 */
fun programCellContainer(context: Context): Drawable {
    val gradientDrawable = GradientDrawable(
        GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(
            ContextCompat.getColor(context, R.color.program_cell_clr),
            ContextCompat.getColor(context, R.color.program_cell_clr),
            ContextCompat.getColor(context, R.color.program_cell_clr)
        )
    )
    gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
    gradientDrawable.cornerRadius = 8f
    return gradientDrawable
}

/**
 * parentId is the id of a sibling in the same RelativeLayout, not of the parent. The ABOVE rule
 * puts the child's bottom edge above that view, so the id must be set on a view inside the same
 * RelativeLayout.
 */
fun relativeLayoutAboveAlign(
    context: Context, parentId: Int, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0,
    bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0
): View {
    // A new params object is built on each call, so rules from the child's previous params are not
    // carried over. Every RelativeLayout helper below works the same way and differs only in the
    // rules it adds.
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.addRule(RelativeLayout.ABOVE, parentId)
    layoutParams.setMargins(
        context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin)
    )
    childView.layoutParams = layoutParams
    childView.setPadding(
        context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding)
    )

    return childView
}

/**
 * Above the given sibling and centered horizontally in the parent.
 */
fun relativeLayoutAboveHorizontalCenterAlign(
    context: Context, parentId: Int, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0,
    bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0
): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.addRule(RelativeLayout.ABOVE, parentId)
    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
    layoutParams.setMargins(
        context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin)
    )
    childView.layoutParams = layoutParams
    childView.setPadding(
        context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding)
    )

    return childView
}

/**
 * Pins the child to the parent's bottom edge.
 */
fun relativeLayoutAlignParentBottom(context: Context, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.setMargins(context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin))
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
    childView.layoutParams = layoutParams
    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding))
    return childView
}

/**
 * Bottom edge plus horizontal centering. relativeLayoutCenterAlignParentBottom and
 * relativeLayoutCenterHorizontalAlignParentBottom add the same two rules, and the order of the
 * rules relative to setMargins does not change the result.
 */
fun relativeLayoutAlignParentBottomCenterHorizontal(context: Context, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.setMargins(context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin))
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
    childView.layoutParams = layoutParams
    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding))
    return childView
}

/**
 * ALIGN_PARENT_LEFT is the absolute left, not start, so it does not mirror in right-to-left
 * layouts.
 */
fun relativeLayoutAlignParentBottomLeft(context: Context, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.setMargins(context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin))
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
    childView.layoutParams = layoutParams
    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding))
    return childView
}

/**
 * ALIGN_PARENT_RIGHT is also absolute and does not mirror for right-to-left text.
 */
fun relativeLayoutAlignParentRight(context: Context, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.setMargins(context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin))
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
    childView.layoutParams = layoutParams
    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding))
    return childView
}

/**
 * Places the child below the sibling whose id is parentId.
 */
fun relativeLayoutBelowAlign(
    context: Context, parentId: Int, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0,
    bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0
): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.addRule(RelativeLayout.BELOW, parentId)
    layoutParams.setMargins(
        context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin)
    )
    childView.layoutParams = layoutParams
    childView.setPadding(
        context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding)
    )

    return childView
}

fun relativeLayoutBelowCenterInParentAlign(
    context: Context, parentId: Int, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0,
    bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0
): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.addRule(RelativeLayout.BELOW, parentId)
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
    layoutParams.setMargins(
        context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin)
    )
    childView.layoutParams = layoutParams
    childView.setPadding(
        context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding)
    )

    return childView
}

/**
 * Below the sibling and centered horizontally.
 */
fun relativeLayoutBelowHorizontalCenterAlign(
    context: Context, parentId: Int, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0,
    bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0
): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.addRule(RelativeLayout.BELOW, parentId)
    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
    layoutParams.setMargins(
        context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin)
    )
    childView.layoutParams = layoutParams
    childView.setPadding(
        context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding)
    )

    return childView
}

/**
 * Below the sibling and aligned to the parent's absolute left.
 */
fun relativeLayoutBelowParentLeftAlign(
    context: Context, parentId: Int, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0,
    bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0
): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
    layoutParams.addRule(RelativeLayout.BELOW, parentId)
    layoutParams.setMargins(
        context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin)
    )
    childView.layoutParams = layoutParams
    childView.setPadding(
        context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding)
    )

    return childView
}

/**
 * Takes two sibling ids: the child sits below belowParentId and to the right of rightOfId.
 */
fun relativeLayoutBelowRightOfAlign(
    context: Context, belowParentId: Int, rightOfId: Int, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0,
    bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0
): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.addRule(RelativeLayout.BELOW, belowParentId)
    layoutParams.addRule(RelativeLayout.RIGHT_OF, rightOfId)
    layoutParams.setMargins(
        context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin)
    )
    childView.layoutParams = layoutParams
    childView.setPadding(
        context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding)
    )

    return childView
}

fun relativeLayoutBelowVerticalCenterAlign(
    context: Context, parentId: Int, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0,
    bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0
): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam, context), calculatedLayoutParamsValue(layoutHeightParam, context))

    layoutParams.addRule(RelativeLayout.BELOW, parentId)
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
    layoutParams.setMargins(context.dpToPx(leftMargin),
        context.dpToPx(topMargin), context.dpToPx(rightMargin), context.dpToPx(bottomMargin)
    )
    childView.layoutParams = layoutParams
    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding), context.dpToPx(rightPadding), context.dpToPx(bottomPadding))
    return childView
}

fun relativeLayoutCenterAlignParentBottom(context: Context, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.setMargins(context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin))
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
    childView.layoutParams = layoutParams
    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding))
    return childView
}

/**
 * Horizontal centering only. The vertical position stays at the parent's top plus the top margin.
 */
fun relativeLayoutCenterHorizontalAlign(context: Context, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.setMargins(context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin))
    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
    childView.layoutParams = layoutParams
    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding))
    return childView
}

fun relativeLayoutCenterHorizontalAlignParentBottom(context: Context, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
    layoutParams.setMargins(context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin))
    childView.layoutParams = layoutParams
    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding))
    return childView
}

/**
 * Centers the child both horizontally and vertically in the parent.
 */
fun relativeLayoutCenterInParentAlign(context: Context, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.setMargins(context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin))
    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
    childView.layoutParams = layoutParams
    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding))
    return childView
}

/**
 * Vertical centering combined with ABOVE the sibling parentId.
 */
fun relativeLayoutCenterVerticalAboveAlign(
    context: Context, parentId: Int, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam, context), calculatedLayoutParamsValue(layoutHeightParam, context))

    layoutParams.setMargins(context.dpToPx(leftMargin),
        context.dpToPx(topMargin), context.dpToPx(rightMargin), context.dpToPx(bottomMargin)
    )
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
    layoutParams.addRule(RelativeLayout.ABOVE, parentId)



    childView.layoutParams = layoutParams
    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding)
    )
    return childView
}

fun relativeLayoutCenterVerticalAlign(
    context: Context, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam, context), calculatedLayoutParamsValue(layoutHeightParam, context))

    layoutParams.setMargins(context.dpToPx(leftMargin),
        context.dpToPx(topMargin), context.dpToPx(rightMargin), context.dpToPx(bottomMargin)
    )
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)


    childView.layoutParams = layoutParams
    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding)
    )
    return childView
}

/**
 * Aligned to the parent's absolute left and centered vertically.
 */
fun relativeLayoutCenterVerticalParentLeftAlign(
    context: Context, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam, context), calculatedLayoutParamsValue(layoutHeightParam, context))

    layoutParams.setMargins(context.dpToPx(leftMargin),
        context.dpToPx(topMargin), context.dpToPx(rightMargin), context.dpToPx(bottomMargin)
    )
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)


    childView.layoutParams = layoutParams
    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding)
    )
    return childView
}

/**
 * Aligned to the parent's absolute right and centered vertically.
 */
fun relativeLayoutCenterVerticalParentRightAlign(
    context: Context, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam, context), calculatedLayoutParamsValue(layoutHeightParam, context))

    layoutParams.setMargins(context.dpToPx(leftMargin),
        context.dpToPx(topMargin), context.dpToPx(rightMargin), context.dpToPx(bottomMargin)
    )
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)


    childView.layoutParams = layoutParams
    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding)
    )
    return childView
}

fun relativeLayoutLeftOfCenterVerticalAlign(
    context: Context, parentId: Int, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam, context), calculatedLayoutParamsValue(layoutHeightParam, context))

    layoutParams.setMargins(context.dpToPx(leftMargin),
        context.dpToPx(topMargin), context.dpToPx(rightMargin), context.dpToPx(bottomMargin)
    )

    layoutParams.addRule(RelativeLayout.LEFT_OF, parentId)
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)



    childView.layoutParams = layoutParams
    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding)
    )
    return childView
}

/**
 * Each call returns a new params object, so callers can add rules or margins to one without
 * affecting another.
 */
fun relativeLayoutMatchMatch(): RelativeLayout.LayoutParams {
    val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    return layoutParams
}

fun relativeLayoutMatchWrap(): RelativeLayout.LayoutParams {
    val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    return layoutParams
}

/**
 * Sets only size, dp margins and dp padding. With no rules, the child sits in the parent's top
 * start corner.
 */
fun relativeLayoutNoAlign(context: Context, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.setMargins(context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin))
    childView.layoutParams = layoutParams
    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding))
    return childView
}

fun relativeLayoutParentLeftAlign(context: Context, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.setMargins(context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin))
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
    childView.layoutParams = layoutParams
    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding))
    return childView
}

fun relativeLayoutParentRightAlign(context: Context, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam,context), calculatedLayoutParamsValue(layoutHeightParam,context))
    layoutParams.setMargins(context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin))
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
    childView.layoutParams = layoutParams
    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding))
    return childView
}

/**
 * To the right of the sibling parentId and pinned to the parent's bottom.
 */
fun relativeLayoutRightOfAlignParentBottom(
    context: Context, parentId: Int, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam, context), calculatedLayoutParamsValue(layoutHeightParam, context))

    layoutParams.setMargins(context.dpToPx(leftMargin),
        context.dpToPx(topMargin), context.dpToPx(rightMargin), context.dpToPx(bottomMargin)
    )

    layoutParams.addRule(RelativeLayout.RIGHT_OF, parentId)
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)



    childView.layoutParams = layoutParams
    childView.setPadding(context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding)
    )
    return childView
}

/**
 * To the right of the sibling parentId and centered vertically.
 */
fun relativeLayoutRightOfCenterVerticalAlign(
    context: Context, parentId: Int, childView: View, layoutWidthParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeightParam: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    leftPadding: Int = 0, rightPadding: Int = 0, bottomPadding: Int = 0, topPadding: Int = 0, leftMargin: Int = 0, rightMargin: Int = 0, topMargin: Int = 0, bottomMargin: Int = 0): View {
    val layoutParams = RelativeLayout.LayoutParams(calculatedLayoutParamsValue(layoutWidthParam, context), calculatedLayoutParamsValue(layoutHeightParam, context))

    layoutParams.setMargins(
        context.dpToPx(leftMargin), context.dpToPx(topMargin),
        context.dpToPx(rightMargin), context.dpToPx(bottomMargin)
    )
    layoutParams.addRule(RelativeLayout.RIGHT_OF, parentId)
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)



    childView.layoutParams = layoutParams
    childView.setPadding(
        context.dpToPx(leftPadding), context.dpToPx(topPadding),
        context.dpToPx(rightPadding), context.dpToPx(bottomPadding)
    )
    return childView
}

/**
 * Returns plain ViewGroup params, to which no RelativeLayout rules can be added. When a view
 * carrying them is added to a RelativeLayout through addView, the parent converts them to its own
 * params type.
 */
fun relativeLayoutWrapMatch(): ViewGroup.LayoutParams {
    return ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
}

fun relativeLayoutWrapWrap(): RelativeLayout.LayoutParams {
    val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return layoutParams
}

/**
 * The macro helpers are also called on the URL itself, as in url.replaceSubscriberID().
 */
@JvmName("replaceActivationCodeOnUrl") fun String.replaceActivationCode(code: String): String = replaceActivationCode(this, code)
@JvmName("replaceAppVersionOnUrl") fun String.replaceAppVersion(): String = replaceAppVersion(this)
@JvmName("replaceApplicationVersionOnUrl") fun String.replaceApplicationVersion(): String = replaceApplicationVersion(this)
@JvmName("replaceAssetCustTypeOnUrl") fun String.replaceAssetCustType(type: String): String = replaceAssetCustType(this, type)
@JvmName("replaceAssetIDOnUrl") fun String.replaceAssetID(item_id: String): String = replaceAssetID(this, item_id)
@JvmName("replaceDeviceCodeOnUrl") fun String.replaceDeviceCode(): String = replaceDeviceCode(this)
@JvmName("replaceDeviceNumberOnUrl") fun String.replaceDeviceNumber(): String = replaceDeviceNumber(this)
@JvmName("replaceDeviceTypeOnUrl") fun String.replaceDeviceType(): String = replaceDeviceType(this)
@JvmName("replaceExternalPartnerOnUrl") fun String.replaceExternalPartner(): String = replaceExternalPartner(this)
@JvmName("replaceFavAssetIDsOnUrl") fun String.replaceFavAssetIDs(item: String): String = replaceFavAssetIDs(this, item)
/**
 * The receiver Context becomes the first argument, and videoURL and genres keep their order.
 */
@JvmName("replaceMacroInVideoUrlOnContext") fun Context.replaceMacroInVideoUrl(videoURL : String, genres : String): String = replaceMacroInVideoUrl(this, videoURL, genres)
@JvmName("replaceProfileDataOnUrl") fun String.replaceProfileData(): String = replaceProfileData(this)
@JvmName("replaceProfileIDOnUrl") fun String.replaceProfileID(): String = replaceProfileID(this)
@JvmName("replaceSubIDOnUrl") fun String.replaceSubID(sub_id: String): String = replaceSubID(this, sub_id)
@JvmName("replaceSubProfileMacroOnUrl") fun String.replaceSubProfileMacro(): String = replaceSubProfileMacro(this)
@JvmName("replaceSubscriberIDOnUrl") fun String.replaceSubscriberID(): String = replaceSubscriberID(this)
@JvmName("replaceTrueFalseValueOnUrl") fun String.replaceTrueFalseValue(status : Boolean): String = replaceTrueFalseValue(this, status)

/**
 * Every replaceX helper uses String.replace, which swaps every occurrence of its placeholder and
 * leaves the URL unchanged when the placeholder is absent. The inserted value is percent-encoded
 * unless noted otherwise. Replacing removes the placeholder, so when several helpers share one
 * placeholder, the first to run decides the value.
 */
fun replaceActivationCode(url: String, code: String): String {
    var tempUrl = url
    tempUrl = tempUrl.replace("__JTV__ACTIVATION__CODE__", encodeURIComponent(code))
    return tempUrl
}

fun replaceAppVersion(url: String): String {
    var tempUrl = url
    // __JTV__APP__VER__ and __JTV__APP__VERSION__ are distinct placeholders, and neither occurs
    // inside the other, so each needs its own helper. Both insert getApplicationVersion().
    tempUrl = tempUrl.replace("__JTV__APP__VER__", encodeURIComponent(getApplicationVersion()))
    return tempUrl
}

fun replaceApplicationVersion(url: String): String {
    var tempUrl = url
    tempUrl = tempUrl.replace("__JTV__APP__VERSION__", encodeURIComponent(getApplicationVersion()))
    return tempUrl
}

fun replaceAssetCustType(url: String, type: String): String {
    var tempUrl = url
    tempUrl = tempUrl.replace("__JTV__CUST__TYPE__", encodeURIComponent(type))
    return tempUrl
}

fun replaceAssetID(url: String, item_id: String): String {
    var tempUrl = url
    tempUrl = tempUrl.replace("__JTV__ASSET__ID__", encodeURIComponent(item_id))
    return tempUrl
}

fun replaceAssetRatingValue(url: String, rating: String): String {
    var tempUrl = url
    tempUrl = tempUrl.replace("__JTV__RATE__VALUE__", encodeURIComponent(rating))
    return tempUrl
}

fun replaceAssetType(url: String, assetType: String): String {
    var tempUrl = url
    tempUrl = tempUrl.replace("__JTV__ASSET__TYPE__", encodeURIComponent(assetType))
    return tempUrl
}

fun replaceChannelID(url: String, channel_id: String): String {
    var tempUrl = url
    // The channel id is encoded twice, so each '%' from the first pass becomes %25: "a b" becomes
    // "a%20b" and then "a%2520b".
    tempUrl = tempUrl.replace("__JTV__CHANNEL__ID__", encodeURIComponent(encodeURIComponent(channel_id)))
    return tempUrl
}

fun replaceChannelName(url: String): String {
    var tempUrl = url
    // Inserts a fixed literal, whatever the caller's channel.
    tempUrl = tempUrl.replace("__JTV__CHANNEL__NAME__", encodeURIComponent("dove"))
    return tempUrl
}

/**
 * Returns the coppa value as 1 only when a user is signed in (getUserEmail is not empty) and the
 * selected profile's age rating is at or below AppController's maxKidAge. Rating 7 with maxKidAge
 * 12 gives 1, rating 16 gives 0, and no signed-in user gives 0. The !! throws when the instance or
 * maxKidAge is missing, but only for a signed-in user.
 */
fun replaceCoppaValue(context: Context): Int {
    val value = if(getUserEmail() != "") {
        if (SharedPreferencesUtil().getSelectedProfileAgeRating(context)<=AppController.instance?.maxKidAge!!) 1 else 0
    }else{
        0
    }
    return value
}

/**
 * Takes cuePoints first and the URL second. The cue points are inserted as given, without
 * encoding, and only when both strings are non-empty and not the text "null"; otherwise the URL
 * comes back unchanged.
 */
fun replaceCuePoints( cuePoints: String , url: String): String {
    if (url.isNotEmpty() && url != "null" && cuePoints.isNotEmpty() && cuePoints != "null") {
        var tempUrl = url
        tempUrl = tempUrl.replace("__JTV__MEDIA__CUEPOINTS__", cuePoints)
        return tempUrl
    }
    return url
}

/**
 * Returns 1 when tracking is not allowed or AppController.instance is null, and 0 when
 * allowTracking is true.
 */
fun replaceDNTValue(): Int {
    return if ( ! (AppController.instance?.allowTracking ?: false)) 1 else 0
}

fun replaceDesignType(url: String, type: String): String {
    var tempUrl = url
    tempUrl = tempUrl.replace("__JTV__UI__DESIGN__TYPE__", encodeURIComponent(type))
    return tempUrl
}

fun replaceDeviceCategory(url: String): String {
    var tempUrl = url
    tempUrl = tempUrl.replace("__JTV__DEVICE__CAT__", encodeURIComponent(getDeviceCategory()))
    return tempUrl
}

fun replaceDeviceCode(url: String): String {
    var tempUrl = url
    tempUrl = tempUrl.replace("__JTV__DEVICE__CODE__", encodeURIComponent(getDeviceCode()))
    return tempUrl
}

fun replaceDeviceCustId(url: String): String {
    var tempUrl = url
    // Removes the placeholder by replacing it with an empty string.
    tempUrl = tempUrl.replace("__JTV__DEVICE__CUST__ID__", "")
    return tempUrl
}

fun replaceDeviceIDFA(url: String): String {
    var tempUrl = url
    tempUrl = tempUrl.replace("__JTV__DEVICE__IDFA__", encodeURIComponent(getDeviceAdvertisingId()))
    return tempUrl
}

fun replaceDeviceNumber(url: String): String {
    var tempUrl = url
    tempUrl = tempUrl.replace("__JTV__DEVICE__NUM__", encodeURIComponent(getDeviceNumber()))
    return tempUrl
}

fun replaceDeviceToken(url: String): String {
    var tempUrl = url
    tempUrl = tempUrl.replace("__JTV__PUSH__TOKEN__", encodeURIComponent(getDeviceToken()))
    return tempUrl
}

fun replaceDeviceType(url: String): String {
    var tempUrl = url
    tempUrl = tempUrl.replace("__JTV__DEVICE__TYPE__", encodeURIComponent(getDeviceType()))
    return tempUrl
}

fun replaceDeviceUdId(url: String): String {
    var tempUrl = url
    // Also blanks its placeholder.
    tempUrl = tempUrl.replace("__JTV__DEVICE__UDID__", "")
    return tempUrl
}

fun replaceEmailID(url: String, email: String): String {
    var tempUrl = url
    // Unlike the __JTV__ placeholders, EMAIL__ID has no prefix, so any occurrence of that text in
    // the URL is replaced, even inside a longer word.
    tempUrl = tempUrl.replace("EMAIL__ID", encodeURIComponent(email))
    return tempUrl
}

/**
 * Fills the partner placeholder only while AppController holds a non-empty external user token.
 * Otherwise, or for an empty URL, the URL is returned with the placeholder intact. A missing
 * partner fills it with an empty string. AppController.instance must be set for a non-empty URL.
 */
fun replaceExternalPartner(url: String): String {
    if ( url.isNotEmpty()) {
        if (AppController.instance!!.externalUserToken.isNotEmpty()) {
            var tempUrl = url
            tempUrl = tempUrl.replace("__JTV__PARTNER__NAME__", encodeURIComponent(getPartnerName()))
            return tempUrl
        }
        return url
    }
    return url
}

/**
 * Same gating as replaceExternalPartner, but inserts the encoded external token itself.
 */
fun replaceExternalUserToken(url: String): String {
    if ( url.isNotEmpty()) {
        if (AppController.instance!!.externalUserToken.isNotEmpty()) {
            var tempUrl = url
            tempUrl = tempUrl.replace("__JTV__USER__TOKEN__", encodeURIComponent(AppController.instance!!.externalUserToken))
            return tempUrl
        }
        return url
    }
    return url
}

fun replaceFavAssetIDs(url: String, item: String): String {
    var tempUrl = url
    tempUrl = tempUrl.replace("__JTV__ASSET__IDS__", encodeURIComponent(item))
    return tempUrl
}

fun replaceJTVStoreType(url: String): String {
    // Fills the store-type placeholder with a fixed word. replaceStoreType fills the same
    // placeholder with a fixed number, so whichever of the two runs first wins.
    val stringVal = "google"
    var tempUrl = url
    tempUrl = tempUrl.replace("__JTV__STORE__TYPE__", encodeURIComponent(stringVal))
    return tempUrl
}

/**
 * Four helpers fill __JTV__SUBSCRIBER__ID__. This one inserts the user's UId, encoded;
 * replaceProfileData inserts the username unencoded; replaceSubID inserts a given id, encoded; and
 * replaceSubscriberID inserts the username, encoded. Each leaves the URL alone when its value is
 * empty or the text "null", and the first to run consumes the placeholder.
 */
fun replaceJTVUserID(url: String): String {
    var tempUrl = url
    val subId = getUserUid()
    tempUrl = if (subId != "null" && subId != "" && subId.isNotEmpty()) {
        tempUrl.replace("__JTV__SUBSCRIBER__ID__", encodeURIComponent(getUserUid()))
    } else {
        tempUrl
    }

    return tempUrl
}

/**
 * Fills the app and ad-request placeholders of a video URL: the bundle id, a fixed app name, the
 * store listing address, the website constant, the encoded genres and the device number. The IAB
 * placeholder is blanked. The coppa value from replaceCoppaValue goes into both the upper- and
 * lowercase spellings of its placeholder, unencoded, since it is only 0 or 1.
 */
fun replaceMacroInVideoUrl(context : Context , videoURL : String , genres : String): String {
    val coppaValue = replaceCoppaValue(context)
    return videoURL
        .replace("__JTV__APP__BUNDLE__", encodeURIComponent(getBundleId()))
        .replace("__JTV__APP__NAME__", encodeURIComponent("Dove"))
        .replace("__JTV__STORE__URL__", encodeURIComponent("https://play.google.com/store/apps/details?id=com.dmr.yuyu"))
        .replace("__JTV__WEBSITE__URL__", encodeURIComponent(Constants.WEB_URL))
        .replace("__JTV__CONTENT__GENRE__", encodeURIComponent(genres))
        .replace("__JTV__IAB__ID__","")
        .replace("__JTV__DEVICE__NUM__", encodeURIComponent(getDeviceNumber()))
        .replace("__JTV__COPPA__VALUE__",coppaValue.toString())
        .replace("__jtv__coppa__value__",coppaValue.toString())
}

/**
 * Builds the mid-roll entry of a VMAP URL and takes the ad tag first. The current time in
 * milliseconds replaces __JTV__RANDOM__NUMBER__ in the ad tag, so each request differs. The tag is
 * then encoded as a whole and placed in the VMAP mid-roll placeholder. If either URL is empty or
 * the text "null", the VMAP URL is returned unchanged.
 */
fun replaceMidRollAdUrl(midRollAdUrl: String, vMapAdUrl: String): String {
    var tempUrl = vMapAdUrl
    if (vMapAdUrl.isNotEmpty() && vMapAdUrl != "null" && midRollAdUrl.isNotEmpty() && midRollAdUrl != "null") {
        val cacheBuster = midRollAdUrl.replace("__JTV__RANDOM__NUMBER__", "" + System.currentTimeMillis())
        tempUrl = tempUrl.replace("__JTV__MIDROLL__VAST__AD__URL__", encodeURIComponent(cacheBuster))
    }
    return tempUrl
}

fun replacePauseTime(url: String, time: String): String {
    var tempUrl = url
    // Encoded twice, as in replaceChannelID.
    tempUrl = tempUrl.replace("__JTV__PAUSE__TIME__", encodeURIComponent(encodeURIComponent(time)))
    return tempUrl
}

/**
 * Same steps as replaceMidRollAdUrl, for the post-roll placeholder.
 */
fun replacePostRollAdUrl(postRollAdUrl: String, vMapAdUrl: String): String {
    var tempUrl = vMapAdUrl
    if (vMapAdUrl.isNotEmpty() && vMapAdUrl != "null" && postRollAdUrl.isNotEmpty() && postRollAdUrl != "null") {
        val cacheBuster = postRollAdUrl.replace("__JTV__RANDOM__NUMBER__", "" + System.currentTimeMillis())
        tempUrl = tempUrl.replace("__JTV__POSTROLL__VAST__AD__URL__", encodeURIComponent(cacheBuster))
    }
    return tempUrl
}

/**
 * Same steps as replaceMidRollAdUrl, for the pre-roll placeholder.
 */
fun replacePreRollAdUrl(preRollAdUrl: String, vMapAdUrl: String): String {
    var tempUrl = vMapAdUrl
    if (vMapAdUrl.isNotEmpty() && vMapAdUrl != "null" && preRollAdUrl.isNotEmpty() && preRollAdUrl != "null") {
        val cacheBuster = preRollAdUrl.replace("__JTV__RANDOM__NUMBER__", "" + System.currentTimeMillis())
        tempUrl = tempUrl.replace("__JTV__PREROLL__VAST__AD__URL__", encodeURIComponent(cacheBuster))
    }
    return tempUrl
}

fun replaceProfileData(url: String): String {
    var tempUrl = url
    val subId = getUserEmail()
    tempUrl = if (subId != "null" && subId != "" && subId.isNotEmpty()) {
        tempUrl.replace("__JTV__SUBSCRIBER__ID__", subId)
    } else {
        tempUrl
    }

    return tempUrl
}

fun replaceProfileID(url: String): String {
    var tempUrl = url
    // Inserts profileId encoded, where replaceSubProfileMacro inserts it raw.
    // AppController.instance must be set.
    tempUrl = tempUrl.replace("__JTV__PROFILE__ID__", encodeURIComponent(AppController.instance!!.profileId))
    return tempUrl
}

fun replaceProfileRating(url: String): String {
    var tempUrl = url
    // Inserts the numeric profile rating as its decimal text.
    tempUrl = tempUrl.replace("__JTV__PROFILE__RATING__", encodeURIComponent(AppController.instance!!.profileRating.toString()))
    return tempUrl
}

fun replaceSearchString(url: String, searchString: String): String {
    var tempUrl = url
    tempUrl = tempUrl.replace("__JTV__SEARCH__STRING__", encodeURIComponent(searchString))
    return tempUrl
}

fun replaceSessionID(url: String, session_id: String): String {
    var tempUrl = url
    // Encoded twice, as in replaceChannelID.
    tempUrl = tempUrl.replace("__JTV__SESSION__ID__", encodeURIComponent(encodeURIComponent(session_id)))
    return tempUrl
}

fun replaceShelfUname(url: String, name: String): String {
    var tempUrl = url
    val encodedName = encodeURIComponent(name)
    tempUrl = tempUrl.replace("__JTV__SHELF__UNAME__", encodedName)
    return tempUrl
}

fun replaceStoreType(url: String): String {
    var tempUrl = url
    val stringVal = "12"
    tempUrl = tempUrl.replace("__JTV__STORE__TYPE__", encodeURIComponent(stringVal))
    return tempUrl
}

/**
 * Inserts an empty string when the user has no sub_device entry.
 */
fun replaceSubDevice(url: String): String {
    var tempUrl = url
    tempUrl = tempUrl.replace("__JTV__SUB__DEVICE__", encodeURIComponent(getUserSubDevice()))
    return tempUrl
}

fun replaceSubID(url: String, sub_id: String): String {
    var tempUrl = url
    tempUrl = if (sub_id != "null" && sub_id != "" && sub_id.isNotEmpty()) {
        tempUrl.replace("__JTV__SUBSCRIBER__ID__", encodeURIComponent(sub_id))
    } else {
        tempUrl
    }
    return tempUrl
}

/**
 * Fills the profile id and rating, both unencoded, only when the URL is non-empty, the
 * multi-profile feature is on, a profile id is set and the rating is non-zero. Otherwise the URL
 * is returned untouched. AppController.instance must be set for a non-empty URL.
 */
fun replaceSubProfileMacro(url: String): String {
    if (url.isNotEmpty() && AppController.instance!!.multiProfileFeature && AppController.instance!!.profileId.isNotEmpty() && AppController.instance!!.profileRating != 0) {
        var tempUrl = url
        tempUrl = tempUrl.replace("__JTV__PROFILE__ID__", (AppController.instance!!.profileId))
        tempUrl = tempUrl.replace("__JTV__PROFILE__RATING__", (AppController.instance!!.profileRating.toString()))
        return tempUrl
    }
    return url
}

fun replaceSubUID(url: String, sub_uid: String): String {
    var tempUrl = url
    tempUrl = tempUrl.replace("__JTV__SUB__UID__", encodeURIComponent(sub_uid))
    return tempUrl
}

fun replaceSubscriberID(url: String): String {
    var tempUrl = url
    tempUrl = if (getUserEmail() != "null" && getUserEmail() != "" && getUserEmail().isNotEmpty()) {
        tempUrl.replace("__JTV__SUBSCRIBER__ID__", encodeURIComponent(getUserEmail()))
    } else {
        tempUrl
    }
    return tempUrl
}

fun replaceSubscriberType(url: String, sub_type: String): String {
    var tempUrl = url
    tempUrl = tempUrl.replace("__JTV__SUBSCRIBER__TYPE__", encodeURIComponent(sub_type))
    return tempUrl
}

fun replaceTrueFalseValue(url: String, status : Boolean): String {
    var tempUrl = url
    tempUrl = tempUrl.replace("__JTV__TRUE__FALSE__", encodeURIComponent(status.toString()))
    return tempUrl
}

fun replaceUID(url: String, uid: String): String {
    var tempUrl = url
    tempUrl = tempUrl.replace("__JTV__UID__", encodeURIComponent(uid))
    return tempUrl
}

/**
 * Fills the plain USER_UID placeholder, which has no __JTV__ prefix.
 */
fun replaceUID_LetterBoxd(url: String, uid: String): String {
    var tempUrl = url
    tempUrl = tempUrl.replace("USER_UID", encodeURIComponent(uid))
    return tempUrl
}

/**
 * Returns one of two fixed strings: the first when allowTracking is true, the second when it is
 * false or AppController.instance is null. The two strings differ only in their third character.
 */
fun replaceUsPrivacy(): String {
    return if (AppController.instance?.allowTracking ?: false) {
        "1YNN"
    } else {
        "1YYN"
    }
}

/**
 * Takes the ad URL first. Its placeholder, __JTV__VAST_AD_URL__, uses single underscores inside,
 * unlike most others here. The ad URL is encoded as a whole, and nothing changes if either string
 * is empty or "null".
 */
fun replaceVastAdUrl(vastAdUrl: String, url: String): String {
    var tempUrl = url
    if (url.isNotEmpty() && url != "null" && vastAdUrl.isNotEmpty() && vastAdUrl != "null") {
        tempUrl = tempUrl.replace("__JTV__VAST_AD_URL__", encodeURIComponent(vastAdUrl))
    }
    return tempUrl
}

/**
 * Fills a plain lowercase placeholder with "true" or "false".
 */
fun replaceYounifyCreate(url: String, younify_value: Boolean): String {
    var tempUrl = url
    tempUrl = tempUrl.replace("younify_create", encodeURIComponent(younify_value.toString()))
    return tempUrl
}

/**
 * Scales title image dimensions to fit the limits while keeping the aspect ratio. An image at
 * least as tall as it is wide and taller than maxHeight is clamped by height; otherwise an image
 * wider than maxWidth is clamped by width. The clamped result is not checked against the other
 * limit. 600 x 200 with limits 271 x 100 becomes 271 wide and 90.33 high, truncated to 90. 100 x
 * 400 with limits 300 x 50 becomes 12 wide and 50 high.
 */
fun setAssetTitleImage(
    titleImageWidth: Int,
    titleImageHeight: Int,
    maxWidth: Int,
    maxHeight: Int,
): HashMap<String, Int> {

    var currentWidth = titleImageWidth.toFloat()
    var currentHeight = titleImageHeight.toFloat()

    if (currentHeight >= currentWidth && currentHeight > maxHeight) {
        val value = currentWidth / currentHeight
        currentHeight = maxHeight.toFloat()
        currentWidth = currentHeight * value
    }
    else if (currentWidth > maxWidth) {
        val value = currentHeight / currentWidth
        currentWidth = maxWidth.toFloat()
        currentHeight = currentWidth * value
    }

    return hashMapOf("currentHeight" to currentHeight.toInt(), "currentWidth" to currentWidth.toInt())

}

/**
 * Shows a non-cancelable spinner dialog with a transparent window background and stores it in the
 * shared dialog field, replacing any earlier one. A Dialog needs an Activity context to get a
 * window token for show(); an application context fails there. Back presses do not cancel it, so
 * it stays up until hideProgress or the returned reference dismisses it.
 */
fun showProgress(context: Context): Dialog {
    dialog = Dialog(context)
    // requestWindowFeature must come before setContentView, or the platform throws.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    (dialog.window!!).setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.setContentView(R.layout.progress_dialog_layout)
    val progressBar = dialog.findViewById<ProgressBar>(R.id.progressBar)
    // MULTIPLY tints the spinner's indeterminate drawable with appColor.
    progressBar.indeterminateDrawable.setColorFilter(
        ContextCompat.getColor(context, R.color.appColor),
        PorterDuff.Mode.MULTIPLY
    )
    dialog.setCancelable(false)
    dialog.show()
    return dialog //It will return the dialog object , you can use it for dismissing dialog instead of using hideProgress() fun.
}

/**
 * Same bottom-to-top three-stop fill as bottomGradientBG, using the top_gradient colors.
 */
fun topGradientBG(context: Context): Drawable {
    val gradientDrawable = GradientDrawable(
        GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(
            ContextCompat.getColor(context, R.color.top_gradient_start_clr),
            ContextCompat.getColor(context, R.color.top_gradient_center_clr),
            ContextCompat.getColor(context, R.color.top_gradient_end_clr)
        )
    )
    gradientDrawable.cornerRadius = 0f
    return gradientDrawable
}

/**
 * Solid wallet_background fill with 20 px corners and no border.
 */
fun walletBackground(context: Context): GradientDrawable {
    val gradientDrawable = GradientDrawable()
    gradientDrawable.shape = GradientDrawable.RECTANGLE
    gradientDrawable.setColor(ContextCompat.getColor(context, R.color.wallet_background))
    gradientDrawable.cornerRadius = 20f
    return gradientDrawable
}
