/*
 * Holds the current URL, the loader and the container of its request. setImageUrl records them,
 * and loadImageIfNecessary, run then and again after every layout, starts the request once the
 * view has a size. The listener writes the bitmap only while its URL is still mUrl, so a late
 * reply for an older URL never overwrites a newer picture. The local setters and detaching both
 * cancel the container; only the local setters also drop mUrl.
 */
package com.quasato.android.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

/**
 * An ImageView that loads its picture from a URL through Volley's ImageLoader, after the model of
 * com.android.volley.toolbox.NetworkImageView. Unlike Volley's class, a picture set locally
 * (setImageResource, setImageURI, setImageBitmap) is kept: it cancels any pending URL load and is
 * not wiped at the next layout. It also serves as the placeholder while a URL loads or when the
 * load fails.
 */
public class NetworkImageView extends ImageView {

    /**
     * URL of the picture this view shows or is loading; null once a local picture is set.
     */
    private String mUrl;

    /**
     * Kept with the URL so that each layout pass can start or restart the request.
     */
    private ImageLoader mImageLoader;

    /**
     * The load in flight or finished for mUrl; null when nothing was requested.
     */
    private ImageContainer mImageContainer;

    public NetworkImageView(Context context) {
        this(context, null);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the picture at url, loaded through imageLoader (from its cache when present). Must be
     * called on the main thread. When the view was showing another URL's picture, it is cleared
     * first; a locally set picture stays as the placeholder until the new one arrives.
     */
    public void setImageUrl(String url, ImageLoader imageLoader) {
        // An empty mUrl means a local picture or none, which is left in place as the placeholder.
        // The same URL again clears nothing and reuses the running request.
        if (!TextUtils.isEmpty(mUrl) && !mUrl.equals(url)) {
            cancelLoad();
            // Calls the superclass directly, bypassing the override's cancel and URL reset.
            super.setImageBitmap(null);
        }
        mUrl = url;
        mImageLoader = imageLoader;
        loadImageIfNecessary(false);
    }

    @Override
    public void setImageResource(int resId) {
        forgetUrl();
        super.setImageResource(resId);
    }

    @Override
    public void setImageURI(Uri uri) {
        forgetUrl();
        super.setImageURI(uri);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        forgetUrl();
        super.setImageBitmap(bm);
    }

    private void forgetUrl() {
        cancelLoad();
        mUrl = null;
    }

    private void cancelLoad() {
        if (mImageContainer != null) {
            mImageContainer.cancelRequest();
            mImageContainer = null;
        }
    }

    /**
     * Starts the load for mUrl unless it is already loading or loaded. The size requested is the
     * view's own, so the first load waits for a layout pass unless both dimensions wrap content.
     */
    private void loadImageIfNecessary(final boolean isInLayoutPass) {
        // With no URL or no loader, any running request is dropped and the view keeps whatever it
        // shows.
        if (TextUtils.isEmpty(mUrl) || mImageLoader == null) {
            cancelLoad();
            return;
        }

        int width = getWidth();
        int height = getHeight();
        boolean wrapWidth = false;
        boolean wrapHeight = false;
        if (getLayoutParams() != null) {
            wrapWidth = getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
            wrapHeight = getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Example: a match_parent width before the first layout gives 0×0, so nothing is requested
        // until onLayout calls again. Only when both sides wrap content can a load start unsized.
        if (width == 0 && height == 0 && !(wrapWidth && wrapHeight)) {
            return;
        }

        // A request for the same URL is left to finish; one for an older URL is cancelled.
        if (mImageContainer != null && mImageContainer.getRequestUrl() != null) {
            if (mImageContainer.getRequestUrl().equals(mUrl)) {
                return;
            }
            cancelLoad();
        }

        // A wrapped side asks for no limit. Width 200 with height wrap_content requests at most
        // 200 wide, at any height.
        int maxWidth = wrapWidth ? 0 : width;
        int maxHeight = wrapHeight ? 0 : height;

        mImageContainer = mImageLoader.get(mUrl, new ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The current picture (placeholder or nothing) stays.
            }

            @Override
            public void onResponse(final ImageContainer response, boolean isImmediate) {
                // A cache hit is delivered inside this call; during layout, setting the picture
                // must wait until the pass is over.
                if (isImmediate && isInLayoutPass) {
                    // Re-enters onResponse as a non-immediate reply after the layout pass, so the
                    // URL check below still applies.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onResponse(response, false);
                        }
                    });
                    return;
                }
                // A picture for a URL this view no longer shows is dropped; a null bitmap means
                // the load has only started.
                if (!TextUtils.equals(response.getRequestUrl(), mUrl)) {
                    return;
                }
                if (response.getBitmap() != null) {
                    // Goes through super, because the override would cancel this container and
                    // forget mUrl.
                    NetworkImageView.super.setImageBitmap(response.getBitmap());
                }
            }
        }, maxWidth, maxHeight, getScaleType());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Passes true so that a cached bitmap delivered during layout is deferred by post.
        loadImageIfNecessary(true);
    }

    /**
     * Drops the request of a detached view; the next layout after reattaching loads it again
     * (from the cache when it had arrived).
     */
    @Override
    protected void onDetachedFromWindow() {
        cancelLoad();
        super.onDetachedFromWindow();
    }
}
