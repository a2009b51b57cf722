/*
 * Immutable value pairing a continuation's result with an optional RecorderConfig, an m5.l_2
 * callback, a further object and a Throwable cause. The mask constructor and copy both read bits 2
 * and 16 of an int, and the constructor also bit 4, to decide which arguments are kept. equals
 * passes each of the five field pairs to r4.F_2.c and needs all five calls to return true;
 * hashCode folds the same five fields together.
 */
package continuation;

import java.util.concurrent.CancellationException;

public final class CompletedContinuation {

    public final Object result;

    public final RecorderConfig cancelHandler;

    public final m5.l_2 onCancellation;

    public final Object idempotentResume;

    public final Throwable cancelCause;

    public CompletedContinuation(Object obj, RecorderConfig recorderConfig, m5.l_2 resultCallback, Object obj2, Throwable th) {
        this.result = obj;
        this.cancelHandler = recorderConfig;
        this.onCancellation = resultCallback;
        this.idempotentResume = obj2;
        this.cancelCause = th;
    }

    public CompletedContinuation(Object obj, RecorderConfig recorderConfig, m5.l_2 resultCallback, CancellationException cancellationException, int mask) {
        // Bit 2 drops recorderConfig, bit 4 drops resultCallback and bit 16 drops the
        // cancellation, each becoming null, while idempotentResume is always null on this path.
        // For example, mask 6 keeps only obj and cancellationException, and mask 0 keeps every
        // argument.
        this(obj, (mask & 2) != 0 ? null : recorderConfig, (mask & 4) != 0 ? null : resultCallback, (Object) null, (mask & 16) != 0 ? null : cancellationException);
    }

    // Bits of mask pick which arguments replace the current values.
    public static CompletedContinuation copy(CompletedContinuation completedContinuation, RecorderConfig recorderConfig, CancellationException cancellationException, int mask) {
        // result, onCancellation and idempotentResume always come from the source. Bit 2 keeps the
        // source's cancelHandler instead of the argument, and bit 16 keeps its cancelCause. With
        // mask 2, the new instance gets the source handler but the cancellationException passed
        // in.
        Object obj = completedContinuation.result;
        if ((mask & 2) != 0) {
            recorderConfig = completedContinuation.cancelHandler;
        }
        RecorderConfig recorderConfig2 = recorderConfig;
        m5.l_2 resultCallback = completedContinuation.onCancellation;
        Object obj2 = completedContinuation.idempotentResume;
        Throwable cancelCause = cancellationException;
        if ((mask & 16) != 0) {
            cancelCause = completedContinuation.cancelCause;
        }
        return new CompletedContinuation(obj, recorderConfig2, resultCallback, obj2, cancelCause);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation completedContinuation = (CompletedContinuation) obj;
        return r4.F_2.c(this.result, completedContinuation.result) && r4.F_2.c(this.cancelHandler, completedContinuation.cancelHandler) && r4.F_2.c(this.onCancellation, completedContinuation.onCancellation) && r4.F_2.c(this.idempotentResume, completedContinuation.idempotentResume) && r4.F_2.c(this.cancelCause, completedContinuation.cancelCause);
    }

    @Override
    public final int hashCode() {
        Object obj = this.result;
        // Standard 31-multiplier fold in which null fields count as 0, so an instance whose five
        // fields are all null hashes to 0.
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        RecorderConfig recorderConfig = this.cancelHandler;
        int hashCode2 = (hashCode + (recorderConfig == null ? 0 : recorderConfig.hashCode())) * 31;
        m5.l_2 resultCallback = this.onCancellation;
        int hashCode3 = (hashCode2 + (resultCallback == null ? 0 : resultCallback.hashCode())) * 31;
        Object obj2 = this.idempotentResume;
        int hashCode4 = (hashCode3 + (obj2 == null ? 0 : obj2.hashCode())) * 31;
        Throwable th = this.cancelCause;
        return hashCode4 + (th != null ? th.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ')';
    }
}
