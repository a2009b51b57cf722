/*
 * One listener class serves ten player buttons: each instance keeps its controller and an action
 * number from 0 to 9, and onClick forwards the view to the matching static
 * PlayerControllerComponent handler. Creating a listener with the wrong number wires a button to
 * another button's behaviour without any error.
 */
package com.daldatro.dovechannel.player.playerComponent;

import android.view.View;

public final class PlayerClickListener implements View.OnClickListener {

    public final /* synthetic */ int action;
    public final /* synthetic */ PlayerControllerComponent controller;

    public /* synthetic */ PlayerClickListener(PlayerControllerComponent controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override   // View.OnClickListener.onClick
    public final void onClick(View view) {
        switch (action) {
            case 0: PlayerControllerComponent.runEpisodeClick(controller, view); return;
            case 1: PlayerControllerComponent.runPlayClick(controller, view); return;
            case 2: PlayerControllerComponent.runPauseClick(controller, view); return;
            case 3: PlayerControllerComponent.runForwardClick(controller, view); return;
            case 4: PlayerControllerComponent.runRewindClick(controller, view); return;
            case 5: PlayerControllerComponent.runSkipClick(controller, view); return;
            case 6: PlayerControllerComponent.runNextPlayClick(controller, view); return;
            case 7: PlayerControllerComponent.runSettingClick(controller, view); return;
            case 8: PlayerControllerComponent.runBackClick(controller, view); return;
            // Any action other than 0–8, negative numbers included, runs the Chromecast handler.
            default: PlayerControllerComponent.runChromeCastClick(controller, view); return;
        }
    }
}
