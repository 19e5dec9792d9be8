package com.quasato.android.utility;

/**
 * Store link used by the "Rate this app" dialog of the About screen.
 */
public class AppRaterDialog {

    /**
     * A full URI, because it is opened with Intent.ACTION_VIEW. The https store page resolves on
     * devices with or without the Play Store app, unlike a market:// link.
     */
    public static String APP_PNAME = "https://play.google.com/store/apps/details?id=com.quasato.android";
}
