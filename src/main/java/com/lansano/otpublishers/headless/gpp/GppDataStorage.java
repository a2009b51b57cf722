/*
 * Moves IAB GPP consent values between a PreferenceStorage and JSONObjects, using the keyTypes
 * table built in the constructor to choose which keys to touch and whether each is read and
 * written as an int or a string. putGppValues copies stored values into JSON,
 * exportAndClearGppValues does the same and then removes each key, and importGppValues writes
 * typed values from JSON back into storage. clearTcfEu2Data removes only keys with the
 * IABGPP_TCFEU2_ prefix, while saveGppData writes the header keys directly. The key set depends on
 * a template flag that is read from shared preferences each time populateKeyTypes runs.
 */
package com.lansano.otpublishers.headless.gpp;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.lansano.otpublishers.headless.Internal.Helper.PreferenceStorage;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Internal.Preferences.ProfileSharedPreferences;
import com.lansano.otpublishers.headless.Internal.StringUtils;

import profiles.ProfileSupport;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class GppDataStorage {

    /**
     * Used by populateKeyTypes to open the default preference file where the template flag is
     * read.
     */
    @NonNull
    public final Context context;

    // Maps each GPP key to its value type: 30 for strings, 10 for integers
    @NonNull
    public final HashMap<String, Integer> keyTypes = new HashMap<>();

    /**
     * Target of every read, write and removal; its preferences field is queried directly to check
     * whether a key exists.
     */
    @NonNull
    public final PreferenceStorage storage;

    /**
     * Both fields are assigned before populateKeyTypes runs, because that method reads preferences
     * through context.
     */
    public GppDataStorage(@NonNull Context context) {
        this.storage = new PreferenceStorage(context);
        this.context = context;
        populateKeyTypes();
    }

    /**
     * Removes from storage each mapped key that starts with IABGPP_TCFEU2_; keys such as
     * IABGPP_USP1_Version or IABGPP_HDR_GppString stay.
     */
    public void clearTcfEu2Data() {
        HashMap<String, Integer> map = this.keyTypes;
        // map refers to the same object as keyTypes, so a refill here is seen by the loop below.
        if (map.isEmpty()) {
            populateKeyTypes();
        }
        if (map.keySet().isEmpty()) {
            return;
        }
        Set<String> keys = map.keySet();
        // Each removal stands alone, so the unspecified HashMap iteration order does not matter.
        for (String str : keys) {
            if (!StringUtils.isNullOrEmpty(str) && str.startsWith("IABGPP_TCFEU2_")) {
                this.storage.remove(str);
            }
        }
    }

    /**
     * Fills keyTypes with every known GPP key. put overwrites, so repeat calls keep earlier
     * entries; if the template flag changes between calls, both UseNonStandardTexts and
     * UseNonStandardStacks end up mapped.
     */
    public void populateKeyTypes() {
        Integer stringType = 30;
        Integer intType = 10;
        this.keyTypes.put("IABGPP_HDR_GppString", stringType);
        this.keyTypes.put("IABGPP_HDR_Version", intType);
        this.keyTypes.put("IABGPP_HDR_Sections", stringType);
        this.keyTypes.put("IABGPP_GppSID", stringType);
        this.keyTypes.put("IABGPP_2_String", stringType);
        this.keyTypes.put("IABGPP_6_String", stringType);
        this.keyTypes.put("IABGPP_7_String", stringType);
        this.keyTypes.put("IABGPP_8_String", stringType);
        this.keyTypes.put("IABGPP_9_String", stringType);
        this.keyTypes.put("IABGPP_10_String", stringType);
        this.keyTypes.put("IABGPP_12_String", stringType);
        this.keyTypes.put("IABGPP_11_String", stringType);
        this.keyTypes.put("IABGPP_TCFEU2_CmpSdkID", intType);
        this.keyTypes.put("IABGPP_TCFEU2_CmpSdkVersion", intType);
        this.keyTypes.put("IABGPP_TCFEU2_PolicyVersion", intType);
        this.keyTypes.put("IABGPP_TCFEU2_gdprApplies", intType);
        this.keyTypes.put("IABGPP_TCFEU2_PublisherCC", stringType);
        this.keyTypes.put("IABGPP_TCFEU2_PurposeOneTreatment", intType);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
        // With multiple profiles, the flag is read from the active profile's preferences
        SharedPreferences profilePreferences;
        boolean useProfile;
        if (ProfileSupport.isMultiProfileEnabled(this.context)) {
            String profileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
            profilePreferences = new ProfileSharedPreferences(this.context, sharedPreferences, profileId);
            useProfile = true;
        } else {
            profilePreferences = null;
            useProfile = false;
        }
        // A missing flag reads as false, so by default the UseNonStandardStacks key is the one
        // mapped.
        boolean isIab2V2Template = (useProfile ? profilePreferences : sharedPreferences).getBoolean("IS_IAB2_V2_TEMPLATE_FLAG", false);
        com.google.android.gms.internal.ads.a_2.s("Is iab2V2TypeFlag = ", isIab2V2Template, 3, "IAB2V2Flow");
        // Exactly one of the two non-standard TCFEU2 keys is added per call; e.g. a true flag maps
        // IABGPP_TCFEU2_UseNonStandardTexts as an integer.
        if (isIab2V2Template) {
            this.keyTypes.put("IABGPP_TCFEU2_UseNonStandardTexts", intType);
        } else {
            this.keyTypes.put("IABGPP_TCFEU2_UseNonStandardStacks", intType);
        }
        this.keyTypes.put("IABGPP_TCFEU2_VendorConsents", stringType);
        this.keyTypes.put("IABGPP_TCFEU2_VendorLegitimateInterests", stringType);
        this.keyTypes.put("IABGPP_TCFEU2_PurposeConsents", stringType);
        this.keyTypes.put("IABGPP_TCFEU2_PurposeLegitimateInterests", stringType);
        this.keyTypes.put("IABGPP_TCFEU2_SpecialFeaturesOptIns", stringType);
        this.keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions", stringType);
        this.keyTypes.put("IABGPP_TCFEU2_PublisherConsent", stringType);
        this.keyTypes.put("IABGPP_TCFEU2_PublisherLegitimateInterests", stringType);
        this.keyTypes.put("IABGPP_TCFEU2_PublisherCustomPurposesConsents", stringType);
        this.keyTypes.put("IABGPP_TCFEU2_PublisherCustomPurposesLegitimateInterests", stringType);
        this.keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions1", stringType);
        this.keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions2", stringType);
        this.keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions3", stringType);
        this.keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions4", stringType);
        this.keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions5", stringType);
        this.keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions6", stringType);
        this.keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions7", stringType);
        this.keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions8", stringType);
        this.keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions9", stringType);
        this.keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions10", stringType);
        this.keyTypes.put("IABGPP_TCFEU2_PublisherRestrictions11", stringType);
        this.keyTypes.put("IABGPP_USP1_Version", intType);
        this.keyTypes.put("IABGPP_USP1_Notice", stringType);
        this.keyTypes.put("IABGPP_USP1_OptOut", stringType);
        this.keyTypes.put("IABGPP_USP1_LSPACovered", stringType);
    }

    /**
     * Copies values exactly as putGppValues does, then requests removal of every non-empty mapped
     * key, whether or not it was stored or copied.
     */
    public void exportAndClearGppValues(@NonNull JSONObject jsonObject) throws JSONException {
        HashMap<String, Integer> map = this.keyTypes;
        for (String str : map.keySet()) {
            if (!StringUtils.isNullOrEmpty(str)) {
                Integer num = map.get(str);
                Integer intType = 10;
                // A key is exported only if its type matches and storage contains it, so absent
                // keys are left out of the JSON rather than written as defaults.
                if (intType.equals(num) && this.storage.preferences.contains(str)) {
                    jsonObject.put(str, this.storage.getInt(str));
                }
                Integer stringType = 30;
                if (stringType.equals(num) && this.storage.preferences.contains(str)) {
                    jsonObject.put(str, this.storage.getString(str));
                }
                PreferenceStorage preferenceStorage = this.storage;
                preferenceStorage.remove(str);
            }
        }
    }

    /**
     * Writes only keys that appear both in keyTypes and in the JSON; JSON entries with other names
     * are ignored, and stored keys missing from the JSON are left unchanged.
     */
    public void importGppValues(@NonNull JSONObject jsonObject) {
        HashMap<String, Integer> map = this.keyTypes;
        for (String str : map.keySet()) {
            if (!StringUtils.isNullOrEmpty(str)) {
                Integer num = map.get(str);
                // optInt returns 0 when the value cannot be read as a number, so a non-numeric
                // value for an integer key is stored as 0; putInt takes the value first and the
                // key second.
                if (jsonObject.has(str) && Integer.valueOf(10).equals(num)) {
                    this.storage.putInt(jsonObject.optInt(str), str);
                }
                // optString turns non-string values into their text form, e.g. the number 7 is
                // stored as "7".
                if (jsonObject.has(str) && Integer.valueOf(30).equals(num)) {
                    this.storage.putString(str, jsonObject.optString(str));
                }
            }
        }
    }

    /**
     * Copies each stored mapped value into the JSON without changing storage; type 10 keys are
     * read with getInt and type 30 keys with getString, and JSON entries with the same names are
     * overwritten.
     */
    public void putGppValues(@NonNull JSONObject jsonObject) throws JSONException {
        HashMap<String, Integer> map = this.keyTypes;
        for (String str : map.keySet()) {
            if (!StringUtils.isNullOrEmpty(str)) {
                Integer num = map.get(str);
                Integer intType = 10;
                if (intType.equals(num) && this.storage.preferences.contains(str)) {
                    jsonObject.put(str, this.storage.getInt(str));
                }
                Integer stringType = 30;
                if (stringType.equals(num) && this.storage.preferences.contains(str)) {
                    jsonObject.put(str, this.storage.getString(str));
                }
            }
        }
    }

    /**
     * Writes the header keys: str is the GPP string, str2 the section ids and str3 the current
     * region's section id, as the log lines label them, while the version is always stored as the
     * integer 1.
     */
    public void saveGppData(@NonNull String str, @NonNull String str2, @NonNull String str3) {
        OTLogger.log(3, "GppDataStorage", "Saving Gpp data to default Shared Preferences");
        OTLogger.log(3, "OneTrust", "Gpp string: " + str);
        this.storage.putString("IABGPP_HDR_GppString", str);
        OTLogger.log(3, "GppDataStorage", "Gpp version: 1");
        this.storage.putInt(1, "IABGPP_HDR_Version");
        OTLogger.log(3, "GppDataStorage", "Gpp Section Ids: " + str2);
        this.storage.putString("IABGPP_HDR_Sections", str2);
        OTLogger.log(3, "GppDataStorage", "Gpp current region section id: " + str3);
        this.storage.putString("IABGPP_GppSID", str3);
    }
}
