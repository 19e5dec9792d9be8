/*
 * Keeps one shared handle and editor for the app's single preferences file in static fields, so
 * any class can read or write settings without passing a Context around. LoadData binds both
 * fields. The helper methods first call ensureLoaded, which binds them through the application
 * object if nobody has yet, then edit and commit at once. Network replies are stored as raw
 * strings and parsed back into JSON objects when read.
 */
package com.quasato.android.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.quasato.android.ShankApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One SharedPreferences file for the whole app. Callers run LoadData(context) and then use the
 * static sharedPreferences and editor directly, finishing writes with editor.commit().
 */
public class PrefManager {

    /**
     * Name of the preferences file, stored under shared_prefs/ of the app's data folder.
     */
    static final String PREF_NAME = "ShankPreferences";

    /**
     * Null until LoadData runs; code that reads this field directly instead of using the helpers
     * needs LoadData to have run first.
     */
    public static SharedPreferences sharedPreferences;
    /**
     * One editor serves every caller, so puts from different callers go into the same batch until
     * someone commits.
     */
    public static SharedPreferences.Editor editor;

    private PrefManager() {
    }

    /**
     * Points sharedPreferences and editor at the app's preferences file. The file is the same for
     * every context, so any Activity or the application context may be passed.
     */
    public static void LoadData(Context context) {
        // The application context, not an Activity, is kept in the static fields, so a finished
        // screen is not held on to; the fallback covers a context whose getApplicationContext
        // returns null.
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        sharedPreferences = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * The methods below take no Context; if no caller has run LoadData yet, they load through the
     * application object.
     */
    private static void ensureLoaded() {
        // Either field being null counts as unloaded, so both are always rebound together.
        if (sharedPreferences == null || editor == null) {
            LoadData(ShankApplication.getInstance());
        }
    }

    /**
     * Removes one key and commits at once.
     */
    public static void clearkey(String key) {
        ensureLoaded();
        editor.remove(key);
        // commit writes synchronously before returning, so a read that follows sees the change.
        editor.commit();
    }

    /**
     * Removes every key of the app's preferences file (unregister). The separate "settings" file
     * of the credits screen is not touched.
     */
    public static void clearAllSharedPreferences() {
        ensureLoaded();
        editor.clear();
        editor.commit();
    }

    /**
     * Stores a raw reply body under key (Constants.LoginResponse, VerificationResponse, LoginAPI)
     * and commits before returning, so the caller's onRequestCompletion can read it back with
     * getNetworkResponseFromSharedPref.
     */
    public static void saveNetworkResponseToSharedPref(String key, String response) {
        ensureLoaded();
        editor.putString(key, response);
        editor.commit();
    }

    /**
     * The reply stored under key, parsed. A missing key or text that is not a JSON object throws
     * JSONException.
     */
    public static JSONObject getNetworkResponseFromSharedPref(String key) throws JSONException {
        ensureLoaded();
        // A missing key gives the empty string, which the JSONObject constructor rejects with
        // JSONException.
        String response = sharedPreferences.getString(key, "");
        return new JSONObject(response);
    }
}
