/*
 * Wraps an inflated fragment_shelf_details layout rooted at a RelativeLayout and exposes four
 * child views. inflate passes the inflated root to bind, which looks up back, recShelf, rlTop and
 * txt in that order with ViewBindings.findChildViewById and builds the object only when all four
 * are present.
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
import androidx.recyclerview.widget.RecyclerView;

import com.daldatro.dovechannel.R;

import androidx.viewbinding.ViewBinding;

/**
 * {@link ViewBinding} implementation for the file: {@code res/layout/fragment_shelf_details.xml}.
 */
@SuppressWarnings("ClassCanBeRecord")
public final class FragmentShelfDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView recShelf;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView txt;

  private FragmentShelfDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView recShelf, @NonNull RelativeLayout rlTop, @NonNull TextView txt) {
    this.rootView = rootView;
    this.back = back;
    this.recShelf = recShelf;
    this.rlTop = rlTop;
    this.txt = txt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShelfDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShelfDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the result is the layout root; when attachToParent is true it is added
    // to parent below, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_shelf_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShelfDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of the lookups decides which id is reported: with both rec_shelf and txt absent,
    // the error names rec_shelf.
    missingId: {
      id = R.id.back;
      // Searches below the root only, not the root itself; a found view of the wrong class throws
      // ClassCastException instead of the missing-view error.
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rec_shelf;
      RecyclerView recShelf = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recShelf == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // Reached only once all four views were found; the cast throws if the root is not a
      // RelativeLayout.
      return new FragmentShelfDetailsBinding((RelativeLayout) rootView, back, recShelf, rlTop, txt);
    }
    // getResourceName turns the failed id into its package:id/name form, for example one ending in
    // id/rl_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
