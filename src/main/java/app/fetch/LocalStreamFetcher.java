/*
 * Fetches local data for an image loading pipeline in one of two modes chosen by `type`. Type 0
 * treats `input` as a data URL string and decodes it through `ConfigHelper.decodeBase64Image`;
 * other types open `input` as a File through a `FileStreamOpener`. `loadData` stores the opened
 * stream in `stream` so `cleanup` can close it later, and every failure is reported through the
 * callback instead of thrown.
 */
package app.fetch;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import load.DataSource;

public final class LocalStreamFetcher implements DataFetcher {
    public final Object input;
    public final Object loader;
    public final int type;
    /**
     * Set by `loadData` and released by `cleanup`; stays null if loading failed.
     */
    public Object stream;

    public LocalStreamFetcher(int i, Object obj, Object obj2) {
        this.type = i;
        this.input = obj;
        this.loader = obj2;
    }

    /**
     * Type 0 always yields InputStream. Other types report the opener's class.
     */
    @Override
    public final Class getDataClass() {
        switch (this.type) {
            case 0:
                ((ConfigHelper) this.loader).getClass();
                return InputStream.class;
            default:
                return ((FileStreamOpener) this.loader).getDataClass();
        }
    }

    /**
     * Closing errors are ignored because the data has already been delivered or the load failed.
     */
    @Override
    public final void cleanup() {
        switch (this.type) {
            case 0:
                try {
                    ((ConfigHelper) this.loader).getClass();
                    if (this.stream != null) {
                        ((InputStream) this.stream).close();
                    }
                } catch (IOException ignored) {
                }
                return;
            default:
                Object obj = this.stream;
                if (obj == null) {
                    return;
                }
                try {
                    ((FileStreamOpener) this.loader).close(obj);
                    return;
                } catch (IOException ignored) {
                    return;
                }
        }
    }

    /**
     * Loading finishes synchronously inside `loadData`, so there is nothing to cancel.
     */
    @Override
    public final void cancel() {
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
        switch (this.type) {
            case 0:
                try {
                    ConfigHelper configHelper = (ConfigHelper) this.loader;
                    String dataUrl = (String) this.input;
                    configHelper.getClass();
                    // Every decode failure, whether a bad prefix, a missing comma or invalid
                    // base64, arrives as IllegalArgumentException and becomes `onLoadFailed`.
                    Object decodeBase64Image = ConfigHelper.decodeBase64Image(dataUrl);
                    this.stream = decodeBase64Image;
                    callback.onDataReady(decodeBase64Image);
                    return;
                } catch (IllegalArgumentException e) {
                    callback.onLoadFailed(e);
                    return;
                }
            default:
                try {
                    Object opened = ((FileStreamOpener) this.loader).open((File) this.input);
                    this.stream = opened;
                    callback.onDataReady(opened);
                    return;
                } catch (FileNotFoundException e) {
                    // Level 3 is `Log.DEBUG`. The error is passed on to the callback either way.
                    if (Log.isLoggable("FileLoader", 3)) {
                        Log.d("FileLoader", "Failed to open file", e);
                    }
                    callback.onLoadFailed(e);
                    return;
                }
        }
    }
}
