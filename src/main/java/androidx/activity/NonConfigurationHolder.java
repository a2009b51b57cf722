/*
 * Holds a custom object and a view-model store side by side.
 */
package androidx.activity;

import androidx.lifecycle.ViewModelStore;

public final class NonConfigurationHolder {
    public Object custom;
    public ViewModelStore viewModelStore;
}
