/*
 * ImageView that clips its drawing to an oval. Each onDraw rebuilds clipPath to fill the view's
 * bounds, clips the canvas to it, then lets the superclass draw. Center-crop scaling fills the
 * clipped area.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public final class CircularImageView extends AppCompatImageView {

    public final Path clipPath = new Path();

    public CircularImageView(Context context) {
        super(context, null, 0);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        // The path is reused across draws, so it is reset first; without the reset, each frame
        // would add another shape to it.
        this.clipPath.reset();
        // Radii of half the width and half the height make the rounded rect a full oval, for
        // example a circle of radius 50 on a 100x100 view.
        this.clipPath.addRoundRect(new RectF(0.0f, 0.0f, getWidth(), getHeight()), getWidth() / 2.0f, getHeight() / 2.0f, Path.Direction.CW);
        canvas.clipPath(this.clipPath);
        super.onDraw(canvas);
    }
}
