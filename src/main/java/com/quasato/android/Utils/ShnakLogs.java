/*
 * Wraps android.util.Log so that every level repeats the tag at the start of the message text, and
 * all five methods write only while DEBUG is true.
 */
package com.quasato.android.Utils;

import android.util.Log;

public class ShnakLogs
{
    /**
     * This is a compile-time constant, so setting it to false lets the compiler drop the guarded
     * Log calls. Callers still build their message strings before calling.
     */
    public static final boolean DEBUG = true;

    public static void logV(String class_tag, String msg)
    {
        if(DEBUG)
        {
            Log.v(class_tag, class_tag + ": " + msg);
        }

    }
    public static void logI(String class_tag, String msg)
    {
        if(DEBUG)
        {
            Log.i(class_tag, class_tag + ": " + msg);
        }

    }
    public static void logD(String class_tag, String msg)
    {
        if(DEBUG)
        {
            Log.d(class_tag, class_tag + ": " + msg);
        }

    }
    public static void logW(String class_tag, String msg)
    {
        if(DEBUG)
        {
            Log.w(class_tag, class_tag + ": " + msg);
        }

    }
    public static void logE(String class_tag, String msg)
    {
        if(DEBUG)
        {
            Log.e(class_tag, class_tag + ": " + msg);
        }

    }

}
