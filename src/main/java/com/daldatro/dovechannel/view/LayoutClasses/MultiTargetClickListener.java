/*
 * A shared click listener for unrelated screens: the kind chosen at construction decides both
 * which type the untyped owner is cast to and what runs. Kinds 0 to 6 only forward to a static
 * handler on an app screen. Kind 7 updates a vendor consent, restyles a switch and reports an
 * event; higher kinds dismiss a dialog. A kind paired with an owner of the wrong type fails with
 * ClassCastException at click time, not when the listener is built.
 */
package com.daldatro.dovechannel.view.LayoutClasses;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.daldatro.dovechannel.view.activity.CreateProfileActivity;
import com.daldatro.dovechannel.view.activity.InputPinActivity;
import com.daldatro.dovechannel.view.activity.ManageProfileActivity;
import com.daldatro.dovechannel.view.activity.RegistrationActivity;
import com.daldatro.dovechannel.view.fragment.ActivateDeviceFragment;
import com.daldatro.dovechannel.view.fragment.RentedFragment;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.UI.fragment.h_2;
import com.lansano.otpublishers.headless.UI.fragment.s_2;
import com.lansano.otpublishers.headless.UI.fragment.t_2;

import w3.j_2;

public final class MultiTargetClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as Object because its real type depends on kind, so callers must pair the two
     * correctly; for example, kind 3 needs a ManageProfileActivity.
     */
    public final Object owner;

    public MultiTargetClickListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        // For example, new MultiTargetClickListener(activity, 4) makes a click call
        // RegistrationActivity.onSignInClicked(activity, view).
        switch (this.kind) {
            case 0:
                CustomGenreDropDownComponent2.onComponentClicked((CustomGenreDropDownComponent2) this.owner, view);
                return;
            case 1:
                CreateProfileActivity.onKidsToggleClick((CreateProfileActivity) this.owner, view);
                return;
            case 2:
                InputPinActivity.onSaveButtonClick((InputPinActivity) this.owner, view);
                return;
            case 3:
                ManageProfileActivity.openCreateProfile((ManageProfileActivity) this.owner, view);
                return;
            case 4:
                RegistrationActivity.onSignInClicked((RegistrationActivity) this.owner, view);
                return;
            case 5:
                ActivateDeviceFragment.openRegistration((ActivateDeviceFragment) this.owner, view);
                return;
            case 6:
                RentedFragment.openRegistration((RentedFragment) this.owner, view);
                return;
            case 7:
                {
                    h_2 fragment = (h_2) this.owner;
                    // Runs before any restyling and reads isChecked, which a CompoundButton has
                    // already toggled by the time its click listener runs. The new state is passed
                    // with M_3 and the category "general".
                    fragment.G.updateVendorConsent("general", fragment.M_3, fragment.I.isChecked());
                    // The checked case is handed to k; only the unchecked case is styled inline
                    // below.
                    if (fragment.I.isChecked()) {
                        fragment.k(fragment.I);
                    } else {
                        // Restore the "off" colours of the switch, falling back to the default resources
                        SwitchCompat toggle = fragment.I;
                        Drawable trackDrawable;
                        int trackColor;
                        // When S is non-null it is parsed with Color.parseColor, which throws
                        // IllegalArgumentException if the text is not a colour. Only a null S
                        // selects the resource colour.
                        if (fragment.S != null) {
                            trackDrawable = toggle.getTrackDrawable();
                            trackColor = Color.parseColor(fragment.S);
                        } else {
                            trackDrawable = toggle.getTrackDrawable();
                            trackColor = M.h_2.getColor(fragment.F, 2131099843);
                        }
                        // Requires the switch to have a track drawable, because the result of
                        // getTrackDrawable is used directly.
                        trackDrawable.setTint(trackColor);
                        String thumbColor = fragment.R;
                        // The thumb follows the same null-or-parse rule, keyed on R instead of S.
                        toggle.getThumbDrawable()
                                .setTint(thumbColor != null ? Color.parseColor(fragment.R) : M.h_2.getColor(fragment.F, 2131099759));
                    }
                    // optString does not throw when the key is missing, unlike getString, so an
                    // absent id still lets the event be built.
                    String vendorId = fragment.H.optString("VendorCustomId");
                    H.g_2 event = new H.g_2(15);
                    event.c = vendorId;
                    // b is set to 1 when the switch is checked and 0 otherwise, after the
                    // restyling above, so it matches the consent just passed to
                    // updateVendorConsent.
                    event.b = fragment.I.isChecked() ? 1 : 0;
                    event.e = "general";
                    com.lansano.otpublishers.headless.Internal.Event.a_2 eventListener = fragment.Z;
                    // With no listener set, the event is only logged. The updateVendorConsent call
                    // above has already run either way.
                    if (eventListener != null) {
                        eventListener.a(event);
                    } else {
                        OTLogger.b(6, "OneTrust",
                                "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                    }
                    return;
                }
            case 8:
                {
                    // Kind 8 only dismisses the owner; nothing is reported back.
                    j_2 dialog = (s_2) this.owner;
                    int i = s_2.Q;
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    // Any kind of 9 or more, and any negative kind, reaches this branch and
                    // requires a t_2 owner.
                    t_2 dialog = (t_2) this.owner;
                    int i = t_2.Y;
                    dialog.dismiss();
                    com.lansano.otpublishers.headless.UI.a_2 dismissListener = dialog.I;
                    if (dismissListener != null) {
                        dismissListener.b(6);
                    }
                    return;
                }
        }
    }
}
