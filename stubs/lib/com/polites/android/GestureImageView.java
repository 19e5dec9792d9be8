/* Stand-in for the GestureImageView library (com.polites.android, not served on Maven Central): an
   ImageView that a pinch zooms (the view's scale, about the pinch's focus point) between the min and
   max scale. Strict mode holds the scale to those limits during the pinch as well; otherwise the
   scale may pass them during a pinch and is brought back within them when the pinch ends. */
package com.polites.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class GestureImageView extends ImageView {
    private float minScale = 1f;
    private float maxScale = 5f;
    private boolean strict;
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                setPivotX(d.getFocusX());
                setPivotY(d.getFocusY());
                setZoom(scale * d.getScaleFactor(), strict);
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector d) {
                setZoom(scale, true);
            }
        });
    }

    public void setMinScale(float min) {
        minScale = min;
    }

    public void setMaxScale(float max) {
        maxScale = max;
    }

    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    private void setZoom(float value, boolean clamp) {
        scale = clamp ? Math.max(minScale, Math.min(maxScale, value)) : value;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the pinch detector alone, so a one-finger drag does not pan the
        // image, unlike the library, which pans a zoomed image.
        detector.onTouchEvent(event);
        return true;
    }
}
