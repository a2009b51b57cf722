/*
 * Builds a subscription offer screen entirely in code and starts a store purchase for the plan the
 * user picks. onCreate fills subscriptionArr with two fixed plans, and initLayout stacks a header,
 * logo, texts, the plan list, buttons and a terms line inside a scroll view. The plan list reports
 * taps through onClickItem into planId. The subscribe button then either opens LoginActivity or
 * calls initSubscription, which creates the billing client and may ask it to restore purchases.
 * The isRestoreReceipt callback is what finally calls subscribeProduct. The shared
 * AppController.navigationThroughApp flag is set true by the close buttons and false on
 * backgrounding or a trip to Settings, and it decides whether onRestart resends launch analytics.
 */
package com.daldatro.dovechannel.view.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView

import com.android.billingclient.api.Purchase
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegEvent
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegistrationAnalytics
import com.daldatro.dovechannel.Analytics.JTVFirebaseAnalytics.AnalyticsFirebase
import com.daldatro.dovechannel.adapter.SubsAdapter
import com.daldatro.dovechannel.component.CustomButton
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomHeaderTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomXSmallTextView
import com.daldatro.dovechannel.component.ImageViewComponent
import com.daldatro.dovechannel.iap.BillingClientConfig
import com.daldatro.dovechannel.iap.BillingInterface
import com.daldatro.dovechannel.model.SubscriptionDataModel
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.SharedPreferencesUtil
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.customAlertCallingWithCallback
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.haveNetworkConnection
import com.daldatro.dovechannel.utils.isAppInBackground
import com.daldatro.dovechannel.utils.relativeLayoutMatchMatch
import com.daldatro.dovechannel.utils.relativeLayoutMatchWrap
import com.daldatro.dovechannel.view.LayoutClasses.HeaderLayout
import com.daldatro.dovechannel.view.LayoutClasses.SubscriptionListLayout

import java.util.ArrayList

/**
 * Acts as the plan list's click listener and as the billing listener; only onClickItem and
 * isRestoreReceipt have bodies, so every other billing outcome is ignored here.
 */
class SubscriptionActivityNew : AppCompatActivity(), SubsAdapter.OnClickSubscriptionItem, BillingInterface {
    /**
     * Root view, assigned in onCreate before initLayout runs; initLayout adds children to it, so
     * calling initLayout first would throw UninitializedPropertyAccessException.
     */
    private lateinit var parentLayout: RelativeLayout
    /**
     * Assigned only in initSubscription; isRestoreReceipt reads it, so that callback relies on a
     * prior subscribe tap having created this client.
     */
    private lateinit var billingConfig: BillingClientConfig
    /**
     * Read once in onCreate; a null or empty value makes the subscribe button open LoginActivity
     * instead of billing.
     */
    private var userID: String? = null
    /**
     * Null until the plan list reports a selection; while it is null, neither the subscribe click
     * nor isRestoreReceipt starts a purchase.
     */
    private var planId: String? = null
    private val jtvRegistrationAnalytics: JTVRegistrationAnalytics = JTVRegistrationAnalytics()

    /**
     * Holds the plans in display order (annual, then monthly) and is handed to
     * SubscriptionListLayout as its data.
     */
    var subscriptionArr = ArrayList<SubscriptionDataModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration analytics are configured only when user data exists; regData is passed as
        // is, while userData is force-unwrapped after this null check.
        if (AppController.getInstance()?.userData != null) {
            jtvRegistrationAnalytics.configJTVRegistrationAnalytics(AppController.getInstance()!!.regData, AppController.getInstance()!!.userData!!)
        }
        userID = getUserEmail()

        // Only the annual plan is flagged popular and carries a save label; the monthly plan
        // leaves save unset.
        val annual = SubscriptionDataModel().apply {
            popular = true
            subscriptionPlanId = "com.daldatro.dovechannel.premium365.trial30"
            subscriptionTitle = "Annual Premium"
            subscriptionPrice = "$49.99/year"
            freeDays = "Get 7-days Free, Then"
            save = "(Save 17%)"
            subscriptionDesc = "Upgrade to our Annual Premium Plan to Unlock\n Ad-Free Viewing\n Exclusive Movies and Shoows"
        }
        subscriptionArr.add(annual)

        val monthly = SubscriptionDataModel().apply {
            popular = false
            subscriptionPlanId = "com.daldatro.dovechannel.premium30"
            subscriptionTitle = "Monthly Premium"
            subscriptionPrice = "$4.99/month"
            freeDays = "Get 7-days Free, Then"
            subscriptionDesc = "Upgrade to our Annual Premium Plan to Unlock\n Ad-Free Viewing\n Exclusive Movies and Shoows"
        }
        subscriptionArr.add(monthly)

        parentLayout = RelativeLayout(this).apply {
            layoutParams = relativeLayoutMatchMatch()
            setBackgroundColor(Color.BLACK)
        }

        // The whole view tree is built under parentLayout before it becomes the content view.
        initLayout()
        setContentView(parentLayout)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every return to the foreground, so the offline alert can appear again each
        // time the activity resumes.
        if (!haveNetworkConnection(this)) {
            val title = resources.getString(R.string.offline_status_title)
            val message = resources.getString(R.string.offline_status_message)
            val button = "Ok"
            // One "Ok" button and an empty second label; the alert's result string is passed on to
            // onNetworkAlertResult.
            customAlertCallingWithCallback(this, title, message, button, "") { onNetworkAlertResult(this, it) }
        }
    }

    /**
     * Views are chained top to bottom with RelativeLayout.BELOW rules, so each view gets its
     * generated id before the next view's params reference it. isTablet and orientation are read
     * once here and fix every margin for this build of the layout.
     */
    private fun initLayout() {
        val isTablet = checkTablet(this)
        val orientation = resources.configuration.orientation

        val headerLayoutParams = relativeLayoutMatchWrap().apply {
            // Header margins are 15dp on each side, except the end margin, which drops to 0 on
            // phones.
            setMargins(
                dpToPx(this@SubscriptionActivityNew, 15), dpToPx(this@SubscriptionActivityNew, 15),
                if (isTablet) dpToPx(this@SubscriptionActivityNew, 15) else dpToPx(this@SubscriptionActivityNew,0),
                dpToPx(this@SubscriptionActivityNew, 15)
            )
        }

        val headerLayout = HeaderLayout(this).apply {
            setResource("", "Cancel", "", false)
            id = View.generateViewId()
            layoutParams = headerLayoutParams
            // The same right-text tap is registered again near the end of initLayout with
            // onHeaderCloseClick; both handlers set the in-app flag and finish, so the result is
            // the same either way.
            rightTextClick { onHeaderBackClick(this@SubscriptionActivityNew) }
        }
        parentLayout.addView(headerLayout)

        val scrollLayout = NestedScrollView(this, null)
        val scrollLayoutParams = relativeLayoutMatchMatch()
        val containerLayout = RelativeLayout(this)
        // Only the scroll view sits below the header, so the header stays fixed while everything
        // after it scrolls.
        scrollLayoutParams.addRule(RelativeLayout.BELOW, headerLayout.id)
        scrollLayout.layoutParams = scrollLayoutParams

        // Logo size is 350x150dp on tablets and 137x45dp on phones, centred with 100dp side
        // margins.
        val logoParams = RelativeLayout.LayoutParams(
            dpToPx(this, if (isTablet) 350 else 137),
            dpToPx(this, if (isTablet) 150 else 45)
        ).apply {
            setMargins(dpToPx(this@SubscriptionActivityNew, 100), dpToPx(this@SubscriptionActivityNew, 20), dpToPx(this@SubscriptionActivityNew, 100), 0)
            addRule(RelativeLayout.CENTER_HORIZONTAL)
        }

        val logoImage = ImageViewComponent(this).apply {
            id = View.generateViewId()
            setDrawable(ContextCompat.getDrawable(this@SubscriptionActivityNew, R.drawable.cineverse))
            layoutParams = logoParams
        }
        containerLayout.addView(logoImage)

        val introTextParams = relativeLayoutMatchWrap().apply {
            setMargins(
                dpToPx(this@SubscriptionActivityNew, 0),
                if (isTablet) dpToPx(this@SubscriptionActivityNew, 0) else dpToPx(this@SubscriptionActivityNew, 10),
                dpToPx(this@SubscriptionActivityNew, 0),
                dpToPx(this@SubscriptionActivityNew, 0)
            )
            // The title is placed below the logo through the logo's generated id.
            addRule(RelativeLayout.BELOW, logoImage.id)
        }

        val premiumTitle = CustomHeaderTextView(this).apply {
            id = View.generateViewId()
            text = "Get premium and go ad-free."
            typeface = ResourcesCompat.getFont(context, AppStyle.openSansBold)
            gravity = Gravity.CENTER
            layoutParams = introTextParams
        }
        containerLayout.addView(premiumTitle)

        val subHeadingParams = relativeLayoutMatchWrap().apply {
            // Both branches give 0dp here, so the start margin is 0 whatever the device; only the
            // 15dp top gap separates it from the title.
            setMargins(
                if (isTablet) dpToPx(this@SubscriptionActivityNew, 0) else dpToPx(this@SubscriptionActivityNew, 0), dpToPx(this@SubscriptionActivityNew, 15),
                dpToPx(this@SubscriptionActivityNew, 0), dpToPx(this@SubscriptionActivityNew, 0)
            )
            addRule(RelativeLayout.BELOW, premiumTitle.id)
        }

        val subHeadingText = CustomXSmallTextView(this).apply {
            id = View.generateViewId()
            text = "Select from one of the following premium plans:"
            gravity = Gravity.CENTER
            typeface = ResourcesCompat.getFont(context, AppStyle.openSansRegular)
            layoutParams = subHeadingParams
        }
        containerLayout.addView(subHeadingText)

        val subscriptionListParams = relativeLayoutMatchWrap().apply {
            // Portrait uses 30dp side margins on tablets and 20dp on phones; landscape uses 100dp
            // sides on every device. The buttons and texts below repeat this pattern.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) setMargins(
                if (isTablet) dpToPx(this@SubscriptionActivityNew, 30) else dpToPx(this@SubscriptionActivityNew, 20),
                dpToPx(this@SubscriptionActivityNew, 20),
                if (isTablet) dpToPx(this@SubscriptionActivityNew, 30) else dpToPx(this@SubscriptionActivityNew, 20),
                dpToPx(
                    this@SubscriptionActivityNew,
                    0
                )
            )
            else setMargins(dpToPx(this@SubscriptionActivityNew, 100), dpToPx(this@SubscriptionActivityNew, 20), dpToPx(this@SubscriptionActivityNew, 100), dpToPx(this@SubscriptionActivityNew, 0))
            addRule(RelativeLayout.BELOW, subHeadingText.id)
        }

        // This activity is passed as the click listener, so a tapped plan's id arrives in
        // onClickItem.
        val subscriptionListView = SubscriptionListLayout(this, subscriptionArr, this).apply {
            layoutParams = subscriptionListParams
            id = View.generateViewId()
        }
        containerLayout.addView(subscriptionListView)

        val subscribeButtonParams = relativeLayoutMatchWrap().apply {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) setMargins(
                if (isTablet) dpToPx(this@SubscriptionActivityNew, 30) else dpToPx(this@SubscriptionActivityNew, 20),
                dpToPx(this@SubscriptionActivityNew, 20),
                if (isTablet) dpToPx(this@SubscriptionActivityNew, 30) else dpToPx(this@SubscriptionActivityNew, 20),
                dpToPx(this@SubscriptionActivityNew, 0)
            )
            else setMargins(dpToPx(this@SubscriptionActivityNew, 100), dpToPx(this@SubscriptionActivityNew, 30), dpToPx(this@SubscriptionActivityNew, 100), dpToPx(this@SubscriptionActivityNew, 0))
            addRule(RelativeLayout.BELOW, subscriptionListView.id)
        }

        // Its tap goes to onSubscribeClick, wired near the end of this method together with the
        // other listeners.
        val subscribeButton = CustomButton(this).apply {
            id = View.generateViewId()
            setButtonDrawable(ContextCompat.getDrawable(this@SubscriptionActivityNew, R.drawable.button_background))
            setText(resources.getString(R.string.UPDATE_SUBSCRIBER_TEXT))
            setTextFont(this@SubscriptionActivityNew, AppStyle.openSansBold)
            layoutParams = subscribeButtonParams
        }
        containerLayout.addView(subscribeButton)

        val cancelButtonParams = relativeLayoutMatchWrap().apply {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) setMargins(
                if (isTablet) dpToPx(this@SubscriptionActivityNew, 30) else dpToPx(this@SubscriptionActivityNew, 20),
                dpToPx(this@SubscriptionActivityNew, 20),
                if (isTablet) dpToPx(this@SubscriptionActivityNew, 30) else dpToPx(this@SubscriptionActivityNew, 20),
                dpToPx(this@SubscriptionActivityNew, 0)
            )
            else setMargins(dpToPx(this@SubscriptionActivityNew, 100), dpToPx(this@SubscriptionActivityNew, 30), dpToPx(this@SubscriptionActivityNew, 100), dpToPx(this@SubscriptionActivityNew, 0))
            addRule(RelativeLayout.BELOW, subscribeButton.id)
        }

        val cancelButton = CustomButton(this).apply {
            id = View.generateViewId()
            setButtonDrawable(ContextCompat.getDrawable(this@SubscriptionActivityNew, R.drawable.button_with_border))
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setText(resources.getString(R.string.No_Thanks_Text))
            setTextFont(this@SubscriptionActivityNew, AppStyle.openSansBold)
            layoutParams = cancelButtonParams
        }
        containerLayout.addView(cancelButton)

        val freeTrialTextOneParams = relativeLayoutMatchWrap().apply {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) setMargins(
                if (isTablet) dpToPx(this@SubscriptionActivityNew, 30) else dpToPx(this@SubscriptionActivityNew, 20),
                if (isTablet) dpToPx(this@SubscriptionActivityNew, 20) else dpToPx(this@SubscriptionActivityNew, 10),
                if (isTablet) dpToPx(this@SubscriptionActivityNew, 30) else dpToPx(this@SubscriptionActivityNew, 20),
                dpToPx(this@SubscriptionActivityNew, 0)
            )
            else setMargins(dpToPx(this@SubscriptionActivityNew, 100), dpToPx(this@SubscriptionActivityNew, 20), dpToPx(this@SubscriptionActivityNew, 100), dpToPx(this@SubscriptionActivityNew, 0))
            addRule(RelativeLayout.BELOW, cancelButton.id)
        }

        val freeTrialTextOne = CustomXSmallTextView(this).apply {
            id = View.generateViewId()
            text = resources.getString(R.string.SUBSCRIPTION_ONE_TEXT)
            typeface = ResourcesCompat.getFont(context, AppStyle.openSansRegular)
            layoutParams = freeTrialTextOneParams
        }
        containerLayout.addView(freeTrialTextOne)

        val freeTrialTextTwoParams = relativeLayoutMatchWrap().apply {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) setMargins(
                if (isTablet) dpToPx(this@SubscriptionActivityNew, 30) else dpToPx(this@SubscriptionActivityNew, 20),
                if (isTablet) dpToPx(this@SubscriptionActivityNew, 20) else dpToPx(this@SubscriptionActivityNew, 10),
                if (isTablet) dpToPx(this@SubscriptionActivityNew, 30) else dpToPx(this@SubscriptionActivityNew, 20),
                dpToPx(this@SubscriptionActivityNew, 0)
            )
            else setMargins(dpToPx(this@SubscriptionActivityNew, 100), dpToPx(this@SubscriptionActivityNew, 20), dpToPx(this@SubscriptionActivityNew, 100), dpToPx(this@SubscriptionActivityNew, 0))
            addRule(RelativeLayout.BELOW, freeTrialTextOne.id)
        }

        val freeTrialTextTwo = CustomXSmallTextView(this).apply {
            id = View.generateViewId()
            text = resources.getString(R.string.SUBSCRIPTION_TWO_TEXT)
            typeface = ResourcesCompat.getFont(context, AppStyle.openSansRegular)
            layoutParams = freeTrialTextTwoParams
        }
        containerLayout.addView(freeTrialTextTwo)

        val agreementTextParams = relativeLayoutMatchWrap().apply {
            addRule(RelativeLayout.BELOW, freeTrialTextTwo.id)
            // As the last element, it alone gets a bottom margin (30dp or 20dp in portrait, 30dp
            // in landscape), so the scroll content does not end flush with the screen edge.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) setMargins(
                if (isTablet) dpToPx(this@SubscriptionActivityNew, 30) else dpToPx(this@SubscriptionActivityNew, 20),
                if (isTablet) dpToPx(this@SubscriptionActivityNew, 20) else dpToPx(this@SubscriptionActivityNew, 10),
                if (isTablet) dpToPx(this@SubscriptionActivityNew, 30) else dpToPx(this@SubscriptionActivityNew, 20),
                if (isTablet) dpToPx(this@SubscriptionActivityNew, 30) else dpToPx(this@SubscriptionActivityNew, 20)
            )
            else setMargins(dpToPx(this@SubscriptionActivityNew, 100), dpToPx(this@SubscriptionActivityNew, 20), dpToPx(this@SubscriptionActivityNew, 100), dpToPx(this@SubscriptionActivityNew, 30))
        }

        val agreementText = CustomXSmallTextView(this).apply {
            id = View.generateViewId()
            setTextColor(ContextCompat.getColor(context, R.color.light_gray))
            layoutParams = agreementTextParams
        }

        // The span offsets below are fixed character indexes into this sentence, so changing its
        // wording means recounting them.
        val termsOfServiceText = "By subscription, you agree to our Terms of Service and Privacy Policy."
        val spannableString = SpannableString(termsOfServiceText)

        val clickableTermsSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {}
            // Turns off the span's own link underline and paints the text white; the visible
            // underline comes from the separate UnderlineSpan added afterwards.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(this@SubscriptionActivityNew, R.color.white)
            }
        }

        val clickablePrivacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {}
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(this@SubscriptionActivityNew, R.color.white)
            }
        }

        // Index 34 is the "T" of "Terms" and 55 the "P" of "Privacy"; the ends are exclusive, so
        // 69 leaves the closing period outside the span.
        spannableString.setSpan(clickableTermsSpan, 34, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(clickablePrivacySpan, 55, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(UnderlineSpan(), 34, 51, 0)
        spannableString.setSpan(UnderlineSpan(), 55, 69, 0)

        // Without LinkMovementMethod the ClickableSpans receive no touches; the transparent
        // highlight removes the colour flash on press.
        agreementText.movementMethod = LinkMovementMethod.getInstance()
        agreementText.text = spannableString
        agreementText.highlightColor = Color.TRANSPARENT
        containerLayout.addView(agreementText)

        // Listeners are attached only after all views exist, and each handler gets the activity
        // passed in explicitly.
        cancelButton.setOnClickListener { onNoThanksClick(this, it) }
        headerLayout.rightTextClick { onHeaderCloseClick(this) }
        subscribeButton.setOnClickListener { onSubscribeClick(this, it) }

        // The container goes into the scroll view, and the scroll view is added after the header
        // so its BELOW rule points to a sibling.
        scrollLayout.addView(containerLayout)
        parentLayout.addView(scrollLayout)
    }

    override fun onRestart() {
        super.onRestart()
        // A false flag means the user came back from outside the app, so init and launch events go
        // to both the JTV and registration analytics.
        if (!AppController.getInstance()!!.navigationThroughApp) {
            JTVAnalytics.sendInitEvent()
            JTVAnalytics.sendLaunchEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVInit)
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVLaunch)
        }
    }

    override fun onStop() {
        super.onStop()
        // When the whole app is backgrounded, exit events are sent and the flag is cleared so the
        // next onRestart counts as a fresh launch.
        if (isAppInBackground(this)) {
            JTVAnalytics.sendExitEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVExit)
            AppController.getInstance()!!.navigationThroughApp = false
        }
    }

    override fun onClickItem(subscriptionId: String?) {
        // Each tap overwrites the previous choice; no plan is preselected by this code.
        planId = subscriptionId
    }

    override fun showLoader() {}

    override fun hideLoader() {}

    override fun showMessage(status: Boolean) {}

    override fun billingUnavailable(errorCode: Int) {}

    override fun networkError(errorCode: Int) {}

    /**
     * Only a false result starts a purchase, using the selected planId; a found receipt ends the
     * flow here with no further action.
     */
    override fun isRestoreReceipt(isPresent: Boolean) {
        if (!isPresent) {
            planId?.let {
                billingConfig.subscribeProduct(it)
            }
        }
    }

    override fun error(errorCode: Int) {}

    override fun subscriptionSuccess(purchaseJson: Purchase) {}

    override fun consumeProductTokenObject(purchaseJson: Purchase) {}

    override fun userCancel(errorCode: Int) {}

    /**
     * Logs the Firebase purchase-initiation event before billing starts. A new BillingClientConfig
     * is created and initialised on every subscribe tap, replacing any earlier one. When the
     * stored subscription data is not an empty string, nothing further happens after init.
     */
    private fun initSubscription(planId: String) {
        AnalyticsFirebase.logPurchaseInitiationEvent(planId)
        billingConfig = BillingClientConfig(this, this, this)
        billingConfig.initBillingConfig()
        // Without stored subscription data, check existing purchases first; the purchase starts from isRestoreReceipt
        if (SharedPreferencesUtil().getSubscriptionData(this) == "") billingConfig.restorePurchase()
    }

    /**
     * These handlers take the activity as broker; being in the companion object, they can still
     * reach its private userID, planId and initSubscription.
     */
    companion object {
        /**
         * Marks the exit as in-app navigation before finishing, so onRestart checks that read the
         * flag skip the relaunch analytics.
         */
        private fun onHeaderBackClick(broker: SubscriptionActivityNew) {
            AppController.getInstance()!!.navigationThroughApp = true
            broker.finish()
        }

        /**
         * Behaves the same as the header handlers; the clicked view is not used.
         */
        private fun onNoThanksClick(broker: SubscriptionActivityNew, view: View) {
            AppController.getInstance()!!.navigationThroughApp = true
            broker.finish()
        }

        private fun onHeaderCloseClick(broker: SubscriptionActivityNew) {
            AppController.getInstance()!!.navigationThroughApp = true
            broker.finish()
        }

        /**
         * Login status is checked before the plan: with no user ID the selection is ignored and
         * LoginActivity opens; otherwise a null planId does nothing.
         */
        private fun onSubscribeClick(broker: SubscriptionActivityNew, view: View) {
            if (broker.userID == null || broker.userID == "") broker.startActivity(Intent(broker, LoginActivity::class.java)) else
                broker.planId?.let { broker.initSubscription(it) }
        }

        private fun onNetworkAlertResult(broker: SubscriptionActivityNew, result: String?) {
            // Only a "positive" result opens wireless settings; the flag is cleared first so
            // returning from Settings triggers the launch events in onRestart.
            if (result == "positive") {
                AppController.getInstance()!!.navigationThroughApp = false
                broker.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
            }
        }
    }
}
