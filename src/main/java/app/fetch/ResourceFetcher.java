/*
 * Loads an Android resource by id for an image loading pipeline, choosing the result type from the
 * opener's `kind`. Kind 3 opens a raw file descriptor, kind 4 decodes a Drawable with the given
 * theme, and any other kind opens a raw InputStream. `loadData` keeps the result in `resource` so
 * `cleanup` can release it, and `getDataClass` reports the matching class for each kind.
 */
package app.fetch;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import common.TypedOpener;

import continuation.BitmapDecoder;

import java.io.IOException;
import java.io.InputStream;

import load.DataSource;

public final class ResourceFetcher implements DataFetcher {
    public final LiveTvClickListener loader;
    public final int resourceId;
    public final Resources resources;
    public final Resources.Theme theme;
    /**
     * Holds what `loadData` produced; stays null if the resource was not found.
     */
    public Object resource;

    public ResourceFetcher(Resources.Theme theme, Resources resources, LiveTvClickListener resourceOpener, int resourceId) {
        this.theme = theme;
        this.resources = resources;
        this.loader = resourceOpener;
        this.resourceId = resourceId;
    }

    /**
     * Loading is synchronous, so there is nothing to cancel.
     */
    @Override
    public final void cancel() {
    }

    @Override
    public final void cleanup() {
        // Descriptors and streams are closed, while drawables need no release. Close errors are
        // ignored.
        Object obj = this.resource;
        if (obj != null) {
            try {
                switch (((TypedOpener) this.loader).kind) {
                    case 3:
                        ((AssetFileDescriptor) obj).close();
                        return;
                    case 4:
                        Drawable loaded = (Drawable) obj;
                        return;
                    default:
                        ((InputStream) obj).close();
                        return;
                }
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public final Class getDataClass() {
        // Must agree with the branch `loadData` takes for the same kind, or the pipeline would get
        // an unexpected data class.
        Class cls;
        switch (((TypedOpener) this.loader).kind) {
            case 3:
                cls = AssetFileDescriptor.class;
                break;
            case 4:
                cls = Drawable.class;
                break;
            default:
                cls = InputStream.class;
                break;
        }
        return cls;
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback dataCallback) {
        try {
            TypedOpener opener = (TypedOpener) this.loader;
            Resources.Theme theme = this.theme;
            Resources resources = this.resources;
            int id = this.resourceId;
            Object openRawResourceFd;
            switch (opener.kind) {
                case 3:
                    openRawResourceFd = resources.openRawResourceFd(id);
                    break;
                case 4:
                    Context context = opener.context;
                    // The opener's context serves as both context arguments, and the fetcher's
                    // theme is passed through.
                    openRawResourceFd = BitmapDecoder.decode(context, context, id, theme);
                    break;
                default:
                    openRawResourceFd = resources.openRawResource(id);
                    break;
            }
            this.resource = openRawResourceFd;
            dataCallback.onDataReady(openRawResourceFd);
        } catch (Resources.NotFoundException e) {
            dataCallback.onLoadFailed(e);
        }
    }
}
