/*
 * Handles clicks for four kinds of target, holding up to three untyped objects whose types are
 * fixed by kind. Kinds 0 and 1 pass them to static handlers on AccountActivity and
 * RegistrationActivity. Kinds 2 and up open a consent preference dialog from an adapter row. They
 * copy the adapter's list, label, description and toggle state plus the row position into a
 * Bundle, set it as the dialog's arguments, copy two more adapter fields onto the dialog and show
 * it. The two dialog branches differ only in the list key, the title colour and the fragment tag.
 */
package com.daldatro.dovechannel.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daldatro.dovechannel.component.CustomImageViewComponent;
import com.daldatro.dovechannel.component.CustomTextViewComponent.CustomErrorTextView;
import com.lansano.otpublishers.headless.UI.adapter.E_2;
import com.lansano.otpublishers.headless.UI.fragment.t_2;

import java.util.Objects;

public final class ConsentPreferenceClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object extra;

    public ConsentPreferenceClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.owner = obj;
        this.target = obj2;
        this.extra = obj3;
    }

    @Override
    public final void onClick(View view) {
        // The locals reverse the constructor order: obj is extra, obj2 is target and obj3 is
        // owner, which matters when reading the casts below.
        Object obj = this.extra;
        Object obj2 = this.target;
        Object obj3 = this.owner;
        switch (this.kind) {
            case 0:
                // Kind 0 needs an AccountActivity owner and CustomErrorTextView values in both
                // target and extra.
                AccountActivity.onEditProfileClicked((AccountActivity) obj3, (CustomErrorTextView) obj2, (CustomErrorTextView) obj, view);
                return;
            case 1:
                // Kind 1 casts both owner and target to RegistrationActivity and extra to
                // CustomImageViewComponent.
                RegistrationActivity.onCheckboxClicked((RegistrationActivity) obj3, (RegistrationActivity) obj2, (CustomImageViewComponent) obj, view);
                return;
            case 2:
                {
                    com.lansano.otpublishers.headless.UI.adapter.A_2 adapter = (com.lansano.otpublishers.headless.UI.adapter.A_2) obj3;
                    t_2 dialog = (t_2) obj2;
                    RecyclerView.ViewHolder holder = (com.lansano.otpublishers.headless.UI.adapter.z_2) obj;
                    // Skips everything when the dialog is already added, so a repeated tap never
                    // calls show on an added fragment. FragmentManager rejects that with
                    // IllegalStateException.
                    if (!dialog.isAdded()) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("CUSTOM_PREF_ARRAY", adapter.D);
                        bundle.putString("ITEM_LABEL", adapter.C);
                        bundle.putString("ITEM_DESC", adapter.B);
                        // Read at click time, so it reflects moves since binding. It is
                        // RecyclerView.NO_POSITION, -1, if the holder is no longer bound.
                        bundle.putInt("ITEM_POSITION", holder.getAdapterPosition());
                        bundle.putString("DESC_TEXT_COLOR", adapter.z);
                        // The title colour is null here, while the topic branch below reuses the
                        // description colour for the title.
                        bundle.putString("TITLE_TEXT_COLOR", null);
                        bundle.putBoolean("PURPOSE_TOGGLE_STATE", adapter.H);
                        dialog.setArguments(bundle);
                        dialog.P = adapter.F;
                        dialog.I = adapter.E_3;
                        FragmentActivity activity = (FragmentActivity) adapter.A;
                        // Throws NullPointerException when the adapter's A is null. The cast above
                        // throws ClassCastException if A is not a FragmentActivity.
                        Objects.requireNonNull(activity);
                        // The fragment manager registers the dialog under this tag; the topic
                        // branch uses a different tag.
                        dialog.show(activity.getSupportFragmentManager(), "OT_CONSENT_PREF_OPTION_FRAGMENT_TAG");
                    }
                    return;
                }
            // The default covers kind 3 and any other value. It expects an E_2 holder and stores
            // the list under TOPIC_PREF_ARRAY.
            default:
                {
                    com.lansano.otpublishers.headless.UI.adapter.A_2 adapter = (com.lansano.otpublishers.headless.UI.adapter.A_2) obj3;
                    t_2 dialog = (t_2) obj2;
                    RecyclerView.ViewHolder holder = (E_2) obj;
                    if (!dialog.isAdded()) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putParcelableArrayList("TOPIC_PREF_ARRAY", adapter.D);
                        bundle2.putString("ITEM_LABEL", adapter.C);
                        bundle2.putString("ITEM_DESC", adapter.B);
                        bundle2.putInt("ITEM_POSITION", holder.getAdapterPosition());
                        String str = adapter.z;
                        bundle2.putString("DESC_TEXT_COLOR", str);
                        bundle2.putString("TITLE_TEXT_COLOR", str);
                        bundle2.putBoolean("PURPOSE_TOGGLE_STATE", adapter.H);
                        dialog.setArguments(bundle2);
                        dialog.P = adapter.F;
                        dialog.I = adapter.E_3;
                        FragmentActivity activity = (FragmentActivity) adapter.A;
                        Objects.requireNonNull(activity);
                        dialog.show(activity.getSupportFragmentManager(), "OT_CONSENT_PREF_FRAGMENT_TAG");
                    }
                    return;
                }
        }
    }
}
