/*
 * Defers one of three VideoPlayerActivity finishing routines, picked by the mode fixed at
 * construction, so it can be posted to a handler or thread and run later.
 */
package com.daldatro.dovechannel.player;

public final class VideoPlayerRunnable implements Runnable {

    public final /* synthetic */ int mode;
    public final /* synthetic */ VideoPlayerActivity activity;

    public /* synthetic */ VideoPlayerRunnable(VideoPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override   // Runnable.run
    public final void run() {
        switch (mode) {
            case 0: VideoPlayerActivity.finishOnReleasePlayer(activity); return;
            case 1: VideoPlayerActivity.finishOnPlayerStateEnd(activity); return;
            // Every mode other than 0 and 1 runs the back-button finish.
            default: VideoPlayerActivity.onPlayerBackBtnClickFinish(activity); return;
        }
    }
}
