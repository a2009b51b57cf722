/*
 * Inflates or wraps the fragment_activate_device layout and exposes its twelve named child views
 * as typed, non-null fields, including a camera PreviewView and two custom text views. The inflate
 * overloads inflate without attaching and then call bind. bind looks up each id in turn and builds
 * the object only if all are found; otherwise it throws, naming the first missing id. getRoot
 * returns the top RelativeLayout.
 */
package com.daldatro.dovechannel.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import com.daldatro.dovechannel.AppResources;
import com.daldatro.dovechannel.component.CustomButton;
import com.daldatro.dovechannel.component.CustomTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind through the private constructor, so every public field refers to a
 * view that was found in the layout.
 */
public final class FragmentActivateDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View barcodeLine;

  @NonNull
  public final PreviewView cameraView;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout scanDevicell;

  @NonNull
  public final TextView scanDevicesTxt;

  @NonNull
  public final RelativeLayout scanLl;

  @NonNull
  public final RelativeLayout signInLL;

  @NonNull
  public final CustomTextView signUptxt;

  @NonNull
  public final CustomButton submitBtn;

  @NonNull
  public final CustomTextView toAvailFeatureTxt;

  @NonNull
  public final TextView txtWatchList;

  /**
   * Stores the views without checking them; bind has already confirmed that each is non-null and
   * passes them in parameter order.
   */
  private FragmentActivateDeviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull View barcodeLine, @NonNull PreviewView cameraView, @NonNull RelativeLayout rlTop,
      @NonNull RelativeLayout scanDevicell, @NonNull TextView scanDevicesTxt,
      @NonNull RelativeLayout scanLl, @NonNull RelativeLayout signInLL,
      @NonNull CustomTextView signUptxt, @NonNull CustomButton submitBtn,
      @NonNull CustomTextView toAvailFeatureTxt, @NonNull TextView txtWatchList) {
    this.rootView = rootView;
    this.back = back;
    this.barcodeLine = barcodeLine;
    this.cameraView = cameraView;
    this.rlTop = rlTop;
    this.scanDevicell = scanDevicell;
    this.scanDevicesTxt = scanDevicesTxt;
    this.scanLl = scanLl;
    this.signInLL = signInLL;
    this.signUptxt = signUptxt;
    this.submitBtn = submitBtn;
    this.toAvailFeatureTxt = toAvailFeatureTxt;
    this.txtWatchList = txtWatchList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root's layout attributes are not applied
   * until a caller adds it to a parent.
   */
  @NonNull
  public static FragmentActivateDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivateDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout root and not the parent;
    // attaching, if asked for, is done by addView below.
    View root = inflater.inflate(AppResources.layout.fragment_activate_device, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order, and the first one that returns null ends the labeled block,
   * leaving id set to that lookup's id for the error message.
   */
  @NonNull
  public static FragmentActivateDeviceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = AppResources.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = AppResources.id.barcode_line;
      // Kept as a plain View with no cast, so any view class under this id is accepted.
      View barcodeLine = ViewBindings.findChildViewById(rootView, id);
      if (barcodeLine == null) {
        break missingId;
      }

      id = AppResources.id.cameraView;
      // The view under this id must be a PreviewView; a different class throws ClassCastException
      // here rather than the missing-view error.
      PreviewView cameraView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = AppResources.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = AppResources.id.scanDevicell;
      RelativeLayout scanDevicell = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanDevicell == null) {
        break missingId;
      }

      id = AppResources.id.scanDevicesTxt;
      TextView scanDevicesTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanDevicesTxt == null) {
        break missingId;
      }

      id = AppResources.id.scan_ll;
      RelativeLayout scanLl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanLl == null) {
        break missingId;
      }

      id = AppResources.id.signInLL;
      RelativeLayout signInLL = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (signInLL == null) {
        break missingId;
      }

      id = AppResources.id.signUptxt;
      CustomTextView signUptxt = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (signUptxt == null) {
        break missingId;
      }

      id = AppResources.id.submitBtn;
      CustomButton submitBtn = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = AppResources.id.to_avail_feature_txt;
      CustomTextView toAvailFeatureTxt =
          (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (toAvailFeatureTxt == null) {
        break missingId;
      }

      id = AppResources.id.txt_watchList;
      TextView txtWatchList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtWatchList == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; casting rootView throws ClassCastException
      // if the layout root is not a RelativeLayout.
      return new FragmentActivateDeviceBinding((RelativeLayout) rootView, back, barcodeLine,
          cameraView, rlTop, scanDevicell, scanDevicesTxt, scanLl, signInLL, signUptxt, submitBtn,
          toAvailFeatureTxt, txtWatchList);
    }
    // For example, if the submitBtn lookup fails, this resolves that id to a name ending in
    // id/submitBtn for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
