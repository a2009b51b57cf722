/*
 * Lets one class stand in for several two-value callbacks: the constructor stores a receiver and
 * an opcode, and invoke casts the receiver and both values to the types the chosen static handler
 * expects, then returns that handler's result. Opcodes 0 to 3 each select one handler, and any
 * other value selects the asset details handler.
 */
package com.daldatro.dovechannel.iap;

import android.os.Bundle;

import com.daldatro.dovechannel.model.UserAuthenticationModel;
import com.daldatro.dovechannel.view.activity.AccountActivity;
import com.daldatro.dovechannel.view.activity.ChooseProfileActivity;
import com.daldatro.dovechannel.view.fragment.ActivateDeviceFragment;
import com.daldatro.dovechannel.view.fragment.AssetDetailsFragment;

import m5.p_2;

// Routes a two-argument callback to the handler chosen by opcode.
public final class IapActionDispatcher implements p_2 {
    public final int opcode;
    public final Object target;

    public IapActionDispatcher(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override // m5.p_2
    public final Object invoke(Object first, Object second) {
        // The casts are not checked until they run, so a target or argument of the wrong type for
        // the opcode throws ClassCastException here rather than at construction.
        switch (this.opcode) {
            case 0:
                return BillingClientConfig.onUserAuthenticated((BillingClientConfig) this.target, (Boolean) first, (UserAuthenticationModel) second);
            case 1:
                return AccountActivity.onImageUploadResult((AccountActivity) this.target, (String) first, (String) second);
            case 2:
                return ChooseProfileActivity.onAuthenticationResult((ChooseProfileActivity) this.target, (Boolean) first, (UserAuthenticationModel) second);
            case 3:
                return ActivateDeviceFragment.handleSignInResult((ActivateDeviceFragment) this.target, (Boolean) first, (String) second);
            default:
                return AssetDetailsFragment.onDetailsChangedResult((AssetDetailsFragment) this.target, (String) first, (Bundle) second);
        }
    }
}
