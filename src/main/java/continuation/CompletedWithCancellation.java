/*
 * Value object pairing a result with an m5.l_2 callback. equals passes both field pairs to
 * r4.F_2.c and needs both calls to return true, and hashCode combines both fields.
 */
package continuation;

public final class CompletedWithCancellation {

    public final Object result;

    public final m5.l_2 onCancellation;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompletedWithCancellation)) {
            return false;
        }
        CompletedWithCancellation completedWithCancellation = (CompletedWithCancellation) other;
        return r4.F_2.c(this.result, completedWithCancellation.result) && r4.F_2.c(this.onCancellation, completedWithCancellation.onCancellation);
    }

    @Override
    public int hashCode() {
        Object obj = this.result;
        // A null result hashes as 0, but onCancellation is dereferenced directly, so this method
        // expects it to be non-null.
        return ((obj == null ? 0 : obj.hashCode()) * 31) + this.onCancellation.hashCode();
    }

    @Override
    public String toString() {
        return "CompletedWithCancellation(result=" + this.result + ", onCancellation=" + this.onCancellation + ')';
    }

    public CompletedWithCancellation(Object obj, m5.l_2 resultCallback) {
        this.result = obj;
        this.onCancellation = resultCallback;
    }
}
