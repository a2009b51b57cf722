/*
 * Downloads an index-frame file with OkHttp on an AsyncTask background thread, parses it into a
 * BaseIndexFrames, then stores the result in the static PlayerControllerComponent.baseIndexFrames
 * on the main thread. The little-endian layout read is a 64-byte header (8-byte magic, version,
 * image count, time multiplier, 44 reserved bytes), then (timestamp, offset) int pairs, then image
 * bytes. Parse failures are logged and whatever was filled before the failure is still returned.
 */
package com.daldatro.dovechannel.player.bifSupport;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.daldatro.dovechannel.player.playerComponent.PlayerControllerComponent;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FetchBifTask extends AsyncTask<String, Void, BaseIndexFrames> {

    private static final String TAG = FetchBifTask.class.getSimpleName();
    private Context context;

    public FetchBifTask(final Context context) {
        this.context = context;
    }

    @Override
    public BaseIndexFrames doInBackground(String... params) {
        BaseIndexFrames baseIndexFrames = null;
        try {
            // A call with no arguments throws here; the outer catch then makes the method return
            // null.
            final String url = params[0];
            final OkHttpClient client = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(url)
                    .build();
            baseIndexFrames = new BaseIndexFrames();
            try {
                // Blocking call that reads the whole body into memory, which is why it runs in
                // doInBackground.
                final Response response = client.newCall(request).execute();
                final ByteBuffer byteBuffer = ByteBuffer.wrap(response.body().bytes());
                // ByteBuffer starts big-endian, so the order must be set before the first read.
                byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                // parsing header
                long magicP1 = byteBuffer.getLong();
                int versionP2 = byteBuffer.getInt();
                int bifImagesP3 = byteBuffer.getInt();
                int timeMultiplierP4 = byteBuffer.getInt();
                Log.i(TAG, magicP1 + "; " + versionP2 + "; " + bifImagesP3 + "; " + timeMultiplierP4);
                // multiplier applied to each raw timestamp; defaults to 1000 when the header has 0
                int base = timeMultiplierP4;
                // Example: header multiplier 0 gives base 1000, so raw 5 becomes 5000; with
                // multiplier 1 raw 5 stays 5.
                if (timeMultiplierP4 == 0) {
                    base = 1000;
                }
                baseIndexFrames.setCount(bifImagesP3);
                // parsing unused 44-bytes reserved part of header
                for (int i = 0; i < 11; i++) {
                    // 4 byte for each 11 loop means we parsing 44-bytes
                    byteBuffer.getInt();
                }
                // variable to detect what turn is it => timestamps or offsets list then
                boolean whichTurnTS = true;
                // i advances only after an offset is read, and the bound is inclusive, so count 3
                // reads 4 pairs (8 ints): 4 timestamps and 4 offsets, the last pair closing the
                // final image.
                for (int i = 0; i <= bifImagesP3;) {
                    if (whichTurnTS) {
                        int timeRaw = byteBuffer.getInt();
                        int timestamp = timeRaw * base;
                        baseIndexFrames.getTimestamps().add(timestamp);
                    } else {
                        int offset = byteBuffer.getInt();
                        baseIndexFrames.getOffsets().add(offset);
                        i++;
                    }
                    whichTurnTS = !whichTurnTS;
                }
                // parsing images
                for (int i = 0; i < baseIndexFrames.getOffsets().size() - 1; i++) {
                    try {
                        // The long cast keeps the subtraction from wrapping for large offsets.
                        final long length = (long) baseIndexFrames.getOffsets().get(i + 1) - baseIndexFrames.getOffsets().get(i);
                        // A negative or too-long length is treated like an underflow rather than
                        // allocating or over-reading.
                        if (length < 0 || length > byteBuffer.remaining()) {
                            throw new BufferUnderflowException();
                        }
                        byte[] data = new byte[(int) length];
                        byteBuffer.get(data);
                        final ImageFrame image = new ImageFrame();
                        // add image
                        image.image = data;
                        baseIndexFrames.getImages().add(image);
                    } catch (BufferUnderflowException e) {
                        e.printStackTrace();
                        // A null placeholder keeps images aligned by index with timestamps and
                        // offsets.
                        baseIndexFrames.getImages().add(null);
                    }
                }
            } catch (Exception e) {
                // Network errors or a truncated header end parsing here; earlier entries stay in
                // the object.
                Log.e(TAG, e.getLocalizedMessage(), e);
            }
        } catch (Throwable throwable) {
        }
        return baseIndexFrames;
    }

    @Override
    public void onPostExecute(BaseIndexFrames baseIndexFrames) {
        super.onPostExecute(baseIndexFrames);
        Log.d("BIF_PARSE_COMPLETE", "BIF_PARSE_COMPLETE");
        // A null result makes getCount throw; the catch then leaves the static field unchanged.
        try {
            if (baseIndexFrames.getCount() > 0) {
                PlayerControllerComponent.baseIndexFrames = baseIndexFrames;
            } else {
                PlayerControllerComponent.baseIndexFrames = null;

            }
            PlayerControllerComponent.baseIndexFrames = baseIndexFrames;
        } catch (Throwable e) {

        }
    }

    public FetchBifTask() {
    }
}
