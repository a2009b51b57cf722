/*
 * Builds a profile screen entirely in code, with a header and back button, an avatar and name, an
 * optional wallet card, a menu list, a signed-in line, a sign-out or sign-up button and footer
 * images. onCreateView first loads device, user and configuration values into fields, because
 * initLayout reads them to decide what to show. onResume then fills in the name and avatar. Menu
 * taps come back through getSelectedItem, and view taps come through onClick; both map a choice to
 * one Intent. Signing out clears stored tokens, then either calls LogoutParser, whose callback
 * wipes user data and restarts at SplashActivity, or, for external users, clears their data
 * directly.
 */
package com.daldatro.dovechannel.view.fragment

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.shape.ShapeAppearanceModel
import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.Analytics.JTVFirebaseAnalytics.AnalyticsFirebase
import com.daldatro.dovechannel.AppResources
import com.daldatro.dovechannel.adapter.OnItemSelected
import com.daldatro.dovechannel.adapter.ProfileIconAdapter
import com.daldatro.dovechannel.component.CustomButton
import com.daldatro.dovechannel.component.CustomImageViewComponent
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomMidTextView
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.databinding.FragmentProfileBinding
import com.daldatro.dovechannel.navigation.NavigationSingleton
import com.daldatro.dovechannel.parser.LogoutParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.AppUtils
import com.daldatro.dovechannel.utils.SharedPreferencesUtil
import com.daldatro.dovechannel.utils.checkTablet
import com.daldatro.dovechannel.utils.clearAllExternalUserData
import com.daldatro.dovechannel.utils.clearAllUserData
import com.daldatro.dovechannel.utils.dpToPx
import com.daldatro.dovechannel.utils.getDeviceCode
import com.daldatro.dovechannel.utils.getDeviceNumber
import com.daldatro.dovechannel.utils.getUserEmail
import com.daldatro.dovechannel.utils.getUserStatus
import com.daldatro.dovechannel.utils.linearLayoutMatchMatch
import com.daldatro.dovechannel.utils.relativeLayoutMatchMatch
import com.daldatro.dovechannel.utils.relativeLayoutMatchWrap
import com.daldatro.dovechannel.utils.relativeLayoutWrapWrap
import com.daldatro.dovechannel.utils.replaceSubDevice
import com.daldatro.dovechannel.utils.replaceSubProfileMacro
import com.daldatro.dovechannel.utils.replaceSubscriberID
import com.daldatro.dovechannel.utils.showProgress
import com.daldatro.dovechannel.view.LayoutClasses.HeaderGridLayout
import com.daldatro.dovechannel.view.activity.AccountActivity
import com.daldatro.dovechannel.view.activity.ManageProfileActivity
import com.daldatro.dovechannel.view.activity.NotificationActivity
import com.daldatro.dovechannel.view.activity.PrivacyPolicyActivity
import com.daldatro.dovechannel.view.activity.RegistrationActivity
import com.daldatro.dovechannel.view.activity.SplashActivity
import com.daldatro.dovechannel.view.activity.SubscriptionActivity
import org.json.JSONObject
import java.util.ArrayList

class ProfileFragment : Fragment(), View.OnClickListener, OnItemSelected {

    /**
     * Filled once in onCreateView from getDeviceCode and getDeviceNumber; nothing else in this
     * class writes these two fields.
     */
    private var deviceCode: String = ""
    private var deviceNum: String = ""
    /**
     * Cancel-subscription URL template from configuration. The macro replacements are written back
     * into this same field, so a later tap starts from the already-replaced text rather than the
     * original template.
     */
    private var subCancelAndroid = ""
    private var subscriptionAPI = ""
    private var subscriptionCancelAPI = ""
    /**
     * Holds the email from getUserEmail. Both "" and the literal string "null" are treated as
     * signed out throughout this class.
     */
    private var userName: String = ""
    /**
     * Compared against "active" to choose between the "Cancel Subscription" and "Subscription"
     * menu entries and branches.
     */
    private var userStatus: String = ""
    /**
     * User JSON from AppController. Only initLayout reads it, to decide which wallet values
     * appear.
     */
    private var authUserJson: JSONObject? = null
    /**
     * Read from shared preferences with toString, so a null token is stored as the string "null".
     */
    private var ltrBoxToken: String = ""
    /**
     * The lateinit views are assigned in onCreateView and initLayout. onResume and the companion
     * helpers read userNameTxt, so they must only run after the layout has been built.
     */
    private lateinit var parentLayout: RelativeLayout
    private lateinit var imgSrc: ImageView
    private lateinit var userNameTxt: CustomMidTextView

    /**
     * Inflated on first access through createBinding. It is touched only in onClick and the
     * companion helpers, for commonButton and rlUserEmail.
     */
    private val binding by lazy { createBinding(this) }

    /**
     * Adds every view to parentLayout. Relative rules point at generated ids, so each anchor view
     * gets its id before a later view adds a BELOW or RIGHT_OF rule that names it. Requires
     * parentLayout, userName, userStatus and authUserJson to be set first.
     */
    private fun initLayout() {
        // Chooses the larger tablet sizes for the avatar, margins and brand image below.
        val isTablet = checkTablet(requireContext())

        val headerMarginLayout = relativeLayoutMatchWrap().apply {
            setMargins(
                dpToPx(requireContext(), 15),
                dpToPx(requireContext(), 15),
                0,
                0
            )
        }
        // The header gets empty resource strings; its back button runs goToBack through the
        // companion onBackClicked.
        val headerLayout: HeaderGridLayout =
            HeaderGridLayout(requireContext()).apply {
                setResource("", "", "", true)
                // A generated id is needed so that the scroll view can be placed BELOW the header.
                id = View.generateViewId()
                layoutParams = headerMarginLayout
                backBtnClick {
                    onBackClicked(this@ProfileFragment)
                }
            }
        parentLayout.addView(headerLayout)

        val scrollViewParams = relativeLayoutMatchWrap().apply {
            addRule(RelativeLayout.BELOW, headerLayout.id)
        }

        val scrollview = NestedScrollView(requireContext()).apply {
            layoutParams = scrollViewParams
        }

        val contentParams = relativeLayoutMatchWrap().apply {
            addRule(RelativeLayout.BELOW, headerLayout.id)
        }
        val mainContainer = RelativeLayout(requireContext()).apply {
            layoutParams = contentParams
        }

        // Avatar box of 110dp on tablets and 90dp on phones, centered horizontally, with a 30dp
        // top margin.
        val marginOfImg = relativeLayoutMatchWrap().apply {
            setMargins(
                resources.getDimensionPixelSize(AppResources.dimen.dimen_10dp),
                resources.getDimensionPixelSize(AppResources.dimen.dimen_30dp),
                resources.getDimensionPixelSize(AppResources.dimen.dimen_10dp),
                0
            )
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            height = resources.getDimensionPixelSize(if (isTablet) AppResources.dimen.dimen_110dp else AppResources.dimen.dimen_90dp)
            width = resources.getDimensionPixelSize(if (isTablet) AppResources.dimen.dimen_110dp else AppResources.dimen.dimen_90dp)
        }
        // Rounded shape model; it is built but not applied to the image
        val shapeAppearanceModel: ShapeAppearanceModel =
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(if (isTablet) 80F else 130F)
                .build()
        imgSrc = ImageView(requireContext()).apply {
            id = View.generateViewId()
            // Default user drawable, shown until onResume loads a prof_img URL.
            setImageResource(AppResources.drawable.user)
            scaleType = ImageView.ScaleType.FIT_XY
            layoutParams = marginOfImg
        }
        mainContainer.addView(imgSrc)

        // Places the name 25dp below the avatar.
        val userPositionLayout = relativeLayoutWrapWrap().apply {
            addRule(RelativeLayout.BELOW, imgSrc.id)
            addRule(RelativeLayout.CENTER_IN_PARENT)
            addRule(RelativeLayout.ALIGN_BASELINE)
            topMargin = resources.getDimensionPixelSize(AppResources.dimen.dimen_25dp)
        }
        // Starts empty; onResume sets the text to the user's first name or hides the view.
        userNameTxt = CustomMidTextView(requireContext()).apply {
            id = View.generateViewId()
            typeface = ResourcesCompat.getFont(
                requireContext(),
                AppStyle.openSansSemiBold
            )
            layoutParams = userPositionLayout
            setTextColor(ContextCompat.getColor(requireContext(), AppResources.color.appBlack))
        }
        mainContainer.addView(userNameTxt)

        // The wallet card sits below the name with 15dp on every side.
        val myWalletParam = relativeLayoutMatchWrap().apply {
            addRule(RelativeLayout.BELOW, userNameTxt.id)
            setMargins(
                resources.getDimensionPixelSize(AppResources.dimen.dimen_15dp),
                resources.getDimensionPixelSize(AppResources.dimen.dimen_15dp),
                resources.getDimensionPixelSize(AppResources.dimen.dimen_15dp),
                resources.getDimensionPixelSize(AppResources.dimen.dimen_15dp)
            )
        }
        val myWallet = RelativeLayout(requireContext()).apply {
            // This id anchors the menu list, which is placed BELOW the wallet card.
            id = View.generateViewId()
            background = ContextCompat.getDrawable(requireContext(),AppResources.drawable.wallet_background)
            layoutParams = myWalletParam
        }

        val myWalletTextParam = relativeLayoutWrapWrap().apply {
            topMargin = resources.getDimensionPixelSize(AppResources.dimen.dimen_10dp)
            leftMargin = resources.getDimensionPixelSize(AppResources.dimen.dimen_10dp)
        }
        mainContainer.addView(myWallet)

        val myWalletText = CustomMidTextView(requireContext()).apply {
            id = View.generateViewId()
            textSize = 18f
            setResource("My Wallet", AppResources.color.appBlack, AppStyle.openSansBold)
            layoutParams = myWalletTextParam
        }
        myWallet.addView(myWalletText)

        // 25dp square icon placed to the right of the "My Wallet" title.
        val walletIconParam = RelativeLayout.LayoutParams(
            resources.getDimensionPixelSize(AppResources.dimen.dimen_25dp),
            resources.getDimensionPixelSize(AppResources.dimen.dimen_25dp)
        ).apply {
            addRule(RelativeLayout.RIGHT_OF, myWalletText.id)
            leftMargin = resources.getDimensionPixelSize(AppResources.dimen.dimen_10dp)
            topMargin = resources.getDimensionPixelSize(AppResources.dimen.dimen_10dp)
        }
        val walletIcon = ImageView(requireContext()).apply {
            setImageResource(AppResources.drawable.wallet)
            layoutParams = walletIconParam
        }
        myWallet.addView(walletIcon)

        // Horizontal row below the title: a points column, a divider, then a balance column.
        val ll_main = LinearLayout(requireContext()).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.BELOW, myWalletText.id)
                setMargins(
                    resources.getDimensionPixelSize(AppResources.dimen.dimen_15dp),
                    resources.getDimensionPixelSize(AppResources.dimen.dimen_8dp),
                    resources.getDimensionPixelSize(AppResources.dimen.dimen_15dp),
                    resources.getDimensionPixelSize(AppResources.dimen.dimen_15dp),
                )
            }
            orientation = LinearLayout.HORIZONTAL
        }

        // Zero width with weight 1 in both columns splits the row evenly. If one column is GONE,
        // the other takes the full width.
        val ll1 = LinearLayout(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
            orientation = LinearLayout.VERTICAL
        }

        val rewardPointTxt = CustomMidTextView(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // setResource receives this "0" back as its text, together with color and font.
            text = "0"
            resources.run {
                setResource(text.toString(), AppResources.color.appBlack, AppStyle.openSansMedium)
                // getDimension returns pixels, and dividing by density turns them back into a
                // number for the sp-based textSize setter. For example, 22sp at density 2 and font
                // scale 1 gives 44px / 2 = 22.
                textSize = (getDimension(AppResources.dimen.dimen_22sp) / displayMetrics.density)
            }
        }

        val rewardPointsText = CustomMidTextView(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            text = "Reward Point"
            resources.run {
                textSize = (getDimension(AppResources.dimen.dimen_16sp) / displayMetrics.density)
            }
            setTextColor(ContextCompat.getColor(context, AppResources.color.appBlack))
            typeface =
                ResourcesCompat.getFont(
                    context,
                    AppResources.font.open_sans_medium
                )
        }
        ll1.addView(rewardPointTxt)
        ll1.addView(rewardPointsText)

        // 1dp by 50dp vertical divider between the two columns. It is hidden whenever only one
        // wallet value exists.
        val rewardView = View(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                resources.getDimensionPixelSize(AppResources.dimen.dimen_1dp),
                resources.getDimensionPixelSize(AppResources.dimen.dimen_50dp)
            )
            setBackgroundColor(Color.parseColor("#727778"))
        }

        val ll2 = LinearLayout(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
            orientation = LinearLayout.VERTICAL
        }
        // Balance text aligned to the end of its column; it stays "0" unless wallet_info supplies
        // a balance.
        val walletBalance = CustomMidTextView(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.END
            }
            text = "0"
            textSize = (resources.getDimension(AppResources.dimen.dimen_22sp) / resources.displayMetrics.density)
            setTextColor(ContextCompat.getColor(context, AppResources.color.appBlack))
            typeface =
                ResourcesCompat.getFont(
                    context,
                    AppResources.font.open_sans_medium
                )
        }

        val walletBalanceText = CustomMidTextView(requireContext()).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.END
            }
            text = "Wallet Balance"
            textSize = (resources.getDimension(AppResources.dimen.dimen_16sp) / resources.displayMetrics.density)
            setTextColor(ContextCompat.getColor(context, AppResources.color.appBlack))
            typeface = ResourcesCompat.getFont(
                context,
                AppResources.font.open_sans_medium
            )
        }
        ll2.addView(walletBalance)
        ll2.addView(walletBalanceText)

        ll_main.addView(ll1)
        ll_main.addView(rewardView)
        ll_main.addView(ll2)

        myWallet.addView(ll_main)

        // Show only the wallet values that wallet_info provides
        authUserJson?.run {
            // If authUserJson is null, this block is skipped and the card keeps its default
            // visibility, with both "0" placeholders.
            if (this.has("wallet_info")) {

                myWallet.visibility = View.VISIBLE

                // getJSONObject throws JSONException if wallet_info is present but is not a JSON
                // object.
                val walletInfo = authUserJson?.getJSONObject("wallet_info")

                walletInfo!!.let { walletInfo ->

                    if (walletInfo.has("balance") || walletInfo.has("points")){

                        if (walletInfo.has("balance") && !walletInfo.has("points")) {
                            rewardView.visibility = View.GONE
                            ll1.visibility = View.GONE
                            // The balance gets a "$" prefix. getString also returns numeric JSON
                            // values as text, for example 12.5 becomes "$12.5".
                            walletBalance.text = "$" + "${walletInfo.getString("balance")}"
                        }
                        else {
                            if (walletInfo.has("points") && !walletInfo.has("balance")) {
                                rewardView.visibility = View.GONE
                                ll2.visibility = View.GONE
                            }
                            else {
                                walletBalance.text = "$" + "${walletInfo.getString("balance")}"
                            }

                            // Reached for "points only" and for "both"; in both cases points is
                            // present, so getString does not throw here.
                            rewardPointTxt.text = "${walletInfo.getString("points")}"
                        }
                    }
                    else {
                        myWallet.visibility = View.GONE
                    }
                }
            }
            else {
                myWallet.visibility = View.GONE
            }
        }



        // The list sits 30dp below the wallet card and uses no bottom margin.
        val recyclerviewParam = relativeLayoutMatchWrap().apply {
            setMargins(
                resources.getDimensionPixelSize(AppResources.dimen.dimen_10dp),
                resources.getDimensionPixelSize(AppResources.dimen.dimen_30dp),
                resources.getDimensionPixelSize(AppResources.dimen.dimen_10dp),
                dpToPx(requireContext(), 0)
            )
            addRule(RelativeLayout.BELOW, myWallet.id)
        }

        val recyclerView = RecyclerView(requireContext()).apply {
            layoutParams = recyclerviewParam
        }

        // Every entry here must match a case string in getSelectedItem exactly, or the tap does
        // nothing. A signed-in, non-external, active user with the multi-profile feature gets
        // Account, Cancel Subscription, Manage Profile and then the six common entries. A guest
        // gets Subscription plus the six. A signed-in external user gets only the six.
        val items: ArrayList<String> = ArrayList<String>()
        if (userName != "" && userName != "null") {
            if (!AppController.getInstance()!!.externalUserStatus) {
                items.add("Account")
                items.add(if (userStatus == "active") "Cancel Subscription" else "Subscription")
            }
            if (AppController.getInstance()!!.multiProfileFeature){
                if (!AppController.getInstance()!!.externalUserStatus) {
                    items.add("Manage Profile")
                }
            }
        } else {
            items.add("Subscription")

        }
        items.add("Notification")
        items.add("Support & FAQ")
        items.add("Privacy Policy")
        items.add("Terms of Service")
        items.add("Cookies Policy")
        items.add("About Us")

        // The fragment is passed in, and its getSelectedItem override is where menu taps are
        // handled.
        val adapter = ProfileIconAdapter(
            requireContext(),
            this@ProfileFragment,
            false,
            false
        ).apply {
            updateList(items)
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Generated after the adapter is set, but before the signed-in line adds its BELOW rule
        // that uses this id.
        recyclerView.id = View.generateViewId()

        val signoutBtnParam = relativeLayoutMatchWrap().apply {
            addRule(RelativeLayout.BELOW, recyclerView.id)
            addRule(RelativeLayout.CENTER_IN_PARENT)
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            setMargins(
                resources.getDimensionPixelSize(AppResources.dimen.dimen_10dp),
                resources.getDimensionPixelSize(AppResources.dimen.dimen_10dp),
                resources.getDimensionPixelSize(AppResources.dimen.dimen_10dp),
                resources.getDimensionPixelSize(AppResources.dimen.dimen_5dp)
            )
        }
        // Signed-in line placed below the menu list and centered.
        val emailId: CustomSmallTextView =
            CustomSmallTextView(requireContext()).apply {
                id = View.generateViewId()
                typeface = ResourcesCompat.getFont(
                    requireContext(),
                    AppStyle.openSansRegular
                )
                setTextColor(requireContext().getColor(AppResources.color.appBlack))
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                layoutParams = signoutBtnParam
            }
        // External users get INVISIBLE, which keeps the line's space. Others see "Signed in as"
        // plus the email only when userStatus is non-empty; otherwise the line stays empty.
        if (AppController.getInstance()!!.externalUserStatus) {
            emailId.visibility = View.INVISIBLE
        } else if (userStatus != "") {
            emailId.visibility = View.VISIBLE
            emailId.text = "Signed in as ${userName}"
        }
        mainContainer.addView(emailId)

        // Tablets get a 20dp gap above the button, phones 10dp.
        val btnTopMargin = if (isTablet) AppResources.dimen.dimen_20dp else AppResources.dimen.dimen_10dp
        val buttonSignOut = relativeLayoutMatchWrap().apply {
            addRule(RelativeLayout.BELOW, emailId.id)
            setMargins(
                resources.getDimensionPixelSize(AppResources.dimen.dimen_20dp),
                resources.getDimensionPixelSize(btnTopMargin),
                resources.getDimensionPixelSize(AppResources.dimen.dimen_20dp),
                resources.getDimensionPixelSize(AppResources.dimen.dimen_10dp)
            )
        }
        val signout = CustomButton(requireContext()).apply {

            setButtonDrawable(ContextCompat.getDrawable(requireContext(), AppResources.drawable.button_background))
            id = View.generateViewId()
            setTextFont(context, AppStyle.openSansBold)
            layoutParams = buttonSignOut
        }
        // This id replaces the one set in apply, and it is the value versionParam reads when it
        // adds its BELOW rule.
        signout.id = View.generateViewId()

        signout.setButtonTextColor(requireContext().getColor(AppResources.color.appColor))
        // Signed-in users get "Sign Out", guests get the sign-up text
        signout.text = if (userName != "" && userName != "null") "Sign Out" else resources.getString(AppResources.string.SIGN_UP_TEXT_SMALL)
        mainContainer.addView(signout)

        // The companion handler decides by the button's current text, so it must use the same
        // "Sign Out" literal set above.
        signout.setOnClickListener { view ->
            onSignOutClick(signout, this, view)
        }

        // Brand image is 150dp wide on tablets and 90dp on phones; its top margin is dropped on
        // tablets.
        val versionParam = relativeLayoutMatchWrap().apply {
            width =
                resources.getDimensionPixelSize(if (isTablet) AppResources.dimen.dimen_150dp
                else AppResources.dimen.dimen_90dp)
            addRule(RelativeLayout.BELOW, signout.id)
            addRule(RelativeLayout.CENTER_IN_PARENT)
            topMargin = resources.getDimensionPixelSize(if (isTablet) AppResources.dimen.dimen_0dp
            else AppResources.dimen.dimen_20dp)
        }
        val cnvVidImage: CustomImageViewComponent =
            CustomImageViewComponent(requireContext()).apply {
                setDrawable(if (isTablet) AppResources.drawable.cineverse_tab_icon else AppResources.drawable.cineverse_gray)
                layoutParams = versionParam
                id = View.generateViewId()
            }
        mainContainer.addView(cnvVidImage)

        val versionNumberParam = relativeLayoutMatchWrap().apply {
            addRule(RelativeLayout.BELOW, cnvVidImage.id)
            topMargin = resources.getDimensionPixelSize(if (isTablet) AppResources.dimen.dimen_0dp else AppResources.dimen.dimen_2dp)
        }
        val versionNumber: CustomSmallTextView =
            CustomSmallTextView(requireContext()).apply {
                id = View.generateViewId()
                text = "V - 5.1.1.20250225"
                setTextColor(requireContext().getColor(AppResources.color.appBlack))
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                layoutParams = versionNumberParam
            }
        mainContainer.addView(versionNumber)

        // 200dp by 20dp image. The 30dp bottom margin on phones keeps the end of the scroll
        // content off the screen edge.
        val jtvLogoParam = relativeLayoutMatchWrap().apply {
            height = resources.getDimensionPixelSize(AppResources.dimen.dimen_20dp)
            width = resources.getDimensionPixelSize(AppResources.dimen.dimen_200dp)
            addRule(RelativeLayout.BELOW, versionNumber.id)
            addRule(RelativeLayout.CENTER_IN_PARENT)
            topMargin = resources.getDimensionPixelSize(if (isTablet) AppResources.dimen.dimen_0dp else AppResources.dimen.dimen_8dp)
            bottomMargin = resources.getDimensionPixelSize(if (isTablet) AppResources.dimen.dimen_0dp else AppResources.dimen.dimen_30dp)
        }
        val jtvImage: CustomImageViewComponent =
            CustomImageViewComponent(requireContext()).apply {
                setDrawable(AppResources.drawable.powerdby)
                layoutParams = jtvLogoParam
                id = View.generateViewId()
            }
        mainContainer.addView(jtvImage)

        // The list is added last, but RelativeLayout resolves rules by id within one parent, so
        // views that reference it still lay out correctly.
        mainContainer.addView(recyclerView)
        scrollview.addView(mainContainer)
        parentLayout.addView(scrollview)
    }

    /**
     * Each branch that navigates assigns intent and falls through to the single startActivity at
     * the end. Branches that do not navigate return early, which is why intent needs no initial
     * value.
     */
    override fun onClick(v: View?) {
        var intent: Intent;
        when (v?.id) {
            // Navigating branches set navigationThroughApp on AppController before the new
            // activity starts.
            AppResources.id.accountLL -> {
                AppController.getInstance()!!.navigationThroughApp = true
                intent = Intent(requireActivity(), AccountActivity::class.java)
                intent.putExtra("name", "Account")
            }

            AppResources.id.notificationLL -> {
                AppController.getInstance()!!.navigationThroughApp = true
                intent = Intent(requireActivity(), NotificationActivity::class.java)
                intent.putExtra("name", "Notification")
            }

            AppResources.id.subscriptionLL -> {
                AppController.getInstance()!!.navigationThroughApp = true
                // Non-active users go to SubscriptionActivity. Active users open the cancel URL
                // with ACTION_VIEW after subscriber, device and profile macros are substituted.
                if (userStatus != "active") {
                    intent = Intent(requireActivity(), SubscriptionActivity::class.java)
                } else {
                    subCancelAndroid = replaceSubscriberID(subCancelAndroid)
                    subCancelAndroid =  replaceSubDevice(subCancelAndroid)
                    subCancelAndroid =  replaceSubProfileMacro(subCancelAndroid)
                    Log.e("subscriptionCancel", subCancelAndroid)
                    intent = Intent(Intent.ACTION_VIEW, Uri.parse((subCancelAndroid)))
                }
            }

            AppResources.id.manageprofileLL -> {
                AppController.getInstance()!!.navigationThroughApp = true
                intent = Intent(requireActivity(), ManageProfileActivity::class.java)
            }

            AppResources.id.privacy_policy -> {
                AppController.getInstance()!!.navigationThroughApp = true
                intent = Intent(requireActivity(), PrivacyPolicyActivity::class.java)
                intent.putExtra("name", "Privacy Policy")
            }

            AppResources.id.terms_service -> {
                AppController.getInstance()!!.navigationThroughApp = true
                intent = Intent(requireActivity(), PrivacyPolicyActivity::class.java)
                intent.putExtra("name", "Terms of Service")
            }

            AppResources.id.about_us -> {
                AppController.getInstance()!!.navigationThroughApp = true
                intent = Intent(requireActivity(), PrivacyPolicyActivity::class.java)
                intent.putExtra("name", "About Us")
            }

            AppResources.id.back -> {
                goToBack()
                return
            }

            // Sign out, or open registration for guest users
            AppResources.id.commonButton -> {
                // Decides by the text of the bound commonButton: "Sign Out" starts the logout call
                // and then shows progress; any other text opens RegistrationActivity.
                if (binding.commonButton.text == "Sign Out") {
                    logoutUser()
                    showProgress(requireContext())
                }

                else {
                    AppController.getInstance()!!.navigationThroughApp = true
                    var go_to_home = Intent(requireActivity(), RegistrationActivity::class.java)
                    startActivity(go_to_home)
                }

                return
            }

            else -> {
                return
            }
        }
        startActivity(intent)
    }

    /**
     * Returns to home by changing the selected item of the shared bottom navigation view, not by
     * popping a back stack.
     */
    private fun goToBack() {
        NavigationSingleton.navView.selectedItemId = AppResources.id.navigation_home
    }

    /**
     * The callback passes the logout result to onLogoutComplete. Callers show progress right after
     * this returns, so the call is expected to finish later.
     */
    private fun logoutUser() {
        val logoutCallBack: (Boolean) -> Unit = { success -> onLogoutComplete(this, success) }

        val logoutParser = LogoutParser()
        logoutParser.callLogoutParser(logoutCallBack)
    }

    /**
     * Maps a menu label to an Intent. Unknown labels return without starting anything.
     */
    override fun getSelectedItem(item: String) {
        val intent = when (item) {
            "Account" -> {
                AppController.getInstance()!!.navigationThroughApp = true
                Intent(requireActivity(), AccountActivity::class.java)
                    .apply { putExtra("name", "Account") }
            }

            "Notification" -> {
                AppController.getInstance()!!.navigationThroughApp = true
                Intent(requireActivity(), NotificationActivity::class.java)
                    .apply { putExtra("name", "Notification") }
            }

            "Subscription" -> {
                Intent(requireActivity(), SubscriptionActivity::class.java)
            }

            "Manage Profile" -> {
                AppController.getInstance()!!.navigationThroughApp = true
                Intent(requireActivity(), ManageProfileActivity::class.java)
            }

            "Cancel Subscription" -> {
                // Same in-place macro substitution as in onClick, so both paths share and update
                // the subCancelAndroid field.
                subCancelAndroid = replaceSubscriberID(subCancelAndroid)
                subCancelAndroid =  replaceSubDevice(subCancelAndroid)
                subCancelAndroid =  replaceSubProfileMacro(subCancelAndroid)
                Log.e("subscriptionCancel", subCancelAndroid)
                Intent(Intent.ACTION_VIEW, Uri.parse((subCancelAndroid)))
            }

            "Privacy Policy" -> {
                AppController.getInstance()!!.navigationThroughApp = true
                Intent(requireActivity(), PrivacyPolicyActivity::class.java)
                    .apply { putExtra("name", "Privacy Policy") }
            }

            "Terms of Service" -> {
                AppController.getInstance()!!.navigationThroughApp = true
                Intent(requireActivity(), PrivacyPolicyActivity::class.java)
                    .apply { putExtra("name", "Terms of Service") }
            }

            "Support & FAQ" -> {
                try {
                    // A missing config value or AppController instance gives the string "null".
                    // Any exception from parsing or starting the view is caught and printed.
                    var url = AppController.getInstance()?.getDmsConfigData("supportURL").toString()
                    url = replaceSubProfileMacro(url)
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Returns because the activity was already started inside the try, so the shared
                // startActivity below must be skipped.
                return
            }

            "About Us" -> {
                AppController.getInstance()!!.navigationThroughApp = true
                Intent(requireActivity(), PrivacyPolicyActivity::class.java)
                    .apply { putExtra("name", "About Us") }
            }
            "Cookies Policy" -> {
                AppController.getInstance()!!.navigationThroughApp = true
                Intent(requireActivity(), PrivacyPolicyActivity::class.java)
                    .apply { putExtra("name", "Cookies Policy") }
            }
            else -> return
        }
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Forces portrait and locks the drawer closed while this screen is created.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        NavigationSingleton.drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        deviceCode = getDeviceCode()
        deviceNum = getDeviceNumber()
        // Kept for the fragment's lifetime; it is not read again in this class.
        ltrBoxToken = SharedPreferencesUtil().getLBoxdToken(requireActivity()).toString()

        // toString turns a null config value, or a null AppController instance, into the text
        // "null" rather than null.
        subCancelAndroid = AppController.getInstance()?.getDmsConfigData("subCancelAndroid").toString()
        subscriptionAPI = AppController.getInstance()?.getDmsConfigData("subscriptionAPI").toString()
        subscriptionCancelAPI = AppController.getInstance()?.getDmsConfigData("subscriptionCancelAPI").toString()

        // The user fields must be loaded before initLayout, which reads them to choose the menu
        // entries, wallet state and button text.
        userName = getUserEmail()
        userStatus = getUserStatus()
        authUserJson = AppController.getInstance()?.userData

        // The outer vertical LinearLayout is the returned root; parentLayout holds everything that
        // initLayout builds.
        val layout = LinearLayout(requireContext()).apply {
            layoutParams = linearLayoutMatchMatch()
            orientation = LinearLayout.VERTICAL
        }
        parentLayout = RelativeLayout(requireContext()).apply {
            layoutParams = relativeLayoutMatchMatch()
            setBackgroundResource(AppResources.color.appBackground)
        }
        initLayout()
        layout.addView(parentLayout)
        return layout
    }

    /**
     * Fires when a fragment transaction hides or shows this fragment, and portrait is requested
     * again in both cases.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.e("onCreateView", "onHiddenChanged called in profile")
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onResume() {
        super.onResume()
        val orientation = resources.getConfiguration().orientation
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // The bottom navigation is made visible only on phones; on tablets its visibility is left
        // unchanged.
        if (!checkTablet(requireContext()))
            NavigationSingleton.navView.visibility = View.VISIBLE

        // Runs on each resume, so the name and avatar reflect any change made in other screens.
        if (userName.isNotEmpty() && userName != "null" && userName != "") {
            // Shows the "fname" value from the user map. The !! throws if getUserHashMap returns
            // null.
            userNameTxt.text = AppController.getInstance()?.getUserHashMap()!!.get("fname")
            userNameTxt.visibility = View.VISIBLE
            val imgUrl = AppUtils.userProfileResponse

            // An empty prof_img restores the default drawable and any other value is loaded by
            // Glide into imgSrc. If the response is null or has no prof_img key, the current image
            // stays.
            if (imgUrl != null && imgUrl.has("prof_img")) {
                val imgUri = imgUrl.getString("prof_img")
                if (imgUri == "") {
                    imgSrc.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            AppResources.drawable.user
                        )
                    )
                } else {
                    val uri: Uri = imgUri.toUri()
                    val thumbnailRequest = Glide.with(requireContext())
                        .load(uri)

                    thumbnailRequest
                        .into(imgSrc)
                }
            }
        } else {
            userNameTxt.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Helpers take the fragment as an argument and work through its members and binding.
     */
    companion object{
        private fun createBinding(fragment: ProfileFragment) : FragmentProfileBinding{
            val binding = FragmentProfileBinding.inflate(fragment.layoutInflater)
            return binding
        }

        private fun onBackClicked(fragment: ProfileFragment) {
            fragment.goToBack()
        }

        /**
         * With "Sign Out", seven stored tokens and ids are cleared to "" before either path runs.
         * Non-external users then go through logoutUser and return early, so the activity is
         * started later by onLogoutComplete. External users have their data cleared here and
         * restart at SplashActivity. Any other button text opens RegistrationActivity.
         */
        private fun onSignOutClick(
            signout: CustomButton,
            fragment: ProfileFragment,
            view: View
        ) {
            val signOutIntent = if (signout.getText() == "Sign Out") {
                SharedPreferencesUtil().setLBoxdToken(fragment.requireActivity(), "")
                SharedPreferencesUtil().setAccessToken(fragment.requireActivity(), "")
                SharedPreferencesUtil().setRefreshToken(fragment.requireActivity(), "")
                SharedPreferencesUtil().setLetterBoxUserId(fragment.requireActivity(), "")
                SharedPreferencesUtil().setLiverampId(fragment.requireActivity(), "")
                SharedPreferencesUtil().setAccessTokenYounify(fragment.requireActivity(), "")
                SharedPreferencesUtil().setRefreshTokenYounify(fragment.requireActivity(), "")
                if (!AppController.getInstance()!!.externalUserStatus) {
                    fragment.logoutUser()
                    showProgress(fragment.requireContext())
                    return
                } else {
                    clearAllExternalUserData(fragment.requireContext())
                    // Hides the name and the bound email row before the analytics logout event and
                    // the restart.
                    fragment.userNameTxt.visibility = View.INVISIBLE
                    fragment.binding.rlUserEmail.visibility = View.GONE
                    AnalyticsFirebase.logLogoutEvent()
                    fragment.binding.rlUserEmail.setVisibility(View.GONE)
                    Intent(fragment.requireContext(), SplashActivity::class.java)
                }

            } else {
                AppController.getInstance()!!.navigationThroughApp = true
                Intent(fragment.requireActivity(), RegistrationActivity::class.java)
            }
            fragment.startActivity(signOutIntent)
        }

        /**
         * On false, nothing happens here. On true, it hides the name and email row, turns the
         * email toggle off, clears all user data, sends both logout events and then starts
         * SplashActivity.
         */
        private fun onLogoutComplete(fragment: ProfileFragment, success: Boolean) {
            if (success) {
                fragment.userNameTxt.visibility = View.INVISIBLE
                fragment.binding.rlUserEmail.visibility = View.GONE
                SharedPreferencesUtil().setEmailToggle(fragment.requireContext(), false)
                clearAllUserData(fragment.requireContext())
                JTVAnalytics.sendLogoutEvent()
                AnalyticsFirebase.logLogoutEvent()
                fragment.binding.rlUserEmail.setVisibility(View.GONE)
                val loginIntent = Intent(fragment.requireContext(), SplashActivity::class.java)

                fragment.startActivity(loginIntent)
            }
        }
    }
}
