/*
 * Draws a picture, loaded from the network or locally, inside a circle by clipping the canvas
 * before the inherited drawing runs.
 */
package com.quasato.android.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * The round profile photo of the drawer header and the profile screens. It loads like
 * NetworkImageView (URL through Volley's ImageLoader, or a local picture) and draws its picture
 * clipped to the largest circle that fits the view.
 */
public class ProfileImageView extends NetworkImageView {

    /**
     * Reused and reset on every draw, so no path is allocated per frame.
     */
    private final Path mClipPath = new Path();

    public ProfileImageView(Context context) {
        super(context);
    }

    public ProfileImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // With no picture, or before layout has given a size, the view draws unclipped.
        if (getDrawable() == null || width == 0 || height == 0) {
            super.onDraw(canvas);
            return;
        }
        mClipPath.reset();
        // For a 200 by 120 view, the circle is centred at (100, 60) with a radius of 60.
        mClipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        // The save and restore keep the clip on this view's drawing only.
        int saveCount = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
