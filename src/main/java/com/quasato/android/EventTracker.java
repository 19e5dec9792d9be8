/*
 * A thin static wrapper that passes event names, parameter maps and session start and stop calls
 * to FlurryAgent unchanged, with no state or checks of its own.
 */
package com.quasato.android;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.util.Map;

/**
 * Static entry points for analytics, so screens name events without touching the Flurry API
 * directly. Every call goes straight to FlurryAgent.
 */
public class EventTracker {

    /**
     * Private so the class is used only through its static methods.
     */
    private EventTracker() {
    }

    public static void logEvent(String eventName) {
        FlurryAgent.logEvent(eventName);
    }

    /**
     * The map carries the event parameters, e.g. {"Options": "Jsk_Board"} for "Jsk_Menu".
     */
    public static void logEvent(String eventName, Map<String, String> params) {
        FlurryAgent.logEvent(eventName, params);
    }

    /**
     * Called from a screen's onStart, paired with endFlurrySession from its onStop.
     */
    public static void startFlurrySession(Context context) {
        FlurryAgent.onStartSession(context);
    }

    /**
     * Meant to follow the matching startFlurrySession call made with the same context.
     */
    public static void endFlurrySession(Context context) {
        FlurryAgent.onEndSession(context);
    }
}
