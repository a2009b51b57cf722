/*
 * Forwards results to ChooseProfileActivity's static handlers by kind and returns the handler's
 * value. Kind 0 receives a JSONObject; any other kind receives a String.
 */
package com.daldatro.dovechannel.view.activity;

import org.json.JSONObject;

public final class ChooseProfileCallback implements m5.l_2 {
    public final int kind;
    public final ChooseProfileActivity owner;

    public ChooseProfileCallback(ChooseProfileActivity chooseProfileActivity, int i) {
        this.kind = i;
        this.owner = chooseProfileActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ChooseProfileActivity.onProfileListResponse(this.owner, (JSONObject) obj);
            // All kinds other than 0 share this branch, so the result must then be a String or
            // null.
            default:
                return ChooseProfileActivity.onNetworkDialogResult(this.owner, (String) obj);
        }
    }
}
