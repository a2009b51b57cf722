/*
 * Handles clicks on list items in three app adapters and in one consent-SDK preference list, using
 * the item position saved when the listener was created. The first three kinds forward host,
 * payload, position and the clicked view to a static ViewHolder handler. The default kind fills
 * the adapter's single details fragment with the clicked JSON option and shows it under the
 * OT_PC_DETAILS tag.
 */
package com.daldatro.dovechannel.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.I_2;
import androidx.recyclerview.widget.U_2;

import com.daldatro.dovechannel.player.SubTitleAdapter;
import com.lansano.otpublishers.headless.UI.adapter.l_2;

import M2.f_2;

import org.json.JSONObject;

// Shared click listener; kind selects which handler runs for the item at position.
public final class SwitchClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        int clickKind = kind;
        int position = this.position;
        Object host = this.host;
        Object payload = this.payload;
        switch (clickKind) {
            case 0:
                // Unlike the next two cases, host here is the ViewHolder and payload the adapter,
                // as set by the second constructor.
                CustomModalAdapter.ViewHolder.invokeItemClick((CustomModalAdapter.ViewHolder) host,
                        (CustomModalAdapter) payload, position, v);
                return;
            case 1:
                SubscriptionAdapter.ViewHolder.onItemClick((SubscriptionAdapter) host, position,
                        (SubscriptionAdapter.ViewHolder) payload, v);
                return;
            case 2:
                SubTitleAdapter.ViewHolder.handleItemClick((SubTitleAdapter) host, position, (SubTitleAdapter.ViewHolder) payload,
                        v);
                return;
            default:
                // Any kind other than 0, 1 or 2 arrives here, so host must then be this consent
                // adapter and payload a JSONObject.
                l_2 adapter = (l_2) host;
                JSONObject option = (JSONObject) payload;
                // The adapter reuses one details fragment held in E_3; if it is already added, the
                // click does nothing, so repeated taps do not add it twice.
                if (!adapter.E_3.isAdded()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("SUBGROUP_ARRAY", option.toString());
                    // PARENT_POSITION is stored only for options that have SubGroups; for other
                    // options the bundle has no such key.
                    if (option.has("SubGroups")) {
                        bundle.putInt("PARENT_POSITION", position);
                    }
                    bundle.putString("sdkLevelOptOutShow", adapter.J.H);
                    adapter.E_3.setArguments(bundle);
                    f_2.z(adapter.E_3, (I_2) adapter.C, "OT_PC_DETAILS");
                }
        }
    }

    public final int kind;

    public final int position;

    public final Object host;

    public final Object payload;

    /**
     * Here kind is the last parameter, while the field order lists it first.
     */
    public SwitchClickListener(U_2 host, int position, Object payload, int kind) {
        this.kind = kind;
        this.host = host;
        this.position = position;
        this.payload = payload;
    }

    /**
     * Fixes kind at 0, so this overload always leads to the CustomModalAdapter handler; it takes
     * the holder first and the position last.
     */
    public SwitchClickListener(CustomModalAdapter.ViewHolder host, CustomModalAdapter payload, int position) {
        kind = 0;
        this.host = host;
        this.payload = payload;
        this.position = position;
    }
}
