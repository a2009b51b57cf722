/*
 * Binds the search_grid_layout resource, a LinearLayout cell with a card, a main image and three
 * badge images. Both inflate overloads pass the new root to bind, which finds the five required
 * children by id in turn and builds the binding only if none is missing. The root is also exposed
 * as llCell, so getRoot and llCell return the same view.
 */
package com.daldatro.dovechannel.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.daldatro.dovechannel.R;

public final class SearchGridLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgPremium;

  @NonNull
  public final ImageView imgRent;

  @NonNull
  public final ImageView imgRow8;

  /**
   * Refers to the root view itself rather than to a child.
   */
  @NonNull
  public final LinearLayout llCell;

  private SearchGridLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView image, @NonNull ImageView imgPremium,
      @NonNull ImageView imgRent, @NonNull ImageView imgRow8, @NonNull LinearLayout llCell) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
    this.imgPremium = imgPremium;
    this.imgRent = imgRent;
    this.imgRow8 = imgRow8;
    this.llCell = llCell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_grid_layout, parent, false);
    // A true attachToParent requires a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGridLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup so that on a break it names the first missing child; a
    // layout lacking both image and imgRow8 reports image.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgPremium;
      ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.imgRent;
      ImageView imgRent = ViewBindings.findChildViewById(rootView, id);
      if (imgRent == null) {
        break missingId;
      }

      id = R.id.imgRow8;
      ImageView imgRow8 = ViewBindings.findChildViewById(rootView, id);
      if (imgRow8 == null) {
        break missingId;
      }

      // Taken from the root by cast; a root that is not a LinearLayout throws ClassCastException
      // here, before the binding is built.
      LinearLayout llCell = (LinearLayout) rootView;

      return new SearchGridLayoutBinding((LinearLayout) rootView, cardView, image, imgPremium,
          imgRent, imgRow8, llCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
