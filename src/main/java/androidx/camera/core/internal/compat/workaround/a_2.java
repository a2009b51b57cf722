/*
 * Compares two objects by one of three orderings, chosen by the kind code stored at construction.
 * The receiver object supplies the context that ordering needs. Kind 0 hands output configs to
 * SurfaceSorter, kind 1 ranks sizes by how close they are to a rectangle, and every other kind
 * ranks objects by a scorer.
 */
package androidx.camera.core.internal.compat.workaround;

import android.graphics.Rect;
import android.util.Size;

import androidx.camera.core.impl.SessionConfig;

import common.Registries;
import common.Registry;

import java.util.Comparator;
import java.util.regex.Pattern;

import scoring.Scorer;
import scoring.ScoringPatterns;

/** Comparator whose ordering is selected by {@code c}. */
public final class a_2 implements Comparator {
    /**
     * Kind code picking the ordering: 0 and 1 have their own branches, and every other value falls
     * through to the scorer ordering.
     */
    public final int c;

    /**
     * Context for the ordering, which is a SurfaceSorter, a Rect or a Scorer according to c;
     * compare casts it, so a mismatch throws ClassCastException.
     */
    public final Object z;

    public a_2(Object receiver, int kind) {
        this.c = kind;
        this.z = receiver;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.c) {
            case 0:
                return SurfaceSorter.a((SurfaceSorter) this.z, (SessionConfig.OutputConfig) first, (SessionConfig.OutputConfig) second);
            case 1:
                // Orders sizes by their distance to the rect's dimensions.
                Rect rect = (Rect) this.z;
                Size size = (Size) first;
                Size size2 = (Size) second;
                Registry registry = Registries.DEFAULT;
                // Sum of width and height gaps: for a 640x480 rect, a 600x500 size gives 40+20=60
                // and sorts before a 1280x720 size giving 640+240=880.
                int abs = Math.abs(size.getWidth() - rect.width()) + Math.abs(size.getHeight() - rect.height());
                int abs2 = Math.abs(size2.getWidth() - rect.width()) + Math.abs(size2.getHeight() - rect.height());
                return abs - abs2;
            default:
                // Higher scores come first.
                Scorer scorer = (Scorer) this.z;
                Pattern pattern = ScoringPatterns.DEFAULT;
                // Second minus first: scores 3 and 7 give 7-3=4, which is positive, so the object
                // scoring 7 is placed before the one scoring 3.
                return scorer.score(second) - scorer.score(first);
        }
    }
}
