/*
 * Acts as a single entry point that forwards each analytics event to AnalyticsHelper, passing
 * arguments through unchanged. For init, launch and exit it also reports a matching JTVRegEvent to
 * one JTVRegistrationAnalytics instance held by this object. configureJTVRegistrationAnalytics
 * hands registration and user JSON to that same instance. The object keeps no other state of its
 * own.
 */
package com.daldatro.dovechannel.Analytics.CineAnalytics

import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegEvent
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegistrationAnalytics
import org.json.JSONException
import org.json.JSONObject

object JTVAnalytics {

    /**
     * One instance for the whole process, so the configuration given below is the one used by the
     * init, launch and exit reports.
     */
    private val jtvRegistrationAnalytics = JTVRegistrationAnalytics()

    /**
     * Passes the registration and user objects straight through.
     */
    fun configureJTVRegistrationAnalytics(_reg : JSONObject, _user : JSONObject){
        jtvRegistrationAnalytics.configJTVRegistrationAnalytics(_reg, _user)
    }

    /**
     * The Throws annotation only affects Java callers; Kotlin callers are not forced to catch
     * JSONException.
     */
    @Throws(JSONException::class)
    fun sendAdBreakStartEvent() {
        AnalyticsHelper.sendAdBreakStartEvent()
    }

    @Throws(JSONException::class)
    fun sendAdBreakStopEvent() {
        AnalyticsHelper.sendAdBreakStopEvent()
    }
    fun sendAddToWatchListEvent(){
        AnalyticsHelper.sendAddToWatchListEvent()
    }
    /**
     * Rating value and rating type are forwarded in the same order.
     */
    fun sendAssetRatingEvent(rating : Int, ratingType : String){
        AnalyticsHelper.sendAssetRatingEvent(rating,ratingType)
    }
    @Throws(JSONException::class)
    fun sendBandwidthEvent(bit_rate : Int){
        AnalyticsHelper.sendBandwidthEvent(bit_rate)
    }
    @Throws(JSONException::class)
    fun sendBufferingEndEvent(delay : Int){
        AnalyticsHelper.sendBufferingEndEvent(delay)
    }
    @Throws(JSONException::class)
    fun sendBufferingStartEvent(){
        AnalyticsHelper.sendBufferingStartEvent()
    }
    fun sendBumperErrorEvent(){
        AnalyticsHelper.sendBumperErrorEvent()
    }
    @Throws(JSONException::class)
    fun sendBumperPauseEvent(){
        AnalyticsHelper.sendBumperPauseEvent()
    }
    fun sendBumperResumeEvent(){
        AnalyticsHelper.sendBumperResumeEvent()
    }
    fun sendBumperSkipEvent(){
        AnalyticsHelper.sendBumperSkipEvent()
    }
    @Throws(JSONException::class)
    fun sendBumperStartEvent(){
        AnalyticsHelper.sendBumperStartEvent()
    }
    fun sendBumperStopEvent(){
        AnalyticsHelper.sendBumperStopEvent()
    }
    /**
     * Error code and message are passed as strings, in that order.
     */
    fun sendBuyPurchaseErrorEvent(errorCode: String, errorMessage: String){
        AnalyticsHelper.sendBuyPurchaseErrorEvent(errorCode, errorMessage)
    }
    @Throws(JSONException::class)
    fun sendBuyPurchaseInitEvent(){
        AnalyticsHelper.sendBuyPurchaseInitEvent()
    }
    @Throws(JSONException::class)
    fun sendBuyPurchaseSuccessEvent(walletDeduction : Int, directDeduction : Int){
        AnalyticsHelper.sendBuyPurchaseSuccessEvent(walletDeduction,directDeduction)
    }
    @Throws(JSONException::class)
    fun sendCasterErrorEvent(){
        AnalyticsHelper.sendCasterErrorEvent()
    }
    @Throws(JSONException::class)
    fun sendCasterFailEvent(){
        AnalyticsHelper.sendCasterFailEvent()
    }
    @Throws(JSONException::class)
    fun sendCasterStartEvent(){
        AnalyticsHelper.sendCasterStartEvent()
    }
    @Throws(JSONException::class)
    fun sendCasterStopEvent(){
        AnalyticsHelper.sendCasterStopEvent()
    }
    fun sendExitEvent(){
        // The helper event is sent first; if it throws, the registration exit event below is not
        // sent.
        AnalyticsHelper.sendExitEvent()
        jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVExit)
    }
    @Throws(JSONException::class)
    fun sendHeartBeatEvent(){
        AnalyticsHelper.sendHeartBeatEvent()
    }
    fun sendInitEvent(){
        // Same order as exit: helper event first, then the registration init event.
        AnalyticsHelper.sendInitEvent()
        jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVInit)
    }
    @Throws(JSONException::class)
    fun sendInstallEvent(){
        AnalyticsHelper.sendInstallEvent()
    }
    fun sendLaunchEvent(){
        // Helper launch event first, then the registration launch event.
        AnalyticsHelper.sendLaunchEvent()
        jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVLaunch)
    }
    @Throws(JSONException::class)
    fun sendLoadingEvent(bit_rate: Int, delay: Int){
        AnalyticsHelper.sendLoadingEvent(bit_rate,delay)
    }
    fun sendLoginEvent(){
        AnalyticsHelper.sendLoginEvent()
    }
    @Throws(JSONException::class)
    fun sendLoginFailEvent(email : String, errorCode : Int, errorMessage: String){
        AnalyticsHelper.sendLoginFailEvent(email, errorCode, errorMessage)
    }
    fun sendLogoutEvent(){
        AnalyticsHelper.sendLogoutEvent()
    }
    @Throws(JSONException::class)
    fun sendNoAdReceiveEvent(){
        AnalyticsHelper.sendNoAdReceiveEvent()
    }
    fun sendPauseEvent(){
        AnalyticsHelper.sendPauseEvent()
    }
    @Throws(JSONException::class)
    fun sendPlayBackErrorEvent(errorCode : String, errorMessage: String){
        AnalyticsHelper.sendPlayBackErrorEvent(errorCode, errorMessage)
    }
    fun sendProfileSwitchEvent(){
        AnalyticsHelper.sendProfileSwitchEvent()
    }
    @Throws(JSONException::class)
    fun sendRegistrationEvent(){
        AnalyticsHelper.sendRegistrationEvent()
    }
    @Throws(JSONException::class)
    fun sendRegistrationFailEvent(email : String, errorCode : Int, errorMessage: String){
        // Same argument shape as the login failure: email, Int code and message.
        AnalyticsHelper.sendRegistrationFailEvent(email, errorCode, errorMessage)
    }
    fun sendRemoveToWatchListEvent(assets: ArrayList<JSONObject>){
        // The list of asset objects is handed over as is.
        AnalyticsHelper.sendRemoveToWatchListEvent(assets)
    }
    fun sendRentPurchaseErrorEvent(errorCode: String, errorMessage: String){
        AnalyticsHelper.sendRentPurchaseErrorEvent(errorCode, errorMessage)
    }
    @Throws(JSONException::class)
    fun sendRentPurchaseInitEvent(){
        AnalyticsHelper.sendRentPurchaseInitEvent()
    }
    @Throws(JSONException::class)
    fun sendRentPurchaseSuccessEvent(walletDeduction : Int, directDeduction : Int){
        AnalyticsHelper.sendRentPurchaseSuccessEvent(walletDeduction,directDeduction)
    }
    fun sendResumeEvent(){
        AnalyticsHelper.sendResumeEvent()
    }
    @Throws(JSONException::class)
    fun sendSearchEvent(searchStr : String, resultSize: Int){
        AnalyticsHelper.sendSearchEvent(searchStr, resultSize)
    }
    fun sendShareAssetEvent(){
        AnalyticsHelper.sendShareAssetEvent()
    }
    @Throws(JSONException::class)
    fun sendStartAdEvent(){
        AnalyticsHelper.sendStartAdEvent()
    }
    fun sendStartEvent(){
        AnalyticsHelper.sendStartEvent()
    }
    @Throws(JSONException::class)
    fun sendStopAdEvent(){
        AnalyticsHelper.sendStopAdEvent()
    }
    fun sendStopEvent(){
        AnalyticsHelper.sendStopEvent()
    }
    fun sendSubscriptionErrorEvent(errorCode: String, errorMessage: String){
        AnalyticsHelper.sendSubscriptionErrorEvent(errorCode, errorMessage)
    }
    fun sendSubscriptionPurchaseInitEvent(){
        AnalyticsHelper.sendSubscriptionPurchaseInitEvent()
    }
    fun sendSubscriptionPurchaseSuccessEvent(directDeduction : Int){
        // Only a direct deduction is passed here, unlike buy and rent, which also take a wallet
        // amount.
        AnalyticsHelper.sendSubscriptionPurchaseSuccessEvent(directDeduction)
    }
    fun sendTrackChangeEvent(trackType: String, trackId: String, trackLanguage : String, trackName : String){
        // Four strings are forwarded in the same order: type, id, language, name.
        AnalyticsHelper.sendTrackChangeEvent(trackType, trackId,trackLanguage, trackName)
    }
}
