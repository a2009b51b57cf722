/*
 * Holds vendor-list screen state in J_2 holders and rebuilds the list for the current filter type,
 * which is "iab" at first, "google" or "general". On a refresh, the type selects the vendor JSON
 * from the SDK, optionally narrowed by a purpose map. currentFilter is applied through D_2.j, and
 * D_2.i turns the result into that type's UI list holder. The object then goes to vendorUtils, and
 * vendorListDataObject is set from the list's item states. The constructor never assigns sdk or
 * vendorUtils, and when either is null the vendor object becomes an empty JSONObject.
 */
package com.lansano.otpublishers.headless.UI.viewmodel;

import android.app.Application;

import androidx.lifecycle.J_2;
import androidx.work.D_2;

import com.lansano.otpublishers.headless.Internal.Helper.GeneralVendorHelper;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.Public.uiutils.OTVendorUtils;
import com.lansano.otpublishers.headless.UI.DataModels.VendorItem;
import com.lansano.otpublishers.headless.UI.DataModels.VendorListThemeData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import r4.F_2;

import app.consent.l_2;

public final class VendorListViewModel extends androidx.lifecycle.b_2 {
    public final l_2 repository;
    public OTPublishersHeadlessSDK sdk;
    public OTVendorUtils vendorUtils;
    public int themeId;
    /**
     * Text passed to D_2.j on every refresh; empty by default.
     */
    public String currentFilter = "";

    public final J_2 themeData;
    public final J_2 filterType;
    public final J_2 mutableIabVendorMap;
    public final J_2 mutableGeneralVendorMap;
    public final J_2 iabVendorListUI;
    public final J_2 generalVendorListUI;
    public final J_2 googleVendorListUI;
    public final J_2 vendorListDataObject;

    public VendorListViewModel(Application application, l_2 repository) {
        super(application);
        this.repository = repository;
        this.themeData = new J_2();
        // The filter type starts as "iab", so a refresh before any change builds the IAB list.
        this.filterType = new J_2("iab");
        this.vendorListDataObject = new J_2();
        // Purpose maps start empty, and an empty map means refreshVendorList applies no purpose
        // narrowing.
        this.mutableIabVendorMap = new J_2(new LinkedHashMap());
        this.mutableGeneralVendorMap = new J_2(new LinkedHashMap());
        this.iabVendorListUI = new J_2();
        this.googleVendorListUI = new J_2();
        this.generalVendorListUI = new J_2();
    }

    public final String getBackgroundColor() {
        String backgroundColor = ((VendorListThemeData) com.bumptech.glide.c_2.a(themeData)).backgroundColor;
        // An empty theme color counts as missing.
        if (backgroundColor == null || backgroundColor.length() == 0) {
            backgroundColor = null;
        }
        // The fallback depends on themeId: for example, themeId 11 with color "" returns #2F2F2F,
        // while any other id returns #FFFFFF.
        return backgroundColor == null
                ? (themeId == 11 ? "#2F2F2F" : "#FFFFFF")
                : backgroundColor;
    }

    public final boolean isIabFilter() {
        return t5.l_2.I0("iab", (String) com.bumptech.glide.c_2.a(filterType), true);
    }

    public final void refreshVendorList() {
        JSONObject allVendors;
        JSONObject vendorListObject;
        String str = (String) filterType.getValue();
        // A null filter type builds no list, and the post-processing below is skipped too, because
        // the type is null there as well.
        if (str == null) {
            vendorListObject = new JSONObject();
        } else {
            // Each hash case re-checks equals, and a failed check falls through the later cases to
            // default, so an unrecognised type yields an empty JSONObject and updates no UI list.
            switch (str.hashCode()) {
                case -1240244679:
                    if (str.equals("google")) {
                        OTPublishersHeadlessSDK headlessSdk = sdk;
                        allVendors = headlessSdk != null ? headlessSdk.getVendorListUI("google") : null;
                        // The google and iab branches pass false to D_2.j and D_2.i, while general
                        // passes true.
                        vendorListObject = allVendors == null ? new JSONObject() : D_2.j(false, currentFilter, allVendors, allVendors);
                        googleVendorListUI.setValue(D_2.i(vendorListObject, false));
                        break;
                    }
                case -80148248:
                    if (str.equals("general")) {
                        Map map = (Map) com.bumptech.glide.c_2.a(mutableGeneralVendorMap);
                        // A non-empty purpose map narrows the general vendors through
                        // GeneralVendorHelper, and an empty map uses the full general list.
                        if (!map.isEmpty()) {
                            OTPublishersHeadlessSDK headlessSdk = sdk;
                            allVendors = GeneralVendorHelper.filterVendorsByPurpose(map, headlessSdk != null ? headlessSdk.getVendorListUI("general") : null);
                        } else {
                            OTPublishersHeadlessSDK headlessSdk = sdk;
                            allVendors = headlessSdk != null ? headlessSdk.getVendorListUI("general") : null;
                        }
                        vendorListObject = allVendors == null ? new JSONObject() : D_2.j(true, currentFilter, allVendors, allVendors);
                        generalVendorListUI.setValue(D_2.i(vendorListObject, true));
                        break;
                    }
                case 104010:
                    if (str.equals("iab")) {
                        Map map = (Map) com.bumptech.glide.c_2.a(mutableIabVendorMap);
                        if (!map.isEmpty()) {
                            OTVendorUtils utils = this.vendorUtils;
                            OTPublishersHeadlessSDK headlessSdk = this.sdk;
                            // A null vendorUtils leaves allVendors null even when sdk is set,
                            // which gives an empty JSONObject.
                            allVendors = utils != null ? utils.getVendorsByPurpose(map, headlessSdk != null ? headlessSdk.getVendorListUI("iab") : null) : null;
                        } else {
                            OTPublishersHeadlessSDK headlessSdk = sdk;
                            allVendors = headlessSdk != null ? headlessSdk.getVendorListUI("iab") : null;
                        }
                        if (allVendors != null) {
                            vendorListObject = D_2.j(false, currentFilter, allVendors, allVendors);
                        } else {
                            vendorListObject = new JSONObject();
                        }
                        iabVendorListUI.setValue(D_2.i(vendorListObject, false));
                        break;
                    }
                default:
                    vendorListObject = new JSONObject();
                    break;
            }
        }

        // The filter type is read again rather than reusing str, so any non-null value continues
        // here.
        String str2 = (String) filterType.getValue();
        if (str2 != null) {
            OTVendorUtils utils = this.vendorUtils;
            if (utils != null) {
                // vendorUtils receives the object built for the current type, and this step is
                // skipped when vendorUtils is null.
                utils.setFilteredList(str2, vendorListObject, true);
            }
            J_2 selectionData = vendorListDataObject;
            List it;
            Boolean value;
            // Only the current type's UI list is inspected, and any type other than google or
            // general checks the IAB list.
            if (F_2.c(str2, "google")) {
                it = (List) googleVendorListUI.getValue();
                // value is true when the list holds at least one item with state 2, and null when
                // the list holder is unset.
                value = it == null ? null : Boolean.valueOf(!it.isEmpty() && hasItemWithState(it, 2));
            } else if (F_2.c(str2, "general")) {
                it = (List) generalVendorListUI.getValue();
                value = it == null ? null : Boolean.valueOf(!it.isEmpty() && hasItemWithState(it, 2));
            } else {
                it = (List) iabVendorListUI.getValue();
                value = it == null ? null : Boolean.valueOf(!it.isEmpty() && hasItemWithState(it, 2));
            }
            // The stored flag is the negation. For example, states [0, 2] give value true and
            // store false, an empty list stores true, and a null list stores null.
            selectionData.setValue(value == null ? null : Boolean.valueOf(!value.booleanValue()));
        }
    }

    // True when at least one item of the list is in the given state
    private static boolean hasItemWithState(List items, int state) {
        for (Object item : items) {
            // Each element is cast to VendorItem, so any other element type throws
            // ClassCastException.
            if (((VendorItem) item).state == state) {
                return true;
            }
        }
        return false;
    }
}
