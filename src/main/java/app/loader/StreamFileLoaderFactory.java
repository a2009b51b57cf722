/*
 * Thin subclass of C_2 whose first constructor picks the data class from kind: 1 selects
 * InputStream and any other value selects ParcelFileDescriptor; the second constructor passes its
 * arguments straight through.
 */
package app.loader;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.os.ParcelFileDescriptor;

import androidx.appcompat.app.C_2;

import java.io.InputStream;

public final class StreamFileLoaderFactory extends C_2 {
    public StreamFileLoaderFactory(Context context, int kind) {
        super(context, kind != 1 ? ParcelFileDescriptor.class : InputStream.class);
    }

    public StreamFileLoaderFactory(MediaCodecInfo info, String type) {
        super(info, type);
    }
}
