/*
 * Builds one of two view models from the stored application, choosing by factory id: id 0 gives
 * ItemListViewModel and any other id gives VendorListViewModel. Each call creates a fresh l_2 over
 * the same application, and the requested class argument is not consulted.
 */
package com.lansano.otpublishers.headless.UI.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.j0_2;

import app.consent.l_2;

public final class MultiViewModelFactory implements j0_2 {
    public final Application application;
    public final int factoryId;

    public MultiViewModelFactory(Application application, int factoryId) {
        this.factoryId = factoryId;
        // Every id, 1 or otherwise, stores the application, so the switch sets nothing else.
        switch (factoryId) {
            case 1:
            default:
                this.application = application;
                return;
        }
    }

    @Override
    public final ViewModel a(Class modelClass) {
        Application app = this.application;
        switch (factoryId) {
            case 0:
                return new ItemListViewModel(app, new l_2(app, 21));
            default:
                return new VendorListViewModel(app, new l_2(app, 21));
        }
    }
}
