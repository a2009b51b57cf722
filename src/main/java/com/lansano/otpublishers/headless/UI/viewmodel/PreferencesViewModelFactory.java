/*
 * Creates an OtDataViewModel for any requested class, first resolving which preferences it reads
 * and which SDK instance it uses. It opens the default-user preferences file and reads the
 * OT_ENABLE_MULTI_PROFILE flag there, defaulting to false. When the flag is set, it wraps that
 * file in a ProfilePreferences for the active profile id. If the SDK given at construction is
 * null, a new OTPublishersHeadlessSDK is created on each call.
 */
package com.lansano.otpublishers.headless.UI.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.j0_2;

import com.lansano.otpublishers.headless.Internal.Preferences.ProfilePreferences;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

public final class PreferencesViewModelFactory implements j0_2 {
    public final Application application;
    public final OTPublishersHeadlessSDK sdk;

    public PreferencesViewModelFactory(Application application, OTPublishersHeadlessSDK sdk) {
        this.application = application;
        this.sdk = sdk;
    }

    @Override
    public final ViewModel a(Class modelClass) {
        Application app = this.application;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPrefs = app.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
        // The concatenation yields the same name as above, so both variables read the same
        // preferences file.
        SharedPreferences otSharedPreferences = app.getSharedPreferences("com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0);
        boolean isMultiProfile = com.google.android.gms.internal.ads.a_2.t(Boolean.FALSE, otSharedPreferences, "OT_ENABLE_MULTI_PROFILE");
        // With multiple profiles enabled, preferences are read through the active profile
        SharedPreferences resolvedPrefs = isMultiProfile
            ? new ProfilePreferences(app, sharedPrefs, sharedPrefs.getString("OT_ACTIVE_PROFILE_ID", ""))
            : sharedPrefs;
        OTPublishersHeadlessSDK currentSdk = this.sdk;
        return new OtDataViewModel(app, currentSdk == null ? new OTPublishersHeadlessSDK(app) : currentSdk, resolvedPrefs);
    }
}
