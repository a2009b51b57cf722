/*
 * Gives the subscription screen typed access to its buttons, plan list, cancel text and column.
 * inflate always detaches and then calls bind, which looks up each view under the root and stops
 * at the first one not found; the root must be a RelativeLayout.
 */
package com.daldatro.dovechannel.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daldatro.dovechannel.R;

/**
 * Binding for R.layout.activity_subscription; every field is required.
 */
public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * Reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNoThanks;

  @NonNull
  public final Button btnSubscribe;

  /**
   * The plan list and the buttons sit in this column; the activity appends the terms text to it.
   */
  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final RecyclerView recSubscription;

  @NonNull
  public final TextView txtCancel;

  private ActivitySubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNoThanks, @NonNull Button btnSubscribe, @NonNull LinearLayout llView,
      @NonNull RecyclerView recSubscription, @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.btnNoThanks = btnNoThanks;
    this.btnSubscribe = btnSubscribe;
    this.llView = llView;
    this.recSubscription = recSubscription;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind, and the manual addView
    // gives the same attachment; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // The required views are checked in field order, and the first one missing ends the block with
    // its id.
    int id;
    missingId: {
      id = R.id.btnNoThanks;
      Button btnNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (btnNoThanks == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      // ll_view and rec_subscription are the XML ids behind llView and recSubscription.
      id = R.id.ll_view;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.rec_subscription;
      RecyclerView recSubscription = ViewBindings.findChildViewById(rootView, id);
      if (recSubscription == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here even after all five views were found.
      return new ActivitySubscriptionBinding((RelativeLayout) rootView, btnNoThanks, btnSubscribe,
          llView, recSubscription, txtCancel);
    }
    // getResourceName gives the full package:id/name form, for example ending in id/txtCancel when
    // only txtCancel is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
