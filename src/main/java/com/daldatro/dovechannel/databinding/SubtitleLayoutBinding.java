/*
 * Binds the subtitle_layout resource, whose LinearLayout root holds one required cc_language text
 * view. Inflation passes the root to bind, which looks up that text view and throws a
 * NullPointerException naming its id when it is absent; the root is also exposed as llLanguage.
 */
package com.daldatro.dovechannel.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daldatro.dovechannel.R;

public final class SubtitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ccLanguage;

  /**
   * Same object as the root view.
   */
  @NonNull
  public final LinearLayout llLanguage;

  private SubtitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView ccLanguage,
      @NonNull LinearLayout llLanguage) {
    this.rootView = rootView;
    this.ccLanguage = ccLanguage;
    this.llLanguage = llLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subtitle_layout, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cc_language;
      TextView ccLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ccLanguage == null) {
        break missingId;
      }

      // The root is reused as llLanguage by cast, which throws ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout llLanguage = (LinearLayout) rootView;

      return new SubtitleLayoutBinding((LinearLayout) rootView, ccLanguage, llLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
