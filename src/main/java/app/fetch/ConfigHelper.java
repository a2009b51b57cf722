/*
 * Collects several unrelated roles in one object, with the int `type` choosing the role and
 * `delegate` holding the object that role works on. Each constructor fixes both fields: a
 * preferences-backed JSON config read by `getUiConfig` and `getGlobalTheme`, a protobuf field
 * writer over a `CodedOutputStream`, a swipe-dismiss handler, a header list printer, a port
 * provider, a comparator-based sorter and others. Interface methods such as `apply`,
 * `createPipeline`, `handleWindowInsets` and `toString` switch on `type`, so a method only gives
 * meaningful results for the tag its constructor set. The static helpers `decodeBase64Image` and
 * the JSON property parsers keep no state and can be called without an instance.
 */
package app.fetch;

import actions.ViewAction;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.m1_2;

import channel.DefaultPortProvider;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.inappmessaging.internal.InstallationIdResult;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Schema;

import common.PropertyHolder;

import dismiss.DismissListener;

import encoding.TextEncoding;

import enums.EnumOrdinals;

import font.FontProperty;

import functions.Mapper;

import graphicscompat.InsetValues;

import headers.HeaderListBuilder;

import inapp.IdProvider;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.WeakHashMap;

import load.DataEncoder;
import load.Options;

import menu.MenuCallback;
import menu.MenuModel;

import navigation.ItemSelectedListener;
import navigation.NavigationBar;
import navigation.NavigationItemListener;

import navinternal.InsetsPaddingCallback;
import navinternal.NavMenuPresenter;
import navinternal.ScrimInsetsLayout;

import org.json.JSONException;
import org.json.JSONObject;

import padding.PaddingValues;

import pool.BufferPool;

import rpc.HeaderSet;

import sheet.EdgeToEdgeCallback;
import sheet.SheetDialog;

import app.loader.CachedUrlLoader;

import support.OwnerBinding;

import text.TextProperty;

import theme.GlobalTheme;

import trace.Tracer;

import transport.ChannelBuilder;
import transport.ClientStream;
import transport.StreamState;

import viewcompat.InsetsCompat;
import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.ViewHelper;

import viewutil.ViewHook;

public final class ConfigHelper implements LoaderFactory, DataEncoder, ViewHook, InsetsPaddingCallback, InsetsListener, ViewAction, MenuCallback, m1_2, DefaultPortProvider, Mapper {
    /**
     * Role tag set once by a constructor; switches in `apply`, `createPipeline`,
     * `handleWindowInsets`, `onNavigationItemSelected` and `toString` read it to pick a branch.
     */
    public int type;
    /**
     * Target of the current role, such as a JSONObject, CodedOutputStream, String array or view.
     * Each method casts it to the class its branch expects.
     */
    public Object delegate;

    /**
     * Loads the stored UX parameters JSON from private preferences. The type is 20, and `delegate`
     * starts as an empty JSONObject, so the getters still work when nothing has been saved.
     */
    public ConfigHelper(Context context) {
        try {
            this.type = 20;
            this.delegate = new JSONObject();
            // Mode 0 is `Context.MODE_PRIVATE`. A missing key yields the empty default string.
            SharedPreferences sharedPreferences = context.getSharedPreferences("com.lansano.otpublishers.headless.preference".concat("OT_SDK_APP_CONFIGURATION"), 0);
            String string = sharedPreferences.getString("OTT_UX_PARAMS_JSON", "");
            // The stored text replaces the empty object only when this check on it returns false.
            if (!com.lansano.otpublishers.headless.Internal.a_2.k(string)) {
                this.delegate = new JSONObject(string);
            }
        } catch (Throwable e) {
            // A JSONException from malformed stored text leaves here unwrapped, through
            // `sneakyThrow`.
            throw sneakyThrow(e);
        }
    }

    /**
     * Keeps the toggle group as `delegate` under type 9.
     */
    public ConfigHelper(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(materialButtonToggleGroup, 9);
    }

    /**
     * Type 18 turns the instance into a protobuf field writer. All `write*` methods forward to
     * this stream.
     */
    public ConfigHelper(CodedOutputStream output) {
        this.type = 18;
        Internal.checkNotNull(output, "output");
        this.delegate = output;
        // The back-reference lets `writeGroup` hand this same writer to a nested schema through
        // `output.wrapper`.
        output.wrapper = this;
    }

    /**
     * Type 2, with a new `OwnerBinding` that receives this instance.
     */
    public ConfigHelper() {
        this.type = 2;
        this.delegate = new OwnerBinding(this);
    }

    /**
     * Type 25, which `getPort` relies on to read the negotiation type.
     */
    public ConfigHelper(ChannelBuilder activeSession) {
        this(activeSession, 25);
    }

    /**
     * The int argument becomes the type tag and the object becomes the delegate. This is the
     * general form the other one-argument constructors delegate to.
     */
    public ConfigHelper(Object swipe, int delegate) {
        this.type = delegate;
        this.delegate = swipe;
    }

    /**
     * Type 27 for printing headers. The builder's entries are copied into a fresh array of
     * alternating names and values, so later additions to the builder are not seen.
     */
    public ConfigHelper(HeaderListBuilder builder) {
        this.type = 27;
        List<String> pairs = builder.entries;
        this.delegate = (String[]) pairs.toArray(new String[pairs.size()]);
    }

    /**
     * The int argument is ignored.
     */
    public ConfigHelper(HeaderListBuilder builder, int i) {
        this(builder);
    }

    /**
     * Sets up the swipe behaviour's thresholds and swipe direction 0 on the passed behaviour
     * itself.
     */
    public ConfigHelper(SwipeDismissBehavior swipe) {
        this.type = 16;
        swipe.getClass();
        // Each value is clamped into 0 to 1. For example, 0.1 stays 0.1 and 0.6 stays 0.6.
        swipe.E = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipe.F = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipe.swipeDirection = 0;
    }

    /**
     * Turns a data URL into a stream of its decoded bytes. For example,
     * "data:image/png;base64,QUJD" has the header "data:image/png;base64", which ends with
     * ";base64", and the text after the first comma is decoded. A string not starting with
     * "data:image", with no comma, or with a non-base64 header throws IllegalArgumentException.
     */
    public static ByteArrayInputStream decodeBase64Image(String dataUrl) {
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }

        int commaIndex = dataUrl.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }

        String header = dataUrl.substring(0, commaIndex);
        if (!header.endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }

        String base64Data = dataUrl.substring(commaIndex + 1);
        // Invalid base64 also throws IllegalArgumentException, so callers catching that one type
        // see every failure of this method.
        byte[] imageBytes = Base64.decode(base64Data, Base64.DEFAULT);

        return new ByteArrayInputStream(imageBytes);
    }

    /**
     * Dismisses a view the swipe behaviour accepts by sliding it one full width sideways and
     * making it transparent, then notifies the listener. Returns false without touching the view
     * when the behaviour refuses it.
     */
    @Override
    public final boolean dismissView(View view) {
        int i = 0;
        if (!((SwipeDismissBehavior) this.delegate).canSwipeDismissView(view)) {
            return false;
        }
        WeakHashMap weakHashMap = ViewHelper.viewMap;
        boolean isRtl = view.getLayoutDirection() == 1;
        int direction = ((SwipeDismissBehavior) this.delegate).swipeDirection;
        // With direction 0 the view slides left in right-to-left layouts and right otherwise. With
        // direction 1 it slides left only in left-to-right layouts. Any other direction slides it
        // right.
        if (direction == 0) {
            if (isRtl) {
                i = 1;
            }
        } else if (direction == 1 && !isRtl) {
            i = 1;
        }
        // For example, a 300-pixel-wide view in a left-to-right layout with direction 0 is offset
        // by +300.
        view.offsetLeftAndRight(i != 0 ? -view.getWidth() : view.getWidth());
        view.setAlpha(0.0f);
        DismissListener listener = ((SwipeDismissBehavior) this.delegate).listener;
        if (listener != null) {
            listener.onDismiss(view);
        }
        return true;
    }

    /**
     * Type 28 pairs an installation id with a token result. Every other type sorts the given list
     * in place with the delegate comparator and returns that same list.
     */
    @Override
    public final Object apply(Object obj) {
        switch (type) {
            case 28: {
                Object[] items = (Object[]) obj;
                // Exactly two results are required: index 0 is the id string and index 1 is the
                // token result.
                if (items.length != 2) {
                    throw new IllegalArgumentException("Array of size 2 expected but got " + items.length);
                }
                IdProvider provider = (IdProvider) delegate;
                Object id = items[0];
                Object result = items[1];
                provider.getClass();
                return InstallationIdResult.create((String) id, (InstallationTokenResult) result);
            }
            default: {
                List list = (List) obj;
                Collections.sort(list, (Comparator) delegate);
                return list;
            }
        }
    }

    /**
     * Adds the window insets to the padding values held in `viewPaddingWorkaround`, writes the
     * sums back into that object, and applies them as relative padding. The insets are returned
     * unchanged.
     */
    @Override
    public final InsetsCompat applyInsetPadding(View view, InsetsCompat windowInsets, PaddingValues viewPaddingWorkaround) {
        viewPaddingWorkaround.bottom += windowInsets.getBottom();
        WeakHashMap weakHashMap = ViewHelper.viewMap;
        boolean isRtl = view.getLayoutDirection() == 1;
        int left = windowInsets.getLeft();
        int right = windowInsets.getRight();
        // Start and end follow layout direction. For example, with left inset 10, right inset 20
        // and start padding 4 in a right-to-left layout, start becomes 24 and end gains 10.
        int start = viewPaddingWorkaround.start += isRtl ? right : left;
        int end = viewPaddingWorkaround.end += isRtl ? left : right;
        view.setPaddingRelative(start, viewPaddingWorkaround.top, end, viewPaddingWorkaround.bottom);
        return windowInsets;
    }

    /**
     * Copies the whole input stream into the file through a pooled 64 KiB buffer. Returns true
     * only when every byte was written and the file closed, and returns false after logging on any
     * IOException. The input stream is left open for the caller.
     */
    @Override
    public final boolean encodeStream(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        // The buffer is borrowed from the delegate pool and must be returned, which the finally
        // block does on every path.
        byte[] buffer = (byte[]) ((BufferPool) delegate).get(65536, byte[].class);
        boolean encoded = false;
        OutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.close();
            encoded = true;
        } catch (IOException e) {
            // Level 3 is `Log.DEBUG`, so the failure is logged only when debug logging is enabled
            // for the tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // On the failure path this is the only close of the file.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            ((BufferPool) delegate).put(buffer);
        }
        return encoded;
    }

    /**
     * Builds a button style from JSON. The font comes from the same object, and each colour or
     * border string is copied only when its key is present, so missing keys leave the new object's
     * defaults.
     */
    public static com.lansano.otpublishers.headless.UI.UIProperty.b_2 parseButtonProperty(JSONObject jSONObject) throws JSONException {
        com.lansano.otpublishers.headless.UI.UIProperty.b_2 buttonProperty = new com.lansano.otpublishers.headless.UI.UIProperty.b_2();
        buttonProperty.a = parseFontProperty(jSONObject);
        if (jSONObject.has("backgroundColor")) {
            buttonProperty.b = jSONObject.getString("backgroundColor");
        }
        if (jSONObject.has("textColor")) {
            buttonProperty.c = jSONObject.getString("textColor");
        }
        if (jSONObject.has("borderColor")) {
            buttonProperty.d = jSONObject.getString("borderColor");
        }
        if (jSONObject.has("borderWidth")) {
            buttonProperty.e = jSONObject.getString("borderWidth");
        }
        if (jSONObject.has("borderRadius")) {
            buttonProperty.f = jSONObject.getString("borderRadius");
        }
        return buttonProperty;
    }

    /**
     * Copies each font key only when present. `getString` accepts numbers as text, but `getInt`
     * throws JSONException when "fontTextStyle" is not numeric.
     */
    public static FontProperty parseFontProperty(JSONObject jSONObject) throws JSONException {
        FontProperty fontProperty = new FontProperty();
        if (jSONObject.has("fontName")) {
            fontProperty.fontName = jSONObject.getString("fontName");
        }
        if (jSONObject.has("fontSize")) {
            fontProperty.fontSize = jSONObject.getString("fontSize");
        }
        if (jSONObject.has("fontTextStyle")) {
            fontProperty.fontTextStyle = jSONObject.getInt("fontTextStyle");
        }
        if (jSONObject.has("typeFaceKey")) {
            fontProperty.typeFaceKey = jSONObject.getString("typeFaceKey");
        }
        return fontProperty;
    }

    /**
     * Wraps the parsed text property of this object in a holder.
     */
    public static PropertyHolder parseTitleProperty(JSONObject jSONObject) throws JSONException {
        PropertyHolder titleProperty = new PropertyHolder(12);
        titleProperty.value = parseTextProperty(jSONObject);
        return titleProperty;
    }

    /**
     * Copies each input-field colour and border key only when present. "clearButtonColor" goes to
     * `f` and "borderColor" to `e`.
     */
    public static com.lansano.otpublishers.headless.UI.UIProperty.a_2 parseInputProperty(JSONObject jSONObject) throws JSONException {
        com.lansano.otpublishers.headless.UI.UIProperty.a_2 inputProperty = new com.lansano.otpublishers.headless.UI.UIProperty.a_2(0);
        if (jSONObject.has("backgroundColor")) {
            inputProperty.a = jSONObject.getString("backgroundColor");
        }
        if (jSONObject.has("textColor")) {
            inputProperty.b = jSONObject.getString("textColor");
        }
        if (jSONObject.has("placeholderTextColor")) {
            inputProperty.c = jSONObject.getString("placeholderTextColor");
        }
        if (jSONObject.has("iconColor")) {
            inputProperty.d = jSONObject.getString("iconColor");
        }
        if (jSONObject.has("clearButtonColor")) {
            inputProperty.f = jSONObject.getString("clearButtonColor");
        }
        if (jSONObject.has("borderColor")) {
            inputProperty.e = jSONObject.getString("borderColor");
        }
        if (jSONObject.has("borderWidth")) {
            inputProperty.g = jSONObject.getString("borderWidth");
        }
        if (jSONObject.has("borderRadius")) {
            inputProperty.h = jSONObject.getString("borderRadius");
        }
        // Writes into the text property and font already held in `j`, so it depends on the new
        // object having created them.
        if (jSONObject.has("typeFaceKey")) {
            ((FontProperty) ((TextProperty) inputProperty.j).font).typeFaceKey = jSONObject.getString("typeFaceKey");
        }
        return inputProperty;
    }

    /**
     * Menu mode changes need no handling.
     */
    @Override
    public final void onMenuModeChange(MenuModel menu) {
    }

    /**
     * For the navigation view branch, the result is the listener's answer, and false when no
     * listener is set.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuModel menu, MenuItem menuItem) {
        int type = this.type;
        boolean selected = false;
        switch (type) {
            case 13: {
                NavigationBar navigationBar = (NavigationBar) this.delegate;
                int style = NavigationBar.STYLE_RES;
                navigationBar.getClass();
                ItemSelectedListener selectedListener = ((NavigationBar) this.delegate).selectedListener;
                if (selectedListener != null && !selectedListener.onItemSelected(menuItem)) {
                    selected = true;
                }
                return selected;
            }
            default: {
                NavigationItemListener listener = ((NavigationView) this.delegate).listener;
                return listener != null && listener.onItemSelected(menuItem);
            }
        }
    }

    /**
     * Type 1 builds a data URL stream loader, and other types build the cached URL loader. Both
     * get the delegate, which must be a ConfigHelper.
     */
    @Override
    public final Loader createPipeline(LoaderRegistry registry) {
        switch (type) {
            case 1:
                return new DataUrlStreamLoader((ConfigHelper) delegate, 1);
            default:
                return new CachedUrlLoader((ConfigHelper) delegate);
        }
    }

    /**
     * Parses the font from the same object, then copies alignment and colour only when present.
     */
    public static TextProperty parseTextProperty(JSONObject jSONObject) throws JSONException {
        TextProperty textProperty = new TextProperty();
        textProperty.font = parseFontProperty(jSONObject);
        if (jSONObject.has("textAlignment")) {
            textProperty.textAlignment = jSONObject.getString("textAlignment");
        }
        if (jSONObject.has("textColor")) {
            textProperty.textColor = jSONObject.getString("textColor");
        }
        return textProperty;
    }

    /**
     * Every `write*` method below forwards to the wrapped CodedOutputStream and only works on an
     * instance built with the CodedOutputStream constructor.
     */
    public final void writeBool(int i, boolean value) throws IOException {
        ((CodedOutputStream) delegate).writeBool(i, value);
    }

    public final void writeBytes(int i, ByteString value) throws IOException {
        ((CodedOutputStream) delegate).writeBytes(i, value);
    }

    /**
     * Type 8 re-registers the sheet's edge-to-edge callback with the new insets. Other types apply
     * the insets to a navigation drawer layout and its menu.
     */
    @Override
    public final InsetsCompat handleWindowInsets(View view, InsetsCompat insets) {
        switch (type) {
            case 8: {
                SheetDialog dialog = (SheetDialog) this.delegate;
                EdgeToEdgeCallback oldCallback = dialog.edgeToEdgeCallback;
                // Removing the old callback first keeps stale insets from being applied alongside
                // the new ones.
                if (oldCallback != null) {
                    dialog.behavior.callbacks.remove(oldCallback);
                }
                SheetDialog dialog2 = (SheetDialog) this.delegate;
                dialog2.edgeToEdgeCallback = new EdgeToEdgeCallback(dialog2.sheetContainer, insets);
                SheetDialog dialog3 = (SheetDialog) this.delegate;
                EdgeToEdgeCallback newCallback = dialog3.edgeToEdgeCallback;
                newCallback.setWindow(dialog3.getWindow());
                SheetDialog dialog4 = (SheetDialog) this.delegate;
                BottomSheetBehavior bottomSheetBehavior = dialog4.behavior;
                EdgeToEdgeCallback callback = dialog4.edgeToEdgeCallback;
                ArrayList callbacks = bottomSheetBehavior.callbacks;
                // The containment check keeps repeated inset dispatches from adding the same
                // callback twice.
                if (!callbacks.contains(callback)) {
                    callbacks.add(callback);
                }
                return insets;
            }
            default: {
                ScrimInsetsLayout layout = (ScrimInsetsLayout) this.delegate;
                // The rect is created lazily on first dispatch and then reused.
                if (layout.insets == null) {
                    layout.insets = new Rect();
                }
                ((ScrimInsetsLayout) this.delegate).insets.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
                NavMenuPresenter presenter = ((NavigationView) (ScrimInsetsLayout) this.delegate).presenter;
                presenter.getClass();
                int top = insets.getTop();
                // Top padding is only recomputed when the top inset actually changed.
                if (presenter.topInset != top) {
                    presenter.topInset = top;
                    // The top inset only applies while there is no header and the menu sits behind the status bar.
                    int topPadding = presenter.headerLayout.getChildCount() > 0 || !presenter.behindStatusBar ? 0 : presenter.topInset;
                    View menuView = presenter.menuView;
                    menuView.setPadding(0, topPadding, 0, menuView.getPaddingBottom());
                }
                // The bottom padding always follows the latest bottom inset so the last menu item
                // clears the navigation bar.
                View menuView = presenter.menuView;
                menuView.setPadding(0, menuView.getPaddingTop(), 0, insets.getBottom());
                ViewHelper.dispatchInsets(presenter.headerLayout, insets);
                View layoutView = (ScrimInsetsLayout) this.delegate;
                InsetsImpl impl = insets.impl;
                // Drawing is skipped when there are no system insets or no foreground to paint
                // over them.
                layoutView.setWillNotDraw(impl.getSystemInsets().equals(InsetValues.NONE) || ((ScrimInsetsLayout) this.delegate).insetForeground == null);
                ((ScrimInsetsLayout) this.delegate).postInvalidateOnAnimation();
                // Returns the insets with system insets consumed, so they are not applied again
                // further down.
                return impl.consumeSystemInsets();
            }
        }
    }

    /**
     * A double is sent as its raw 64-bit pattern in a fixed64 field, keeping NaN bits unchanged.
     */
    public final void writeDouble(int i, double d) throws IOException {
        CodedOutputStream output = (CodedOutputStream) delegate;
        output.getClass();
        output.writeFixed64(i, Double.doubleToRawLongBits(d));
    }

    /**
     * Enums use the same varint encoding as int32.
     */
    public final void writeEnum(int i, int value) throws IOException {
        ((CodedOutputStream) delegate).writeInt32(i, value);
    }

    public final void writeFixed32(int i, int value) throws IOException {
        ((CodedOutputStream) delegate).writeFixed32(i, value);
    }

    public final void writeFixed64(int i, long value) throws IOException {
        ((CodedOutputStream) delegate).writeFixed64(i, value);
    }

    /**
     * A float is sent as its raw 32-bit pattern in a fixed32 field.
     */
    public final void writeFloat(int i, float f) throws IOException {
        CodedOutputStream output = (CodedOutputStream) delegate;
        output.getClass();
        output.writeFixed32(i, Float.floatToRawIntBits(f));
    }

    /**
     * Brackets the message between a start-group tag and an end-group tag carrying the same field
     * number.
     */
    public final void writeGroup(int i, Schema schema, Object obj) throws IOException {
        CodedOutputStream output = (CodedOutputStream) delegate;
        MessageLite message = (MessageLite) obj;
        // Wire types 3 and 4 mark the start and end of a group.
        output.writeTag(i, 3);
        // The nested schema writes through this same writer, via the back-reference set in the
        // constructor.
        schema.writeTo(message, output.wrapper);
        output.writeTag(i, 4);
    }

    public final void writeInt32(int i, int value) throws IOException {
        ((CodedOutputStream) delegate).writeInt32(i, value);
    }

    /**
     * int64 and uint64 share the varint encoding of the same 64 bits, so the unsigned writer gives
     * the right bytes.
     */
    public final void writeInt64(int i, long value) throws IOException {
        ((CodedOutputStream) delegate).writeUInt64(i, value);
    }

    public final void writeMessage(int i, Schema schema, Object obj) throws IOException {
        ((CodedOutputStream) delegate).writeMessage(i, (MessageLite) obj, schema);
    }

    /**
     * Signed and unsigned fixed fields have identical little-endian bytes.
     */
    public final void writeSFixed32(int i, int value) throws IOException {
        ((CodedOutputStream) delegate).writeFixed32(i, value);
    }

    public final void writeSFixed64(int i, long value) throws IOException {
        ((CodedOutputStream) delegate).writeFixed64(i, value);
    }

    /**
     * For example, 0 maps to 0, -1 to 1, 1 to 2 and -2 to 3, so small negatives stay short as
     * varints.
     */
    public final void writeSInt32(int i, int value) throws IOException {
        // ZigZag encoding
        ((CodedOutputStream) delegate).writeUInt32(i, (value >> 31) ^ (value << 1));
    }

    /**
     * The 64-bit form works the same way: -1 becomes 1 and 1 becomes 2.
     */
    public final void writeSInt64(int i, long value) throws IOException {
        // ZigZag encoding
        ((CodedOutputStream) delegate).writeUInt64(i, (value >> 63) ^ (value << 1));
    }

    public final void writeUInt32(int i, int value) throws IOException {
        ((CodedOutputStream) delegate).writeUInt32(i, value);
    }

    public final void writeUInt64(int i, long value) throws IOException {
        ((CodedOutputStream) delegate).writeUInt64(i, value);
    }

    /**
     * Starts the stream with the path "/" plus the method name. A non-null payload switches the
     * request to GET and is appended, encoded, as the query string.
     */
    public final void sendHeaders(HeaderSet requestHeaders, byte[] payload) {
        Tracer.begin();
        try {
            String path = "/" + ((ClientStream) delegate).method.name;
            if (payload != null) {
                ((ClientStream) delegate).useGet = true;
                path = path + "?" + TextEncoding.DEFAULT.encode(payload);
            }
            // Starting happens under the stream state's lock, so the start cannot interleave with
            // other users of that state.
            synchronized (((ClientStream) delegate).state.lock) {
                StreamState.start(((ClientStream) delegate).state, requestHeaders, path);
            }
        } catch (Throwable e) {
            // The original failure is rethrown, with any failure from this step attached to it as
            // suppressed.
            try {
                Tracer.INSTANCE.getClass();
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        Tracer.INSTANCE.getClass();
    }

    /**
     * Returns the "UIConfig" object of the stored JSON, or null when that key is absent.
     */
    public final JSONObject getUiConfig() throws JSONException {
        if (((JSONObject) delegate).has("UIConfig")) {
            return ((JSONObject) delegate).getJSONObject("UIConfig");
        }
        return null;
    }

    /**
     * Maps the negotiation type to a default port: ordinal 0 gives 443, ordinal 1 gives 80, and
     * any other value throws AssertionError naming it.
     */
    @Override
    public final int getPort() {
        int protocol = ((ChannelBuilder) delegate).negotiationType;
        int ordinal = EnumOrdinals.ordinal(protocol);
        if (ordinal == 0) {
            return 443;
        }
        if (ordinal == 1) {
            return 80;
        }
        throw new AssertionError(kotlin.reflect.jvm.internal.impl.serialization.deserialization.a_2.t(protocol).concat(" not handled"));
    }

    /**
     * Returns null when either "UIConfig" or its "globalTheme" is missing. Otherwise only the keys
     * present are copied into a new theme.
     */
    public final GlobalTheme getGlobalTheme() throws JSONException {
        JSONObject themeJson;
        JSONObject uiConfig = getUiConfig();
        if (uiConfig == null || (!uiConfig.has("globalTheme"))) {
            themeJson = null;
        } else {
            themeJson = uiConfig.getJSONObject("globalTheme");
        }
        GlobalTheme globalTheme = null;
        if (themeJson != null) {
            globalTheme = new GlobalTheme();
            // The JSON key is spelled "shouldShowlinkUnderline" with a lower-case l, and must
            // match stored data exactly.
            if (themeJson.has("shouldShowlinkUnderline")) {
                globalTheme.shouldShowLinkUnderline = themeJson.getBoolean("shouldShowlinkUnderline");
            }
            if (themeJson.has("linkColor")) {
                globalTheme.linkColor = themeJson.getString("linkColor");
            }
        }
        return globalTheme;
    }

    /**
     * Type 27 prints one "name: value" line per header pair. Other types use the default Object
     * text.
     */
    @Override
    public final String toString() {
        int type = this.type;
        switch (type) {
            case 27: {
                StringBuilder sb = new StringBuilder();
                int size;
                switch (type) {
                    case 19:
                        size = ((ByteString) this.delegate).size();
                        break;
                    default:
                        // Odd-length arrays drop the unpaired last name. For example, length 5
                        // gives 2 lines.
                        size = ((String[]) this.delegate).length / 2;
                        break;
                }
                // Entries are stored as alternating names and values.
                for (int index = 0; index < size; index++) {
                    int position = index * 2;
                    String value = null;
                    String name;
                    // For example, ["Host","a","Accept","b"] prints "Host: a\nAccept: b\n".
                    // Out-of-range positions print "null".
                    if (position >= 0) {
                        String[] pairs = (String[]) this.delegate;
                        if (position < pairs.length) {
                            name = pairs[position];
                        } else {
                            name = null;
                        }
                    } else {
                        name = null;
                    }
                    sb.append(name);
                    sb.append(": ");
                    if (++position >= 0) {
                        String[] pairs = (String[]) this.delegate;
                        if (position < pairs.length) {
                            value = pairs[position];
                        }
                    }
                    sb.append(value);
                    sb.append("\n");
                }
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Picks the delegate by tag. 4 gets a new type-2 helper, 5 gets null, 21 gets an empty text
     * property, and any other tag gets a type-0 helper wrapping this one.
     */
    public ConfigHelper(int i) {
        this.type = i;
        switch (i) {
            case 4:
                this.delegate = new ConfigHelper();
                break;
            case 5:
                this.delegate = null;
                break;
            case 21:
                this.delegate = new TextProperty();
                break;
            default:
                this.delegate = new ConfigHelper(this, 0);
                break;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast is never checked, so any throwable, checked or not, leaves
        // unwrapped.
        throw (T) thrown;
    }
}
