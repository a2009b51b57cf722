/*
 * Dispatches clicks on the live TV controller to one of four static
 * LiveTvPlayerControllerComponent handlers (captions, play/pause, mute, maximize/minimize), chosen
 * by the mode fixed at construction.
 */
package com.daldatro.dovechannel.player.playerComponent;

import android.view.View;

public final class LiveTvClickListener implements View.OnClickListener {

    public final /* synthetic */ int mode;
    public final /* synthetic */ LiveTvPlayerControllerComponent controller;

    public /* synthetic */ LiveTvClickListener(LiveTvPlayerControllerComponent controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override   // View.OnClickListener.onClick
    public final void onClick(View view) {
        switch (mode) {
            case 0: LiveTvPlayerControllerComponent.onCcActiveInactiveClick(controller, view); return;
            case 1: LiveTvPlayerControllerComponent.onPlayPauseClick(controller, view); return;
            case 2: LiveTvPlayerControllerComponent.onMuteUnmuteClick(controller, view); return;
            // Any mode other than 0–2 is treated as the maximize/minimize click.
            default: LiveTvPlayerControllerComponent.onMaxMinimizeClick(controller, view); return;
        }
    }
}
