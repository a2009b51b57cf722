/*
 * Binds the subscriptionlayout resource, a RelativeLayout holding title, description, price, free
 * and save texts plus a most-popular container. Inflation passes the root to bind, which requires
 * the five text views and throws a NullPointerException naming the first absent required id.
 * rl_most_popular is looked up without being required, so its field may be null and callers must
 * check it before use.
 */
package com.daldatro.dovechannel.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daldatro.dovechannel.R;

public final class SubscriptionlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView free;

  @NonNull
  public final TextView price;

  /**
   * Null when the inflated layout has no rl_most_popular view.
   */
  @Nullable
  public final RelativeLayout rlMostPopular;

  @NonNull
  public final TextView save;

  /**
   * The root view itself, under a second name.
   */
  @NonNull
  public final RelativeLayout subscriptionLL;

  @NonNull
  public final TextView title;

  private SubscriptionlayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView description,
      @NonNull TextView free, @NonNull TextView price, @Nullable RelativeLayout rlMostPopular,
      @NonNull TextView save, @NonNull RelativeLayout subscriptionLL, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.free = free;
    this.price = price;
    this.rlMostPopular = rlMostPopular;
    this.save = save;
    this.subscriptionLL = subscriptionLL;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent when one is supplied, but it is attached only by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.subscriptionlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionlayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Required lookups run in field order, so with both free and title missing the error names
    // free.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.free;
      TextView free = ViewBindings.findChildViewById(rootView, id);
      if (free == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Optional view: present only in some layout variants.
      RelativeLayout rlMostPopular = ViewBindings.findChildViewById(rootView, R.id.rl_most_popular);

      // The optional lookup above leaves id at the price value, but a null result there never
      // breaks out, so that value is never the one reported.
      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout subscriptionLL = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SubscriptionlayoutBinding((RelativeLayout) rootView, description, free, price,
          rlMostPopular, save, subscriptionLL, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
