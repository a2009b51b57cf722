/*
 * Wraps an inflated alert_dialog_layout in an object whose public final fields point straight at
 * its child views, so callers need no lookups of their own. Both inflate overloads build the
 * layout unattached, add it to the given parent only on request, then hand the root to bind. bind
 * can also be called directly on a view inflated elsewhere. bind resolves the child ids one after
 * another and builds the binding only when all are present; otherwise it throws, naming the first
 * id it could not find. The fields are set once in the private constructor and never reassigned.
 */
package com.daldatro.dovechannel.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.daldatro.dovechannel.AppResources;

import androidx.viewbinding.ViewBinding;

public final class AlertDialogLayoutBinding implements ViewBinding {
    public final TextView alertCancelText;
    public final TextView alertConfirmText;
    public final View alertDivider;
    public final ImageView alertImage;
    public final CardView cv;
    public final Guideline glAndexAlertDialogLayoutImageLeft;
    public final Guideline glAndexAlertDialogLayoutImageRight;
    public final ConstraintLayout llBtn;
    /**
     * This is the same object as cv, because bind passes the cast root for both. getRoot returns
     * it typed as CardView, so callers need no cast.
     */
    private final CardView rootView;
    public final RelativeLayout rlButton;
    public final TextView txtAlertMessage;
    public final TextView txtAlertTitle;
    public final TextView txtBtn;
    public final View view4;
    public final View viewCancel;
    public final View viewConfirm;

    /**
     * Inflates with no parent, so the root gets no parent-derived LayoutParams and stays
     * unattached until the caller adds getRoot() to a hierarchy.
     */
    public static AlertDialogLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AlertDialogLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is passed as false even when attachToParent is true. Inflating straight
        // into the parent would make inflate return the parent instead of the layout root, and
        // bind needs the root. A non-null parent still supplies LayoutParams for the root.
        View inflate = layoutInflater.inflate(AppResources.layout.alert_dialog_layout, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null, or this call throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Stores each argument unchecked; values are non-null only because bind tests each one first.
     * bind passes them by position, so swapping two arguments of the same type at the call site
     * would compile but wire the wrong views.
     */
    private AlertDialogLayoutBinding(CardView rootView, TextView alertCancelText, TextView alertConfirmText, View alertDivider, ImageView alertImage, CardView cv, Guideline glAndexAlertDialogLayoutImageLeft, Guideline glAndexAlertDialogLayoutImageRight, ConstraintLayout llBtn, RelativeLayout rlButton, TextView txtAlertMessage, TextView txtAlertTitle, TextView txtBtn, View view4, View viewCancel, View viewConfirm) {
        this.rootView = rootView;
        this.alertCancelText = alertCancelText;
        this.alertConfirmText = alertConfirmText;
        this.alertDivider = alertDivider;
        this.alertImage = alertImage;
        this.cv = cv;
        this.glAndexAlertDialogLayoutImageLeft = glAndexAlertDialogLayoutImageLeft;
        this.glAndexAlertDialogLayoutImageRight = glAndexAlertDialogLayoutImageRight;
        this.llBtn = llBtn;
        this.rlButton = rlButton;
        this.txtAlertMessage = txtAlertMessage;
        this.txtAlertTitle = txtAlertTitle;
        this.txtBtn = txtBtn;
        this.view4 = view4;
        this.viewCancel = viewCancel;
        this.viewConfirm = viewConfirm;
    }

    public static AlertDialogLayoutBinding bind(View view) {
        // id is reassigned before every lookup. When a lookup returns null and control drops out
        // of the nested ifs, id still holds the id that failed, and the final throw reads it.
        int id = AppResources.id.alert_cancel_text;
        TextView alertCancelText = (TextView) ViewBindings.findChildViewById(view, id);
        if (alertCancelText != null) {
            id = AppResources.id.alert_confirm_text;
            TextView alertConfirmText = (TextView) ViewBindings.findChildViewById(view, id);
            if (alertConfirmText != null) {
                id = AppResources.id.alert_divider;
                View alertDivider = ViewBindings.findChildViewById(view, id);
                if (alertDivider != null) {
                    id = AppResources.id.alert_image;
                    ImageView alertImage = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (alertImage != null) {
                        // The root is not found by id but cast directly. A root that is not a
                        // CardView throws ClassCastException here, and only after the first four
                        // children have been found.
                        CardView cardView = (CardView) view;
                        id = AppResources.id.gl_andex_alert_dialog_layout_image_left;
                        Guideline imageLeftGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                        if (imageLeftGuideline != null) {
                            id = AppResources.id.gl_andex_alert_dialog_layout_image_right;
                            Guideline imageRightGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
                            if (imageRightGuideline != null) {
                                id = AppResources.id.ll_btn;
                                ConstraintLayout llBtn = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (llBtn != null) {
                                    id = AppResources.id.rl_button;
                                    RelativeLayout rlButton = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                    if (rlButton != null) {
                                        id = AppResources.id.txt_alert_message;
                                        TextView txtAlertMessage = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (txtAlertMessage != null) {
                                            id = AppResources.id.txt_alert_title;
                                            TextView txtAlertTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (txtAlertTitle != null) {
                                                id = AppResources.id.txt_btn;
                                                TextView txtBtn = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (txtBtn != null) {
                                                    id = AppResources.id.view4;
                                                    View view4 = ViewBindings.findChildViewById(view, id);
                                                    if (view4 != null) {
                                                        id = AppResources.id.view_cancel;
                                                        View viewCancel = ViewBindings.findChildViewById(view, id);
                                                        if (viewCancel != null) {
                                                            id = AppResources.id.view_confirm;
                                                            View viewConfirm = ViewBindings.findChildViewById(view, id);
                                                            if (viewConfirm != null) {
                                                                // cardView fills both the rootView and the cv slots,
                                                                // so cv and getRoot() return the same object.
                                                                return new AlertDialogLayoutBinding(cardView, alertCancelText, alertConfirmText, alertDivider, alertImage, cardView, imageLeftGuideline, imageRightGuideline, llBtn, rlButton, txtAlertMessage, txtAlertTitle, txtBtn, view4, viewCancel, viewConfirm);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. Example: if alert_cancel_text,
        // alert_confirm_text and alert_divider are found but alert_image is not, id holds
        // alert_image and the message ends with that resource's name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
