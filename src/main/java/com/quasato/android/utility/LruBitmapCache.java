/*
 * Keeps recently used bitmaps by URL so Volley's ImageLoader can return them without a new
 * request. Once the summed sizeOf values pass the limit, the least recently used entries are
 * evicted.
 */
package com.quasato.android.utility;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

/**
 * In-memory bitmap cache for Volley's ImageLoader, sized in kilobytes.
 */
public class LruBitmapCache extends LruCache<String, Bitmap> implements ImageCache {

    /**
     * An eighth of the heap the VM may use, in kilobytes.
     */
    public static int getDefaultLruCacheSize() {
        // Converts bytes to kilobytes: a 256 MB limit gives 262144, so the cache holds 32768 KB.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        return maxMemory / 8;
    }

    public LruBitmapCache() {
        super(getDefaultLruCacheSize());
    }

    /**
     * Size of one entry in kilobytes; at least 1, so tiny bitmaps still count against the limit.
     */
    @Override
    protected int sizeOf(String key, Bitmap value) {
        // A 100×100 ARGB_8888 bitmap is 40000 bytes, counted as 39.
        return Math.max(1, value.getByteCount() / 1024);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
