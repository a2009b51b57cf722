/*
 * Applies a consumed value to the object captured at construction, with i choosing among three
 * actions. Case 0 only forces a null check on the encoder. Case 1 stores a quality selector in a
 * recorder config. The default case handles a surface result for an encoding session.
 */
package app.media.codec;

import android.net.Uri;
import android.view.Surface;

import androidx.camera.core.Logger;
import androidx.camera.core.SurfaceRequest;

import function.ResultConsumer;

public final class ConsumerDispatch implements ResultConsumer {
    public final int i;
    public final Object of;

    public ConsumerDispatch(Object obj, int i) {
        this.i = i;
        this.of = obj;
    }

    @Override
    public final void accept(Object t) {
        Object obj = this.of;
        switch (this.i) {
            case 0:
                VideoEncoder encoder = (VideoEncoder) obj;
                Uri uri = (Uri) t;
                encoder.getClass();
                return;
            case 1:
                QualitySelector qualitySelector = (QualitySelector) obj;
                RecorderConfig config = (RecorderConfig) t;
                // A null selector is rejected before the config changes; config.getClass() throws
                // first if the config itself is null.
                if (qualitySelector == null) {
                    config.getClass();
                    throw new NullPointerException("Null qualitySelector");
                }
                config.qualitySelector = qualitySelector;
                return;
            default:
                VideoEncoderSession videoEncoderSession = (VideoEncoderSession) obj;
                SurfaceRequest.Result result = (SurfaceRequest.Result) t;
                videoEncoderSession.getClass();
                Logger.d("VideoEncoderSession", "Surface can be closed: " + result.getSurface().hashCode());
                Surface surface = result.getSurface();
                Surface surface2 = videoEncoderSession.activeSurface;
                // Only the session's current surface ends the session: the field is cleared, the
                // notifier is signalled with the session resource, and then the session closes. A
                // surface that was already replaced is just released.
                if (surface == surface2) {
                    videoEncoderSession.activeSurface = null;
                    videoEncoderSession.releaseNotifier.signal(videoEncoderSession.resource);
                    videoEncoderSession.close();
                    return;
                }
                surface.release();
                return;
        }
    }
}
