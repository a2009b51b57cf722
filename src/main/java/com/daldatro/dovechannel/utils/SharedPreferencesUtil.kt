/*
 * Stores and reads small pieces of app state through Android SharedPreferences: login flags,
 * tokens, a user map, a watch list, profile selection, subscription and buy/rent records, and
 * cached home data. Each method opens the preference file it needs with MODE_PRIVATE. Most scalar
 * values live in the MyPref file, while other groups get their own files (HashMap, watchlist,
 * buyrent, subscription and others), so clearing one file leaves the rest untouched. Maps and
 * lists are turned into JSON strings with Gson or org.json before storage and parsed back on read.
 * Writes go through Editor.apply, so they are queued asynchronously. No method depends on another
 * having run first, because each one reopens its file from the given Context.
 */
package com.daldatro.dovechannel.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

/**
 * Instances are interchangeable, since every method rebuilds what it needs from the Context it is
 * passed.
 */
class SharedPreferencesUtil {
    /**
     * Holds the last handle opened by a method that uses this field. Every such method reassigns
     * it before reading, so its earlier value is never relied on, and which file it points to
     * depends on the method that ran last.
     */
    private var sp: SharedPreferences? = null

    /**
     * Does no setup; sp stays null until the first method that assigns it runs.
     */
    constructor() {

    }

    /**
     * Stores the logged-in flag in MyPref. clear() wipes MyPref, so after it this flag reads as
     * its false default.
     */
    fun setUserLogged(context: Context, user_logged : Boolean){
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val editor = sp!!.edit()
        editor.putBoolean("user_logged",user_logged)
        editor.apply()
    }
    fun getUserLogged(context: Context) : Boolean{
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        // getSharedPreferences returns a non-null object, so the safe call and the later !! both
        // see a value, and an unset key yields false.
        var logged = sp?.getBoolean("user_logged", false)
        return logged!!
    }


    /**
     * Despite the parameter name user_logged, the value is written to the emailToggle key, not to
     * the login flag.
     */
    fun setEmailToggle(context: Context, user_logged : Boolean){
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val editor = sp!!.edit()
        editor.putBoolean("emailToggle",user_logged)
        editor.apply()
    }
    fun getEmailToggle(context: Context) : Boolean{
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        var logged = sp?.getBoolean("emailToggle", false)
        return logged!!
    }

    /**
     * Removes only the user entry of the HashMap file; the map entry used by getDMSMap and
     * setDMSMap stays in place.
     */
    fun deleteUser(context: Context){
        sp = context.getSharedPreferences("HashMap", Context.MODE_PRIVATE)
        val editor = sp!!.edit()
        editor.remove("user")
        editor.apply()
    }

    /**
     * Gson writes the map as a JSON object such as {"name":"A"}, and getUser reads it back with
     * the same HashMap<String,String> type.
     */
    fun setUser(map : HashMap<String,String>, context: Context){
        val gson = Gson()
        val json = gson.toJson(map)
        sp = context.getSharedPreferences("HashMap", Context.MODE_PRIVATE)
        val editor = sp!!.edit()
        editor.putString("user", json)
        editor.apply()
    }
    fun getUser(context: Context): HashMap<String, String> {
        sp = context.getSharedPreferences("HashMap", Context.MODE_PRIVATE)
        val gson = Gson()
        // The default is the JSON of an empty map, so when no user was saved, or after deleteUser,
        // the result is an empty HashMap rather than null.
        val defaultValue = gson.toJson(HashMap<String, String>())
        val json = sp!!.getString("user", defaultValue)
        // The anonymous TypeToken subclass keeps the generic key and value types at runtime, so
        // Gson builds a HashMap<String,String>.
        val typeToken = object : TypeToken<HashMap<String, String>>() {}
        return gson.fromJson(json, typeToken.type)
    }


    fun deleteWatchList(context: Context){
        sp = context.getSharedPreferences("watchlist", Context.MODE_PRIVATE)
        val editor = sp!!.edit()
        editor.remove("watchlist")
        editor.apply()
    }
    /**
     * Serialisation is delegated to convertArrayListToJson, and getWatchList reads the stored
     * string back through convertJsonToArrayList, so the two must stay matched for the list to
     * round-trip.
     */
    fun saveWatchList(context: Context, arrayList : ArrayList<String>) {
        val sharedPreferences = context.getSharedPreferences("watchlist", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val jsonArrayString = convertArrayListToJson(arrayList)
        editor.putString("watchlist", jsonArrayString)
        editor.apply()
    }

    fun getWatchList(context: Context): ArrayList<String> {
        val sharedPreferences = context.getSharedPreferences("watchlist", Context.MODE_PRIVATE)
        val jsonArray = sharedPreferences.getString("watchlist", "")
        return convertJsonToArrayList(jsonArray)
    }

    /**
     * This token has a preference file of its own, so clear() on MyPref does not remove it.
     */
    fun setLBoxdToken(context: Context, token: String) {
        val sharedPreferences = context.getSharedPreferences("LBoxToken", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("LBoxToken", token)
        editor.apply()
    }

    fun getLBoxdToken(context: Context): String? {
        val sharedPreferences = context.getSharedPreferences("LBoxToken", Context.MODE_PRIVATE)
        return sharedPreferences.getString("LBoxToken", "")
    }

    fun getSelectedProfileID(context: Context): String? {
        val sharedPreferences = context.getSharedPreferences("selected_profile_id", Context.MODE_PRIVATE)
        return sharedPreferences.getString("selected_profile_id", "")
    }

    /**
     * An empty id clears the whole selected_profile_id file instead of storing an empty value.
     * That file holds only this key here, so getSelectedProfileID then returns its supplied
     * default.
     */
    fun setSelectedProfileID(context: Context, profileId: String){
        val sharedPreferences = context.getSharedPreferences("selected_profile_id", Context.MODE_PRIVATE)
        sharedPreferences.edit().apply {
            if (profileId.isEmpty()) clear() else putString("selected_profile_id", profileId)
        }.apply()
    }

    fun getSelectedProfileAgeRating(context: Context): Int {
        val sharedPreferences = context.getSharedPreferences("selected_profile_age_rating", Context.MODE_PRIVATE)
        return sharedPreferences.getInt("selected_profile_age_rating", 0)
    }

    /**
     * A rating of 0 clears the file rather than storing 0. Because the getter's default is also 0,
     * a reader sees 0 either way; for example, setting 0 and then reading returns 0.
     */
    fun setSelectedProfileAgeRating(context: Context, profileAgeRating: Int){
        val sharedPreferences = context.getSharedPreferences("selected_profile_age_rating", Context.MODE_PRIVATE)
        sharedPreferences.edit().apply {
            if (profileAgeRating == 0) clear() else putInt("selected_profile_age_rating", profileAgeRating)
        }.apply()
    }

    /**
     * Writes the login flag that read() returns. clear() calls this after wiping MyPref so that
     * the flag is present and false.
     */
    fun write(context: Context, login: Boolean) {
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val editor = sp!!.edit()
        editor.putBoolean("login", login)
        editor.apply()
    }

    /**
     * Android's Editor performs clear() before the puts of the same edit, whatever the call order.
     * After this apply, MyPref therefore holds the keys listed here with empty string values, and
     * every other MyPref key is gone, tokens included.
     */
    fun clear(context: Context){
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val editor = sp!!.edit()
        editor.putString("id", "")
        editor.putString("token", "")
        editor.putString("device_token", "")
        editor.putString("email", "")

        editor.putString("image", "")
        editor.putString("company_id", "")
        editor.putString("company_name", "")
        editor.putString("company_email", "")
        editor.clear()
        editor.apply()
        // Runs as a second edit after the clearing one and adds login=false back, so read()
        // returns false.
        write(context, false)
    }

    fun read(context: Context): Boolean {
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        return sp!!.getBoolean("login", false)
    }

    fun setUserProfileImage(context: Context, encodedImage: String) {
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val editor = sp!!.edit()
        editor.putString("encodedImage", encodedImage)
        editor.apply()
    }

    fun getUserProfileImage(context: Context): String? {
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        // The literal DEFAULT is returned when no image was ever stored, which lets callers tell
        // that case apart from a stored value.
        return sp!!.getString("encodedImage", "DEFAULT")
    }

    fun setLoaded(loading: Boolean, context: Context) {
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val editor = sp!!.edit()
        editor.putBoolean("loading", loading)
        editor.apply()
    }

    /**
     * Declared nullable, but getBoolean returns a primitive, so the result is false when unset and
     * never null here.
     */
    fun getLoaded(context: Context): Boolean? {
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        return sp!!.getBoolean("loading", false)
    }

    /**
     * Removing the key makes getLoaded return its false default again.
     */
    fun removeLoading(context: Context) {
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val editor = sp!!.edit()
        editor.remove("loading")
        editor.apply()
    }

    fun setSettingsChanged(context: Context, settings_changed: Boolean) {
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val editor = sp!!.edit()
        editor.putBoolean("settings_changed", settings_changed)
        editor.apply()
    }

    fun getSettingsChanged(context: Context): Boolean {
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        return sp!!.getBoolean("settings_changed", false)
    }

    /**
     * The access and refresh tokens, plain and younify, are separate keys in MyPref, so all four
     * can be held at once and clear() removes them together.
     */
    fun setAccessToken(context: Context, accessToken: String){
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val editor = sp!!.edit()
        editor.putString("accessToken", accessToken)
        editor.apply()
    }

    fun getAccessToken(context: Context): String?{
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        return sp!!.getString("accessToken", "")
    }

    fun setAccessTokenYounify(context: Context, younify_access_token: String){
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val editor = sp!!.edit()
        editor.putString("younify_access_token", younify_access_token)
        editor.apply()
    }

    fun getAccessTokenYounify(context: Context): String?{
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        return sp!!.getString("younify_access_token", "")
    }

    fun getRefreshToken(context: Context): String?{
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        return sp!!.getString("refreshToken", "")
    }

    fun setRefreshToken(context: Context, refreshToken: String){
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val editor = sp!!.edit()
        editor.putString("refreshToken", refreshToken)
        editor.apply()
    }

    fun getRefreshTokenYounify(context: Context): String?{
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        return sp!!.getString("younify_refresh_token", "")
    }

    fun setRefreshTokenYounify(context: Context, younify_refresh_token: String){
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val editor = sp!!.edit()
        editor.putString("younify_refresh_token", younify_refresh_token)
        editor.apply()
    }

    fun getContinueWatchUrl(context: Context) : String?{
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        return sp!!.getString("continueWatchurl", "")
    }

    fun setContinueWatchUrl(continueWatchurl : String,context: Context){
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val editor = sp!!.edit()
        editor.putString("continueWatchurl", continueWatchurl)
        editor.apply()
    }

    fun setLetterBoxUserId(context : Context,LUserId: String) {
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val editor = sp!!.edit()
        editor.putString("LUserId", LUserId)
        editor.apply()

    }


    fun getLetterBoxUserId(context : Context) : String?{
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        return sp!!.getString("LUserId","")
    }

    /**
     * Shares the HashMap file with the user map but uses the map key. An unset key yields an empty
     * map through the empty-JSON default.
     */
    fun getDMSMap(context: Context): HashMap<String, String> {
        sp = context.getSharedPreferences("HashMap", Context.MODE_PRIVATE)
        val gson = Gson()
        val defaultValue = gson.toJson(HashMap<String, String>())
        val json = sp!!.getString("map", defaultValue)
        val typeToken = object : TypeToken<HashMap<String, String>>() {}
        return gson.fromJson(json, typeToken.type)
    }

    fun setDMSMap(map: HashMap<String, String>,context: Context) {
        val gson = Gson()
        val json = gson.toJson(map)
        sp = context.getSharedPreferences("HashMap", Context.MODE_PRIVATE)
        val editor = sp!!.edit()
        editor.putString("map", json)
        editor.apply()
    }

    /**
     * Stores the whole object as one JSON string. getSubscriptionData returns that raw string, so
     * callers parse it themselves.
     */
    fun saveSubscriptionData(context: Context, subsData: JSONObject) {
        val sharedPreference: SharedPreferences =
            context.getSharedPreferences("subscription", Context.MODE_PRIVATE)
        val editor = sharedPreference.edit()
        editor.putString("subscription", subsData.toString())
        editor.apply()
    }

    /**
     * Clears the entire subscription file, which in this class holds only the subscription key.
     */
    fun deleteSubscriptionData(context: Context){
        val sharedPreference: SharedPreferences =
            context.getSharedPreferences("subscription", Context.MODE_PRIVATE)
        val editor = sharedPreference.edit().clear()
        editor.apply()
    }

    /**
     * Clears the whole buyrent file, dropping every record saved by saveBuyRentData at once,
     * unlike deleteSingleBuyRentData, which drops matching entries only.
     */
    fun deleteTotalBuyRentData(context: Context){
        val sharedPreference: SharedPreferences =
            context.getSharedPreferences("buyrent", Context.MODE_PRIVATE)
        val editor = sharedPreference.edit().clear()
        editor.apply()
    }



    /**
     * Returns the raw string written by saveSubscriptionData. After deleteSubscriptionData the key
     * is gone and the supplied default is returned.
     */
    fun getSubscriptionData(context: Context): String? {
        val sharedPreference: SharedPreferences =
            context.getSharedPreferences("subscription", Context.MODE_PRIVATE)
        val data: String? = sharedPreference.getString("subscription", "")
        return data
    }


    /**
     * Gson writes the list as a JSON array such as ["a","b"]. getLiveTvTimeLineData reads it back
     * and defaults to an empty-array JSON, so an unset key gives an empty list.
     */
    fun setLiveTvTimeLineData(timeLineData: ArrayList<String>,context: Context) {
        val gson = Gson()
        val json = gson.toJson(timeLineData)
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val editor = sp!!.edit()
        editor.putString("timeLineData", json)
        editor.apply()
    }

    fun getLiveTvTimeLineData(context: Context): ArrayList<String> {
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val gson = Gson()
        val defaultValue = gson.toJson(ArrayList<String>())
        val json = sp!!.getString("timeLineData", defaultValue)
        val typeToken = object : TypeToken<ArrayList<String>>() {}
        return gson.fromJson(json, typeToken.type)
    }

    fun setLiverampId(context: Context, liverampId: String) {

        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val editor = sp!!.edit()
        editor.putString("liverampId", liverampId)
        editor.apply()
    }

    fun getLiverampId(context: Context): String? {
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        return sp!!.getString("liverampId", "")
    }

    /**
     * Works as read, append, write: it loads the current records, adds the new one and rewrites
     * the whole array, so stored [A,B] plus C becomes [A,B,C]. No duplicate check is made. Any
     * exception is printed, and the stored array is left as it was.
     */
    fun saveBuyRentData(context: Context, jsonObject: JSONObject){
        try {
            val sharedPreference: SharedPreferences =
                context.getSharedPreferences("buyrent", Context.MODE_PRIVATE)
            val buyRentData = getBuyRentData(context)
            buyRentData.add(jsonObject)
            val editor = sharedPreference.edit()
            editor.putString("buyrent", JSONArray(buyRentData).toString())
            editor.apply()
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Returns an empty list when the key is absent or the stored text is not a JSON array. If
     * element i is not an object, parsing stops there and the entries before it are returned, so
     * [{..},5] gives one entry.
     */
    fun getBuyRentData(context: Context): MutableList<JSONObject> {
        val buyRentData = mutableListOf<JSONObject>()
        val sharedPreference: SharedPreferences =
            context.getSharedPreferences("buyrent", Context.MODE_PRIVATE)
        try {
            sharedPreference.getString("buyrent", null)?.let { json ->
                val jsonArray = JSONArray(json)
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    buyRentData.add(jsonObject)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return buyRentData
    }

    /**
     * Rewrites the buyrent array without the entries whose transaction_id equals that of the given
     * object; entries lacking that key are kept. For example, stored ids [t1,t2,t1] with t1
     * deleted leave [t2].
     */
    fun deleteSingleBuyRentData(context: Context, deletedJSONObject: JSONObject){
        val filteredArrayList = mutableListOf<JSONObject>()
        val sharedPreference: SharedPreferences =
            context.getSharedPreferences("buyrent", Context.MODE_PRIVATE)
        try {
            // When nothing has been stored, the let block does not run, so nothing is written.
            sharedPreference.getString("buyrent", null)?.let { json ->
                val jsonArray = JSONArray(json)
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    // keep every entry except the one with the matching transaction id
                    filteredArrayList.add(jsonObject)
                    // The argument's transaction_id is read only once some stored entry has that
                    // key. If the argument lacks it, getString throws JSONException, which is
                    // caught below, and the stored array stays unchanged.
                    if(jsonObject.has("transaction_id") && jsonObject.getString("transaction_id") == deletedJSONObject.getString("transaction_id")){
                        filteredArrayList.remove(jsonObject)
                    }
                }
                val editor = sharedPreference.edit()
                editor.putString("buyrent", JSONArray(filteredArrayList).toString())
                editor.apply()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun setPrevPermission(context: Context, notification_permit: Boolean) {
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val editor = sp!!.edit()
        editor.putBoolean("notification_permit", notification_permit)
        editor.apply()
    }

    fun getPrevPermission(context: Context): Boolean {
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        return sp!!.getBoolean("notification_permit", false)
    }

    /**
     * Keeps a raw string under the key data in MyPref. removeHomeResponse deletes it, and clear()
     * drops it too.
     */
    fun setHomeResponseList(data: String, context: Context) {
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val editor = sp!!.edit()
        editor.putString("data", data)
        editor.apply()
    }

    fun getHomeResponseList(context: Context) : String?{
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        return sp!!.getString("data", "")
    }


    fun removeHomeResponse(context: Context){
        sp = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
        val editor = sp!!.edit()
        editor.remove("data")
        editor.apply()
    }

    fun getExternalUserStatus(context: Context) : Boolean{
        val sharedPreference: SharedPreferences =
            context.getSharedPreferences("externalUserStatus", Context.MODE_PRIVATE)
        val data: Boolean = sharedPreference.getBoolean("externalUserStatus", false)
        return data
    }

    /**
     * Stored in its own externalUserStatus file, so clear() on MyPref leaves this flag, and the
     * userToken file below, untouched.
     */
    fun setExternalUserStatus(context: Context, isExternal: Boolean) {
        val sharedPreference: SharedPreferences =
            context.getSharedPreferences("externalUserStatus", Context.MODE_PRIVATE)
        val editor = sharedPreference.edit()
        editor.putBoolean("externalUserStatus", isExternal)
        editor.apply()
    }

    fun getExternalUserToken(context: Context) : String?{
        val sharedPreference: SharedPreferences =
            context.getSharedPreferences("userToken", Context.MODE_PRIVATE)
        val data: String? = sharedPreference.getString("userToken", "")
        return data
    }

    fun setExternalUserToken(context: Context, userToken: String) {
        val sharedPreference: SharedPreferences =
            context.getSharedPreferences("userToken", Context.MODE_PRIVATE)
        val editor = sharedPreference.edit()
        editor.putString("userToken", userToken)
        editor.apply()
    }

    /**
     * Only ever writes true, and nothing in this class resets it, so getAppInstallationStatus
     * returns false only until this has run once.
     */
    fun setAppInstall(context: Context) {
        val sharedPreference: SharedPreferences =
            context.getSharedPreferences("isInstalled", Context.MODE_PRIVATE)
        val editor = sharedPreference.edit()
        editor.putBoolean("isInstalled", true)
        editor.apply()
    }

    fun getAppInstallationStatus(context: Context): Boolean {
        val sharedPreference: SharedPreferences =
            context.getSharedPreferences("isInstalled", Context.MODE_PRIVATE)
        val data: Boolean = sharedPreference.getBoolean("isInstalled", false)
        return data
    }




}
