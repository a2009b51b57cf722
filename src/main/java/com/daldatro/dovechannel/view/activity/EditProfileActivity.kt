/*
 * Lets a user edit one sub-profile (name, image, kids mode, PIN, maturity rating) and delete the
 * profile or its PIN. onCreate copies the ProfileModel from the launching intent into fields, then
 * builds the whole view tree in code, placing each view below an earlier one by its generated id.
 * Child screens run for results with request codes 100 (image), 101 (PIN) and 102 (maturity), and
 * onActivityResult writes what they return into the same fields that updateSubProfile sends to
 * EditSubProfileParser. Before each in-app navigation the AppController navigationThroughApp flag
 * is set, so onRestart sends init and launch analytics only when that flag is false.
 */
package com.daldatro.dovechannel.view.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.daldatro.dovechannel.Analytics.CineAnalytics.JTVAnalytics
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegEvent
import com.daldatro.dovechannel.Analytics.JTVAnalytics.JTVRegistrationAnalytics
import com.daldatro.dovechannel.AppResources
import com.daldatro.dovechannel.adapter.EditProfileMenuAdapter.EditProfileMenuInterface
import com.daldatro.dovechannel.component.CustomAlertDialog
import com.daldatro.dovechannel.component.CustomEditTextComponent.CustomEditTextWithBG
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomSmallTextView
import com.daldatro.dovechannel.component.EditImageComponent
import com.daldatro.dovechannel.model.ProfileModel
import com.daldatro.dovechannel.model.ProfileRatingModel
import com.daldatro.dovechannel.model.ProfilesLanguageModel
import com.daldatro.dovechannel.model.UpdateSubProfileModel
import com.daldatro.dovechannel.parser.DeletePinParser
import com.daldatro.dovechannel.parser.DeleteProfileParser
import com.daldatro.dovechannel.parser.EditSubProfileParser
import com.daldatro.dovechannel.utils.AppController
import com.daldatro.dovechannel.utils.AppStyle
import com.daldatro.dovechannel.utils.SharedPreferencesUtil
import com.daldatro.dovechannel.utils.customAlertCallingWithCallback
import com.daldatro.dovechannel.utils.haveNetworkConnection
import com.daldatro.dovechannel.utils.isAppInBackground
import com.daldatro.dovechannel.utils.relativeLayoutBelowHorizontalCenterAlign
import com.daldatro.dovechannel.view.LayoutClasses.EditProfileMenuView
import com.daldatro.dovechannel.view.LayoutClasses.HeaderLayout
import org.json.JSONObject

/**
 * Implements EditProfileMenuInterface so EditProfileMenuView can report taps and toggle changes
 * back through menuOnClick and menuOnToggle.
 */
class EditProfileActivity : AppCompatActivity(), EditProfileMenuInterface {

  private lateinit var mainLayout: RelativeLayout
  private lateinit var headerLayout: HeaderLayout
  private lateinit var middleLayout: RelativeLayout
  /**
   * Built only inside updateSubProfile; reading it before the first save would throw
   * UninitializedPropertyAccessException.
   */
  private lateinit var editSubProfileModel: UpdateSubProfileModel
  private lateinit var editImageComponent: EditImageComponent
  private lateinit var profileNameText: CustomSmallTextView
  private lateinit var customEditTextWithBG: CustomEditTextWithBG
  private lateinit var editProfileMenuView: EditProfileMenuView
  /**
   * Holds the latest confirmation dialog so its Cancel handler can close it; both delete_pin and
   * delete_profile overwrite it.
   */
  private lateinit var deleteProfileAlert: CustomAlertDialog
  private var profile = ProfileModel()
  private var profilesLanguageModel = ProfilesLanguageModel()
  private var layoutParams: RelativeLayout.LayoutParams? = null
  private var profileName: String = ""
  private var profileImgUrl: String = ""
  private var profileAgeRatingStr: String = ""
  private var profileType: String = ""
  /**
   * Last menu key tapped; createResponseAlert reads it after the server answers to tell a profile
   * delete from a PIN delete.
   */
  private var menuOnClick: String = ""
  /**
   * Id of the profile being edited, compared with AppController's active profile id after a
   * successful delete.
   */
  private var deletedProfileId: String = ""
  private var profileAgeRating: Int = 0
  private var isSecured: Boolean = false
  private var isChildProfile: Boolean = false
  private var isChangePin: Boolean = false
  private var fromOtherPage = false
  /**
   * Not changed anywhere in this class, so every save sends false.
   */
  private var isAutoPlay = false
  private var jtvRegistrationAnalytics = JTVRegistrationAnalytics()
  /**
   * Exit analytics fire only when the whole app has gone to the background, not when another
   * screen of the app covers this one; sentLaunchEvent is reset to false at the same time.
   */
  override fun onStop() {
    super.onStop()
    if (isAppInBackground(this)) {
      JTVAnalytics.sendExitEvent()
      jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVExit)
      AppController.instance!!.sentLaunchEvent = false
    }
  }
  /**
   * "Done" saves the profile. Back always finishes; when opened with the otherPage extra it first
   * starts ManageProfileActivity with CLEAR_TOP | NEW_TASK.
   */
  private fun createHeaderLayout() {
    headerLayout.setResource("Edit Profile", "Done", "", true)
    headerLayout.backBtnClick {
      if (!fromOtherPage) {
        AppController.instance!!.navigationThroughApp = true
      } else {
        AppController.instance!!.navigationThroughApp = true
        val intent1 = Intent(this, ManageProfileActivity::class.java)
        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent1)
      }
      finish()
    }
    headerLayout.rightTextClick {
      updateSubProfile()
    }
    // The id must exist before createMiddleLayout anchors the image below the header.
    headerLayout.id = View.generateViewId()
    mainLayout.addView(headerLayout)
  }

  /**
   * Needs initLayout to have run first, since mainLayout is lateinit.
   */
  private fun createMainLayout() {
    layoutParams = RelativeLayout.LayoutParams(
      RelativeLayout.LayoutParams.MATCH_PARENT,
      RelativeLayout.LayoutParams.MATCH_PARENT
    )
    mainLayout.layoutParams = layoutParams
    mainLayout.id = View.generateViewId()
    mainLayout.setBackgroundResource(AppResources.drawable.mobile_background_gradient)
  }

  /**
   * Chains the views by id: image below header, label below image, name field below label, menu
   * container below the field. Each view gets its id before the next view is anchored to it.
   */
  private fun createMiddleLayout() {
    editImageComponent.id = View.generateViewId()
    editImageComponent.setProfileImage(profileImgUrl)
    mainLayout.addView(
      relativeLayoutBelowHorizontalCenterAlign(
        this, headerLayout.id, editImageComponent, 120, 120, 0, 0,
        0, 0, 0, 0, 60, 0
      )
    )
    editImageComponent.editOnClickListener {
      val intent = Intent(this, ChooseProfileImageActivity::class.java)
      AppController.instance!!.navigationThroughApp = true
      // Request code 100 is handled in onActivityResult only when the result code is also 100.
      startActivityForResult(intent, 100)
    }
    profileNameText.id = View.generateViewId()
    profileNameText.setResource(
      resources.getString(AppResources.string.profile_name_text),
      AppResources.color.light_gray
    )
    mainLayout.addView(
      relativeLayoutBelowHorizontalCenterAlign(
        this, editImageComponent.id, profileNameText, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT,
        0,
        0,
        0,
        0,
        15,
        0,
        15,
        10
      )
    )
    customEditTextWithBG.id = View.generateViewId()
    // Pre-filled with the current name; its text is read back when saving.
    customEditTextWithBG.setResource("textPersonName", profileName,AppStyle.openSansMedium)
    mainLayout.addView(
      relativeLayoutBelowHorizontalCenterAlign(
        this, profileNameText.id, customEditTextWithBG, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT,
        15, 15, 12, 12, 15,  15, 0, 0
      )
    )
    editProfileMenuDesign()
    mainLayout.addView(
      relativeLayoutBelowHorizontalCenterAlign(
        this, customEditTextWithBG.id, middleLayout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT,
         0, 0, 0, 0,
        0, 0, 10, 0
      )
    )

  }

  private fun editProfileMenuDesign() {
    // Receives the profile for its initial menu state and this activity as the callback target.
    editProfileMenuView = EditProfileMenuView(this, profile, this)
    middleLayout.addView(editProfileMenuView)
  }

  /**
   * Creates the views that the create* methods later configure; it has to run before any of them.
   */
  private fun initLayout() {
    mainLayout = RelativeLayout(this)
    headerLayout = HeaderLayout(this)
    middleLayout = RelativeLayout(this)
    editImageComponent = EditImageComponent(this)
    profileNameText = CustomSmallTextView(this)
    customEditTextWithBG = CustomEditTextWithBG(this)
  }

  /**
   * Every profile field except language goes through !!, so a missing profile extra, or a null
   * name, image URL, rating, rating string, id, type or secure flag, throws NullPointerException.
   * A profile counts as a child when ageRating <= minimumAgeRating; for example, with a minimum of
   * 7, a rating of 7 is a child profile and 8 is not.
   */
  private fun initializeData() {
    if (intent != null) {
      profile = intent.getParcelableExtra("profile")!!
      if (intent.hasExtra("otherPage"))
        fromOtherPage = intent.getBooleanExtra("otherPage", false)
      if (profile.language != null) {
        profilesLanguageModel = profile.language!!
      }
      if (profile.ageRating!! <= AppController.instance!!.minimumAgeRating) {
        isChildProfile = true
      }
      profile.isChildProfile = isChildProfile
      profileName = profile.profileName!!
      profileImgUrl = profile.imgUrl!!
      profileAgeRating = profile.ageRating!!
      profileAgeRatingStr = profile.ageRatingStr!!
      deletedProfileId = profile.id!!
      profileType = profile.type!!
      isSecured = profile.secure!!
    }
  }

  /**
   * Takes the current values from the name field and the fields that the toggle and result
   * handlers have changed, then sends them.
   */
  private fun updateSubProfile() {
    editSubProfileModel = UpdateSubProfileModel(customEditTextWithBG.getText(), isAutoPlay,profileImgUrl,isChildProfile,profileAgeRating)
    updateUserSubProfile()
  }

  /**
   * The dialog appears after the server answers. On OK, only the first branch calls finish; the
   * second starts ManageProfileActivity.
   */
  private fun updateUserSubProfile() {
    val parser = EditSubProfileParser()
    parser.updateSubProfileData(
      profile,
      editSubProfileModel
    ) { response: JSONObject? ->
      val alert = CustomAlertDialog(
        this,
        "", response?.get("message").toString(),
        "", "Ok"
      )
      alert.positiveClick {
        if (!fromOtherPage) {
          AppController.instance!!.navigationThroughApp = true
          finish()
        } else {
          AppController.instance!!.navigationThroughApp = true
          val intent1 = Intent(this, ManageProfileActivity::class.java)
          intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
          startActivity(intent1)
        }
      }
    }

  }

  /**
   * Shared by the PIN delete and the profile delete. get returns Any, so code must be the integer
   * 0 to count as success; any other code just closes the dialog.
   */
  private fun createResponseAlert(response: JSONObject) {
    val alert =
      CustomAlertDialog(this, "", response.get("message").toString(), "", "Ok")
    alert.positiveClick {
      if (response.get("code") == 0) {
        if (menuOnClick.isNotEmpty() && menuOnClick == "delete_profile") {
          Log.d("************","deletedProfileId: $deletedProfileId")
          Log.d("************","getProfileId: ${AppController.instance!!.profileId}")
          // The active profile was deleted: reset the selection and go back to profile choice
          if (AppController.instance!!.profileId == deletedProfileId) {
            // Clears the stored selection: the selected profile id becomes an empty string and the
            // rating 0.
            SharedPreferencesUtil().setSelectedProfileID(this, "")
            SharedPreferencesUtil().setSelectedProfileAgeRating(
              this,
              0
            )
            AppController.instance!!.navigationThroughApp = true
            val intent1 = Intent(this, ChooseProfileActivity::class.java)
            // CLEAR_TASK | NEW_TASK drops the whole back stack so the user starts again at profile
            // choice.
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent1)
          } else {
            AppController.instance!!.navigationThroughApp = true
          }
          finish()
        } else {
          // Reached after a successful delete_pin: the profile is marked unsecured and the menu is
          // redrawn.
          profile.secure = false
          editProfileMenuView.updateMenuList(profile)
        }
      } else {
        alert.cancel()
      }
    }
  }

  /**
   * Only the "kids" key has an effect. On sets rating 3 and off sets 20, for example turning kids
   * off then saving sends isChildProfile false with rating 20. Nothing is sent until the next
   * save.
   */
  override fun menuOnToggle(uname: String,isEnable: Boolean) {
    if (uname == "kids") {
      isChildProfile = isEnable
      profileAgeRating = if (isEnable) 3 else 20
    }
  }

  override fun menuOnClick(uname: String) {
    // Stored before the switch so createResponseAlert can later see which action produced the
    // response.
    menuOnClick = uname
    when (uname) {
      "set_pin" -> {
        // set_pin and change_pin open the same screen with request code 101 and differ only in
        // where navigationThroughApp is set.
        val intent = Intent(this, InputPinActivity::class.java)
        intent.putExtra("header", "Enter your new pin")
        intent.putExtra("profile", profile)
        AppController.instance!!.navigationThroughApp = true
        startActivityForResult(intent, 101)
      }
      "change_pin" -> {
        AppController.instance!!.navigationThroughApp = true
        val intent = Intent(this, InputPinActivity::class.java)
        intent.putExtra("header", "Enter your new pin")
        intent.putExtra("profile", profile)
        startActivityForResult(intent, 101)
      }

      "delete_pin" -> {
        val deleteMsg = resources.getString(AppResources.string.delete_pin_msg)
        val alert =
          CustomAlertDialog(
            this,
            "", deleteMsg, "Cancel", "Ok"
          )
        deleteProfileAlert = alert
        alert.negativeClick {
          deleteProfileAlert.cancel()
        }
        alert.positiveClick {
          // A null response is dropped without any dialog.
          DeletePinParser().callDeletePin(profile) { response: JSONObject? ->
            if (response != null) {
              createResponseAlert(response)
            }
          }
        }
      }

      "delete_profile" -> {
        val deleteMsg =
          resources.getString(AppResources.string.delete_profile_msg)
        val alert =
          CustomAlertDialog(
            this,
            "", deleteMsg, "Cancel", "Ok"
          )
        deleteProfileAlert = alert
        alert.negativeClick {
          deleteProfileAlert.cancel()
        }
        alert.positiveClick {
          // Same flow as delete_pin; success handling continues in createResponseAlert with
          // menuOnClick equal to delete_profile.
          DeleteProfileParser().callDeleteProfile(profile) { response: JSONObject? ->
            if (response != null)
              createResponseAlert(response)
          }
        }

      }
      "maturity" -> {
        AppController.instance!!.navigationThroughApp = true
        // Passes the current rating string so MaturityRatingActivity can show it; the result
        // returns under 102.
        var intent = Intent(this, MaturityRatingActivity::class.java)
        intent.putExtra("header", "Maturity Rating")
        intent.putExtra("profileAgeRatingStr", profileAgeRatingStr)
        startActivityForResult(intent, 102)
      }
    }

  }

  /**
   * Each request code is accepted only when the result code equals it, so RESULT_CANCELED (0) or
   * any other code leaves the state unchanged.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (requestCode) {
      100 -> {
        if (resultCode == 100) {
          // Both the Intent and the extra are unwrapped with !!, so a 100 result without
          // profileImageUrl throws.
          profileImgUrl = data!!.getStringExtra("profileImageUrl")!!
          editImageComponent.setProfileImage(profileImgUrl)
        }
      }
      101 -> {
        if (resultCode == 101) {
          // A missing extra reads as false, so the profile becomes unsecured.
          profile.secure = data!!.getBooleanExtra("isProfileSecure", false)
          editProfileMenuView.updateMenuList(profile)
        }
      }
      102 -> {
        if (resultCode == 102) {
          // The returned string is mapped to a number through profileRatingList, using the first
          // item whose value matches. If nothing matches, matchingRatings[0] throws
          // IndexOutOfBoundsException. Unlike other edits, this one saves at once.
          var ageRatingStr = data!!.getStringExtra("profileAgeRatingStr")
          if(ageRatingStr != null){
            profileAgeRatingStr =  ageRatingStr
            val matchingRatings = AppController.instance!!.profileRatingList.filter { item: ProfileRatingModel ->
              item.value == profileAgeRatingStr
            }
            profileAgeRating = matchingRatings[0].actualRating!!
            // For example, with a minimum of 7, a matched actualRating of 13 gives false and 5
            // gives true.
            isChildProfile = profileAgeRating <= AppController.instance!!.minimumAgeRating
            updateSubProfile()
          }

        }
      }

    }
  }

  /**
   * Analytics are configured only when userData is present. initializeData must come before the
   * layout calls because createMiddleLayout reads profileImgUrl, profileName and profile.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if(AppController.instance?.userData != null){
      this.jtvRegistrationAnalytics.configJTVRegistrationAnalytics(AppController.instance!!.regData,AppController.instance!!.userData!!)
    }

    initializeData()
    initLayout()
    createMainLayout()
    createHeaderLayout()
    createMiddleLayout()
    setContentView(mainLayout)
  }
  override fun onRestart() {
    super.onRestart()
    // navigationThroughApp true means this activity is coming back from an in-app screen, so no
    // init or launch events are sent.
    if(!AppController.instance!!.navigationThroughApp){
      JTVAnalytics.sendInitEvent()
      JTVAnalytics.sendLaunchEvent()
      jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVInit)
      jtvRegistrationAnalytics.sendJTVRegistrationEvent(JTVRegEvent.JTVLaunch)
    }

  }
  override fun onResume() {
    super.onResume()
    // The check runs on every resume, so the dialog reappears each time the screen returns while
    // offline.
    if (!haveNetworkConnection(this)) {
      val title = resources.getString(AppResources.string.offline_status_title)
      val msg = resources.getString(AppResources.string.offline_status_message)
      customAlertCallingWithCallback(this,
        title,msg,
        "Ok" , "") { result: String? ->
        when (result) {
          "positive" -> {
            // Cleared before opening system Settings, so the return counts as external and
            // onRestart sends the launch events.
            AppController.instance!!.navigationThroughApp = false
            startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
          }
        }
      }

    }
  }
}
