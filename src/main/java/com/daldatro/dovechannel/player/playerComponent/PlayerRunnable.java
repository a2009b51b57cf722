/*
 * Runs one of two deferred PlayerControllerComponent tasks, chosen by the mode fixed at
 * construction, so the same class can be posted for either timer.
 */
package com.daldatro.dovechannel.player.playerComponent;

public final class PlayerRunnable implements Runnable {

    public final /* synthetic */ int mode;
    public final /* synthetic */ PlayerControllerComponent controller;

    public /* synthetic */ PlayerRunnable(PlayerControllerComponent controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override   // Runnable.run
    public final void run() {
        switch (mode) {
            case 0: PlayerControllerComponent.runNextPlayProgressTick(controller); return;
            // Every mode other than 0 runs the hide action.
            default: PlayerControllerComponent.runHideAction(controller); return;
        }
    }
}
