/*
 * Loads content Uris on API 29 and above by handing each accepted Uri to a UriDataFetcher,
 * together with the file and stream loaders, the requested size, the options and the target data
 * class. handles gates on the SDK level and UriRules. buildLoadData keys each load by a UriFetcher
 * over the same Uri.
 */
package app.loader;

import options.Options;

import model.LoadData;
import model.ModelLoader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import media.UriRules;

public final class ContentUriLoader implements ModelLoader {
    public final Context appContext;
    public final ModelLoader fileLoader;
    public final ModelLoader streamLoader;
    public final Class dataClass;

    public ContentUriLoader(Context context, ModelLoader fileLoader, ModelLoader streamLoader, Class dataClass) {
        // Keeps the application context rather than the caller's, so the loader does not hold on
        // to an activity.
        this.appContext = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.streamLoader = streamLoader;
        this.dataClass = dataClass;
    }

    @Override
    public final boolean handles(Object model) {
        Uri casted = (Uri) model;
        return Build.VERSION.SDK_INT >= 29 && UriRules.accepts(casted);
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri casted = (Uri) model;
        return new LoadData(
            new keys.UriFetcher(casted),
            new UriDataFetcher(appContext, fileLoader, streamLoader, casted, width, height, options, dataClass)
        );
    }
}
