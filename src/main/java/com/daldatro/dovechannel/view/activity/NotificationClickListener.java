/*
 * Forwards clicks to NotificationActivity's static handlers: kind 0 selects push settings and any
 * other kind email settings.
 */
package com.daldatro.dovechannel.view.activity;

import android.view.View;

public final class NotificationClickListener implements View.OnClickListener {
    public final int kind;
    public final NotificationActivity owner;

    public NotificationClickListener(NotificationActivity notificationActivity, int i) {
        this.kind = i;
        this.owner = notificationActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NotificationActivity.onPushSettingsClick(this.owner, view);
                return;
            // Every non-zero kind, not only 1, reaches the email settings handler.
            default:
                NotificationActivity.onEmailSettingsClick(this.owner, view);
                return;
        }
    }
}
