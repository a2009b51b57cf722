/*
 * Ties one session acquisition to its SessionManager2 owner and release source; release() does no
 * cleanup itself but hands it to Platform.postOrRun with the owner's playback handler.
 */
package app.task;

import android.os.Handler;

import common.Platform;

public final class HandlerReleaseTask implements Releasable {

    public final SessionManager2 owner;
    public final ReleaseCallback source;

    public AcquiredSession callback;
    public boolean released;

    public HandlerReleaseTask(SessionManager2 owner, ReleaseCallback source) {
        this.owner = owner;
        this.source = source;
    }


    @Override
    public final void release() {
        Handler handler = owner.playbackHandler;
        handler.getClass();
        Platform.postOrRun(handler, new androidx.activity.d_2(this, 21));
    }
}
