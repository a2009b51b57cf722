/*
 * Wraps an inflated fragment_profile layout, rooted at a RelativeLayout, and exposes its child
 * views as final fields. inflate inflates the layout and passes the root to bind, which finds each
 * child with findViewById in a fixed order, stops at the first required one that is absent, and
 * builds the object through the private constructor. One child, viewSubscription, may be absent
 * and is then stored as null; every other field is non-null once the object exists.
 */
package com.daldatro.dovechannel.databinding;



import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.daldatro.dovechannel.R;

import androidx.viewbinding.ViewBinding;

/**
 * {@link ViewBinding} implementation for the file: {@code res/layout/fragment_profile.xml}.
 */
@SuppressWarnings("ClassCanBeRecord")
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the tree returned by getRoot, the same view bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout aboutUs;

  @NonNull
  public final RelativeLayout accountLL;

  @NonNull
  public final View accountLine;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button commonButton;

  @NonNull
  public final ShapeableImageView imgSrc;

  @NonNull
  public final RelativeLayout manageprofileLL;

  @NonNull
  public final RelativeLayout notificationLL;

  @NonNull
  public final RelativeLayout privacyPolicy;

  @NonNull
  public final LinearLayout rewardLL;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlUserEmail;

  @NonNull
  public final RelativeLayout rlUserWallet;

  @NonNull
  public final RelativeLayout rlWallet;

  @NonNull
  public final TextView signInAs;

  @NonNull
  public final TextView subscribeTxt;

  @NonNull
  public final RelativeLayout subscriptionLL;

  @NonNull
  public final RelativeLayout termsService;

  @NonNull
  public final TextView txtMyWallet;

  @NonNull
  public final TextView txtRewardPoint;

  @NonNull
  public final TextView txtWalletBalance;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userName;

  @NonNull
  public final View viewLL;

  @NonNull
  public final View viewMprofile;

  /**
   * The only field that can be null, when the inflated layout has no view with this id; code using
   * it must check for null first.
   */
  @Nullable
  public final View viewSubscription;

  @NonNull
  public final LinearLayout watchLL;

  /**
   * Parameters follow the field order: the root, then 27 views. bind passes its arguments in the
   * same order, and since many share a type, such as the RelativeLayouts, a mismatch would still
   * compile and put the wrong view in a field.
   */
  private FragmentProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout aboutUs, @NonNull RelativeLayout accountLL,
      @NonNull View accountLine, @NonNull ImageView back, @NonNull Button commonButton,
      @NonNull ShapeableImageView imgSrc, @NonNull RelativeLayout manageprofileLL,
      @NonNull RelativeLayout notificationLL, @NonNull RelativeLayout privacyPolicy,
      @NonNull LinearLayout rewardLL, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlUserEmail, @NonNull RelativeLayout rlUserWallet,
      @NonNull RelativeLayout rlWallet, @NonNull TextView signInAs,
      @NonNull TextView subscribeTxt, @NonNull RelativeLayout subscriptionLL,
      @NonNull RelativeLayout termsService, @NonNull TextView txtMyWallet,
      @NonNull TextView txtRewardPoint, @NonNull TextView txtWalletBalance,
      @NonNull TextView userEmail, @NonNull TextView userName, @NonNull View viewLL,
      @NonNull View viewMprofile, @Nullable View viewSubscription, @NonNull LinearLayout watchLL) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.accountLL = accountLL;
    this.accountLine = accountLine;
    this.back = back;
    this.commonButton = commonButton;
    this.imgSrc = imgSrc;
    this.manageprofileLL = manageprofileLL;
    this.notificationLL = notificationLL;
    this.privacyPolicy = privacyPolicy;
    this.rewardLL = rewardLL;
    this.rlHeader = rlHeader;
    this.rlUserEmail = rlUserEmail;
    this.rlUserWallet = rlUserWallet;
    this.rlWallet = rlWallet;
    this.signInAs = signInAs;
    this.subscribeTxt = subscribeTxt;
    this.subscriptionLL = subscriptionLL;
    this.termsService = termsService;
    this.txtMyWallet = txtMyWallet;
    this.txtRewardPoint = txtRewardPoint;
    this.txtWalletBalance = txtWalletBalance;
    this.userEmail = userEmail;
    this.userName = userName;
    this.viewLL = viewLL;
    this.viewMprofile = viewMprofile;
    this.viewSubscription = viewSubscription;
    this.watchLL = watchLL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root element's layout attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the layout root itself; a non-null parent
    // only supplies layout parameters here.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Attaching by hand calls addView on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Required lookups run in this order with id set before each one; if both back and user_name
    // are absent, the error names back.
    missingId: {
      id = R.id.about_us;
      // findViewById searches the whole tree, including the root itself, so the root would match
      // if it carried this id.
      RelativeLayout aboutUs = (RelativeLayout) rootView.findViewById(id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.accountLL;
      RelativeLayout accountLL = (RelativeLayout) rootView.findViewById(id);
      if (accountLL == null) {
        break missingId;
      }

      id = R.id.account_line;
      // accountLine is kept as a plain View, so no cast can fail here; the same holds for viewLL
      // and viewMprofile.
      View accountLine = rootView.findViewById(id);
      if (accountLine == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.commonButton;
      Button commonButton = (Button) rootView.findViewById(id);
      if (commonButton == null) {
        break missingId;
      }

      id = R.id.imgSrc;
      // The view with this id must be a ShapeableImageView or a subclass; a plain ImageView throws
      // ClassCastException rather than the missing-view error.
      ShapeableImageView imgSrc = (ShapeableImageView) rootView.findViewById(id);
      if (imgSrc == null) {
        break missingId;
      }

      id = R.id.manageprofileLL;
      RelativeLayout manageprofileLL = (RelativeLayout) rootView.findViewById(id);
      if (manageprofileLL == null) {
        break missingId;
      }

      id = R.id.notificationLL;
      RelativeLayout notificationLL = (RelativeLayout) rootView.findViewById(id);
      if (notificationLL == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      RelativeLayout privacyPolicy = (RelativeLayout) rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.rewardLL;
      LinearLayout rewardLL = (LinearLayout) rootView.findViewById(id);
      if (rewardLL == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = (RelativeLayout) rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_user_email;
      RelativeLayout rlUserEmail = (RelativeLayout) rootView.findViewById(id);
      if (rlUserEmail == null) {
        break missingId;
      }

      id = R.id.rl_user_wallet;
      RelativeLayout rlUserWallet = (RelativeLayout) rootView.findViewById(id);
      if (rlUserWallet == null) {
        break missingId;
      }

      id = R.id.rl_wallet;
      RelativeLayout rlWallet = (RelativeLayout) rootView.findViewById(id);
      if (rlWallet == null) {
        break missingId;
      }

      id = R.id.sign_in_as;
      TextView signInAs = (TextView) rootView.findViewById(id);
      if (signInAs == null) {
        break missingId;
      }

      id = R.id.subscribeTxt;
      TextView subscribeTxt = (TextView) rootView.findViewById(id);
      if (subscribeTxt == null) {
        break missingId;
      }

      id = R.id.subscriptionLL;
      RelativeLayout subscriptionLL = (RelativeLayout) rootView.findViewById(id);
      if (subscriptionLL == null) {
        break missingId;
      }

      id = R.id.terms_service;
      RelativeLayout termsService = (RelativeLayout) rootView.findViewById(id);
      if (termsService == null) {
        break missingId;
      }

      id = R.id.txt_my_wallet;
      TextView txtMyWallet = (TextView) rootView.findViewById(id);
      if (txtMyWallet == null) {
        break missingId;
      }

      id = R.id.txt_reward_point;
      TextView txtRewardPoint = (TextView) rootView.findViewById(id);
      if (txtRewardPoint == null) {
        break missingId;
      }

      id = R.id.txt_wallet_balance;
      TextView txtWalletBalance = (TextView) rootView.findViewById(id);
      if (txtWalletBalance == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextView userEmail = (TextView) rootView.findViewById(id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.viewLL;
      View viewLL = rootView.findViewById(id);
      if (viewLL == null) {
        break missingId;
      }

      id = R.id.viewMprofile;
      View viewMprofile = rootView.findViewById(id);
      if (viewMprofile == null) {
        break missingId;
      }

      // Optional view: not present in every configuration of the layout.
      View viewSubscription = rootView.findViewById(R.id.viewSubscription);

      // The optional lookup above leaves id unchanged, so id is reassigned here and a missing
      // watchLL is reported under its own id, not viewMprofile's.
      id = R.id.watchLL;
      LinearLayout watchLL = (LinearLayout) rootView.findViewById(id);
      if (watchLL == null) {
        break missingId;
      }

      // Reached only after all 26 required lookups succeed; viewSubscription is passed as found,
      // possibly null, and the cast throws if the root is not a RelativeLayout.
      return new FragmentProfileBinding((RelativeLayout) rootView, aboutUs, accountLL, accountLine,
          back, commonButton, imgSrc, manageprofileLL, notificationLL, privacyPolicy, rewardLL,
          rlHeader, rlUserEmail, rlUserWallet, rlWallet, signInAs, subscribeTxt, subscriptionLL,
          termsService, txtMyWallet, txtRewardPoint, txtWalletBalance, userEmail, userName, viewLL,
          viewMprofile, viewSubscription, watchLL);
    }
    // getResourceName gives the package:id/name form of the failed id, so a missing email text
    // yields a message ending in id/user_email; callers that want to catch this must catch
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
