/*
 * A single object serves several callback interfaces, and the int given to the constructor picks
 * the branch taken by the methods that switch on it. Only invoke, rankCodec and
 * getExtractorConstructor branch; the other methods act the same for every kind. Each method casts
 * its argument to the type its branch expects, so an instance must be built with the kind that
 * matches the interface it is used through. A static helper turns raw bytes into a Bitmap and
 * wraps decoder failures as ImageDecodeException.
 */
package app.media.codec;

import image.ImageResource;

import android.graphics.Bitmap;

import common.BuildInfo;
import common.ResourceHandler;
import common.ResultListener;
import common.ValueProvider;
import mediacodec.CodecFilter;
import mediacodec.CodecInfo;
import mediacodec.CodecNames;
import coil.EventListener;
import coil.request.ImageRequest;

import app.task.TaskCallback;
import sync.LockInfo;
import continuation.BitmapDecoder;
import extractor.ExtractorDefaults;
import extractor.Extractor;
import extractor.ExtractorFactory;
import playback.ErrorInfo;
import playback.PlayerConstants;
import playback.PlayerErrorEvent;
import renderer.RendererInfo;
import stream.StreamHandler;
import lock.LockListener;
import lock.LockManager;
import timeout.LockTimeoutException;
import decoder.ImageDecodeException;
import metadata.MetadataSource;
import player.DecodeException;
import player.PlayerEvents;
import player.PlayerListener;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

/**
 * One class backing several callback interfaces; {@link #kind} selects the
 * behaviour of the methods that depend on it.
 */
public final class CodecExtractorFactory implements ResultListener, ValueProvider, ResourceHandler, TaskCallback, CodecFilter, ExtractorFactory, MetadataSource, StreamHandler, EventListener.Factory, LockListener {
    /**
     * Set once in the constructor; invoke tests for 5, rankCodec for 14 and
     * getExtractorConstructor for 17, and each sends any other value to its default branch.
     */
    public final int kind;

    public CodecExtractorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public EventListener create(ImageRequest imageRequest) {
        // Forwards every request to EventListener.Factory.b without looking at kind.
        return EventListener.Factory.b(imageRequest);
    }

    @Override
    public void invoke(Object o) {
        // Kind 5 reports a player error, and every other kind reports the first rendered frame. In
        // both branches a non-PlayerListener argument throws ClassCastException.
        switch (kind) {
            case 5:
                PlayerListener listener = (PlayerListener) o;
                int code = PlayerConstants.code;
                ErrorInfo errorInfo = new ErrorInfo(1);
                // A new event and ErrorInfo are built on each call, so listeners never share an
                // instance.
                listener.onPlayerError(new PlayerErrorEvent(2, errorInfo, 1003));
                break;
            default:
                ((PlayerListener) o).onRenderedFirstFrame();
        }
    }

    @Override
    public void configure(Object o, PlayerEvents events) {
        RendererInfo rendererInfo = (RendererInfo) o;
    }

    @Override
    public void release() {

    }

    /**
     * Releases the handle held by the ImageResource result; a result of any other type throws
     * ClassCastException.
     */
    @Override
    public void accept(Object result) {
        ((ImageResource) result).handle.release();
    }

    @Override
    public Object apply(Object t) {
        // Never returns normally: the given Throwable becomes the cause of the
        // LockTimeoutException, so the original failure stays in the stack trace.
        Throwable th = (Throwable) t;
        LockInfo lockInfo = LockManager.info;
        throw new LockTimeoutException("Timed out while trying to acquire the lock.", th);
    }

    /**
     * Both failure types become ImageDecodeException. The DecodeException message puts the array
     * size next to the requested length, so a 100-byte array with length 120 reads "data.length =
     * 100, input length = 120".
     */
    public static Bitmap decodeBitmap(int length, byte[] bitmapData) throws ImageDecodeException {
        try {
            return BitmapDecoder.decode(bitmapData, length);
        } catch (DecodeException e) {
            throw new ImageDecodeException(
                    "Could not decode image data with BitmapFactory. "
                            + "(data.length = " + bitmapData.length + ", input length = " + length + ")",
                    e);
        } catch (IOException e) {
            throw new ImageDecodeException(e);
        }
    }

    @Override
    public int rankCodec(Object o) {
        Pattern pattern;
        // Higher scores mean a preferred codec. By default, names starting with OMX.google score 1
        // and all others score 0, and kind 14 also gives 1 to names starting with c2.android.
        switch (kind) {
            default:
                pattern = CodecNames.pattern;
                CodecInfo codecInfo = (CodecInfo) o;
                return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
            case 14:
                pattern = CodecNames.pattern;
                CodecInfo codecInfo2 = (CodecInfo) o;
                String str = codecInfo2.name;
                if (str.startsWith("OMX.google") || str.startsWith("c2.android")) {
                    return 1;
                }
                // Only below SDK 26 does the exact name OMX.MTK.AUDIO.DECODER.RAW score -1. With
                // sdkInt 25 that name gives -1, and with sdkInt 26 it gives 0.
                return BuildInfo.sdkInt >= 26 || !str.equals("OMX.MTK.AUDIO.DECODER.RAW") ? 0 : -1;
        }
    }

    /**
     * Looks up an optional extractor by reflection; returns null when the FLAC
     * library reports that it is not available.
     */
    public Constructor<? extends Extractor> getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Kind 17 returns the FLAC extractor constructor only when the library reports it is
        // available, and null otherwise. Every other kind returns the MIDI constructor with no
        // check. Lookup failures propagate as the declared checked exceptions.
        switch (kind) {
            case 17:
                int[] extractorTypes = ExtractorDefaults.TYPES;
                Method method = Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable");
                // The method is static, so the invoke target is null. Boolean.TRUE.equals treats a
                // null or false result the same, so both lead to the null return.
                if (Boolean.TRUE.equals(method.invoke(null))) {
                    // This constructor takes one int, while the MIDI one takes none, so callers
                    // must supply arguments that match the kind.
                    return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE);
                }
                return null;
            default:
                int[] extractorTypes2 = ExtractorDefaults.TYPES;
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor();
        }
    }
}
