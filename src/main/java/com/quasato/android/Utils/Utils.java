/*
 * A static bitmap helper with no state; its one method reads the image size first so the full
 * decode can be subsampled.
 */
package com.quasato.android.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Bitmap helpers for photos picked from the camera or the gallery.
 */
public class Utils {

    /**
     * Longest side, in pixels, of a decoded photo. A profile photo is shown small and sent to the
     * server as JPEG text, so a full camera image is never needed.
     */
    private static final int MAX_SIDE = 1024;

    private Utils() {
    }

    /**
     * Decodes the image file scaled down by a power of two until its longer side is at most
     * MAX_SIDE. Returns null when the file is missing or is not an image.
     */
    public static Bitmap decodeBitmapUsingFile(File file) {
        String path = file.getAbsolutePath();

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, no pixels are allocated and only the size fields are
        // filled; a file that cannot be decoded leaves them non-positive.
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }

        int longerSide = Math.max(bounds.outWidth, bounds.outHeight);
        int sampleSize = 1;
        // For a 4000x3000 photo, 4000/1 and 4000/2 exceed 1024 but 4000/4 = 1000 does not, so
        // sampleSize is 4 and the result is 1000x750. Powers of two match how BitmapFactory
        // applies inSampleSize.
        while (longerSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
