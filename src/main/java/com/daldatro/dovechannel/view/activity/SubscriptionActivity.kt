/*
 * Shows a subscription screen with two fixed plans, a terms line with two tappable links, and
 * buttons that either leave the screen or start a purchase. onCreate builds the plan list, the
 * terms text and a BillingClientConfig, which reports back through the BillingInterface callbacks
 * this class implements. Tapping a plan row stores its id, price and period in fields. Subscribe
 * then asks billing to restore purchases, and isRestoreReceipt decides whether to buy a new
 * subscription. Purchase results go to analytics and to the showMessage dialog. onStop and
 * onRestart share the navigationThroughApp flag to tell real app exits from trips to other screens
 * of the app.
 */
package com.daldatro.dovechannel.view.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.Purchase
import com.daldatro.dovechannel.R
import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegEvent
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegistrationAnalytics
import com.daldatro.dovechannel.Analytics.JTVFirebaseAnalytics.AnalyticsFirebase
import com.daldatro.dovechannel.adapter.SubscriptionAdapter
import com.daldatro.dovechannel.component.CustomAlertDialog
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomXSmallTextView
import com.daldatro.dovechannel.databinding.ActivitySubscriptionBinding
import com.daldatro.dovechannel.iap.BillingClientConfig
import com.daldatro.dovechannel.iap.BillingInterface
import com.daldatro.dovechannel.model.SubscriptionDataModel
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppUtils
import com.daldatro.dovechannel.utils.convertToCents
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.hideProgress
import com.daldatro.dovechannel.utils.isAppInBackground
import com.daldatro.dovechannel.utils.relativeLayoutMatchWrap
import com.daldatro.dovechannel.utils.showProgress

import androidx.core.content.ContextCompat

/**
 * The activity is its own click listener, the adapter's item callback and the billing listener,
 * which is why this is passed to both the adapter and BillingClientConfig.
 */
class SubscriptionActivity : AppCompatActivity(), View.OnClickListener,
    SubscriptionAdapter.OnClickSubscriptionItem, BillingInterface {
    /**
     * Inflated on first access, which happens in setContentView(binding.root).
     */
    private val binding: ActivitySubscriptionBinding by lazy { inflateBinding() }
    lateinit var subscriptionAdapter: SubscriptionAdapter
    /**
     * Holds the two plans built in onCreate; the adapter receives this same list.
     */
    var subscriptionArr: ArrayList<SubscriptionDataModel> = arrayListOf()
    /**
     * Set only by onClickItem; Subscribe and every analytics setup use the plan that was tapped
     * last.
     */
    private var subscriptionPlanId: String = ""
    /**
     * Parsed from the tapped plan's price text, for example "4.99" becomes 4.99, and passed
     * through convertToCents for analytics.
     */
    private var subscriptionPrice = 0.0
    /**
     * Plan length in months as text, "12" or "1" for the plans built here, converted with toInt
     * when analytics are configured.
     */
    private var subscriptionPeriod: String = ""
    private var userID: String? = null
    /**
     * Cleared after each accepted Subscribe tap and set again two seconds later by
     * enableButtonClick.
     */
    private var isButtonClickable: Boolean = true;
    /**
     * Created in onCreate and its connection ended in onDestroy.
     */
    private lateinit var billingConfig: BillingClientConfig
    private val product_Currency = "USD"

    private var jtvRegistrationAnalytics: JTVRegistrationAnalytics = JTVRegistrationAnalytics()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration analytics are configured only when user data is loaded; otherwise the
        // object keeps its default setup.
        if(AppController.instance?.userData!= null){
            jtvRegistrationAnalytics.configJTVRegistrationAnalytics(
                AppController.instance!!.regData,
                AppController.instance!!.userData!!
            )
        }

        setContentView(binding.root)
        userID = getUserEmail()
        // The plan id is what later goes unchanged to subscribeProduct and to analytics; popular
        // and save are set only on the yearly plan.
        val subDataModel = SubscriptionDataModel()
        subDataModel.popular = true
        subDataModel.subscriptionPlanId = "com.dove.sub.yearly"
        subDataModel.subscriptionTitle = "Annual Premium"
        subDataModel.subscriptionPriceDesc = "$49.99/year"
        subDataModel.subscriptionPrice = "49.99"
        subDataModel.subscriptionPeriod = "12"
        subDataModel.freeDays = "Get 7-days Free, Then"
        subDataModel.save = "(Save 17%)"
        subDataModel.subscriptionDesc = "Upgrade to our Annual Premium Plan to Unlock \n Exclusive Movies and Shows"
        subscriptionArr.add(subDataModel)

        val subDataModel1 = SubscriptionDataModel()
        subDataModel1.popular = false
        subDataModel1.subscriptionPlanId = "com.dove.sub.monthly"
        subDataModel1.subscriptionTitle = "Monthly Premium"
        subDataModel1.subscriptionPriceDesc = "$4.99/month"
        subDataModel1.subscriptionPrice = "4.99"
        subDataModel1.subscriptionPeriod = "1"
        subDataModel1.freeDays = "Get 7-days Free, Then"
        subDataModel1.subscriptionDesc = "Upgrade to our Monthly Premium Plan to Unlock \n Exclusive Movies and Shows"

        subscriptionArr.add(subDataModel1)
        subscriptionAdapter = SubscriptionAdapter(this, subscriptionArr, this)
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recSubscription.layoutManager = linearLayoutManager
        binding.recSubscription.adapter = subscriptionAdapter

        val params: RelativeLayout.LayoutParams = relativeLayoutMatchWrap()
        params.topMargin = dpToPx(this, 10)

        val txtSubsTerms = CustomXSmallTextView(this).apply {
            id = View.generateViewId()
            setTextColor(ContextCompat.getColor(this.context, R.color.light_gray))
            layoutParams = params
        }

        // The span offsets below index into this exact text: "Terms of Service" covers characters
        // 34 to 49 and "Privacy Policy" covers 55 to 68, so rewording the sentence means
        // recomputing both ranges.
        val spanTxt = SpannableString("By subscription, you agree to our Terms of Service and Privacy Policy")
        // The flag is set before the policy screen opens, so that coming back through onRestart
        // does not send launch events.
        val termsClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(
                    this@SubscriptionActivity,
                    PrivacyPolicyActivity::class.java
                )
                intent.putExtra("name", "Terms of Service")
                AppController.instance!!.navigationThroughApp = true
                startActivity(intent)
            }

            // Draws the link text in white with no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color =
                    ContextCompat.getColor(this@SubscriptionActivity, R.color.white)
            }
        }

        // Same as the terms link, but the extra names the Privacy Policy page.
        val privacyClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Log.e("privacyClickableSpan__","privacyClickableSpan")
                val intent = Intent(
                    this@SubscriptionActivity,
                    PrivacyPolicyActivity::class.java
                )
                intent.putExtra("name", "Privacy Policy")
                AppController.instance!!.navigationThroughApp = true
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color =
                    ContextCompat.getColor(this@SubscriptionActivity, R.color.white)
            }
        }
        // End offsets are exclusive: 34 + 16 = 50 covers the 16 characters of "Terms of Service".
        spanTxt.setSpan(
            termsClickableSpan,
            34,
            50,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanTxt.setSpan(
            privacyClickableSpan,
            55,
            69,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        txtSubsTerms.text = spanTxt
        // Without LinkMovementMethod, taps never reach the ClickableSpans.
        txtSubsTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.llView.addView(txtSubsTerms)
        // Billing is set up while the screen is built, before any Subscribe tap can call
        // restorePurchase.
        billingConfig = BillingClientConfig(this, this, this)
        billingConfig.initBillingConfig()

        binding.txtCancel.setOnClickListener(this)
        binding.btnSubscribe.setOnClickListener(this)
        binding.btnNoThanks.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txtCancel, R.id.btnNoThanks -> {
                finish()
            }

            R.id.btnSubscribe -> {
                // Progress is shown first. hideLoader, a found receipt in isRestoreReceipt, or
                // onStop hides it.
                showProgress(this)
                if (isButtonClickable) {
                    // A user with a non-null, non-empty email goes to billing; anyone else is sent
                    // to registration.
                    if (userID != null && userID != "") {
                        initSubscription(subscriptionPlanId)
                    } else {
                        val intent = Intent(this@SubscriptionActivity, RegistrationActivity::class.java)
                        startActivity(intent)
                    }
                    // The lock covers both branches, so any tap within 2 * 1000 = 2000 ms of an
                    // accepted one skips both billing and registration.
                    isButtonClickable = false
                    // Re-enable the subscribe button after two seconds
                    Handler(Looper.getMainLooper()).postDelayed(
                        { enableButtonClick() },
                        (2 * 1000).toLong()
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the billing connection opened in onCreate.
        billingConfig.endConnection()
    }

    private fun inflateBinding(): ActivitySubscriptionBinding {
        return ActivitySubscriptionBinding.inflate(layoutInflater)
    }

    /**
     * Called by the adapter when a row is tapped. A null argument leaves the earlier value in
     * place, so a partial callback keeps parts of the previous plan.
     */
    override fun onClickItem(subscriptionId: String?, subscription_price: String?, subscription_period: String?) {
        if (subscriptionId != null)
            subscriptionPlanId = subscriptionId
        if (subscription_price != null) {
            this.subscriptionPrice = subscription_price.toDouble()
        }
        if (subscription_period != null) {
            this.subscriptionPeriod = subscription_period
        }
    }

    /**
     * Logs that a purchase started, then checks for an existing purchase first; the actual
     * subscribe happens later in isRestoreReceipt.
     */
    private fun initSubscription(subId: String) {
        AnalyticsFirebase.logPurchaseInitiationEvent(subId)
        billingConfig.restorePurchase()
    }

    private fun enableButtonClick() {
        isButtonClickable = true
    }

    override fun showLoader() {
        Log.e("showLoader__", "showLoader")
    }

    override fun hideLoader() {
        Log.e("hideLoader__", "hideLoader")
        hideProgress()
    }

    /**
     * Each error callback sends the code as text with a fixed label to analytics; none of them
     * hides progress or shows a dialog here.
     */
    override fun userCancel(errorCode: Int) {
        JTVAnalytics.sendSubscriptionErrorEvent(errorCode.toString(), "USER_CANCEL")
    }

    override fun billingUnavailable(errorCode: Int) {
        JTVAnalytics.sendSubscriptionErrorEvent(errorCode.toString(), "BILLING_UNAVAILABLE")
    }

    override fun networkError(errorCode: Int) {
        JTVAnalytics.sendSubscriptionErrorEvent(errorCode.toString(), "NETWORK_ERROR")
    }

    override fun error(errorCode: Int) {
        JTVAnalytics.sendSubscriptionErrorEvent(errorCode.toString(), "ERROR")
    }

    /**
     * Records the completed purchase with the token billing returned, using the plan fields from
     * the last onClickItem; "subs" marks it as a subscription.
     */
    override fun subscriptionSuccess(purchaseJson: Purchase) {
        com.daldatro.dovechannel.Analytics.CineAnalytics.Purchase.config(
            subscriptionPlanId,
            "subs",
            convertToCents(subscriptionPrice),
            product_Currency,
            purchaseJson.purchaseToken,
            subscriptionPeriod.toInt()
        )
        JTVAnalytics.sendSubscriptionPurchaseSuccessEvent(convertToCents(subscriptionPrice))
    }

    override fun consumeProductTokenObject(purchaseJson: Purchase) {

    }

    /**
     * Reply to restorePurchase. With no receipt, AppUtils.isConsumeProduct is cleared and the
     * stored plan is bought. Analytics are configured as in subscriptionSuccess but with an empty
     * token, and the period "12" becomes 12. With a receipt, only the progress is hidden.
     */
    override fun isRestoreReceipt(isPresent: Boolean) {
        Log.e("isRestoreReceipt___"," "+isPresent)
        if (!isPresent) {
            AppUtils.isConsumeProduct = false
            billingConfig.subscribeProduct(subscriptionPlanId)
            com.daldatro.dovechannel.Analytics.CineAnalytics.Purchase.config(
                subscriptionPlanId,
                "subs",
                convertToCents(subscriptionPrice),
                product_Currency,
                "",
                subscriptionPeriod.toInt()
            )
            JTVAnalytics.sendSubscriptionPurchaseInitEvent()
        } else {
            hideProgress()
        }
    }

    /**
     * true means the purchase is active, and OK leaves for MainActivity; false only closes the
     * dialog and keeps this screen open.
     */
    override fun showMessage(status: Boolean) {
        if (status) {
            val customAlertDialog = CustomAlertDialog(
                this,
                "Alert",
                "You are a Paid Member",
                "",
                "Ok"
            )
            customAlertDialog.positiveClick {
                customAlertDialog.dismissAndOpenMain(this@SubscriptionActivity)
            }
        } else {
            val customAlertDialog = CustomAlertDialog(
                this,
                "Alert",
                "Transaction unsuccessful",
                "",
                "Ok"
            )
            customAlertDialog.positiveClick {
                customAlertDialog.dismissDialog()
            }
        }
    }

    /**
     * Hides any progress left over from a Subscribe tap when the screen stops.
     */
    override fun onStop() {
        super.onStop()
        Log.e("onStop____", "onStop")
        hideProgress()
        // Only a real move to the background sends exit events and clears navigationThroughApp, so
        // the next onRestart counts as a fresh launch.
        if(isAppInBackground(this)){
            JTVAnalytics.sendExitEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVExit)
            AppController.instance!!.navigationThroughApp = false
        }

    }
    override fun onRestart() {
        super.onRestart()
        Log.e("onRestart____", "onRestart")
        // A true flag means the stop came from opening another screen of the app, such as the
        // policy page, so no init or launch events are sent.
        if(!AppController.instance!!.navigationThroughApp){
            JTVAnalytics.sendInitEvent()
            JTVAnalytics.sendLaunchEvent()
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVInit)
            jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVLaunch)
        }
    }
    override fun onResume() {
        super.onResume()
        Log.e("onResume____", "onResume")
    }

    /**
     * NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task, and this screen is finished,
     * so Back cannot return to it.
     */
    private fun CustomAlertDialog.dismissAndOpenMain(activity: SubscriptionActivity) {
        this.dismiss()
        val intent = Intent(activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
    }

    private fun CustomAlertDialog.dismissDialog() {
        this.dismiss()
    }
}
