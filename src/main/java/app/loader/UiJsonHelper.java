/*
 * Combines two groups of code in one class. Static helpers copy consent-group, topic and
 * custom-preference fields from JSON responses into data-model objects, style views, show dialogs
 * and read JSON without throwing. Instance methods implement many interfaces, and the int field
 * kind, fixed at construction, chooses between behaviours. kind picks byte, array or stream
 * parsing in parse, sized or raw payloads in isEmpty and sizeOf, the thread-name pattern in
 * createExecutor, and the text of toString. The remaining instance methods ignore kind: identity
 * apply, port 443, media sources from an AssetFileDescriptor, the ByteBuffer-to-array transform
 * and the loader build.
 */
package app.loader;

import resources.Resource;

import app.fetch.Model;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.ModelLoaderWrapper;
import app.fetch.Registry;

import logging.ErrorLogger;

import common.ByteArrayResource;
import common.DefaultPortProvider;

import functions.IdentityFunction;

import widgets.EncoderConfig;

import compat.Continuation;

import options.Options;

import decoder.BufferHolder;
import wrappers.ResourceWrapper;
import util.BufferPool;
import ranges.ArrayRange;
import anim.Interpolation;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.I_2;
import androidx.fragment.app.d0_2;
import androidx.work.D_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import payload.SizedPayload;
import payload.RawPayload;
import payload.ObjectInspector;

import transport.StreamReader;
import transport.MediaSourceSetter;
import transport.ConfigProvider;
import transport.Cacheable;
import transport.Marshaller;
import transport.ThreadFactories;

import dialogs.RecorderConfig;
import dialogs.SessionManager2;

public class UiJsonHelper implements ModelLoaderFactory, DefaultPortProvider, transform.Transformation, IdentityFunction,
        executors.ExecutorProvider, ObjectInspector, MediaSourceSetter, ConfigProvider, Marshaller, Cacheable,
        tags.TagProvider {
    /**
     * Behaviour selector set by the constructors. The values tested here are 17, 18, 20, 21, 23
     * and 27; any other value takes the default branch of each switch.
     */
    public int kind;

    public UiJsonHelper() {
        // kind 1 matches no case, so this instance uses every default branch.
        this(1);
    }

    /**
     * Copies the details of a consent group from its response.
     *
     * @param uiSDKConstants receives the group details
     * @param details        the response for the consent group
     */
    public static void parseGroupDetails(com.lansano.otpublishers.headless.UI.DataModels.d_2 uiSDKConstants,
                                         JSONObject details) {
        // Each field is copied only when its key exists, so absent keys leave the target's
        // previous values in place. optString returns numbers and booleans as their text.
        if (details.has("id")) {
            uiSDKConstants.a = details.optString("id");
        }
        if (details.has("label")) {
            uiSDKConstants.b = details.optString("label");
        }
        if (details.has("description")) {
            uiSDKConstants.c = details.optString("description");
        }
        if (details.has("status")) {
            uiSDKConstants.d = details.optString("status");
        }
        if (details.has("newVersionAvailable")) {
            uiSDKConstants.e = details.optString("newVersionAvailable");
        }
        if (details.has("type")) {
            uiSDKConstants.f = details.optString("type");
        }
        if (details.has("consentLifeSpan")) {
            uiSDKConstants.g = details.optString("consentLifeSpan");
        }
        if (details.has("version")) {
            uiSDKConstants.h = details.optString("version");
        }
        if (details.has("userConsentStatus")) {
            // userConsentStatus goes to k; fields i and j are filled separately by parseTopics and
            // parseCustomPreferences.
            uiSDKConstants.k = details.optString("userConsentStatus");
        }
    }

    /**
     * Sets the layout direction to right-to-left when the locale needs it.
     *
     * @param ctx          Application/Activity Context
     * @param logFragment  Log fragment name
     * @param rootLayoutRl Root view of the respective fragment
     */
    public static void applyRtlLayout(Context ctx, String logFragment, View rootLayoutRl) {
        boolean useRTL = com.bumptech.glide.c_2.v(ctx);
        String msg = "useRTL: ";
        com.google.android.gms.internal.ads.a_2.s(msg, useRTL, 3, logFragment);

        // Only switches to right-to-left; a false result leaves the view's existing direction
        // untouched rather than forcing left-to-right.
        if (useRTL) {
            rootLayoutRl.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    public static void addLabelView(Context context, String label, ViewGroup target, int targetId) {
        // Adds a visible but zero-sized TextView holding the label and marks it as the label for
        // the view with targetId, so accessibility services can read it. A null target means
        // nothing is added.
        if (target != null) {
            TextView textView = new TextView(context);
            textView.setVisibility(View.VISIBLE);
            textView.setWidth(0);
            textView.setHeight(0);
            textView.setText(label);
            target.addView(textView);
            WeakHashMap weakHashMap = Continuation.viewMap;
            textView.setLabelFor(targetId);
        }
    }

    /**
     * Sizes the dialog's bottom sheet to two thirds of the screen height and expands it.
     */
    public static void configureBottomSheet(Context ctx, RecorderConfig sessionManager) {
        // Looks up the bottom-sheet container inside the dialog; if it is absent, the method does
        // nothing.
        View bottomSheet = (FrameLayout) sessionManager.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior mBehavior = BottomSheetBehavior.A(bottomSheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Stays 0 when ctx is null, which makes the sheet height 0.
            int windowHeight = 0;
            if (ctx != null) {
                // ctx must be an Activity; any other Context type makes this cast throw
                // ClassCastException.
                Display display = ((Activity) ctx).getWindowManager().getDefaultDisplay();
                display.getMetrics(displayMetrics);
                windowHeight = displayMetrics.heightPixels;
            }
            if (layoutParams != null) {
                // Integer arithmetic: a 1920-pixel window gives 3840 / 3 = 1280 pixels.
                layoutParams.height = (windowHeight * 2) / 3;
            }
            bottomSheet.setLayoutParams(layoutParams);

            // Set the BottomSheetBehavior to STATE_EXPANDED so the BottomSheet dialog is expanded by default
            mBehavior.J(BottomSheetBehavior.STATE_EXPANDED);
            mBehavior.I(bottomSheet.getMeasuredHeight());
        }
    }

    /**
     * Sets the background color of a view unless the color is empty.
     *
     * @param alertDialogLayout view to color
     * @param bgColor           background color
     */
    public static void setBackgroundFromHex(View alertDialogLayout, String bgColor) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on other text, so a string that passes the check but is
        // malformed fails here.
        if (!com.lansano.otpublishers.headless.Internal.a_2.k(bgColor)) {
            alertDialogLayout.setBackgroundColor(Color.parseColor(bgColor));
        }
    }

    /**
     * Sets the button tint of a checkbox.
     *
     * @param checkBox            checkBox used in UI
     * @param checkBoxTintChecked tint when checked
     * @param checkBoxTint        tint when not checked
     */
    public static void setCheckboxTint(CompoundButton checkBox, int checkBoxTintChecked, int checkBoxTint) {
        // ColorStateList uses the first state set that matches, so the checked entry must come
        // before the empty set, which matches every state.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{} // any other state
        };
        int[] colors = new int[]{
                checkBoxTintChecked, //checked state
                checkBoxTint //unchecked state
        };
        ColorStateList myList = new ColorStateList(states, colors);
        checkBox.setButtonTintList(myList);
    }

    public static RectF getIndicatorBounds(TabLayout tabLayout, View view) {
        // A null view gives an empty rectangle at 0,0.
        if (view == null) {
            return new RectF();
        }

        int tabViewLeft;
        int tabViewRight;
        // The full tab edges are used in this branch; only an EncoderConfig with the flag off gets
        // content-sized bounds.
        if (tabLayout.f0 || !(view instanceof EncoderConfig)) {
            tabViewLeft = view.getLeft();
            tabViewRight = view.getRight();
        } else {
            // Bounds around the tab content, at least 24dp wide, centered in the tab
            EncoderConfig tabView = (EncoderConfig) view;
            int contentWidth = tabView.getContentWidth();
            int contentHeight = tabView.getContentHeight();
            int minWidth = (int) D_2.N(tabView.getContext(), 24);
            if (contentWidth < minWidth) {
                contentWidth = minWidth;
            }
            tabViewLeft = (tabView.getLeft() + tabView.getRight()) / 2;
            int tabViewTop = (tabView.getTop() + tabView.getBottom()) / 2;
            int contentCenterY = contentHeight / 2;
            // Halves are truncated, so odd sizes lose a pixel. Example: a tab spanning 100 to 300
            // horizontally and 0 to 48 vertically, with content 80 wide and 40 tall, has center
            // 200,24 and gives 160, 4, 240, 44.
            return new RectF(tabViewLeft - contentWidth / 2, tabViewTop - contentCenterY, tabViewLeft + contentWidth / 2,
                    tabViewTop + contentCenterY);
        }

        return new RectF(tabViewLeft, view.getTop(), tabViewRight, view.getBottom());
    }

    public static JSONObject optJsonObject(JSONObject jsonObject, String name) {
        // Returns null both when the key is absent and when its value is not an object; the second
        // case raises JSONException, which is caught and logged here.
        try {
            if (jsonObject.has(name)) {
                return jsonObject.getJSONObject(name);
            }
        } catch (JSONException e) {
            com.bumptech.glide.c_2.n("getObject failed: ", e, "JSONUtils", 6);
        }
        return null;
    }

    public static void setAccessibleText(TextView view, String accessibilityLabel) {
        Continuation.setDelegate(view, new com.lansano.otpublishers.headless.UI.extensions.d_2(accessibilityLabel, 1));
    }

    /**
     * This method parse the custom preferences information for a consent category
     */
    public static void parseCustomPreferences(
            com.lansano.otpublishers.headless.UI.DataModels.d_2 uiSDKConstants,
            JSONObject groupObject) throws JSONException {
        // Sets the custom preference and its subgroup details
        if (groupObject.has("customPreferences")) {
            // Builds one c_2 per entry of customPreferences, each with its own e_2 option list,
            // and stores the whole list in uiSDKConstants.j. Without the key, j is left unchanged.
            ArrayList<com.lansano.otpublishers.headless.UI.DataModels.c_2> mCustomPrefDetailsList = new ArrayList<>();
            com.lansano.otpublishers.headless.UI.DataModels.c_2 mCustPrefDetails;

            // getJSONArray and getJSONObject throw JSONException on a value of the wrong type. The
            // exception propagates to the caller and leaves j unchanged, since j is assigned only
            // after the loop completes.
            JSONArray customPrefList = groupObject.getJSONArray("customPreferences");
            for (int q = 0; q < customPrefList.length(); q++) {
                mCustPrefDetails = new com.lansano.otpublishers.headless.UI.DataModels.c_2();
                // Starts with an empty list, so D is never null even when customPreferenceOptions
                // is absent.
                mCustPrefDetails.D = new ArrayList<>();
                JSONObject jsonObject = customPrefList.getJSONObject(q);

                if (jsonObject.has("id")) {
                    mCustPrefDetails.c = jsonObject.optString("id");
                }
                if (jsonObject.has("name")) {
                    mCustPrefDetails.z = jsonObject.optString("name");
                }
                if (jsonObject.has("description")) {
                    mCustPrefDetails.A = jsonObject.optString("description");

                }
                if (jsonObject.has("selectionType")) {
                    mCustPrefDetails.B = jsonObject.optString("selectionType");
                }
                if (jsonObject.has("purposeId")) {
                    jsonObject.optString("purposeId");
                }
                if (jsonObject.has("customPreferenceOptions")) {
                    ArrayList<com.lansano.otpublishers.headless.UI.DataModels.e_2> mCustPrefOptionsList = new ArrayList<>();
                    JSONArray customPrefOptList = jsonObject.getJSONArray("customPreferenceOptions");
                    for (int r = 0; r < customPrefOptList.length(); r++) {
                        com.lansano.otpublishers.headless.UI.DataModels.e_2 prefOptions = new com.lansano.otpublishers.headless.UI.DataModels.e_2();
                        JSONObject prefOptjsonObject = customPrefOptList.getJSONObject(r);

                        if (prefOptjsonObject.has("id")) {
                            prefOptions.a = prefOptjsonObject.optString("id");
                        }
                        if (prefOptjsonObject.has("label")) {
                            prefOptions.e = prefOptjsonObject.optString("label");
                        }
                        if (prefOptjsonObject.has("order")) {
                            prefOptions.f = prefOptjsonObject.optString("order");
                        }
                        if (prefOptjsonObject.has("isDefault")) {
                            prefOptions.g = prefOptjsonObject.optString("isDefault");
                        }
                        if (prefOptjsonObject.has("canDelete")) {
                            prefOptions.b = prefOptjsonObject.optString("canDelete");
                        }
                        if (prefOptjsonObject.has("purposeOptionsId")) {
                            prefOptions.i = prefOptjsonObject.optString("purposeOptionsId");
                        }
                        if (prefOptjsonObject.has("purposeId")) {
                            prefOptions.j = prefOptjsonObject.optString("purposeId");
                        }
                        if (prefOptjsonObject.has("userConsentStatus")) {
                            prefOptions.h = prefOptjsonObject.optString("userConsentStatus");
                        }
                        if (prefOptjsonObject.has("customPreferenceId")) {
                            prefOptions.k = prefOptjsonObject.optString("customPreferenceId");
                        }
                        mCustPrefOptionsList.add(prefOptions);
                    }
                    // Replaces the initial empty list only when options were present.
                    mCustPrefDetails.D = mCustPrefOptionsList;
                }
                mCustomPrefDetailsList.add(mCustPrefDetails);
            }
            uiSDKConstants.j = mCustomPrefDetailsList;
        }
    }

    /**
     * Copies the value of a key from one JSON object to another as a string, if present.
     *
     * @param key        The key name
     * @param jsonObject The object to copy into
     * @param attributes The object to copy from
     */
    public static void copyJsonField(String key, JSONObject jsonObject, JSONObject attributes) {
        // Only present keys are copied, and the value is always written as text, so a number 5 in
        // attributes becomes the string "5".
        if (attributes.has(key)) {
            try {
                jsonObject.put(key, attributes.optString(key));
            } catch (JSONException e) {
                ErrorLogger.log(e, com.google.android.gms.internal.ads.a_2.j("Error in parsing data. key = ", key, "Error message : "), "JSONUtils", 6);
            }
        }
    }

    /**
     * Shows a dialog fragment, falling back to a lifecycle observer when the activity is in an illegal state.
     *
     * @param newFrag The dialog fragment to show
     * @param ctx     The activity hosting the dialog
     * @param tag     The DialogFragment's tag
     */
    public static void showFragmentSafely(SessionManager2 newFrag, I_2 ctx, String tag) {
        try {
            // If showing throws IllegalStateException, the code below decides whether to give up
            // or to hand the work to a lifecycle observer.
            newFrag.show(ctx.getSupportFragmentManager(), tag);
        } catch (IllegalStateException e) {
            OTLogger.b(3, "OneTrust", "Activity in illegal state to add a Banner fragment " + e);

            String logMessage = "";

            if (ctx == null) {
                logMessage = "showUIOnForeground : Activity is null - ";
                OTLogger.b(6, "OneTrust", logMessage.concat(tag));
                return;
            }

            // A destroyed activity's lifecycle will not move forward again, so no observer is
            // registered for it.
            if (ctx.isDestroyed()) {
                logMessage = "showUIOnForeground : Activity is destroyed - ";
                OTLogger.b(6, "OneTrust", logMessage.concat(tag));
                return;
            }

            // Hands the fragment, activity and tag to an observer on the activity's lifecycle, so
            // the dialog is not dropped outright.
            ctx.getLifecycle().addObserver(new com.lansano.otpublishers.headless.UI.mobiledatautils.a_2(newFrag, ctx, tag));
        }
    }

    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Reports AccessibilityManager.isEnabled, which is true when any accessibility service is
        // on; a debug line is logged only in that case.
        if (accessibilityManager.isEnabled()) {
            OTLogger.b(3, "OneTrust", "isAccessibilityEnabled - true");
            return true;
        }
        return false;
    }

    /**
     * This method is used to check if {@link Context} is null or not.
     *
     * @param context:      Provide the application context.
     * @param logDebugInfo: Log a message.
     * @return: If the {@link Context} is null, then it returns false, otherwise true.
     */
    public static boolean checkContextNotNull(Context context, String logDebugInfo) {
        if (context == null) {
            OTLogger.b(6, "OneTrust", "Context is null - ".concat(logDebugInfo));
            return false;
        }
        return true;
    }

    public static boolean isEmptyArray(JSONArray array) {
        // Treats null the same as an array with no elements.
        return array == null || array.length() == 0;
    }

    public static boolean isEmptyObject(JSONObject object) {
        // Treats null the same as an object with no keys.
        return object == null || object.length() == 0;
    }

    /**
     * Shows the dialog fragment through a new fragment transaction.
     */
    public static void showDialogFragment(SessionManager2 mBanner, I_2 AppCompatActivity, String tag) {
        d0_2 mFragmentManager = AppCompatActivity.getSupportFragmentManager();
        // Calling getClass() works as a null check: a null manager throws NullPointerException
        // before any transaction is built.
        mFragmentManager.getClass();
        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(mFragmentManager);
        fragmentTransaction.j(mBanner);
        mBanner.show(fragmentTransaction, tag);
    }

    public static void parseTopics(com.lansano.otpublishers.headless.UI.DataModels.d_2 uiSDKConstants,
                                   JSONObject groupObject) throws JSONException {
        // Sets the group topic details
        if (groupObject.has("topics")) {
            // Mirrors parseCustomPreferences for topics: it builds one f_2 per topics entry, with
            // an e_2 list taken from options, and stores the result in uiSDKConstants.i only when
            // topics exists. A mistyped array or element throws JSONException and leaves i
            // unchanged.
            ArrayList<com.lansano.otpublishers.headless.UI.DataModels.f_2> mTopicDetailsList = new ArrayList<>();
            com.lansano.otpublishers.headless.UI.DataModels.f_2 mTopicDetails;

            JSONArray customTopicList = groupObject.getJSONArray("topics");
            for (int q = 0; q < customTopicList.length(); q++) {
                mTopicDetails = new com.lansano.otpublishers.headless.UI.DataModels.f_2();
                // z starts empty, so topics without options still have a list.
                mTopicDetails.z = new ArrayList<>();
                JSONObject jsonObject = customTopicList.getJSONObject(q);

                if (jsonObject.has("name")) {
                    mTopicDetails.c = jsonObject.optString("name");
                }

                if (jsonObject.has("options")) {
                    ArrayList<com.lansano.otpublishers.headless.UI.DataModels.e_2> mTopicOptionsList = new ArrayList<>();
                    JSONArray topicSubGroup = jsonObject.getJSONArray("options");
                    for (int r = 0; r < topicSubGroup.length(); r++) {
                        com.lansano.otpublishers.headless.UI.DataModels.e_2 mTopicOptions = new com.lansano.otpublishers.headless.UI.DataModels.e_2();
                        JSONObject topicSubGroupObj = topicSubGroup.getJSONObject(r);
                        if (topicSubGroupObj.has("id")) {
                            mTopicOptions.a = topicSubGroupObj.optString("id");
                        }

                        if (topicSubGroupObj.has("name")) {
                            mTopicOptions.c = topicSubGroupObj.optString("name");
                        }

                        if (topicSubGroupObj.has("integrationKey")) {
                            mTopicOptions.d = topicSubGroupObj.optString("integrationKey");
                        }

                        if (topicSubGroupObj.has("customPreferenceId")) {
                            mTopicOptions.i = topicSubGroupObj.optString("customPreferenceId");
                        }

                        if (topicSubGroupObj.has("purposeId")) {
                            mTopicOptions.j = topicSubGroupObj.optString("purposeId");
                        }

                        if (topicSubGroupObj.has("userConsentStatus")) {
                            mTopicOptions.h = topicSubGroupObj.optString("userConsentStatus");
                        }

                        if (topicSubGroupObj.has("purposeTopicId")) {
                            mTopicOptions.l = topicSubGroupObj.optString("purposeTopicId");
                        }

                        mTopicOptionsList.add(mTopicOptions);
                    }
                    mTopicDetails.z = mTopicOptionsList;

                }
                mTopicDetailsList.add(mTopicDetails);
            }
            uiSDKConstants.i = mTopicDetailsList;
        }
    }

    // Moves the tab indicator between the bounds of two tabs by the given fraction
    public void updateIndicatorBounds(TabLayout tabLayout, View startView, View endView, float fraction, Drawable indicator) {
        RectF startBounds = getIndicatorBounds(tabLayout, startView);
        RectF endBounds = getIndicatorBounds(tabLayout, endView);
        // The int casts truncate the float edges before interpolating. Top and bottom come from
        // the indicator's current bounds, so only the horizontal position changes.
        indicator.setBounds(Interpolation.lerp((int) startBounds.left, (int) endBounds.left, fraction), indicator.getBounds().top,
                Interpolation.lerp((int) startBounds.right, (int) endBounds.right, fraction), indicator.getBounds().bottom);
    }

    @Override
    public final int parse(StreamReader reader, int length, Object sink, int offset) throws IOException {
        // kind 20 reads one unsigned byte and returns it, ignoring length, sink and offset. kind
        // 21 fills the byte-array sink from offset and returns the next write position: offset 4
        // with length 10 gives 14. Any other kind copies length bytes into the OutputStream sink
        // and returns 0.
        switch (kind) {
            case 20:
                return reader.readUnsignedByte();
            case 21:
                reader.readBytes(offset, length, (byte[]) sink);
                return offset + length;
            default:
                reader.copyTo((OutputStream) sink, length);
                return 0;
        }
    }

    @Override
    public final Object apply(Object object) {
        return object;
    }

    @Override
    public final Object createExecutor() {
        // Whichever outer branch runs, only kind 23 gets the grpc-default-executor thread-name
        // pattern, and every other kind gets grpc-okhttp. Each call creates a new cached pool,
        // which releaseExecutor later shuts down.
        switch (kind) {
            default:
                switch (kind) {
                    default:
                        return Executors.newCachedThreadPool(ThreadFactories.threadFactory("grpc-okhttp-%d"));
                    case 23:
                        return Executors.newCachedThreadPool(ThreadFactories.threadFactory("grpc-default-executor-%d"));
                }
            case 23:
                switch (kind) {
                    default:
                        return Executors.newCachedThreadPool(ThreadFactories.threadFactory("grpc-okhttp-%d"));
                    case 23:
                        return Executors.newCachedThreadPool(ThreadFactories.threadFactory("grpc-default-executor-%d"));
                }
        }
    }

    @Override
    public final void releaseExecutor(Object executor) {
        ExecutorService executorService;
        // Every branch calls shutdown, so queued tasks still finish while new submissions are
        // rejected. An argument that is not an ExecutorService throws ClassCastException.
        switch (kind) {
            default:
                executorService = (ExecutorService) executor;
                switch (kind) {
                    default:
                        executorService.shutdown();
                        break;
                    case 23:
                        executorService.shutdown();
                        break;
                }
                break;
            case 23:
                executorService = (ExecutorService) executor;
                switch (kind) {
                    default:
                        executorService.shutdown();
                        break;
                    case 23:
                        executorService.shutdown();
                        break;
                }
                break;
        }
    }

    @Override
    public final int getDefaultPort() {
        // 443 is the standard HTTPS port.
        return 443;
    }

    @Override
    public final boolean isEmpty(Object obj) {
        // Only kind 18, set by the ChannelHolder constructor, treats the object as a SizedPayload;
        // every other kind treats it as a RawPayload. A mismatched object throws
        // ClassCastException.
        switch (kind) {
            case 18:
                return ((SizedPayload) obj).isEmpty();
            default:
                return ((RawPayload) obj).isEmpty();
        }
    }

    @Override
    public final int sizeOf(Object obj) {
        // Uses the same kind split as isEmpty, so one instance always reads one payload type.
        switch (kind) {
            case 18:
                return ((SizedPayload) obj).size();
            default:
                return ((RawPayload) obj).size();
        }
    }

    @Override
    public final void setExtractorSource(MediaExtractor extractor, Object assetFd) throws IOException {
        AssetFileDescriptor casted = (AssetFileDescriptor) assetFd;
        // Passes the start offset and length, so only the asset's slice of the underlying file is
        // read, not the whole file the descriptor points into.
        extractor.setDataSource(casted.getFileDescriptor(), casted.getStartOffset(), casted.getLength());
    }

    @Override
    public final Resource transform(Resource resource, Options options) {
        // Reaches the decoded data buffer through the resource wrapper chain.
        ByteBuffer byteBuffer =
            ((BufferHolder) ((ResourceWrapper) resource.get()).state.loader.decoder).data;

        // A read-only view shares the content but has its own position and limit, so the reads
        // below never move the original buffer.
        ByteBuffer copy = byteBuffer.asReadOnlyBuffer();
        byte[] result = null;
        AtomicReference atomicReference = BufferPool.reference;
        ArrayRange arrayReader = null;
        if (!copy.isReadOnly() && copy.hasArray()) {
            byte[] array = copy.array();
            int arrayOffset = copy.arrayOffset();
            int limit = copy.limit();
            ArrayRange arrayRange = new ArrayRange(array, arrayOffset, limit);
            arrayReader = arrayRange;
        }
        // Use the backing array directly only when it covers the whole buffer
        if (arrayReader != null && arrayReader.offset == 0) {
            int end = arrayReader.limit;
            if (end == ((byte[]) arrayReader.array).length) {
                result = copy.array();
            }
        }
        // Fallback copy: duplicates again so rewinding to 0 does not disturb copy, then reads
        // limit bytes. A buffer with limit 1024 yields a 1024-byte array whatever its current
        // position.
        if (result == null) {
            ByteBuffer duplicate = copy.asReadOnlyBuffer();
            byte[] bytes = new byte[duplicate.limit()];
            ((Buffer) duplicate).position(0);
            duplicate.get(bytes);
            result = bytes;
        }
        return new ByteArrayResource(result);
    }

    @Override
    public final void setRetrieverSource(MediaMetadataRetriever retriever, Object assetFd) {
        AssetFileDescriptor casted = (AssetFileDescriptor) assetFd;
        retriever.setDataSource(casted.getFileDescriptor(), casted.getStartOffset(), casted.getLength());
    }

    @Override
    public final ModelLoader build(Registry registry) {
        // Asks the registry for its loader from Model to InputStream and wraps it.
        return new ModelLoaderWrapper(registry.build(Model.class, InputStream.class), 1);
    }

    @Override
    public final String toString() {
        // Only kinds 17, 23 and 27 have fixed text; other kinds fall back to Object.toString,
        // which is the class name plus a hash code.
        switch (kind) {
            default:
                return super.toString();
            case 17:
                return "service config is unused";
            case 23:
                return "grpc-default-executor";
            case 27:
                return "IdentityFunction";
        }
    }

    public UiJsonHelper(int i) {
        // Every other constructor ends here, and kind never changes afterwards.
        this.kind = i;
    }

    public UiJsonHelper(channel.ChannelHolder channelHolder) {
        // The ChannelHolder is not stored; it only selects kind 18, the SizedPayload mode of
        // isEmpty and sizeOf.
        this(18);
    }

    public UiJsonHelper(ConfigHolder configHolder) {
        // The ConfigHolder is not stored. kind 19 has no case of its own, so this instance behaves
        // like the defaults: stream copying in parse, RawPayload handling and the inherited
        // toString.
        this(19);
    }
}
