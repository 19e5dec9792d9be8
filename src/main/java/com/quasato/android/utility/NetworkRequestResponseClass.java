package com.quasato.android.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.quasato.android.R;
import com.quasato.android.ShankApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's client of the jobs-service API. Every request is a form-encoded POST to
 * http://&lt;R.string.shankdomain&gt;/api/v2/&lt;method name&gt;, queued on ShankApplication's Volley queue
 * and tagged with the calling screen, so the screen's cancelPendingRequests(this) drops it.
 *
 * Every request also carries the identity kept in the preferences: userId (userIdLogin), authCode
 * (authCodeLogin), parentId (the current profile id), userType, deviceId, mobile (MobileNumber)
 * and countryCode (CountryCode); a method's own arguments of the same name take precedence.
 *
 * Replies are JSON objects with "status" ("success" or "error"), "status_code", "message" and the
 * fields each screen reads. Registration, verification and login replies are stored as text under
 * Constants.LoginResponse / VerificationResponse / LoginAPI before onRequestCompletion(); the
 * screens read them back from there. Every other reply is handed to the caller's own public
 * callback (parseInbox, parseNoList, parseCountry, displayMessage, ...), found by name and
 * parameter type, before onRequestCompletion(). Lists arrive under "data".
 *
 * A refusal (status other than "success") goes to the screen's message callback
 * (displayMessage(String), else deviceAlredayRegister(String)); a screen without one gets
 * onRequestCompletionError(message). A network or HTTP failure always gives
 * onRequestCompletionError. All callbacks run on the main thread.
 */
public class NetworkRequestResponseClass {

    private static final String TAG = "NetworkRequest";

    /** Read by MobileVerificationActivity: true after a code (re)send, false after verify/login. */
    public static boolean mVerification;

    /** One try only (these POSTs change server state) with a generous timeout. */
    private static final int TIMEOUT_MS = 20000;

    /** Jobseeker profile: request parameter (= field name of the profile reply) and the static of
     * EditProfileTabs_In_JobSeekers_Activity holding it. */
    private static final String[] PROFILE_FIELDS = {
            "email", "mEmail", "first_name", "mFirstName", "middle_name", "mMiddleName",
            "last_name", "mLastName", "dob", "mDOB", "age", "mAge", "gender", "mGender",
            "nationality", "mNationality", "country_id", "countrySelected", "state_id", "stateSelected",
            "current_city", "citySelected", "industry_type", "industryTypeSelected",
            "location_type_id", "locationsSelected", "interested_city", "JobseekerSelectedCityId",
            "interested_country", "JobseekerSelectedCountryId", "education", "mEducation",
            "tech_skills", "technicalSelected", "fresher", "mFresher", "total_exp", "mTotalExp",
            "local_exp", "selectedLoaclExp", "abroad_exp", "selectedAbroadExp",
            "employers", "mEmployers", "positions", "mPositions", "fromDate", "mDurationFrom",
            "toDate", "mDurationTo", "awards", "mAwards", "current_ctc", "mCurrentSalary",
            "expected_ctc", "mExpectedSalary", "current_ctc_type", "mCurrentSalaryType",
            "expected_ctc_type", "mExpectedSalaryType", "current_ctc_currency", "currentCurrency",
            "expected_ctc_currency", "expectedCurrency", "notice_period", "mNoticePeriod",
            "photo", "byteData"};

    /** Employer profile: request parameter (= field of the editEmpProfileView reply) and the
     * static of Edit_Profile_In_Employer_Activity holding it. */
    private static final String[] EMPLOYER_FIELDS = {
            "first_name", "mFirstName", "last_name", "mLastName", "email", "mEmail",
            "company_name", "mCompanyName", "websiteName", "mWebsite", "country_id", "countrySelected",
            "state_id", "stateSelected", "city_id", "citySelected", "industry_type", "industryTypeSelected",
            "company_logo", "byteData"};

    /** Ad targeting written by the pickers, sent with a new ad. */
    private static final String[] AD_PREFS = {"jobcityId", "jobCountryId", "jobstateId",
            "jskcountryId", "jskcityId", "jskstateId", "jsklocationCheckBox", "adNationlityId",
            "EmpAdCreateIndustryTypeId"};

    /** Handles one parsed reply. */
    private interface Reply {
        void on(Context caller, JSONObject reply) throws JSONException;
    }

    private final Context ctx;

    public NetworkRequestResponseClass(Context ctx) {
        this.ctx = ctx;
    }

    // ------------------------------------------------------------------ registration and login

    public void getCountry(Context c, int code) {
        send(c, "getCountry", p(), fetch("parseCountry", JSONArray.class));
    }

    /** code 0: from MobileRegistrationActivity (its statics hold the number); 1: resend. */
    public void getVerificationCode(Context c, int code) {
        mVerification = true;
        String mobile = staticOf(c, "mEnteredNumber");
        String isd = staticOf(c, "mCountryCode");
        send(c, "getVerificationCode", p("mobile", mobile != null ? mobile : pref("MobileNumber"),
                "countryCode", isd != null ? isd : pref("CountryCode")), store(Constants.LoginResponse));
    }

    public void VerifiActivationCode(Context c, String mobile, String verificationCode) {
        mVerification = false;
        send(c, "VerifiActivationCode", p("mobile", mobile, "code", verificationCode),
                store(Constants.VerificationResponse));
    }

    public void doLogin(Context c, int code) {
        mVerification = false;
        send(c, "doLogin", p(), store(Constants.LoginAPI));
    }

    // ------------------------------------------------------------ jobseeker lookups and profile

    public void getNationality(Context c, int code) {
        send(c, "getNationality", p(), fetch("parseNationality", JSONArray.class));
    }

    public void getLocations(Context c, int code) {
        send(c, "getLocations", p(), fetch("parseLocations", JSONArray.class));
    }

    public void getEducation(Context c, int code) {
        send(c, "getEducation", p(), fetch("parseEducation", JSONArray.class));
    }

    public void getTechanical(Context c, int code) {
        send(c, "getTechanical", p(), fetch("parseTechanical", JSONArray.class));
    }

    public void getIndustryType(Context c, int code) {
        send(c, "getIndustryType", p(), fetch("parseIndustryType", JSONArray.class));
    }

    public void getStateList(Context c, int code) {
        send(c, "getStateList", p(), fetch("parseState", JSONArray.class));
    }

    public void editJobseekerProfile(Context c) {
        send(c, "editJobseekerProfile", p(), fetch("parseProfile", JSONObject.class));
    }

    /** The reply's parentId is the new jobseeker profile: it becomes the current profile. */
    public void createJobseekerProfile(Context c) {
        send(c, "createJobseekerProfile", fieldsOf(c, PROFILE_FIELDS), (caller, r) -> {
            if (!ok(r)) { refuse(caller, r, false, false); return; }
            prefs().edit().putString("parentId", r.getString("parentId"))
                    .putString("userType", "Jobseeker").commit();
            done(caller);
        });
    }

    public void updateJobseekerProfile(Context c) {
        send(c, "updateJobseekerProfile", fieldsOf(c, PROFILE_FIELDS), act(false, false));
    }

    /** type "previewProfile" returns the profile page; "emailProfile" mails it (code 0, the
     * profile editor, also shows the page). */
    public void previewJobseekerProfile(Context c, final String type, final int code) {
        send(c, "previewJobseekerProfile", p("type", type), (caller, r) -> {
            if (!ok(r)) { refuse(caller, r, false, false); return; }
            if ("previewProfile".equals(type) || code == 0) {
                call(caller, "parseViewEmail", JSONObject.class, r);
            } else {
                say(caller, r.optString("message"));
            }
            done(caller);
        });
    }

    /** Remote URLs through Volley; a local content:, file: or plain path is decoded here. */
    public void imageRequest(final Context c, final String url, int code) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            new Handler(Looper.getMainLooper()).post(() -> {
                Bitmap bitmap = null;
                try (InputStream in = open(c, url)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    Log.w(TAG, "image " + url + " not readable", e);
                }
                if (bitmap == null) { fail(c, "Image not readable: " + url); return; }
                call(c, "imageRequest", Bitmap.class, bitmap);
                done(c);
            });
            return;
        }
        ImageRequest request = new ImageRequest(url, bitmap -> {
            call(c, "imageRequest", Bitmap.class, bitmap);
            done(c);
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888,
                error -> fail(c, describe(error)));
        queue(c, request);
    }

    // ------------------------------------------------------------------ jobseeker inbox, settings

    public void getJobseekerInbox(Context c, String page) {
        send(c, "getJobseekerInbox", p("page", page), list(page, "parseInbox"));
    }

    public void getJobseekerMail(Context c, String emailId) {
        send(c, "getJobseekerMail", p("emailId", emailId), fetch("parseViewEmail", JSONObject.class));
    }

    public void deleteJobseekerMail(Context c, String emailId) {
        send(c, "deleteJobseekerMail", p("emailId", emailId), act(true, false));
    }

    public void blockEmployer(Context c, String employerId) {
        send(c, "blockEmployer", p("employerId", employerId), act(true, false));
    }

    public void unBlockEmployerFromInbox(Context c, String employerId) {
        send(c, "unBlockEmployerFromInbox", p("employerId", employerId), act(true, false));
    }

    public void sendEmailFromJobseeker(Context c, String jobId, int code, String coverNote) {
        send(c, "sendEmailFromJobseeker", p("jobId", jobId, "coverNote", coverNote), act(true, false));
    }

    public void shareShank(Context c, String email) {
        send(c, "shareShank", p("email", email), act(true, false));
    }

    /** alertType "Inactive" / "Partially Active" / "Active". A refusal is an error: the screen
     * then keeps its old setting. */
    public void shankAlerts(Context c, String parentId, String alertType) {
        send(c, "shankAlerts", p("parentId", parentId, "alertType", alertType), act(true, true));
    }

    /** Switches the account's default side; the reply's parentId is that side's profile id. */
    public void userType(Context c, String authCode, String userId, String type, int code) {
        send(c, "userType", p("authCode", authCode, "userId", userId, "type", type), (caller, r) -> {
            if (!ok(r)) { refuse(caller, r, false, true); return; }
            call(caller, "storeParentId", String.class, r.getString("parentId"));
            done(caller);
        });
    }

    public void deleteUser(Context c, String mobile, String deviceId, int code) {
        send(c, "deleteUser", p("mobile", mobile, "deviceId", deviceId), act(false, true));
    }

    /** Home of the jobseeker: unreadMessage, appliedJobs, shortlistedJobs, alertType. */
    public void getJobseekerStatus(Context c) {
        send(c, "getJobseekerStatus", p(), fetch("parseHomeStatus", JSONObject.class));
    }

    /** The employers the jobseeker blocked: data [{id, company_logo, company_name, created_dt}]. */
    public void getBlockedEmployer(Context c) {
        send(c, "getBlockedEmployer", p(), list(null, "parseInbox"));
    }

    public void unBlockEmployer(Context c, String employerId) {
        send(c, "unBlockEmployer", p("employerId", employerId), act(true, false));
    }

    // ---------------------------------------------------------------------------------- employer

    /** Creates or updates the employer profile from Edit_Profile_In_Employer_Activity's statics;
     * the reply's parentId (the profile id) goes to storeParentId. */
    public void saveEmployerProfile(Context c) {
        send(c, "saveEmployerProfile", fieldsOf(c, EMPLOYER_FIELDS), (caller, r) -> {
            if (!ok(r)) { refuse(caller, r, false, false); return; }
            call(caller, "storeParentId", String.class, r.getString("parentId"));
            done(caller);
        });
    }

    public void getEmployerStatus(Context c) {
        send(c, "getEmployerStatus", p(), fetch("parseHomeStatus", JSONObject.class));
    }

    public void getAdsList(Context c, String page) {
        send(c, "getAdsList", p("page", page), list(page, "parseList"));
    }

    public void getViewAd(Context c, String jobId) {
        send(c, "getViewAd", p("jobId", jobId), fetch("parseViewAds", JSONObject.class));
    }

    /** ids: one job id or several joined with ","; the ads are deactivated. */
    public void deleteAds(Context c, String ids) {
        send(c, "deleteAds", p("jobId", ids), act(true, false));
    }

    /**
     * The ad is what the preview screen was started with (all its String extras: jobPreviewTitle,
     * jobDiscription, caption, employer_email, gender, ...), the picker prefs in AD_PREFS and the
     * preview's processVerified* flags; local media are sent inline as data: URIs. The reply's
     * message and jobId go to the preview's statics myMessage / myJobId before parsePostAds.
     */
    @SuppressWarnings("deprecation") // Bundle.get: only the String extras are taken
    public void postNewAds(Context c) {
        Map<String, String> ad = p();
        if (c instanceof Activity && ((Activity) c).getIntent().getExtras() != null) {
            Bundle extras = ((Activity) c).getIntent().getExtras();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) ad.put(key, (String) value);
            }
        }
        for (String key : AD_PREFS) ad.put(key, pref(key));
        for (String key : new String[]{"processVerified", "processVerifiedImage",
                "processVerifiedVideo", "processVerifiedAudio"}) {
            ad.put(key, staticOf(c, key));
        }
        ad.put("advert_image_file", inline(c, ad.get("jobLocalImageURI")));
        ad.put("advert_audio_file", inline(c, ad.get("jobPreviewAudio")));
        ad.put("advert_video_file", inline(c, ad.get("jobPreviewVideo")));
        send(c, "postNewAds", ad, (caller, r) -> {
            if (!ok(r)) { refuse(caller, r, false, false); return; }
            setStatic(caller, "myMessage", r.optString("message"));
            setStatic(caller, "myJobId", r.optString("jobId"));
            call(caller, "parsePostAds", String.class, r.optString("message"));
            done(caller);
        });
    }

    /** Tells the matching jobseekers about the ad just posted (the preview's myJobId). */
    public void jobNotify(Context c) {
        send(c, "jobNotify", p("jobId", staticOf(c, "myJobId")), act(false, true));
    }

    public void getSearchCity(Context c, String text) {
        send(c, "getSearchCity", p("text", text), fetch("parseCityType", JSONArray.class));
    }

    public void getEmpoyerInbox(Context c, String page) {
        send(c, "getEmpoyerInbox", p("page", page), list(page, "parseInbox"));
    }

    public void getEmployerMail(Context c, String mailId) {
        send(c, "getEmployerMail", p("emailId", mailId), fetch("parseViewEmail", JSONObject.class));
    }

    public void deleteEmployerMail(Context c, String mailId) {
        send(c, "deleteEmployerMail", p("emailId", mailId), act(true, false));
    }

    public void blockJobseeker(Context c, String jobseekerId) {
        send(c, "blockJobseeker", p("jobseekerId", jobseekerId), act(true, false));
    }

    public void unBlockJobseekerFromInbox(Context c, String jobseekerId) {
        send(c, "unBlockJobseekerFromInbox", p("jobseekerId", jobseekerId), act(true, false));
    }

    public void shortList(Context c, String jobId, String jobseekerId) {
        send(c, "shortList", p("jobId", jobId, "jobseekerId", jobseekerId), act(true, false));
    }

    public void getBlockedJobseeker(Context c) {
        send(c, "getBlockedJobseeker", p(), list(null, "parseInbox"));
    }

    public void unBlockJobseeker(Context c, String jobseekerId) {
        send(c, "unBlockJobseeker", p("jobseekerId", jobseekerId), act(true, false));
    }

    /** status "1" = alerts on, "0" = off. A refusal is an error: the screen reverts the switch. */
    public void shankEmpAlerts(Context c, String parentId, String status) {
        send(c, "shankEmpAlerts", p("parentId", parentId, "status", status), act(true, true));
    }

    public void editEmpProfileView(Context c) {
        send(c, "editEmpProfileView", p(), fetch("parseProfile", JSONObject.class));
    }

    public void employerVerifyEmail(Context c) {
        send(c, "employerVerifyEmail", p(), act(true, false));
    }

    public void paymentOptions(Context c) {
        send(c, "paymentOptions", p(), fetch("parsePayment", JSONObject.class));
    }

    /** The screen judges the status itself: buyCredits(status, reply text). */
    public void buyCredits(Context c, String parentId, String schemeId) {
        send(c, "buyCredits", p("parentId", parentId, "schemeId", schemeId), (caller, r) -> {
            call(caller, "buyCredits", new Class<?>[]{String.class, String.class},
                    r.optString("status"), r.toString());
            done(caller);
        });
    }

    /** Reports the payment result; the screen judges the reply itself in onBuyCredits. */
    public void updateCredits(Context c, String tranTrackid, String citrusJson) {
        send(c, "updateCredits", p("tranTrackid", tranTrackid, "response", citrusJson), (caller, r) -> {
            call(caller, "onBuyCredits", JSONObject.class, r);
            done(caller);
        });
    }

    // ------------------------------------------------------------------------- reply handlers

    /** Registration replies: stored whole, the screen reads them back and judges them. */
    private Reply store(final String key) {
        return (caller, r) -> {
            PrefManager.saveNetworkResponseToSharedPref(key, r.toString());
            done(caller);
        };
    }

    /** A query: callback(reply) or, for a JSONArray callback, callback(reply.data). */
    private Reply fetch(final String callback, final Class<?> type) {
        return (caller, r) -> {
            if (!ok(r)) { refuse(caller, r, true, false); return; }
            call(caller, callback, type, type == JSONArray.class ? r.getJSONArray("data") : r);
            done(caller);
        };
    }

    /** A paged list: rows → callback(reply); none on the first page (or unpaged) →
     * parseNoList(reply) or parseNoList(); none on a later page → the server's message. */
    private Reply list(final String page, final String callback) {
        return (caller, r) -> {
            if (!ok(r)) { refuse(caller, r, true, false); return; }
            JSONArray rows = r.optJSONArray("data");
            if (rows != null && rows.length() > 0) {
                call(caller, callback, JSONObject.class, r);
            } else if (page == null || page.trim().equals("1")) {
                if (!call(caller, "parseNoList", JSONObject.class, r)) call(caller, "parseNoList", new Class<?>[0]);
            } else {
                say(caller, r.optString("message"));
            }
            done(caller);
        };
    }

    /** An action: on success the server's message (if say) then completion. */
    private Reply act(final boolean say, final boolean refusalIsError) {
        return (caller, r) -> {
            if (!ok(r)) { refuse(caller, r, false, refusalIsError); return; }
            if (say && r.optString("message").length() > 0) say(caller, r.optString("message"));
            done(caller);
        };
    }

    private static boolean ok(JSONObject r) {
        return "success".equalsIgnoreCase(r.optString("status"));
    }

    /** A refusal: the message to the screen's message callback (a query then completes, so its
     * progress closes), or onRequestCompletionError(message). */
    private void refuse(Context caller, JSONObject r, boolean query, boolean asError) {
        String msg = r.optString("message", "Request refused");
        if (!asError && say(caller, msg)) {
            if (query) done(caller);
        } else {
            fail(caller, msg);
        }
    }

    /** displayMessage(String), else deviceAlredayRegister(String); false if neither exists. */
    private boolean say(Context caller, String msg) {
        return call(caller, "displayMessage", String.class, msg)
                || call(caller, "deviceAlredayRegister", String.class, msg);
    }

    private static void done(Context caller) {
        ((RequestCompletionInterface) caller).onRequestCompletion();
    }

    private static void fail(Context caller, String error) {
        ((RequestCompletionInterface) caller).onRequestCompletionError(error);
    }

    // ---------------------------------------------------------------------------------- transport

    private void send(final Context caller, String endpoint, Map<String, String> params, final Reply reply) {
        final Map<String, String> body = identity();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        String url = "http://" + ctx.getString(R.string.shankdomain) + "/api/v2/" + endpoint;
        StringRequest request = new StringRequest(Request.Method.POST, url, text -> {
            JSONObject r;
            try {
                r = new JSONObject(text);
            } catch (JSONException e) {
                fail(caller, "Malformed reply from " + endpoint + ": " + e.getMessage());
                return;
            }
            try {
                reply.on(caller, r);
            } catch (JSONException e) {
                fail(caller, "Incomplete reply from " + endpoint + ": " + e.getMessage());
            }
        }, error -> fail(caller, describe(error))) {
            @Override
            protected Map<String, String> getParams() {
                return body;
            }
        };
        queue(caller, request);
    }

    private static void queue(Context caller, Request<?> request) {
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        request.setShouldCache(false);
        ShankApplication.getInstance().addToRequestQueue(request, caller);
    }

    private static String describe(VolleyError error) {
        if (error.networkResponse != null) return "HTTP " + error.networkResponse.statusCode;
        return error.getClass().getSimpleName() + (error.getMessage() != null ? ": " + error.getMessage() : "");
    }

    /** Parameters in order: name, value, name, value... */
    private static Map<String, String> p(String... nameValue) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < nameValue.length; i += 2) map.put(nameValue[i], nameValue[i + 1]);
        return map;
    }

    private Map<String, String> identity() {
        return p("userId", pref("userIdLogin"), "authCode", pref("authCodeLogin"),
                "parentId", pref("parentId"), "userType", pref("userType"),
                "deviceId", pref("deviceId"), "mobile", pref("MobileNumber"),
                "countryCode", pref("CountryCode"));
    }

    /** The app's preferences, loaded for this context; PrefManager's static editor is kept as it
     * was, since a screen may hold uncommitted edits in it. */
    private SharedPreferences prefs() {
        SharedPreferences.Editor pending = PrefManager.editor;
        PrefManager.LoadData(ctx);
        if (pending != null) PrefManager.editor = pending;
        return PrefManager.sharedPreferences;
    }

    private String pref(String key) {
        String value = prefs().getString(key, "");
        return value == null ? "" : value;
    }

    /** Parameters from the caller's public statics: pairs of parameter name, field name. */
    private static Map<String, String> fieldsOf(Context c, String[] pairs) {
        Map<String, String> map = p();
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], staticOf(c, pairs[i + 1]));
        return map;
    }

    // ---------------------------------------------------------------------------- local files

    private static InputStream open(Context c, String uri) throws Exception {
        if (uri.startsWith("/")) return new FileInputStream(new File(uri));
        return c.getContentResolver().openInputStream(Uri.parse(uri));
    }

    /** A local media URI becomes a data: URI carrying its bytes; remote URLs and "" stay. */
    private static String inline(Context c, String uri) {
        if (uri == null || uri.length() < 2 || uri.startsWith("http://") || uri.startsWith("https://")
                || uri.startsWith("data:")) {
            return uri == null ? "" : uri;
        }
        try (InputStream in = open(c, uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            String type = uri.startsWith("/") ? null : c.getContentResolver().getType(Uri.parse(uri));
            return "data:" + (type != null ? type : "application/octet-stream") + ";base64,"
                    + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.w(TAG, "media " + uri + " not readable, sent as is", e);
            return uri;
        }
    }

    // -------------------------------------------------------------------------------- reflection

    private static boolean call(Object target, String name, Class<?> type, Object arg) {
        return call(target, name, new Class<?>[]{type}, arg);
    }

    /**
     * Calls the caller's public method name(types) if it has one; false if it has none. What the
     * callback throws is rethrown unchanged (RuntimeException, Error) or wrapped.
     */
    private static boolean call(Object target, String name, Class<?>[] types, Object... args) {
        Method method;
        try {
            method = target.getClass().getMethod(name, types);
        } catch (NoSuchMethodException e) {
            return false;
        }
        try {
            method.setAccessible(true);
            method.invoke(target, args);
            return true;
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(name + " failed", cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(name + " not callable", e);
        }
    }

    /** A public static String field of the caller's class, or null if it has none. */
    private static String staticOf(Object target, String name) {
        try {
            Object value = target.getClass().getField(name).get(null);
            return value == null ? null : value.toString();
        } catch (NoSuchFieldException | IllegalAccessException | NullPointerException e) {
            return null;
        }
    }

    private static void setStatic(Object target, String name, String value) {
        try {
            Field field = target.getClass().getField(name);
            field.set(null, value);
        } catch (NoSuchFieldException | IllegalAccessException | NullPointerException e) {
            Log.w(TAG, target.getClass().getSimpleName() + " has no static " + name);
        }
    }
}
