/*
 * Groups many small helpers in one class: the variant value chosen at construction decides what
 * the two untyped slots hold, and methods cast those slots to the types they expect. The consent
 * methods read and write stored preferences (consent status, always-active groups, dates, flags)
 * and build consent-log payloads from stored templates. Other methods run a bitmap pool strategy,
 * an HTTP header list, a caption-track builder, a message serializer, a growable int array with
 * positioned items, a transport backend registry and an ad fallback launcher. A method only works
 * on an instance whose slots hold the types it casts to, so each method must be paired with the
 * matching constructor.
 */
package app.consent;

import analytics.EventInfo;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.camera.camera2.internal.G_2;
import androidx.lifecycle.J_2;
import androidx.recyclerview.widget.C0_2;
import androidx.work.w_2;
import androidx.work.y_2;
import androidx.work.z_2;

import bitmappool.BitmapKey;
import bitmappool.BitmapPool;
import bitmappool.BufferPool;
import bitmappool.KeyPool;
import bitmappool.PoolStrategy;
import bitmappool.PoolableKey;

import bitmaps.BitmapResource;

import bounds.Bound;

import checks.Checks;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.internal.atv_ads_framework.zza;
import com.google.android.gms.internal.atv_ads_framework.zzad;
import com.google.android.gms.internal.atv_ads_framework.zzf;
import com.google.android.gms.internal.atv_ads_framework.zzm;
import com.google.android.gms.internal.atv_ads_framework.zzn;
import com.google.android.tv.ads.controls.FallbackImageActivity;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Internal.a_2;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import encoding.Encoder;
import encoding.Options;

import extractor.ExtractorOutput;
import extractor.TrackOutput;

import fallback.FallbackImage;
import fallback.FallbackImages;

import future.ResultFuture;

import http.HeaderBuilder;

import imaging.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;

import jsonprefs.JsonPrefs;

import media.EventFlags;
import media.MimeTypeHelper;
import media.TrackFormat;
import media.TrackFormatBuilder;

import metadata.MessageEvent;

import operation.OperationState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.SdkPreferences;

import profiles.ProfileUtils;

import provider.Provider;

import resource.Resource;

import state.TransformHolder;

import track.TrackIdGenerator;

import transform.Transform;
import transform.TransformListener;

/**
 * Bundles several small helpers that share two state slots; {@link #variant} selects which one an instance is.
 */
public final class OtConsentHelper implements z_2, PoolStrategy, Encoder, TransformListener {
    /** Selects which of the bundled behaviours this instance provides. */
    public final int variant;
    /**
     * First untyped slot; its type depends on the variant, for example an int array of colors, a
     * Context, an SdkPreferences or a KeyPool.
     */
    public Object first;
    /**
     * Second untyped slot, paired with the first; some methods fill it lazily and treat null as
     * not yet built.
     */
    public Object second;

    /**
     * Copies two parallel lists into an int array of colors and a float array of positions;
     * positions must have at least as many entries as colors, and a null element fails when
     * unboxed.
     */
    public OtConsentHelper(ArrayList colors, ArrayList positions) {
        this.variant = 1;
        int size = colors.size();
        this.first = new int[size];
        this.second = new float[size];
        for (int index = 0; index < size; index++) {
            ((int[]) this.first)[index] = ((Integer) colors.get(index)).intValue();
            ((float[]) this.second)[index] = ((Float) positions.get(index)).floatValue();
        }
    }

    /**
     * Builds the slot contents each variant needs: 6 gets a byte stream wrapped by a data stream,
     * 9 a J_2 plus a future, 12 a key pool plus grouped map, 24 a header builder, 16 nothing, and
     * any other value an empty HashMap in the first slot.
     */
    public OtConsentHelper(int variant) {
        this.variant = variant;
        switch (variant) {
            case 6:
                this.first = new ByteArrayOutputStream(512);
                this.second = new DataOutputStream((ByteArrayOutputStream) this.first);
                return;
            case 9:
                this.first = new J_2();
                this.second = new ResultFuture();
                // Posts the initial state z_2.l right away so the J_2 holder has a value before
                // any later dispatch.
                dispatchState(z_2.l);
                return;
            case 12:
                this.first = new KeyPool(0);
                this.second = new GroupedMap(13, (Object) null);
                return;
            case 16:
                return;
            case 24:
                this.second = new HeaderBuilder(7);
                return;
            default:
                this.first = new HashMap<>();
                return;
        }
    }

    /**
     * Two colors spread over the ends of the range, at positions 0 and 1.
     */
    public OtConsentHelper(int startColor, int endColor) {
        this.variant = 1;
        this.first = new int[]{startColor, endColor};
        this.second = new float[]{0.0f, 1.0f};
    }

    /**
     * Three colors at positions 0, 0.5 and 1, so the center color sits exactly halfway.
     */
    public OtConsentHelper(int startColor, int centerColor, int endColor) {
        this.variant = 1;
        this.first = new int[]{startColor, centerColor, endColor};
        this.second = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * Leaves both slots null; the second argument is ignored.
     */
    public OtConsentHelper(int variant, Object unused) {
        this.variant = variant;
    }

    public OtConsentHelper(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    /**
     * Context-based variants: 19 keeps only the context, 20 adds the active SharedPreferences, 21
     * holds SdkPreferences and a helper built on them, 22 holds context plus SdkPreferences, and
     * any other value keeps the context with an empty second slot.
     */
    public OtConsentHelper(Context context, int variant) {
        this.variant = variant;
        SharedPreferences profilePreferences = null;
        switch (variant) {
            case 19:
                // getClass on a null context throws NullPointerException, so this line acts as a
                // null check.
                context.getClass();
                this.first = context;
                return;
            case 20: {
                this.first = context;
                boolean useProfile = false;
                // When multi-profile mode is on, the default-user store is wrapped with the active
                // profile id so reads go to that profile; otherwise the default store is used
                // directly.
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                if (ProfileUtils.isMultiProfileEnabled(context)) {
                    String profileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                    profilePreferences = new com.lansano.otpublishers.headless.Internal.Preferences.b_2(context, sharedPreferences, profileId);
                    useProfile = true;
                }
                this.second = !useProfile ? sharedPreferences : profilePreferences;
                return;
            }
            case 21: {
                SdkPreferences preferences = new SdkPreferences(context);
                this.first = preferences;
                this.second = new com.lansano.otpublishers.headless.Internal.Helper.b_2(preferences);
                return;
            }
            case 22:
                this.first = context;
                this.second = new SdkPreferences(context);
                return;
            default:
                this.second = null;
                this.first = context;
                return;
        }
    }

    /**
     * Argument order is second, then first, the reverse of the three-argument constructor above.
     */
    public OtConsentHelper(Object second, Object first, int variant) {
        this.variant = variant;
        this.second = second;
        this.first = first;
    }

    /**
     * One TrackOutput slot is reserved per format; buildCaptionTracks fills them in the same index
     * order.
     */
    public OtConsentHelper(List channelFormats) {
        this.variant = 7;
        this.first = channelFormats;
        this.second = new TrackOutput[channelFormats.size()];
    }

    /**
     * The callback receives this instance and the provider, so both slots refer to the same
     * provider.
     */
    public OtConsentHelper(Provider provider) {
        this.variant = 0;
        this.first = provider;
        this.second = new ProviderCallback(this, provider, 3);
    }

    /**
     * Same layout as the variant 21 case of the Context constructor, built from preferences the
     * caller already has.
     */
    public OtConsentHelper(SdkPreferences preferences) {
        this.variant = 21;
        this.first = preferences;
        this.second = new com.lansano.otpublishers.headless.Internal.Helper.b_2(preferences);
    }

    /**
     * Builds a SparseArray keyed by each flag in the flag set, in flag-set order; every flag must
     * have an entry in eventInfos, since a missing one makes getClass throw NullPointerException.
     */
    public OtConsentHelper(EventFlags eventFlags, SparseArray eventInfos) {
        this.variant = 3;
        this.first = eventFlags;
        SparseBooleanArray flagArray = eventFlags.flags;
        SparseArray infosByFlag = new SparseArray(flagArray.size());
        for (int index = 0; index < flagArray.size(); index++) {
            int flag = eventFlags.keyAt(index);
            EventInfo eventInfo = (EventInfo) eventInfos.get(flag);
            eventInfo.getClass();
            infosByFlag.append(flag, eventInfo);
        }
        this.second = infosByFlag;
    }

    /**
     * Both bounds are null-checked through getClass before being stored; the assertion compares
     * constants and always holds.
     */
    public OtConsentHelper(Bound start, Bound end) {
        this.variant = 18;
        start.getClass();
        end.getClass();
        Assertions.check(0.0f <= 0.0f);
        this.first = start;
        this.second = end;
    }

    /**
     * Maps a boolean to a consent code: true gives 1, false gives 2.
     */
    public static int toConsentCode(boolean consented) {
        return consented ? 1 : 2;
    }

    /**
     * Walks the names in the given order and appends c_2.a(value, 2) for each one present in the
     * map; names with no value are skipped, so an empty map yields an empty builder.
     */
    public static StringBuilder encodeGppSections(HashMap sectionValues, String[] sectionNames) {
        StringBuilder sb = new StringBuilder();
        for (String name : sectionNames) {
            Integer value = (Integer) sectionValues.get(name);
            if (value != null) {
                sb.append(com.lansano.otpublishers.headless.gpp.c_2.a(value.intValue(), 2));
            }
        }
        return sb;
    }

    /**
     * Starts from what G_2.q builds out of the bracket, width, x and height parts, then appends
     * the config; describe and describeSize both route here so their text matches.
     */
    public static String describeBitmap(int width, int height, Bitmap.Config config) {
        return G_2.q("[", width, "x", height, "], ").append(config).toString();
    }

    /**
     * Posts every state to the J_2 holder first; a y_2 state then completes the future with that
     * state and a w_2 state fails it with its b field, while any other state leaves the future
     * pending.
     */
    public final void dispatchState(OperationState state) {
        J_2 liveData = (J_2) this.first;
        liveData.postValue(state);
        if (state instanceof y_2) {
            ((ResultFuture) this.second).set((y_2) state);
        } else if (state instanceof w_2) {
            ((ResultFuture) this.second).setException(((w_2) state).b);
        }
    }

    /**
     * Stores headers as a flat list of alternating name and value entries; name characters and
     * value characters must both fall in 0x20 to 0x7E, and a null value is rejected after the name
     * has passed.
     */
    public final void addHeader(String name, String value) {
        HeaderBuilder headers = (HeaderBuilder) this.second;
        headers.getClass();
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        int length = name.length();
        for (int index = 0; index < length; index++) {
            char charAt = name.charAt(index);
            if (charAt <= 31 || charAt >= 127) {
                throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", Integer.valueOf(charAt), Integer.valueOf(index), name));
            }
        }
        if (value == null) {
            throw new IllegalArgumentException("value == null");
        }
        int valueLength = value.length();
        for (int index = 0; index < valueLength; index++) {
            char charAt = value.charAt(index);
            if (charAt <= 31 || charAt >= 127) {
                throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header value: %s", Integer.valueOf(charAt), Integer.valueOf(index), value));
            }
        }
        // Drop any existing entries with the same name before appending the new one.
        for (int index = 0; index < headers.entries.size(); index += 2) {
            // Names match case-insensitively, so adding "accept" replaces an earlier "Accept";
            // removing the name and then the value at the same index drops the pair, and stepping
            // back two rechecks the slot the next pair moved into.
            if (name.equalsIgnoreCase((String) headers.entries.get(index))) {
                headers.entries.remove(index);
                headers.entries.remove(index);
                index -= 2;
            }
        }
        headers.entries.add(name);
        // Only the value is trimmed; the name is stored exactly as given.
        headers.entries.add(value.trim());
    }

    /**
     * Requires the variant 7 layout: first holds the formats and second the output array of the
     * same length.
     */
    public final void buildCaptionTracks(ExtractorOutput output, TrackIdGenerator idGenerator) {
        for (int index = 0; index < ((TrackOutput[]) this.second).length; index++) {
            // A fresh id is generated for each format before the track is requested, so every
            // caption format gets its own track; 3 is the track type passed to the output.
            idGenerator.generateNewId();
            idGenerator.ensureInitialized();
            TrackOutput trackOutput = output.track(idGenerator.trackId, 3);
            TrackFormat channelFormat = (TrackFormat) ((List) this.first).get(index);
            String mimeType = channelFormat.mimeType;
            // The MIME type must be one of the two caption types; d_2.g receives that condition
            // and the message naming the rejected type.
            com.bumptech.glide.d_2.g("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType), "Invalid closed caption MIME type provided: " + mimeType);
            String id = channelFormat.id;
            // Formats without an id take the generator's formatId instead.
            if (id == null) {
                idGenerator.ensureInitialized();
                id = idGenerator.formatId;
            }
            TrackFormatBuilder builder = new TrackFormatBuilder();
            builder.id = id;
            builder.mimeType = MimeTypeHelper.normalize(mimeType);
            builder.selectionFlags = channelFormat.selectionFlags;
            builder.language = channelFormat.language;
            builder.accessibilityChannel = channelFormat.accessibilityChannel;
            builder.initializationData = channelFormat.initializationData;
            // The format passed to the track copies id, normalized MIME type, selection flags,
            // language, accessibility channel and initialization data from the source format.
            trackOutput.format(new TrackFormat(builder));
            ((TrackOutput[]) this.second)[index] = trackOutput;
        }
    }

    @Override
    public final int getByteSize(Bitmap bitmap) {
        return BitmapUtil.getByteSize(bitmap);
    }

    @Override
    public final int getCacheSize(Options options) {
        // Delegates to the encoder held in the second slot.
        return ((Encoder) this.second).getCacheSize(options);
    }

    /**
     * Returns the stored culture-domain JSON, or an empty object when a_2.k rejects the stored
     * text or it fails to parse; callers never get null.
     */
    public final JSONObject getCultureDomainData() {
        String string = ((SdkPreferences) this.first).getPreferences().getString("OTT_CULTURE_DOMAIN_DATA", "");
        if (!a_2.k(string)) {
            try {
                return new JSONObject(string);
            } catch (JSONException e) {
                com.google.android.gms.internal.ads.a_2.r("error while returning culture domain data, err: ", e, "OneTrust", 6);
            }
        }
        return new JSONObject();
    }

    /**
     * Variant 21 reads stored consent for a group; other variants take the Context in the first
     * slot and the SdkPreferences in the second, as variant 22 lays them out.
     */
    public final int getPurposeConsent(String groupId) {
        switch (this.variant) {
            case 21: {
                // Always-active groups report consent 1 without looking at stored status.
                if (isAlwaysActiveGroup(groupId)) {
                    return 1;
                }
                String string = ((SdkPreferences) this.first).getPreferences().getString("OTT_CONSENT_STATUS", "");
                if (!a_2.k(string)) {
                    String lowerCase = groupId.toLowerCase(Locale.ENGLISH);
                    JSONObject consentStatus = null;
                    try {
                        // Both the stored JSON and the group id are lowercased, so stored
                        // {"C0002":0} answers 0 for "c0002" or "C0002"; an absent key or
                        // unparseable text falls through to -1.
                        consentStatus = new JSONObject(string.toLowerCase(Locale.ENGLISH));
                        if (consentStatus.has(lowerCase)) {
                            return consentStatus.getInt(lowerCase);
                        }
                    } catch (JSONException e) {
                        OTLogger.b(3, "OTSPUtils", "error in json parsing for customGroup Value = " + consentStatus);
                    }
                } else {
                    OTLogger.b(3, "OTSPUtils", "customGroup Value not set.");
                }
                return -1;
            }
            default: {
                int result = 0;
                // Groups that are not in the valid-group list return 0.
                if (isAlwaysActiveGroup(groupId)) {
                    Context context = (Context) this.first;
                    JSONObject updatedConsents = new JSONObject();
                    new JSONObject();
                    SharedPreferences sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                    if (ProfileUtils.isMultiProfileEnabled(context)) {
                        com.google.android.gms.internal.ads.a_2.m(context, sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", ""), new StringBuilder("com.lansano.otpublishers.headless.preference.OTT_USER_"), 0, sharedPreferences);
                    }
                    OtConsentHelper consentHelper = new OtConsentHelper(context, 21);
                    new JSONObject();
                    SharedPreferences sharedPreferences2 = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                    if (ProfileUtils.isMultiProfileEnabled(context)) {
                        com.google.android.gms.internal.ads.a_2.m(context, sharedPreferences2.getString("OT_ACTIVE_PROFILE_ID", ""), new StringBuilder("com.lansano.otpublishers.headless.preference.OTT_USER_"), 0, sharedPreferences2);
                    }
                    new OtConsentHelper(context, 21);
                    int status = 1;
                    try {
                        // The result comes from a variant 21 helper for the same context: a stored
                        // consent of 1 (or an always-active group there) gives 2, and any other
                        // value gives 1.
                        if ((updatedConsents.has(groupId) ? updatedConsents.getInt(groupId) : consentHelper.getPurposeConsent(groupId)) == 1) {
                            status = 2;
                        }
                    } catch (JSONException e) {
                        com.google.android.gms.internal.ads.a_2.r("Error while getting updated value of Purpose Consent ", e, "CustomGroupDetails", 6);
                    }
                    result = status;
                }
                return result;
            }
        }
    }

    /**
     * Reads one flag from the EventFlags in the first slot; flags never set read as false.
     */
    public final boolean getSparseFlag(int flag) {
        return ((EventFlags) this.first).flags.get(flag);
    }

    /**
     * Opens count empty slots at position by shifting entries right; entries pushed past the array
     * end are lost, and positioned items at or after position move up by count.
     */
    public final void insertGap(int position, int count) {
        int[] spans = (int[]) this.first;
        if (spans == null) {
            return;
        }
        if (position < spans.length) {
            int end = count + position;
            // Growing to end first keeps the gap inside the array, but arraycopy length still uses
            // the post-growth size.
            ensureCapacity(end);
            int[] grown = (int[]) this.first;
            // Example: length 11, position 2, count 3 moves indices 2 through 7 to 5 through 10
            // and then fills 2 through 4 with -1.
            System.arraycopy(grown, position, grown, end, (grown.length - position) - count);
            Arrays.fill((int[]) this.first, position, end, -1);
            List list = (List) this.second;
            if (list != null) {
                for (int index = list.size() - 1; index >= 0; index--) {
                    C0_2 item = (C0_2) ((List) this.second).get(index);
                    int itemPosition = item.c;
                    if (itemPosition >= position) {
                        item.c = itemPosition + count;
                    }
                }
            }
        }
    }

    /**
     * Variant 21 checks the stored always-active groups; other variants check the stored
     * valid-group ids in the SdkPreferences of the second slot.
     */
    public final boolean isAlwaysActiveGroup(String groupId) {
        boolean found = false;
        switch (this.variant) {
            case 21: {
                String string = ((SdkPreferences) this.first).getPreferences().getString("OTT_ALWAYS_ACTIVE_GROUPS", "");
                if (!a_2.k(string)) {
                    try {
                        // Lowercasing both sides makes the lookup case-insensitive, and a parse
                        // failure is logged and treated as not found.
                        if (new JSONObject(string.toLowerCase(Locale.ENGLISH)).has(groupId.toLowerCase(Locale.ENGLISH))) {
                            found = true;
                        }
                    } catch (Exception e) {
                        com.google.android.gms.internal.ads.a_2.p("Error in getting always active groups ", e, "OTSPUtils", 6);
                    }
                }
                return found;
            }
            default:
                if (!a_2.k(groupId)) {
                    String string = ((SdkPreferences) this.second).getPreferences().getString("OT_UI_VALID_GROUP_IDS", "");
                    try {
                        // A parse failure here is rethrown unchecked through sneakyThrow rather
                        // than treated as false.
                        found = !a_2.k(string) && new JSONObject(string.toLowerCase(Locale.ENGLISH)).has(groupId.toLowerCase(Locale.ENGLISH));
                    } catch (JSONException e) {
                        throw sneakyThrow(e);
                    }
                }
                return found;
        }
    }

    /**
     * Reads the stored PC data and passes its IabType through a_2.n; missing data, text that a_2.k
     * rejects or a parse error all give false.
     */
    public final boolean isIab2v2Type() {
        try {
            SharedPreferences preferences = ((SdkPreferences) this.first).getPreferences();
            JSONObject pcData = null;
            String string = preferences.getString("OTT_PC_DATA", null);
            if (!a_2.k(string)) {
                pcData = new JSONObject(string);
            }
            if (pcData != null) {
                boolean isIab2v2 = a_2.n(pcData.optString("IabType"));
                OTLogger.b(3, "IAB2V2Flow", "Is Iab2v2type = " + isIab2v2);
                return isIab2v2;
            }
        } catch (JSONException e) {
            com.google.android.gms.internal.ads.a_2.r("Error on getting iab type : ", e, "IAB2V2Flow", 6);
        }
        OTLogger.b(3, "IAB2V2Flow", "Iab2v2type false.");
        return false;
    }

    /**
     * Needs the variant 20 layout: Context in the first slot and SharedPreferences in the second.
     */
    public final void logConsent(JSONObject consents, boolean isDefault) {
        String logData = ((SharedPreferences) this.second).getString("OTT_CONSENT_LOG_DATA", "");
        String defaultPayload = ((SharedPreferences) this.second).getString("OT_CL_DEFAULT_PAYLOAD", "");
        String message = "consentLogging not initialized.";
        // When a_2.k rejects the stored log template, only the not-initialized warning is written.
        if (!a_2.k(logData)) {
            // Non-default consent, or default consent while the banner should not show, sends the
            // updated template; default consent while the banner shows sends the stored default
            // payload instead.
            if (!isDefault || !new OTPublishersHeadlessSDK((Context) this.first).shouldShowBanner()) {
                try {
                    JSONObject logObject = new JSONObject(logData);
                    // The template is rewritten in place, saved back to storage and then sent;
                    // when no purposes could be filled, nothing is saved or sent.
                    if (fillPurposeTransactions(logObject, consents, isDefault)) {
                        Context context = (Context) this.first;
                        SdkPreferences preferences = new SdkPreferences(context);
                        new OtConsentHelper(preferences);
                        JsonPrefs.putJson(logObject, preferences.getPreferences().edit(), "OTT_CONSENT_LOG_DATA");
                        String consentApi = logObject.getString("consentApi");
                        String payload = logObject.getJSONObject("consentPayload").toString();
                        OTLogger.b(4, "ConsentLogging", "payloadObj" + payload);
                        OTLogger.b(4, "ConsentLogging", "consent obj" + logObject);
                        // Hands the consent API and the payload text to j_2.b with 1 as the first
                        // argument.
                        new com.lansano.otpublishers.headless.Internal.Network.j_2((Context) this.first).b(1, consentApi, payload);
                    }
                    return;
                } catch (JSONException e) {
                    com.google.android.gms.internal.ads.a_2.r("error in reading old consent data. error - ", e, "ConsentLogging", 6);
                    return;
                }
            }
            try {
                if (!a_2.k(defaultPayload)) {
                    JSONObject defaultObject = new JSONObject(defaultPayload);
                    OTLogger.b(4, "ConsentLogging", "payloadObj default" + defaultObject.getJSONObject("consentPayload"));
                    OTLogger.b(4, "ConsentLogging", "consent obj default" + defaultObject);
                    new com.lansano.otpublishers.headless.Internal.Network.j_2((Context) this.first).b(1, defaultObject.getString("consentApi"), defaultObject.getJSONObject("consentPayload").toString());
                    return;
                }
                OTLogger.b(5, "ConsentLogging", "consentLogging not initialized.");
                return;
            } catch (JSONException e) {
                // Parse failures on the default payload replace the warning text so the final log
                // line carries the error message.
                message = "Error while logging consent for default values." + e.getMessage();
            }
        }
        OTLogger.b(5, "ConsentLogging", message);
    }

    /**
     * Sets TransactionType on each purpose in the template's payload, then writes the purposes
     * back into logData; returns false without changes when the payload or purpose list is
     * missing.
     */
    public final boolean fillPurposeTransactions(JSONObject logData, JSONObject consents, boolean isDefault) throws JSONException {
        String payload = logData.optString("consentPayload");
        String message;
        if (a_2.k(payload)) {
            message = "Created consent logging template contains no payload";
        } else {
            JSONObject payloadObject = new JSONObject(payload);
            String purposes = payloadObject.optString("purposes");
            if (!a_2.k(purposes)) {
                // Maps purpose ids to group ids through the stored purpose-group map; ids with no
                // mapping come back empty from optString.
                String groupMap = ((SharedPreferences) this.second).getString("OTT_INTERNAL_PURPOSE_GROUP_MAP", "");
                JSONObject purposeGroups = new JSONObject(groupMap);
                JSONArray purposeArray = new JSONArray(purposes);
                // Default logging keeps the purposes untouched but still writes them back and
                // returns true.
                if (!isDefault) {
                    for (int index = 0; index < purposeArray.length(); index++) {
                        String groupId = purposeGroups.optString(purposeArray.getJSONObject(index).getString("Id"));
                        if (!a_2.k(groupId)) {
                            if (consents.has(groupId)) {
                                // Supplied consent wins: a value of 0 or less gives OPT_OUT and
                                // anything above gives CONFIRMED, so {"C0004":0} marks the mapped
                                // purpose OPT_OUT.
                                purposeArray.getJSONObject(index).put("TransactionType", consents.getInt(groupId) <= 0 ? "OPT_OUT" : "CONFIRMED");
                            } else {
                                Context context = (Context) this.first;
                                SharedPreferences sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                                SharedPreferences sharedPreferences2 = context.getSharedPreferences("com.lansano.otpublishers.headless.preference".concat("OTT_DEFAULT_USER"), 0);
                                SharedPreferences profilePreferences;
                                boolean useProfile;
                                // Without a supplied value, the always-active list is read from
                                // the active profile store when multi-profile mode is on, or from
                                // the default store otherwise.
                                if (com.google.android.gms.internal.ads.a_2.t(Boolean.FALSE, sharedPreferences2, "OT_ENABLE_MULTI_PROFILE")) {
                                    String profileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                                    profilePreferences = new com.lansano.otpublishers.headless.Internal.Preferences.b_2(context, sharedPreferences, profileId);
                                    useProfile = true;
                                } else {
                                    profilePreferences = null;
                                    useProfile = false;
                                }
                                if (useProfile) {
                                    sharedPreferences = profilePreferences;
                                }
                                String alwaysActive = sharedPreferences.getString("OTT_ALWAYS_ACTIVE_GROUPS", "");
                                if (!a_2.k(alwaysActive)) {
                                    try {
                                        if (new JSONObject(alwaysActive.toLowerCase(Locale.ENGLISH)).has(groupId.toLowerCase(Locale.ENGLISH))) {
                                            // Always-active groups are skipped, leaving their
                                            // purpose without a new TransactionType.
                                            continue;
                                        }
                                    } catch (Exception e) {
                                        com.google.android.gms.internal.ads.a_2.p("Error in getting always active groups ", e, "OTSPUtils", 6);
                                    }
                                }
                                // Other groups fall back to stored consent through a variant 21
                                // helper, using the same 0-or-less rule.
                                purposeArray.getJSONObject(index).put("TransactionType", new OtConsentHelper((Context) this.first, 21).getPurposeConsent(groupId) <= 0 ? "OPT_OUT" : "CONFIRMED");
                            }
                        } else {
                            // Reached when a_2.k is true for the mapped group id; the purpose is
                            // left as is.
                            OTLogger.b(3, "ConsentLogging", "always active purpose not updated");
                        }
                    }
                }
                payloadObject.put("purposes", purposeArray);
                logData.put("consentPayload", payloadObject);
                return true;
            }
            message = "Created consent logging template contains no purpose";
        }
        OTLogger.b(4, "ConsentLogging", message);
        return false;
    }

    @Override
    public final Bitmap removeLast() {
        // Takes a bitmap from the grouped map's removal order, used when the pool needs to evict.
        return (Bitmap) ((GroupedMap) this.second).removeLast();
    }

    /**
     * Without a buffer pool in the second slot a new array of the requested size is allocated;
     * with one, the pool supplies a byte array for that size.
     */
    public final byte[] allocateBuffer(int size) {
        BufferPool pool = (BufferPool) this.second;
        return pool == null ? new byte[size] : (byte[]) pool.get(size, byte[].class);
    }

    /**
     * Marks every slot as empty (-1) and discards the positioned item list.
     */
    public final void clearCache() {
        int[] spans = (int[]) this.first;
        if (spans != null) {
            Arrays.fill(spans, -1);
        }
        this.second = null;
    }

    /**
     * Creates or grows the array so index position is valid, filling new slots with -1.
     */
    public final void ensureCapacity(int position) {
        Object current = this.first;
        if (((int[]) current) == null) {
            // Starting size is at least 11: position 3 gives max(3, 10) + 1 = 11 slots.
            this.first = new int[Math.max(position, 10) + 1];
            Arrays.fill((int[]) this.first, -1);
        } else if (position >= ((int[]) current).length) {
            int[] old = (int[]) current;
            int length = ((int[]) current).length;
            // Doubles until position fits: length 11 with position 30 grows to 22 and then 44; the
            // old 11 entries are copied and slots 11 through 43 become -1.
            while (length <= position) {
                length *= 2;
            }
            int[] grown = new int[length];
            this.first = grown;
            System.arraycopy(old, 0, grown, 0, old.length);
            Object resized = this.first;
            Arrays.fill((int[]) resized, old.length, ((int[]) resized).length, -1);
        }
    }

    /**
     * Clears slots from position up to just past the next positioned item and returns where
     * clearing stopped; returns -1 when there is no array or position is past its end.
     */
    public final int pruneFrom(int position) {
        int[] spans = (int[]) this.first;
        if (spans != null && position < spans.length) {
            List list = (List) this.second;
            C0_2 next = null;
            if (list != null) {
                C0_2 exact = null;
                // Searches from the end for an item exactly at position and removes it.
                for (int index = list.size() - 1; index >= 0; index--) {
                    C0_2 item = (C0_2) ((List) this.second).get(index);
                    if (item.c == position) {
                        exact = item;
                        break;
                    }
                }
                if (exact != null) {
                    ((List) this.second).remove(exact);
                }
                int size = ((List) this.second).size();
                int found = 0;
                // Finds the first item in list order whose c is at or after position; that item is
                // removed and bounds the clearing.
                while (true) {
                    if (found >= size) {
                        found = -1;
                        break;
                    } else if (((C0_2) ((List) this.second).get(found)).c >= position) {
                        break;
                    } else {
                        found++;
                    }
                }
                if (found != -1) {
                    C0_2 item = (C0_2) ((List) this.second).get(found);
                    ((List) this.second).remove(found);
                    next = item;
                }
            }
            int nextPosition = next != null ? next.c : -1;
            // With no later item, everything from position to the end is cleared and the full
            // length returned.
            if (nextPosition == -1) {
                int[] current = (int[]) this.first;
                Arrays.fill(current, position, current.length, -1);
                return ((int[]) this.first).length;
            }
            // Example: position 4, next item at 7, length 11 clears slots 4 through 7 and returns
            // 8; the bound is capped at the array length.
            int min = Math.min(nextPosition + 1, ((int[]) this.first).length);
            Arrays.fill((int[]) this.first, position, min, -1);
            return min;
        }
        return -1;
    }

    @Override
    public final void putBitmap(Bitmap bitmap) {
        // Reuses a key from the pool's queue when one is waiting, otherwise creates one; keys are
        // matched by width, height and config.
        KeyPool keyPool = (KeyPool) this.first;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap.Config config = bitmap.getConfig();
        PoolableKey pooled = (PoolableKey) ((Queue) keyPool.queue).poll();
        BitmapKey key = (BitmapKey) (pooled == null ? keyPool.create() : pooled);
        key.width = width;
        key.height = height;
        key.config = config;
        ((GroupedMap) this.second).put(key, bitmap);
    }

    /**
     * Deletes count slots at position by shifting later entries left and filling the freed tail
     * with -1; items inside the deleted range are dropped and later items move down by count.
     */
    public final void removeRange(int position, int count) {
        int[] spans = (int[]) this.first;
        if (spans != null && position < spans.length) {
            int end = count + position;
            ensureCapacity(end);
            int[] grown = (int[]) this.first;
            // Example: length 11, position 2, count 3 moves indices 5 through 10 to 2 through 7,
            // then slots 8 through 10 become -1.
            System.arraycopy(grown, end, grown, position, (grown.length - position) - count);
            int[] current = (int[]) this.first;
            Arrays.fill(current, current.length - count, current.length, -1);
            List list = (List) this.second;
            if (list != null) {
                for (int index = list.size() - 1; index >= 0; index--) {
                    C0_2 item = (C0_2) ((List) this.second).get(index);
                    int itemPosition = item.c;
                    if (itemPosition >= position) {
                        if (itemPosition < end) {
                            ((List) this.second).remove(index);
                        } else {
                            item.c = itemPosition - count;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean saveBitmapToFile(Object data, File file, Options options) {
        Resource resource = (Resource) data;
        // Wraps the drawable's bitmap in a BitmapResource tied to the pool in the first slot, then
        // lets the encoder in the second slot write it.
        return ((Encoder) this.second).saveBitmapToFile(new BitmapResource(((BitmapDrawable) resource.get()).getBitmap(), (BitmapPool) this.first), file, options);
    }

    public final void setDataSubjectType(int type) {
        ((SdkPreferences) this.first).getPreferences().edit().putInt("OTT_DATA_SUBJECT_IDENTIFIER_TYPE", type).apply();
    }

    public final void setMigrationStatus(int status) {
        ((SdkPreferences) this.first).getPreferences().edit().putInt("OT_MIGRATION_STATUS", status).apply();
    }

    /**
     * Parses the stored date format and saves it as epoch milliseconds; parse failures are logged
     * and nothing is written.
     */
    public final void setTcCreatedDate(String value) {
        Date date;
        // The trailing 'Z' is matched as literal text, so the time is read in the device's default
        // time zone.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        try {
            date = simpleDateFormat.parse(value);
        } catch (ParseException e) {
            OTLogger.b(6, "OTUtils", "Error on converting tc string date, message = " + e.getMessage());
            date = null;
        } catch (Exception e) {
            OTLogger.b(6, "OTUtils", "Error on converting date. Error msg = " + e.getMessage());
            date = null;
        }
        if (date != null) {
            ((SdkPreferences) this.first).getPreferences().edit().putLong("OT_IAB_TC_STR_CREATED_IN_MILLISECONDS", date.getTime()).apply();
            OTLogger.b(2, "TCStringDate", "Updating tc string Created date from profile sync value,Date = " + value + " , milliseconds = " + date.getTime());
        }
    }

    /**
     * Same parsing as setTcCreatedDate, but saves under the last-updated key.
     */
    public final void setTcUpdatedDate(String value) {
        Date date;
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        try {
            date = simpleDateFormat.parse(value);
        } catch (ParseException e) {
            OTLogger.b(6, "OTUtils", "Error on converting tc string date, message = " + e.getMessage());
            date = null;
        } catch (Exception e) {
            OTLogger.b(6, "OTUtils", "Error on converting date. Error msg = " + e.getMessage());
            date = null;
        }
        if (date != null) {
            ((SdkPreferences) this.first).getPreferences().edit().putLong("OT_IAB_TC_STR_LAST_UPDATED_IN_MILLISECONDS", date.getTime()).apply();
            OTLogger.b(2, "TCStringDate", "Updating tc string updated date from profile sync value,Date = " + value + " , milliseconds = " + date.getTime());
        }
    }

    @Override
    public final void setTransform(Transform transform) {
        ((TransformHolder) this.second).transform = transform;
        if (((TransformHolder) this.second).detached) {
            return;
        }
        ((TransformListener) this.first).setTransform(transform);
    }

    /**
     * Resets the shared buffer first so each result holds only this event: scheme bytes, a zero
     * byte, value bytes (null becomes empty), a zero byte, duration and id as 8-byte big-endian
     * longs, then the raw data.
     */
    public final byte[] serialize(MessageEvent event) {
        ((ByteArrayOutputStream) this.first).reset();
        try {
            ((DataOutputStream) this.second).writeBytes(event.scheme);
            ((DataOutputStream) this.second).writeByte(0);
            String value = event.value;
            if (value == null) {
                value = "";
            }
            ((DataOutputStream) this.second).writeBytes(value);
            ((DataOutputStream) this.second).writeByte(0);
            ((DataOutputStream) this.second).writeLong(event.durationMs);
            ((DataOutputStream) this.second).writeLong(event.id);
            ((DataOutputStream) this.second).write(event.data);
            ((DataOutputStream) this.second).flush();
            // Example: scheme "ab", null value and 4 data bytes give 2 + 1 + 0 + 1 + 8 + 8 + 4 =
            // 24 bytes.
            return ((ByteArrayOutputStream) this.first).toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the name-to-class map from service metadata on first use and caches it in the second
     * slot, including an empty map on failure, so lookups are not retried.
     */
    public final CctBackendFactory getBackendFactory(String name) {
        if ((Map) this.second == null) {
            Context context = (Context) this.first;
            BaseBundle metadata;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    metadata = null;
                } else {
                    // Flag 128 is GET_META_DATA, needed for the service's metaData to be filled.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        metadata = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
                metadata = null;
            }
            Map backends;
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                backends = Collections.emptyMap();
            } else {
                // Metadata entries "backend:<class>" list the backend names that class serves.
                HashMap found = new HashMap<>();
                for (String key : metadata.keySet()) {
                    Object value = metadata.get(key);
                    if (value instanceof String && key.startsWith("backend:")) {
                        // Example: key "backend:pkg.Factory" with value "cct, legacy" maps both
                        // cct and legacy to pkg.Factory; blank names are skipped and later keys
                        // overwrite earlier ones for the same name.
                        String[] names = ((String) value).split(",", -1);
                        for (String entry : names) {
                            String trimmed = entry.trim();
                            if (!trimmed.isEmpty()) {
                                // substring(8) strips the eight characters of the "backend:"
                                // prefix.
                                found.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
                backends = found;
            }
            this.second = backends;
        }
        String className = (String) ((Map) this.second).get(name);
        if (className == null) {
            return null;
        }
        try {
            // The class needs a no-argument constructor; a class that is not a CctBackendFactory
            // raises ClassCastException from asSubclass, which these catches do not cover.
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
        } catch (IllegalAccessException | InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (NoSuchMethodException | InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
        }
        return null;
    }

    /**
     * Snapshots the map in the first slot once; later changes to that map are not seen by callers
     * of this method.
     */
    public final synchronized Map asUnmodifiableMap() {
        if ((Map) this.second == null) {
            this.second = Collections.unmodifiableMap(new HashMap<>((Map) this.first));
        }
        return (Map) this.second;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the activity start from a non-activity context; the extra tells
     * the fallback screen to show its render error.
     */
    public final void showRenderError() {
        ((Context) this.first).startActivity(new Intent().setClassName(((Context) this.first).getPackageName(), FallbackImageActivity.class.getName()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("render_error_message", true));
    }

    @Override
    public String toString() {
        switch (this.variant) {
            case 12:
                return "AttributeStrategy:\n  " + ((GroupedMap) this.second);
            default:
                return super.toString();
        }
    }

    @Override
    public final Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        // Builds a lookup key the same way putBitmap does, so a stored bitmap is found only by
        // matching width, height and config.
        KeyPool keyPool = (KeyPool) this.first;
        PoolableKey pooled = (PoolableKey) ((Queue) keyPool.queue).poll();
        BitmapKey key = (BitmapKey) (pooled == null ? keyPool.create() : pooled);
        key.width = width;
        key.height = height;
        key.config = config;
        return (Bitmap) ((GroupedMap) this.second).get(key);
    }

    /**
     * Returns false only when GPP is enabled in the active store and templateType matches,
     * ignoring case, either "USNATIONAL" when the US-national flag is set or the stored template
     * type otherwise; every other case returns true.
     */
    public final boolean shouldSkipGpp(String templateType) {
        SharedPreferences profilePreferences;
        Context context = (Context) this.first;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
        boolean useProfile = true;
        if (ProfileUtils.isMultiProfileEnabled(context)) {
            String profileId = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
            profilePreferences = new com.lansano.otpublishers.headless.Internal.Preferences.b_2(context, sharedPreferences, profileId);
        } else {
            profilePreferences = null;
            useProfile = false;
        }
        new com.lansano.otpublishers.headless.gpp.b_2(context);
        // Multi-profile mode reads the enable flag from the active profile store, otherwise from
        // the default store.
        SharedPreferences activePreferences = useProfile ? profilePreferences : sharedPreferences;
        if (activePreferences.getBoolean("OT_GPP_IS_ENABLED", false)) {
            SdkPreferences preferences = (SdkPreferences) this.second;
            String storedType = preferences.getPreferences().getString("OT_TEMPLATE_TYPE", "");
            String currentType = !a_2.k(storedType) ? storedType : "";
            if (templateType.equalsIgnoreCase(preferences.getPreferences().getBoolean("OT_USE_GPP_USNATIONAL", false) ? "USNATIONAL" : currentType)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String describe(Bitmap bitmap) {
        return describeBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    @Override
    public final String describeSize(int width, int height, Bitmap.Config config) {
        return describeBitmap(width, height, config);
    }

    public final void saveAuthenticatedFlag(boolean authenticated) {
        // Passes the flag to a_2.s together with a text prefix, 3 and a tag before storing it.
        com.google.android.gms.internal.ads.a_2.s("saveAuthenticatedConsentFlag = ", authenticated, 3, "authenticatedConsentFlow");
        ((SdkPreferences) this.first).getPreferences().edit().putBoolean("OT_AUTHENTICATED_CONSENT_SERVER_FLAG", authenticated).apply();
    }

    public final void saveDeclarationCategories(JSONObject categories) {
        OTLogger.b(3, "IAB2V2Flow", "Setting saveDataDeclarationCategories = " + categories.toString());
        JsonPrefs.putJson(categories, ((SdkPreferences) this.first).getPreferences().edit(), "OT_DATA_DECLARATION_CATEGORIES");
    }

    /**
     * Returns stored mobile data as JSON, or an empty object when a_2.k rejects it or parsing
     * fails.
     */
    public final JSONObject getMobileData() {
        try {
            String string = ((SdkPreferences) this.first).getPreferences().getString("OT_MOBILE_DATA", "");
            if (!a_2.k(string)) {
                return new JSONObject(string);
            }
        } catch (JSONException e) {
            com.google.android.gms.internal.ads.a_2.r("error while getting mobile data json, err: ", e, "OneTrust", 6);
        }
        return new JSONObject();
    }

    /**
     * Looks for the first image whose URI has query parameter atvatc equal to 1 and, if found,
     * launches a menu activity for it; otherwise falls back to the image screen, or to the render
     * error when there are no images.
     */
    public final void launchAtcMenu(FallbackImages fallbackImages) {
        String atcUri;
        List images = fallbackImages.images;
        Iterator it = images.iterator();
        while (true) {
            if (!it.hasNext()) {
                atcUri = null;
                break;
            }
            FallbackImage image = (FallbackImage) it.next();
            String uri = image.uri;
            if (uri != null) {
                String queryParameter = Uri.parse(uri).getQueryParameter("atvatc");
                if (queryParameter != null && queryParameter.equals("1")) {
                    atcUri = image.uri;
                    break;
                }
            }
        }
        if (atcUri != null) {
            try {
                Intent intent = new Intent().setAction("com.google.android.tv.ads.intent.action.LAUNCH_ATC_MENU").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("extra_atc_uri", atcUri).putExtra("extra_publisher_package", ((Context) this.first).getPackageName());
                zza launcher = zza.TV_LAUNCHER;
                // The ordinal returned by zzad.zza picks the target: 0 and 2 use one launcher
                // package, 1 uses another, 3 to 5 record an event and show the render error, and
                // any other value does nothing.
                switch (zzad.zza((Context) this.first).ordinal()) {
                    case 0:
                    case 2: {
                        zzf logger = zzf.zza((Context) this.first);
                        zzm event = zzn.zza();
                        event.zza(2);
                        event.zzc(3);
                        logger.zzb((zzn) event.zzi());
                        ((Context) this.first).startActivity(intent.setPackage("com.google.android.tvrecommendations"));
                        return;
                    }
                    case 1: {
                        zzf logger = zzf.zza((Context) this.first);
                        zzm event = zzn.zza();
                        event.zza(2);
                        event.zzc(3);
                        logger.zzb((zzn) event.zzi());
                        ((Context) this.first).startActivity(intent.setPackage("com.google.android.apps.tv.launcherx"));
                        return;
                    }
                    case 3:
                    case 4:
                    case 5: {
                        zzf logger = zzf.zza((Context) this.first);
                        zzm event = zzn.zza();
                        event.zza(2);
                        event.zzc(3);
                        event.zzb(3);
                        logger.zzb((zzn) event.zzi());
                        showRenderError();
                        return;
                    }
                    default:
                        return;
                }
            } catch (ActivityNotFoundException e) {
                zzf logger = zzf.zza((Context) this.first);
                zzm event = zzn.zza();
                event.zza(2);
                event.zzc(3);
                event.zzb(2);
                logger.zzb((zzn) event.zzi());
                showRenderError();
                return;
            }
        }
        // No matching URI and no images at all records an event and shows the render error.
        if (images.isEmpty()) {
            zzf logger = zzf.zza((Context) this.first);
            zzm event = zzn.zza();
            event.zza(2);
            event.zzc(2);
            event.zzb(6);
            logger.zzb((zzn) event.zzi());
            showRenderError();
            return;
        }
        // The second slot is passed to Checks.check before the fallback screen is started with the
        // image list as an extra.
        Checks.check(this.second);
        ((Context) this.first).startActivity(new Intent().setClassName(((Context) this.first).getPackageName(), FallbackImageActivity.class.getName()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("icon_click_fallback_images", fallbackImages));
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so the original checked exception propagates
        // unchanged without being declared.
        throw (T) thrown;
    }
}
