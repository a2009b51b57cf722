/*
 * Runs one of two restore steps when the activity's context becomes available, picked by the kind
 * given at construction: kind 0 ensures the activity's saved state is restored, and any other kind
 * restores fragments.
 */
package androidx.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

public final class ContextDispatcher implements OnContextAvailableListener {
    public final int kind;
    public final ComponentActivity owner;

    public ContextDispatcher(ComponentActivity componentActivity, int i) {
        this.kind = i;
        this.owner = componentActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        int i = this.kind;
        ComponentActivity componentActivity = this.owner;
        switch (i) {
            case 0:
                ComponentActivity.ensureStateRestored(componentActivity);
                return;
            default:
                // Every kind other than 0 takes this branch, so the owner must then be a
                // FragmentActivity or the cast throws ClassCastException.
                FragmentActivity.restoreFragments((FragmentActivity) componentActivity);
                return;
        }
    }
}
