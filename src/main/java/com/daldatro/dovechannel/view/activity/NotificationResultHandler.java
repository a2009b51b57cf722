/*
 * Passes a result to one of three NotificationActivity handlers and returns its value. The kind
 * decides the cast: String for 0, Boolean for 1, UserAuthenticationModel otherwise.
 */
package com.daldatro.dovechannel.view.activity;

import com.daldatro.dovechannel.model.UserAuthenticationModel;

public final class NotificationResultHandler implements m5.l_2 {
    public final int kind;
    public final NotificationActivity owner;

    public NotificationResultHandler(NotificationActivity notificationActivity, int i) {
        this.kind = i;
        this.owner = notificationActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return NotificationActivity.onWirelessSettingsResult(this.owner, (String) obj);
            case 1:
                return NotificationActivity.onUserPrefUpdated(this.owner, (Boolean) obj);
            // Values from 2 up, and negative kinds, expect a UserAuthenticationModel, so a
            // mismatched result throws ClassCastException.
            default:
                return NotificationActivity.onUserDetailsLoaded(this.owner, (UserAuthenticationModel) obj);
        }
    }
}
