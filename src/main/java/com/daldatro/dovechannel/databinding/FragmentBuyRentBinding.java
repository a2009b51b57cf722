/*
 * Inflates or wraps the fragment_buy_rent layout and exposes only its FrameLayout root through
 * getRoot. The inflate overloads inflate without attaching and then call bind, which only checks
 * for null and casts.
 */
package com.daldatro.dovechannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldatro.dovechannel.AppResources;

import androidx.viewbinding.ViewBinding;

public final class FragmentBuyRentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentBuyRentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyRentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the layout root is returned; when attachToParent is
   * true, it is added to the parent, which must then be non-null.
   */
  @NonNull
  public static FragmentBuyRentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_buy_rent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child ids are looked up, so a null view is the only error this method checks for before the
   * cast.
   */
  @NonNull
  public static FragmentBuyRentBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null argument, so this check gives an exception with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException at this cast.
    return new FragmentBuyRentBinding((FrameLayout) rootView);
  }
}
