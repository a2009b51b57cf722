/*
 * Routes a deferred, no-argument callback to one of seven static handlers spread across adapters,
 * an overlay and activities. The constructor captures kind, host and argument once, and invoke
 * later casts host and argument to the types the chosen handler expects and returns whatever that
 * handler returns. Callers must pair each kind with matching host and argument types, because a
 * mismatch only shows up as a ClassCastException when invoke runs.
 */
package com.daldatro.dovechannel.adapter;

import android.view.View;

import com.daldatro.dovechannel.component.CustomAlertDialog;
import com.daldatro.dovechannel.model.Product;
import com.daldatro.dovechannel.model.ProfileModel;
import com.daldatro.dovechannel.model.ProfileRatingModel;
import com.daldatro.dovechannel.player.overlay.EpisodeOverlay;
import com.daldatro.dovechannel.view.activity.InputPinActivity;
import com.daldatro.dovechannel.view.activity.SubscriptionActivity;

import m5.a_2;

import org.json.JSONObject;

// Shared callback; kind selects which click handler runs with host and argument.
public final class DispatchSupplier implements a_2 {
    @Override
    public final Object invoke() {
        int clickKind = kind;
        Object target = host;
        Object payload = argument;
        // Any kind outside 0 to 5, negatives included, falls through to the subscription dialog
        // handler, so a new kind needs its own case or it will run that default.
        switch (clickKind) {
            case 0:
                return BuyRentProductListAdapter.invokeProductClick((BuyRentProductListAdapter) target,
                        (Product) payload);
            case 1:
                return MaturityRatingAdapter.onRatingClick((MaturityRatingAdapter) target, (ProfileRatingModel) payload);
            case 2:
                return ProfileIconAdapter.onIconClick((ProfileIconAdapter) target, (String) payload);
            case 3:
                return ProfileListAdapter.onProfileClick((ProfileListAdapter) target, (ProfileModel) payload);
            case 4:
                // Here host is the View and argument the overlay, which reverses the adapter cases
                // above where host is always the adapter.
                return EpisodeOverlay.showSeasonPicker((View) target, (EpisodeOverlay) payload);
            case 5:
                // Case 5 also reverses the roles: host carries the profile JSON and argument the
                // activity.
                JSONObject profile = (JSONObject) target;
                return InputPinActivity.finishWithProfileResult((InputPinActivity) payload, profile);
            default:
                return SubscriptionActivity.dismissAndOpenMain((CustomAlertDialog) target, (SubscriptionActivity) payload);
        }
    }

    public final int kind;

    public final Object host;

    public final Object argument;

    public DispatchSupplier(int kind, Object host, Object argument) {
        this.kind = kind;
        this.host = host;
        this.argument = argument;
    }
}
