/*
 * One lifecycle observer class plays four roles, chosen by the kind passed with the owning
 * activity. Kind 0 tears down on ON_DESTROY: it drops the context-aware helper's context, clears
 * the view-model store unless the activity is changing configuration, and unregisters the
 * fully-drawn executor's listeners. Kind 1 cancels pending input events on the decor view at
 * ON_STOP. Kind 2 ensures the view-model store on the first event it sees and then removes itself.
 * Any other kind, at ON_CREATE on API 33 or higher, hands the platform back-invoked dispatcher to
 * the activity's back-pressed dispatcher.
 */
package androidx.activity;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import runtime.Intrinsics;

public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final int kind;
    public final ComponentActivity owner;

    public LifecycleStateObserver(ComponentActivity componentActivity, int i) {
        this.kind = i;
        this.owner = componentActivity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
        switch (this.kind) {
            case 0:
                if (lifecycleEvent == Lifecycle.Event.ON_DESTROY) {
                    this.owner.mContextAwareHelper.context = null;
                    // The store is kept while the activity is being recreated for a configuration
                    // change and is cleared only on a real destroy.
                    if (!this.owner.isChangingConfigurations()) {
                        this.owner.getViewModelStore().clear();
                    }
                    ((ReportFullyDrawnExecutor) this.owner.mReportFullyDrawnExecutor).unregisterListeners();
                    return;
                }
                return;
            case 1:
                if (lifecycleEvent == Lifecycle.Event.ON_STOP) {
                    Window window = this.owner.getWindow();
                    // peekDecorView returns null when no decor view exists and does not create
                    // one, so a stop before any content was set does nothing.
                    View peekDecorView = window != null ? window.peekDecorView() : null;
                    if (peekDecorView != null) {
                        peekDecorView.cancelPendingInputEvents();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                ComponentActivity componentActivity = this.owner;
                componentActivity.ensureViewModelStore();
                // Removing itself makes this kind one-shot: the store is ensured on the first
                // event only, whatever that event is.
                componentActivity.getLifecycle().removeObserver(this);
                return;
            default:
                if (lifecycleEvent == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
                    OnBackPressedDispatcher onBackPressedDispatcher = this.owner.mOnBackPressedDispatcher;
                    // The lifecycle owner is cast to ComponentActivity, so this kind must only
                    // observe a ComponentActivity.
                    OnBackInvokedDispatcher onBackInvokedDispatcher = Api33Impl.getOnBackInvokedDispatcher((ComponentActivity) lifecycleOwner);
                    onBackPressedDispatcher.getClass();
                    Intrinsics.checkNotNullParameter(onBackInvokedDispatcher, "invoker");
                    onBackPressedDispatcher.invokedDispatcher = onBackInvokedDispatcher;
                    // Re-applies the current enabled-callbacks flag so that callbacks already
                    // enabled take effect on the newly set invoker.
                    onBackPressedDispatcher.updateBackInvokedCallbackState(onBackPressedDispatcher.hasEnabledCallbacks);
                    return;
                }
                return;
        }
    }
}
