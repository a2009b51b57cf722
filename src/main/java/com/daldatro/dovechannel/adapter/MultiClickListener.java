/*
 * Serves as one View.OnClickListener for several screens: app adapters and activities in kinds 0
 * to 3, and consent screens from the bundled headless SDK in kinds 4 and up. Each instance fixes
 * kind, host and argument at construction. onClick casts them to the types that kind expects and
 * either forwards them, with the clicked view, to a static handler or does the work inline. The
 * inline cases change state held on the host, such as the last checked button or view-model
 * collections. The two all-at-once consent toggles push the checkbox state to the SDK, when one is
 * present, and then ask their view model to refresh.
 */
package com.daldatro.dovechannel.adapter;

import M2.f_2;

import O2.o_2;

import Q3.l_2;
import Q3.n_2;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.I_2;

import com.bumptech.glide.c_2;
import com.daldatro.dovechannel.component.CustomButton;
import com.daldatro.dovechannel.component.CustomEditTextComponent.CustomEditText;
import com.daldatro.dovechannel.model.Btn;
import com.daldatro.dovechannel.view.activity.LoginActivity;
import com.daldatro.dovechannel.view.activity.RegistrationActivity;
import com.daldatro.dovechannel.view.fragment.ProfileFragment;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.UI.adapter.C_2;
import com.lansano.otpublishers.headless.UI.adapter.D_2;
import com.lansano.otpublishers.headless.UI.adapter.F_2;
import com.lansano.otpublishers.headless.UI.adapter.L_2;
import com.lansano.otpublishers.headless.UI.adapter.N_2;
import com.lansano.otpublishers.headless.UI.adapter.j_2;
import com.lansano.otpublishers.headless.UI.fragment.A_2;
import com.lansano.otpublishers.headless.UI.fragment.g_2;
import com.lansano.otpublishers.headless.UI.fragment.i_2;
import com.lansano.otpublishers.headless.UI.fragment.q_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

// Shared click listener; kind selects which handler runs with host and argument.
public final class MultiClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int clickKind = kind;
        Object target = host;
        Object modal = argument;
        switch (clickKind) {
            case 0:
                CustomShelfButtonAdapter.invokeActionClick((CustomShelfButtonAdapter) target, (Btn) modal, view);
                return;
            case 1:
                LoginActivity.togglePasswordVisibility((LoginActivity) target, (CustomEditText) modal, view);
                return;
            case 2:
                RegistrationActivity.togglePasswordVisibility((RegistrationActivity) target,
                        (CustomEditText) modal, view);
                return;
            case 3:
                // Here host is the button and argument the fragment, the reverse of the two cases
                // above.
                ProfileFragment.onSignOutClick((CustomButton) target, (ProfileFragment) modal, view);
                return;
            // Kinds 4 and 5 share one body; the only branch is on the listener's own field a, not
            // on kind.
            case 4:
            case 5:
                z.a_2 listener = (z.a_2) target;
                l_2 panel = (n_2) modal;
                // Both branches call panel.a(3) and then set listener.b to true if it is still
                // false, so the flag changes only on the first click.
                switch (listener.a) {
                    case 0:
                    default:
                        panel.a(3);
                        if (!listener.b) {
                            listener.b = true;
                            return;
                        }
                        return;
                    case 1:
                        panel.a(3);
                        if (!listener.b) {
                            listener.b = true;
                            return;
                        }
                        return;
                }
            case 6:
                j_2 iabAdapter = (j_2) target;
                JSONObject iabObject = (JSONObject) modal;
                iabAdapter.getClass();
                // Each click builds a fresh details fragment and gives it the adapter's c and F
                // and the clicked JSON item before it is shown under the
                // OT_IAB_ILLUSTRATION_DETAILS_TAG tag.
                i_2 fragment = new i_2();
                Bundle message = new Bundle();
                // The same tag string is stored in the arguments under the key "string" and also
                // passed as the transaction tag below.
                message.putString("string", "OT_IAB_ILLUSTRATION_DETAILS_TAG");
                fragment.setArguments(message);
                fragment.J = iabAdapter.c;
                fragment.N = iabObject;
                fragment.E = iabAdapter.F;
                if (!fragment.isAdded()) {
                    f_2.z(fragment, (I_2) iabAdapter.G, "OT_IAB_ILLUSTRATION_DETAILS_TAG");
                    return;
                }
                return;
            case 7:
                // Works like a radio group: holder.B remembers the last checked button, which is
                // unchecked before the clicked item's button is checked and stored, so at most one
                // stays checked. On the first click B is null and there is nothing to clear.
                D_2 holder = (D_2) target;
                C_2 item = (C_2) modal;
                CompoundButton checkBox = holder.B;
                if (checkBox != null) {
                    checkBox.setChecked(false);
                }
                item.b.setChecked(true);
                holder.B = item.b;
                return;
            // Cases 8 to 10 do the same thing for three vendor adapters: they pass the clicked
            // vendor's field a to the callback stored on the adapter.
            case 8:
                F_2 vendorAdapter = (F_2) target;
                com.lansano.otpublishers.headless.UI.DataModels.i_2 vendor = (com.lansano.otpublishers.headless.UI.DataModels.i_2) modal;
                r4.F_2.l(vendorAdapter, "this$0");
                vendorAdapter.e.invoke(vendor.a);
                return;
            case 9:
                L_2 vendorAdapter2 = (L_2) target;
                com.lansano.otpublishers.headless.UI.DataModels.i_2 vendor2 = (com.lansano.otpublishers.headless.UI.DataModels.i_2) modal;
                r4.F_2.l(vendorAdapter2, "this$0");
                vendorAdapter2.f.invoke(vendor2.a);
                return;
            case 10:
                N_2 vendorAdapter3 = (N_2) target;
                com.lansano.otpublishers.headless.UI.DataModels.i_2 vendor3 = (com.lansano.otpublishers.headless.UI.DataModels.i_2) modal;
                r4.F_2.l(vendorAdapter3, "this$0");
                vendorAdapter3.e.invoke(vendor3.a);
                return;
            case 11:
                g_2 bannerFragment = (g_2) target;
                com.lansano.otpublishers.headless.UI.UIProperty.e_2 bannerProperty = (com.lansano.otpublishers.headless.UI.UIProperty.e_2) modal;
                f_2 bannerCompanion = g_2.I;
                r4.F_2.l(bannerFragment, "this$0");
                r4.F_2.l(bannerProperty, "$otBannerUIProperty");
                // requireContext throws if the fragment is detached, so this click must only come
                // while the banner fragment is attached; the banner property's l.A is cast to a
                // String and passed on.
                com.lansano.otpublishers.headless.Internal.a_2.d(bannerFragment.requireContext(), (String) bannerProperty.l.A);
                return;
            case 12:
                q_2 listFragment = (q_2) target;
                com.lansano.otpublishers.headless.databinding.f_2 binding = (com.lansano.otpublishers.headless.databinding.f_2) modal;
                int i = q_2.H;
                r4.F_2.l(listFragment, "this$0");
                r4.F_2.l(binding, "$this_with");
                // This checkbox state becomes the single consent value applied to every SDK id
                // gathered below.
                boolean checked = binding.e.isChecked();
                com.lansano.otpublishers.headless.UI.viewmodel.e_2 oTVendorListNameUIViewModel = listFragment.m();
                ArrayList sdkIds = oTVendorListNameUIViewModel.m;
                // Both collections are emptied before rebuilding, so ids from earlier clicks do
                // not pile up.
                sdkIds.clear();
                LinkedHashMap sdkNameMap = oTVendorListNameUIViewModel.n;
                sdkNameMap.clear();
                // Each entry of the view model's q adds its id a, and a name entry is recorded
                // only when k returns a non-null name for that id.
                for (com.lansano.otpublishers.headless.UI.DataModels.g_2 purposes : (Iterable<com.lansano.otpublishers.headless.UI.DataModels.g_2>) c_2.a(oTVendorListNameUIViewModel.q)) {
                    sdkIds.add(purposes.a);
                    String sdkName = oTVendorListNameUIViewModel.k.t(purposes.a);
                    if (sdkName != null) {
                        sdkNameMap.put(sdkName, sdkIds);
                    }
                }
                OTPublishersHeadlessSDK sdk = oTVendorListNameUIViewModel.c;
                // Without an SDK instance the consent update is skipped, but the view model's b
                // still runs afterwards.
                if (sdk != null) {
                    r4.F_2.l(sdkIds, "<this>");
                    // The ids are copied one by one into a JSONArray for the SDK call; an empty q
                    // still sends an empty array.
                    JSONArray sdkIdArray = new JSONArray();
                    for (String sdkId : (ArrayList<String>) sdkIds) {
                        sdkIdArray.put(sdkId);
                    }
                    sdk.updateAllSDKConsentStatus(sdkIdArray, checked);
                }
                oTVendorListNameUIViewModel.b();
                return;
            // Handles kind 13 and every other unlisted value: the binding's checkbox b sets vendor
            // consent for the group held in the view model's field h.
            default:
                A_2 vendorListFragment = (A_2) target;
                com.lansano.otpublishers.headless.databinding.g_2 vendorBinding = (com.lansano.otpublishers.headless.databinding.g_2) modal;
                o_2 vendorCompanion = A_2.L;
                r4.F_2.l(vendorListFragment, "this$0");
                r4.F_2.l(vendorBinding, "$this_with");
                boolean vendorsChecked = vendorBinding.b.isChecked();
                com.lansano.otpublishers.headless.UI.viewmodel.f_2 oTVendorListUIViewModel = vendorListFragment.r();
                OTPublishersHeadlessSDK vendorSdk = oTVendorListUIViewModel.e;
                if (vendorSdk != null) {
                    vendorSdk.updateAllVendorsConsentLocal((String) c_2.a(oTVendorListUIViewModel.h),
                            vendorsChecked);
                }
                // As in case 12, d runs whether or not an SDK instance was present.
                oTVendorListUIViewModel.d();
        }
    }

    public final int kind;

    public final Object host;

    public final Object argument;

    /**
     * The types of host and argument are not checked here; a wrong pairing with kind fails only on
     * the first click.
     */
    public MultiClickListener(int kind, Object host, Object argument) {
        this.kind = kind;
        this.host = host;
        this.argument = argument;
    }

}
