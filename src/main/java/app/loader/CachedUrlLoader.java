/*
 * Builds load data for a model by first passing it through an optional shared model cache, then
 * pairing it with an HttpUrlFetcher whose timeout comes from the caller's options. On a cache hit,
 * the cached instance replaces the incoming model, so equal models share one object. On a miss,
 * the incoming model is stored for later requests. The lookup key goes back to the shared ModelKey
 * queue right after the lookup.
 */
package app.loader;

import options.LoadOption;
import options.Options;

import app.fetch.ConfigHelper;
import model.LoadData;
import app.fetch.Model;
import model.ModelKey;
import model.ModelLoader;

import util.ModelCache;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.util.ArrayDeque;

public final class CachedUrlLoader implements ModelLoader {
    /**
     * Timeout option that buildLoadData reads and passes to the fetcher; it is created with 2500
     * and the key string shown.
     */
    public static final LoadOption TIMEOUT_OPTION = LoadOption.of(
        2500,
        "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout"
    );

    public final ConfigHelper modelCache;

    public CachedUrlLoader(ConfigHelper modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final boolean handles(Object model) {
        // Accepts any object, but buildLoadData casts to Model, so a non-Model input fails there
        // with ClassCastException.
        return true;
    }

    @Override
    public final LoadData buildLoadData(Object o, int width, int height, Options options) {
        Model model = (Model) o;
        ConfigHelper cache = modelCache;
        // With no cache configured, the model is used as given.
        if (cache != null) {
            ModelKey key = ModelKey.create(model);
            Object cached = ((ModelCache) cache.delegate).get(key);
            // Hand the lookup key back for reuse
            ArrayDeque queue = ModelKey.queue;
            // The queue is shared between callers, so offers are made under its lock.
            synchronized (queue) {
                queue.offer(key);
            }
            Model cachedModel = (Model) cached;
            if (cachedModel == null) {
                // A fresh key is built for the put, because the first key has already been
                // returned to the queue.
                ModelKey key2 = ModelKey.create(model);
                ((ModelCache) cache.delegate).put(key2, model);
            } else {
                model = cachedModel;
            }
        }

        int timeout = (Integer) options.get(TIMEOUT_OPTION);
        return new LoadData(model, new HttpUrlFetcher(model, timeout));
    }
}
