/*
 * Holds the single application object and the services built on it. onCreate records the instance,
 * loads the font with a fallback and then configures Parse. The request queue and the image loader
 * are created lazily under the instance lock, and the loader reuses the queue. Screens enqueue
 * requests with a tag and cancel them later by the same tag.
 */
package com.quasato.android;

import android.app.Application;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.parse.Parse;
import com.quasato.android.utility.LruBitmapCache;

import java.io.File;

/**
 * Process-wide state shared by every screen: the app font, the Volley request queue and image
 * loader, and the Parse client. It must be named in the manifest's application tag, because
 * getInstance() is only set once onCreate has run.
 */
public class ShankApplication extends Application {
    /**
     * Also serves as the default request tag in addToRequestQueue.
     */
    public static final String TAG = ShankApplication.class.getSimpleName();

    /**
     * Asset path of the app font, relative to the assets folder.
     */
    private static final String FONT_ASSET = "fonts/DejaVuSans.ttf";

    /** Parse application id; no Parse server is run here, so the installation is never saved. */
    private static final String PARSE_APPLICATION_ID = "shank";

    /**
     * Read by every screen for its texts. Set in onCreate, so it is null until the application
     * object exists; Typeface.DEFAULT stands in if the asset cannot be read.
     */
    public static Typeface font;

    /**
     * Written once in onCreate and read through getInstance by other classes, such as
     * AppEnvironment.getBillUrl.
     */
    private static ShankApplication mInstance;

    /**
     * Both stay null until first requested and are guarded by the synchronized getters.
     */
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, before any later step in onCreate that could lead to a getInstance call.
        mInstance = this;

        try {
            font = Typeface.createFromAsset(getAssets(), FONT_ASSET);
        } catch (RuntimeException e) {
            // createFromAsset throws when the asset is missing or unreadable.
            Log.e(TAG, "Font " + FONT_ASSET + " not loaded, using the default typeface", e);
            font = Typeface.DEFAULT;
        }

        // Runs inside onCreate because it needs getString from a ready context.
        initParse();
    }

    public static synchronized ShankApplication getInstance() {
        return mInstance;
    }

    /**
     * Parse talks to the server named by R.string.shankdomain. Parse keeps its state in statics
     * and refuses a second initialize in the same process (for example a second Application
     * object in one test run); the first setup then stays in force.
     */
    private void initParse() {
        try {
            Parse.initialize(new Parse.Configuration.Builder(this)
                    .applicationId(PARSE_APPLICATION_ID)
                    .server("http://" + getString(R.string.shankdomain) + "/parse/")
                    .build());
        } catch (IllegalStateException e) {
            Log.w(TAG, "Parse already initialised in this process: " + e.getMessage());
        }
    }

    /**
     * Built on first use. Volley.newRequestQueue is not used: on newer platforms it links legacy
     * Apache HTTP classes, so the queue is assembled the way Volley does it on API 9 and above.
     */
    public synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Responses are cached in a "volley" folder inside the app cache directory, which the
            // system may clear.
            File cacheDir = new File(getCacheDir(), "volley");
            mRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
            // start() launches Volley's cache and network dispatcher threads; without it, queued
            // requests would never run.
            mRequestQueue.start();
        }
        return mRequestQueue;
    }

    public synchronized ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            // Calls getRequestQueue, which takes the same lock again; Java monitors are reentrant,
            // so this cannot deadlock.
            mImageLoader = new ImageLoader(getRequestQueue(), new LruBitmapCache());
            // Each picture is handed to its view as soon as it arrives, instead of Volley's
            // default of collecting the responses of 100 ms on a delayed main-thread post.
            mImageLoader.setBatchedResponseDelay(0);
        }
        return mImageLoader;
    }

    /**
     * Tags the request so cancelPendingRequests(tag) can drop it. Screens pass themselves as the
     * tag; a null tag falls back to TAG.
     */
    public <T> void addToRequestQueue(Request<T> req, Object tag) {
        // A null tag or an empty string both become TAG, so cancelPendingRequests(TAG) drops all
        // such untagged requests at once.
        if (tag == null || (tag instanceof String && TextUtils.isEmpty((String) tag))) {
            req.setTag(TAG);
        } else {
            req.setTag(tag);
        }
        // By Volley's default delivery, response callbacks run on the main thread.
        getRequestQueue().add(req);
    }

    /**
     * Cancels every queued or running request carrying this tag. Callback delivery stops for the
     * cancelled requests. Nothing happens if no request was ever queued.
     */
    public void cancelPendingRequests(Object tag) {
        // Reads the field directly instead of calling getRequestQueue, so cancelling never creates
        // a queue.
        if (mRequestQueue != null && tag != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
