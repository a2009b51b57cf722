/*
 * Wraps an inflated fragment_live_tv layout rooted at a FrameLayout; it binds no children and only
 * keeps that root for getRoot.
 */
package com.daldatro.dovechannel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldatro.dovechannel.R;

import androidx.viewbinding.ViewBinding;

/**
 * {@link ViewBinding} implementation for the file: {@code res/layout/fragment_live_tv.xml}.
 */
@SuppressWarnings("ClassCanBeRecord")
public final class FragmentLiveTvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentLiveTvBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; when attachToParent is
    // true the root is added to parent by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_live_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveTvBinding bind(@NonNull View rootView) {
    // Null is rejected with a NullPointerException carrying the text rootView; any other view that
    // is not a FrameLayout throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentLiveTvBinding((FrameLayout) rootView);
  }
}
