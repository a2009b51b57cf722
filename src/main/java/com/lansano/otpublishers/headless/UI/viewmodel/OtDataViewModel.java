/*
 * Keeps a UiDataModel in a J_2 holder and answers UI queries from it, alongside the SDK and
 * SharedPreferences handed in at construction. Both getters take the same path. Each reads a
 * nested UI property, treats a null or empty string as absent, and then falls back to a plain
 * field on the model itself. A getter returns null only when neither source has a value or no
 * model has been set.
 */
package com.lansano.otpublishers.headless.UI.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.J_2;

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.UI.DataModels.UiDataModel;
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty;
import com.lansano.otpublishers.headless.UI.UIProperty.UiProperties;

/**
 * Holds the UI data model and derives the button color and logo from it.
 */
public final class OtDataViewModel extends androidx.lifecycle.b_2 {
    public final OTPublishersHeadlessSDK sdk;
    public final SharedPreferences sharedPreferences;

    public final J_2 mutableData;
    public final J_2 data;

    public OtDataViewModel(Application application, OTPublishersHeadlessSDK sdk, SharedPreferences sharedPreferences) {
        super(application);
        this.sdk = sdk;
        this.sharedPreferences = sharedPreferences;
        this.mutableData = new J_2();
        // data and mutableData reference the same J_2, so a value set through either one is what
        // both getters read.
        this.data = mutableData;
    }

    /** Button color from the UI properties, falling back to the model's own value. */
    public final String getButtonColor() {
        UiDataModel d = (UiDataModel) mutableData.getValue();
        UiProperties uiProperty;
        ButtonProperty buttonColorProperty;
        // Any null along model, uiProperty or buttonProperty yields null here instead of throwing.
        String color = (d == null || (uiProperty = d.uiProperty) == null || (buttonColorProperty = uiProperty.buttonProperty) == null)
                ? null : buttonColorProperty.getColor();
        // An empty color such as "" counts as missing, so the model's own buttonColor is returned
        // instead.
        String usable = (color == null || color.length() == 0) ? null : color;
        if (usable != null) {
            return usable;
        }
        UiDataModel current = (UiDataModel) mutableData.getValue();
        // With no model set, the result is null.
        return current != null ? current.buttonColor : null;
    }

    /** Logo URL from the UI properties, falling back to the model's own value. */
    public final String getLogoUrl() {
        UiDataModel d = (UiDataModel) mutableData.getValue();
        UiProperties uiProperty;
        U.d_2 logoProperty;
        String url = (d == null || (uiProperty = d.uiProperty) == null || (logoProperty = uiProperty.logoProperty) == null)
                ? null : (String) logoProperty.d;
        // As with the button color, an empty URL falls through to the model's logoUrl.
        String usable = (url == null || url.length() == 0) ? null : url;
        if (usable != null) {
            return usable;
        }
        UiDataModel current = (UiDataModel) mutableData.getValue();
        return current != null ? current.logoUrl : null;
    }
}
