/*
 * Supplies the attach step of a CallbackToFutureAdapter future for a VideoEncoder. Case 0 stores a
 * callback wrapping the completer in the encoder's shared encoding state, so the future is
 * completed through that state later.
 */
package app.media.codec;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import state.CompleterState;

import java.util.concurrent.Executor;

public final class EncoderFutureResolver implements CallbackToFutureAdapter.Resolver {
    public final int caseIndex;
    public final VideoEncoder owner;

    public EncoderFutureResolver(VideoEncoder encoder, EncoderConfig config, int i) {
        this.caseIndex = i;
        this.owner = encoder;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        VideoEncoder encoder = this.owner;
        int i = this.caseIndex;
        CompleterState completerState;
        Executor executor;
        EncoderFutureCallback futureCallback;
        switch (i) {
            case 0:
                completerState = encoder.encodingState;
                futureCallback = new EncoderFutureCallback(null, encoder, completer);
                executor = encoder.executor;
                // Callback and executor are assigned under the state's lock, so a reader holding
                // the same lock sees them as a matching pair.
                synchronized (completerState.lock) {
                    completerState.callback = futureCallback;
                    completerState.executor = executor;
                }
                // CallbackToFutureAdapter uses this string as the future's debug label.
                return "videoEncodingFuture";
            default:
                // Any other caseIndex throws NullPointerException, because throwing null raises
                // one, so no completer is registered.
                encoder.getClass();
                throw null;
        }
    }
}
