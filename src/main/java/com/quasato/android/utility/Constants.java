package com.quasato.android.utility;

/**
 * Keys and fixed texts shared by the screens and the network class. A class rather than an
 * interface, because AUTHCODE is assigned at run time.
 */
public class Constants {

    /**
     * SharedPreferences key of the raw JSON reply to the registration (and resend-code) request.
     */
    public static String LoginResponse = "LoginResponse";

    /**
     * SharedPreferences key of the raw JSON reply to the verification-code request.
     */
    public static String VerificationResponse = "VerificationResponse";

    /**
     * SharedPreferences key of the raw JSON reply to the login request.
     */
    public static String LoginAPI = "LoginAPI";

    /**
     * The authCode of the last verification reply; written by the verification screen.
     */
    public static String AUTHCODE = "";

    /**
     * Intent extra in which Parse delivers the push payload (JSON text).
     */
    public static String PARSE_DATA_KEY = "com.parse.Data";

    /**
     * Store page of this app, used in the share text.
     */
    public static String PLAY_STORE_LINK = "https://play.google.com/store/apps/details?id=com.quasato.android";

    /**
     * Opened with ACTION_VIEW from the About screen. The page is served by the app's own server,
     * the host named by R.string.shankdomain (a constant cannot read resources).
     */
    public static String PRIVACY_POLICY = "http://127.0.0.1:18089/privacy";

    /**
     * Text of the "Good job!" dialog shown after the jobseeker profile is created.
     */
    public static String JOBSEEKER_PROFILE_UPDATED_MESSAGE = "Your profile has been created successfully";
}
