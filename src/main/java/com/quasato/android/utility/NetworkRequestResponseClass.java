/*
 * Each public method names one endpoint, builds its parameters with p and picks a Reply. send
 * merges those parameters over the identity read from the preferences, POSTs them through queue,
 * parses the text as JSON and runs the Reply. Replies test the status with ok, route data to the
 * caller by endpoint name or by instanceof, and end with done or fail on the caller's
 * RequestCompletionInterface. State is shared through the preferences, the screens' static fields
 * and mVerification, so a screen must fill its statics before the matching call, and jobNotify
 * must follow a successful postNewAds.
 */
package com.quasato.android.utility;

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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.quasato.android.MobileRegistrationActivity;
import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.employer_activities.Activity_Emp_Select_Credits;
import com.quasato.android.employer_activities.Ads_Preview_InEmployers_Activity;
import com.quasato.android.employer_activities.Ads_View_InEmployer_Activity;
import com.quasato.android.employer_activities.Create_Edit_Ads_InEmployer_Activity;
import com.quasato.android.employer_activities.Edit_Profile_In_Employer_Activity;
import com.quasato.android.employer_activities.Employer_Mail_View_Activity;
import com.quasato.android.employer_activities.Get_Location_OfJob_Activity;
import com.quasato.android.employer_activities.Home_InEmployer_Activity;
import com.quasato.android.employer_activities.JobPosting_InEmployer_Activity;
import com.quasato.android.employer_activities.Matching_JobSeekers_InEmployer_Activity;
import com.quasato.android.employer_activities.Notification_InEmployer_Activity;
import com.quasato.android.employer_activities.Setting_In_InEmployer_Activity;
import com.quasato.android.employer_activities.Unblock_Jobseeker_InEmployer_Activity;
import com.quasato.android.employer_activities.View_Profile_In_EmployerActivity;
import com.quasato.android.jobseeker_activities.EditProfileTabs_In_JobSeekers_Activity;
import com.quasato.android.jobseeker_activities.Home_InJobseekers_Activity;
import com.quasato.android.jobseeker_activities.Job_details_Floating_button_In_Jobseekers_Activity;
import com.quasato.android.jobseeker_activities.Matching_Jobs_InJobseekers_Activity;
import com.quasato.android.jobseeker_activities.Notification_In_JobSeekers_Activity;
import com.quasato.android.jobseeker_activities.Settings_InJobseekers_Activity;
import com.quasato.android.jobseeker_activities.Unblock_Employer_In_Jobseekers_Activity;
import com.quasato.android.jobseeker_activities.View_Profile_InJobseekers_Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's client of the jobs-service API: form-encoded POSTs to
 * http://&lt;R.string.shankdomain&gt;/api/v2/&lt;method&gt;, tagged with the calling screen. Each carries the
 * identity kept in the preferences; replies go to the calling screen's own callbacks, then to its
 * RequestCompletionInterface.
 */
public class NetworkRequestResponseClass {

    /**
     * Log tag for images and media that could not be read.
     */
    private static final String TAG = "NetworkRequest";

    /** Read by MobileVerificationActivity: true after a code (re)send, false after verify/login. */
    public static boolean mVerification;

    /** One try only (these POSTs change server state) with a generous timeout. */
    private static final int TIMEOUT_MS = 20000;

    /** Ad targeting written by the pickers, sent with a new ad. */
    private static final String[] AD_PREFS = {"jobcityId", "jobCountryId", "jobstateId",
            "jskcountryId", "jskcityId", "jskstateId", "jsklocationCheckBox", "adNationlityId",
            "EmpAdCreateIndustryTypeId"};

    /** What is done with a reply that has arrived. */
    private abstract static class Reply {
        /**
         * A JSONException thrown here is caught in send and reported through fail as an incomplete
         * reply.
         */
        abstract void on(Context caller, String endpoint, JSONObject r) throws JSONException;
    }

    /**
     * Supplies the server domain and the preferences; replies go to the caller passed with each
     * call, which may be a different screen.
     */
    private final Context ctx;

    public NetworkRequestResponseClass(Context ctx) {
        this.ctx = ctx;
    }

    // ------------------------------------------------------------------ registration and login

    public void getCountry(Context c, int code) {
        // The caller must be MobileRegistrationActivity, since hand casts to it for the country
        // list.
        send(c, "getCountry", p(), fetch());
    }

    /** code 0: from MobileRegistrationActivity (its statics hold the number); 1: resend. */
    public void getVerificationCode(Context c, int code) {
        // Set when the request is made, so it holds even if the reply never arrives.
        mVerification = true;
        String mobile = null, isd = null;
        if (c instanceof MobileRegistrationActivity) {
            mobile = MobileRegistrationActivity.mEnteredNumber;
            isd = MobileRegistrationActivity.mCountryCode;
        }
        // These override identity's mobile and countryCode. From another screen (the resend) both
        // fall back to the stored values, so the request matches the identity.
        send(c, "getVerificationCode", p("mobile", mobile != null ? mobile : pref("MobileNumber"),
                "countryCode", isd != null ? isd : pref("CountryCode")), store(Constants.LoginResponse));
    }

    public void VerifiActivationCode(Context c, String mobile, String verificationCode) {
        mVerification = false;
        // The mobile given here replaces the stored MobileNumber that identity would otherwise
        // send.
        send(c, "VerifiActivationCode", p("mobile", mobile, "code", verificationCode),
                store(Constants.VerificationResponse));
    }

    public void doLogin(Context c, int code) {
        mVerification = false;
        send(c, "doLogin", p(), store(Constants.LoginAPI));
    }

    // ------------------------------------------------------------ jobseeker lookups and profile

    public void getNationality(Context c, int code) {
        send(c, "getNationality", p(), fetch());
    }

    public void getLocations(Context c, int code) {
        // getLocations, getEducation, getTechanical, getIndustryType and getStateList all need the
        // jobseeker profile editor as caller, because hand casts to it.
        send(c, "getLocations", p(), fetch());
    }

    public void getEducation(Context c, int code) {
        send(c, "getEducation", p(), fetch());
    }

    public void getTechanical(Context c, int code) {
        send(c, "getTechanical", p(), fetch());
    }

    public void getIndustryType(Context c, int code) {
        send(c, "getIndustryType", p(), fetch());
    }

    public void getStateList(Context c, int code) {
        send(c, "getStateList", p(), fetch());
    }

    public void editJobseekerProfile(Context c) {
        // hand passes the profile to View_Profile_InJobseekers_Activity when that screen calls,
        // otherwise to the profile editor.
        send(c, "editJobseekerProfile", p(), fetch());
    }

    /** The reply's parentId is the new jobseeker profile: it becomes the current profile. */
    public void createJobseekerProfile(Context c) {
        send(c, "createJobseekerProfile", jobseekerProfile(), new Reply() {
            @Override
            void on(Context caller, String endpoint, JSONObject r) throws JSONException {
                // A refusal goes to the editor's deviceAlreadyRegister and, being an action,
                // triggers no completion.
                if (!ok(r)) { refuse(caller, r, false, false); return; }
                // Written before done, so a request sent from onRequestCompletion already carries
                // the new parentId and userType in its identity.
                prefs().edit().putString("parentId", r.getString("parentId"))
                        .putString("userType", "Jobseeker").commit();
                done(caller);
            }
        });
    }

    public void updateJobseekerProfile(Context c) {
        // Success completes silently; the reply's message is not shown.
        send(c, "updateJobseekerProfile", jobseekerProfile(), act(false, false));
    }

    /** The profile editor's statics, by the names of the profile reply. */
    private static Map<String, String> jobseekerProfile() {
        // Read when the request is built; send turns a null static into an empty value.
        return p(
                "email", EditProfileTabs_In_JobSeekers_Activity.mEmail,
                "first_name", EditProfileTabs_In_JobSeekers_Activity.mFirstName,
                "middle_name", EditProfileTabs_In_JobSeekers_Activity.mMiddleName,
                "last_name", EditProfileTabs_In_JobSeekers_Activity.mLastName,
                "dob", EditProfileTabs_In_JobSeekers_Activity.mDOB,
                "age", EditProfileTabs_In_JobSeekers_Activity.mAge,
                "gender", EditProfileTabs_In_JobSeekers_Activity.mGender,
                "nationality", EditProfileTabs_In_JobSeekers_Activity.mNationality,
                "country_id", EditProfileTabs_In_JobSeekers_Activity.countrySelected,
                "state_id", EditProfileTabs_In_JobSeekers_Activity.stateSelected,
                "current_city", EditProfileTabs_In_JobSeekers_Activity.citySelected,
                "industry_type", EditProfileTabs_In_JobSeekers_Activity.industryTypeSelected,
                "location_type_id", EditProfileTabs_In_JobSeekers_Activity.locationsSelected,
                "interested_city", EditProfileTabs_In_JobSeekers_Activity.JobseekerSelectedCityId,
                "interested_country", EditProfileTabs_In_JobSeekers_Activity.JobseekerSelectedCountryId,
                "education", EditProfileTabs_In_JobSeekers_Activity.mEducation,
                "tech_skills", EditProfileTabs_In_JobSeekers_Activity.technicalSelected,
                "fresher", EditProfileTabs_In_JobSeekers_Activity.mFresher,
                "total_exp", EditProfileTabs_In_JobSeekers_Activity.mTotalExp,
                "local_exp", EditProfileTabs_In_JobSeekers_Activity.selectedLocalExp,
                "abroad_exp", EditProfileTabs_In_JobSeekers_Activity.selectedAbroadExp,
                "employers", EditProfileTabs_In_JobSeekers_Activity.mEmployers,
                "positions", EditProfileTabs_In_JobSeekers_Activity.mPositions,
                "fromDate", EditProfileTabs_In_JobSeekers_Activity.mDurationFrom,
                "toDate", EditProfileTabs_In_JobSeekers_Activity.mDurationTo,
                "awards", EditProfileTabs_In_JobSeekers_Activity.mAwards,
                "current_ctc", EditProfileTabs_In_JobSeekers_Activity.mCurrentSalary,
                "expected_ctc", EditProfileTabs_In_JobSeekers_Activity.mExpectedSalary,
                "current_ctc_type", EditProfileTabs_In_JobSeekers_Activity.mCurrentSalaryType,
                "expected_ctc_type", EditProfileTabs_In_JobSeekers_Activity.mExpectedSalaryType,
                "current_ctc_currency", EditProfileTabs_In_JobSeekers_Activity.currentCurrency,
                "expected_ctc_currency", EditProfileTabs_In_JobSeekers_Activity.expectedCurrency,
                "notice_period", EditProfileTabs_In_JobSeekers_Activity.mNoticePeriod,
                "photo", EditProfileTabs_In_JobSeekers_Activity.byteData);
    }

    /** type "previewProfile" returns the profile page; "emailProfile" mails it (code 0, the
     * profile editor, also shows the page). */
    public void previewJobseekerProfile(Context c, final String type, final int code) {
        send(c, "previewJobseekerProfile", p("type", type), new Reply() {
            @Override
            void on(Context caller, String endpoint, JSONObject r) {
                if (!ok(r)) { refuse(caller, r, false, false); return; }
                // Traced: emailProfile with code 1 shows the message. emailProfile with code 0, or
                // previewProfile with any code, hands the reply to the screen's parseViewEmail.
                if (!"previewProfile".equals(type) && code != 0) {
                    say(caller, r.optString("message"));
                } else if (caller instanceof Job_details_Floating_button_In_Jobseekers_Activity) {
                    ((Job_details_Floating_button_In_Jobseekers_Activity) caller).parseViewEmail(r);
                } else {
                    ((EditProfileTabs_In_JobSeekers_Activity) caller).parseViewEmail(r);
                }
                done(caller);
            }
        });
    }

    /** Remote URLs through Volley; a local content:, file: or plain path is decoded here. */
    public void imageRequest(final Context c, final String url, int code) {
        // A null url also takes this branch; open then throws, which is caught and reported as not
        // readable.
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            // Decoding is posted to the main looper, so the screen's callback comes on the main
            // thread here as well.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    try {
                        InputStream in = open(c, url);
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                    } catch (Exception e) {
                        Log.w(TAG, "image " + url + " not readable", e);
                    }
                    // Covers both a stream that failed to open and bytes BitmapFactory could not
                    // decode; the text names the url.
                    if (bitmap == null) { fail(c, "Image not readable: " + url); return; }
                    showImage(c, bitmap);
                }
            });
            return;
        }
        // A max width and height of 0 decode the picture at full size.
        ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                // A downloaded bitmap follows the same screen routing as a local decode.
                showImage(c, bitmap);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed download reaches the caller's error callback as described text, for
                // example "HTTP 404".
                fail(c, describe(error));
            }
        });
        queue(c, request);
    }

    private static void showImage(Context caller, Bitmap bitmap) {
        // Any screen not listed is taken as the profile editor; done follows the bitmap.
        if (caller instanceof Ads_View_InEmployer_Activity) {
            ((Ads_View_InEmployer_Activity) caller).imageRequest(bitmap);
        } else if (caller instanceof Ads_Preview_InEmployers_Activity) {
            ((Ads_Preview_InEmployers_Activity) caller).imageRequest(bitmap);
        } else if (caller instanceof View_Profile_In_EmployerActivity) {
            ((View_Profile_In_EmployerActivity) caller).imageRequest(bitmap);
        } else if (caller instanceof Job_details_Floating_button_In_Jobseekers_Activity) {
            ((Job_details_Floating_button_In_Jobseekers_Activity) caller).imageRequest(bitmap);
        } else {
            ((EditProfileTabs_In_JobSeekers_Activity) caller).imageRequest(bitmap);
        }
        done(caller);
    }

    // ------------------------------------------------------------------ jobseeker inbox, settings

    public void getJobseekerInbox(Context c, String page) {
        // Passing the page lets list tell an empty first page from the end of later pages.
        send(c, "getJobseekerInbox", p("page", page), list(page));
    }

    public void getJobseekerMail(Context c, String emailId) {
        // The mail goes to Matching_Jobs_InJobseekers_Activity.parseViewEmail, the same screen
        // that lists the inbox.
        send(c, "getJobseekerMail", p("emailId", emailId), fetch());
    }

    public void deleteJobseekerMail(Context c, String emailId) {
        send(c, "deleteJobseekerMail", p("emailId", emailId), act(true, false));
    }

    public void blockEmployer(Context c, String employerId) {
        // Blocking and the unblocking variants are actions: success shows the server's message,
        // and a refusal shows it without completing.
        send(c, "blockEmployer", p("employerId", employerId), act(true, false));
    }

    public void unBlockEmployerFromInbox(Context c, String employerId) {
        send(c, "unBlockEmployerFromInbox", p("employerId", employerId), act(true, false));
    }

    public void sendEmailFromJobseeker(Context c, String jobId, int code, String coverNote) {
        // The code argument is not sent; only jobId and coverNote are added to the identity.
        send(c, "sendEmailFromJobseeker", p("jobId", jobId, "coverNote", coverNote), act(true, false));
    }

    public void shareShank(Context c, String email) {
        send(c, "shareShank", p("email", email), act(true, false));
    }

    /** alertType "Inactive" / "Partially Active" / "Active". A refusal is an error: the screen
     * then keeps its old setting. */
    public void shankAlerts(Context c, String parentId, String alertType) {
        // With refusalIsError true, a refused switch arrives at onRequestCompletionError, never at
        // a message callback.
        send(c, "shankAlerts", p("parentId", parentId, "alertType", alertType), act(true, true));
    }

    /** Switches the account's default side; the reply's parentId is that side's profile id. */
    public void userType(Context c, String authCode, String userId, String type, int code) {
        // The authCode and userId given here replace the stored ones that identity would send.
        send(c, "userType", p("authCode", authCode, "userId", userId, "type", type), new Reply() {
            @Override
            void on(Context caller, String endpoint, JSONObject r) throws JSONException {
                // A refusal goes to onRequestCompletionError, whichever screen is calling.
                if (!ok(r)) { refuse(caller, r, false, true); return; }
                if (caller instanceof Settings_InJobseekers_Activity) {
                    ((Settings_InJobseekers_Activity) caller).storeParentId(r.getString("parentId"));
                } else {
                    ((Setting_In_InEmployer_Activity) caller).storeParentId(r.getString("parentId"));
                }
                done(caller);
            }
        });
    }

    public void deleteUser(Context c, String mobile, String deviceId, int code) {
        // Success completes without a message; a refusal is an error.
        send(c, "deleteUser", p("mobile", mobile, "deviceId", deviceId), act(false, true));
    }

    /** Home of the jobseeker: unreadMessage, appliedJobs, shortlistedJobs, alertType. */
    public void getJobseekerStatus(Context c) {
        // The caller must be Home_InJobseekers_Activity, which receives the whole reply.
        send(c, "getJobseekerStatus", p(), fetch());
    }

    /** The employers the jobseeker blocked: data [{id, company_logo, company_name, created_dt}]. */
    public void getBlockedEmployer(Context c) {
        // With no page, an empty list always ends in parseNoList.
        send(c, "getBlockedEmployer", p(), list(null));
    }

    public void unBlockEmployer(Context c, String employerId) {
        send(c, "unBlockEmployer", p("employerId", employerId), act(true, false));
    }

    // ---------------------------------------------------------------------------------- employer

    /** Creates or updates the employer profile from Edit_Profile_In_Employer_Activity's statics;
     * the reply's parentId (the profile id) goes to storeParentId. */
    public void saveEmployerProfile(Context c) {
        // company_logo is the screen's byteData as it stands; null statics become empty values in
        // send.
        send(c, "saveEmployerProfile", p("first_name", Edit_Profile_In_Employer_Activity.mFirstName,
                "last_name", Edit_Profile_In_Employer_Activity.mLastName,
                "email", Edit_Profile_In_Employer_Activity.mEmail,
                "company_name", Edit_Profile_In_Employer_Activity.mCompanyName,
                "websiteName", Edit_Profile_In_Employer_Activity.mWebsite,
                "country_id", Edit_Profile_In_Employer_Activity.countrySelected,
                "state_id", Edit_Profile_In_Employer_Activity.stateSelected,
                "city_id", Edit_Profile_In_Employer_Activity.citySelected,
                "industry_type", Edit_Profile_In_Employer_Activity.industryTypeSelected,
                "company_logo", Edit_Profile_In_Employer_Activity.byteData), new Reply() {
            @Override
            void on(Context caller, String endpoint, JSONObject r) throws JSONException {
                if (!ok(r)) { refuse(caller, r, false, false); return; }
                ((Edit_Profile_In_Employer_Activity) caller).storeParentId(r.getString("parentId"));
                done(caller);
            }
        });
    }

    public void getEmployerStatus(Context c) {
        // The caller must be Home_InEmployer_Activity, which receives the whole reply.
        send(c, "getEmployerStatus", p(), fetch());
    }

    public void getAdsList(Context c, String page) {
        // Pages of the employer's ads go to JobPosting_InEmployer_Activity.parseList; an empty
        // first page goes to its parseNoList.
        send(c, "getAdsList", p("page", page), list(page));
    }

    public void getViewAd(Context c, String jobId) {
        // Shares its screen with getAdsList: the single ad goes to parseViewAds.
        send(c, "getViewAd", p("jobId", jobId), fetch());
    }

    /** ids: one job id or several joined with ","; the ads are deactivated. */
    public void deleteAds(Context c, String ids) {
        send(c, "deleteAds", p("jobId", ids), act(true, false));
    }

    /**
     * The ad is the preview's String extras, the picker prefs in AD_PREFS and the preview's
     * processVerified* flags; local media go inline as data: URIs.
     */
    @SuppressWarnings("deprecation") // Bundle.get: only the String extras are taken
    public void postNewAds(Context c) {
        // Built in layers, with later ones overriding earlier keys: the preview's String extras,
        // then the picker prefs, then the four flags, then the three media fields.
        Map<String, String> ad = p();
        // The caller must be Ads_Preview_InEmployers_Activity; any other screen fails this cast.
        Bundle extras = ((Ads_Preview_InEmployers_Activity) c).getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // Extras of other types are left out rather than converted to text.
                if (value instanceof String) ad.put(key, (String) value);
            }
        }
        // A pref that was never set goes as an empty value and replaces any extra of the same
        // name.
        for (String key : AD_PREFS) ad.put(key, pref(key));
        ad.put("processVerified", Ads_Preview_InEmployers_Activity.processVerified);
        ad.put("processVerifiedImage", Ads_Preview_InEmployers_Activity.processVerifiedImage);
        ad.put("processVerifiedVideo", Ads_Preview_InEmployers_Activity.processVerifiedVideo);
        ad.put("processVerifiedAudio", Ads_Preview_InEmployers_Activity.processVerifiedAudio);
        // A missing extra gives null, which inline turns into an empty value; each media field is
        // read whole into memory when local.
        ad.put("advert_image_file", inline(c, ad.get("jobLocalImageURI")));
        ad.put("advert_audio_file", inline(c, ad.get("jobPreviewAudio")));
        ad.put("advert_video_file", inline(c, ad.get("jobPreviewVideo")));
        send(c, "postNewAds", ad, new Reply() {
            @Override
            void on(Context caller, String endpoint, JSONObject r) {
                if (!ok(r)) { refuse(caller, r, false, false); return; }
                // Stored before the screen's callback so the screen, and a later jobNotify, can
                // read the new jobId.
                Ads_Preview_InEmployers_Activity.myMessage = r.optString("message");
                Ads_Preview_InEmployers_Activity.myJobId = r.optString("jobId");
                ((Ads_Preview_InEmployers_Activity) caller).parsePostAds(r.optString("message"));
                done(caller);
            }
        });
    }

    /** Tells the matching jobseekers about the ad just posted (the preview's myJobId). */
    public void jobNotify(Context c) {
        // Sends whatever myJobId holds at this moment.
        send(c, "jobNotify", p("jobId", Ads_Preview_InEmployers_Activity.myJobId), act(false, true));
    }

    public void getSearchCity(Context c, String text) {
        // The caller must be Get_Location_OfJob_Activity, to which hand casts.
        send(c, "getSearchCity", p("text", text), fetch());
    }

    public void getEmpoyerInbox(Context c, String page) {
        // Inbox pages go to Matching_JobSeekers_InEmployer_Activity, which also reads the
        // getEmployerMail reply below.
        send(c, "getEmpoyerInbox", p("page", page), list(page));
    }

    public void getEmployerMail(Context c, String mailId) {
        // The mail id travels under the name emailId, as in the jobseeker's inbox.
        send(c, "getEmployerMail", p("emailId", mailId), fetch());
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
        // With no page, an empty result always reaches the unblock screen's parseNoList.
        send(c, "getBlockedJobseeker", p(), list(null));
    }

    public void unBlockJobseeker(Context c, String jobseekerId) {
        send(c, "unBlockJobseeker", p("jobseekerId", jobseekerId), act(true, false));
    }

    /** status "1" = alerts on, "0" = off. A refusal is an error: the screen reverts the switch. */
    public void shankEmpAlerts(Context c, String parentId, String status) {
        send(c, "shankEmpAlerts", p("parentId", parentId, "status", status), act(true, true));
    }

    public void editEmpProfileView(Context c) {
        send(c, "editEmpProfileView", p(), fetch());
    }

    public void employerVerifyEmail(Context c) {
        // Sends nothing beyond the identity; the server's message, if any, is shown.
        send(c, "employerVerifyEmail", p(), act(true, false));
    }

    public void paymentOptions(Context c) {
        // The caller must be Activity_Emp_Select_Credits, which parses the payment options.
        send(c, "paymentOptions", p(), fetch());
    }

    /** The screen judges the status itself: buyCredits(status, reply text). */
    public void buyCredits(Context c, String parentId, String schemeId) {
        // No ok test: refusal and success alike reach buyCredits with the status text and the
        // whole reply as JSON text.
        send(c, "buyCredits", p("parentId", parentId, "schemeId", schemeId), new Reply() {
            @Override
            void on(Context caller, String endpoint, JSONObject r) {
                ((Activity_Emp_Select_Credits) caller).buyCredits(r.optString("status"), r.toString());
                // Completion follows whatever the screen decided about the status.
                done(caller);
            }
        });
    }

    /** Reports the payment result; the screen judges the reply itself in onBuyCredits. */
    public void updateCredits(Context c, String tranTrackid, String citrusJson) {
        // The payment result goes as citrusJson under the name response.
        send(c, "updateCredits", p("tranTrackid", tranTrackid, "response", citrusJson), new Reply() {
            @Override
            void on(Context caller, String endpoint, JSONObject r) {
                ((Activity_Emp_Select_Credits) caller).onBuyCredits(r);
                done(caller);
            }
        });
    }

    // ------------------------------------------------------------------------- reply handlers

    /** Registration replies: stored whole, the screen reads them back and judges them. */
    private Reply store(final String key) {
        // No status test: a refused reply is stored and completes the same as an accepted one.
        return new Reply() {
            @Override
            void on(Context caller, String endpoint, JSONObject r) {
                PrefManager.saveNetworkResponseToSharedPref(key, r.toString());
                // done follows the store, so the screen finds the reply in the preferences when
                // its completion runs.
                done(caller);
            }
        };
    }

    /** A query: the accepted reply goes to the screen's callback, then completion. */
    private Reply fetch() {
        return new Reply() {
            @Override
            void on(Context caller, String endpoint, JSONObject r) throws JSONException {
                // A refusal is shown and then completes when the screen has a message callback;
                // otherwise it ends in fail.
                if (!ok(r)) { refuse(caller, r, true, false); return; }
                hand(caller, endpoint, r);
                // Completion comes after the screen's callback, so the callback's data is in place
                // first.
                done(caller);
            }
        };
    }

    /** A paged list: rows → the screen's list callback; none on the first page (or unpaged) →
     * parseNoList; none on a later page → the server's message. */
    private Reply list(final String page) {
        return new Reply() {
            @Override
            void on(Context caller, String endpoint, JSONObject r) throws JSONException {
                if (!ok(r)) { refuse(caller, r, true, false); return; }
                // Null when data is missing or is not an array; both count as no rows.
                JSONArray data = r.optJSONArray("data");
                if (data != null && data.length() > 0) {
                    hand(caller, endpoint, r);
                } else if (page == null || page.trim().equals("1")) {
                    noList(caller, r);
                } else {
                    say(caller, r.optString("message"));
                }
                // All three outcomes end in completion.
                done(caller);
            }
        };
    }

    /** Hands an accepted query or list reply to the calling screen's own callback. */
    private static void hand(Context caller, String endpoint, JSONObject r) throws JSONException {
        // An endpoint not listed here does nothing, yet the Reply still calls done. A missing data
        // array throws JSONException, which send reports as an incomplete reply.
        switch (endpoint) {
            case "getCountry":
                ((MobileRegistrationActivity) caller).parseCountry(r.getJSONArray("data"));
                break;
            case "getNationality":
                // getNationality serves both the ad editor and the jobseeker profile editor.
                if (caller instanceof Create_Edit_Ads_InEmployer_Activity) {
                    ((Create_Edit_Ads_InEmployer_Activity) caller).parseNationality(r.getJSONArray("data"));
                } else {
                    ((EditProfileTabs_In_JobSeekers_Activity) caller).parseNationality(r.getJSONArray("data"));
                }
                break;
            case "getLocations":
                ((EditProfileTabs_In_JobSeekers_Activity) caller).parseLocations(r.getJSONArray("data"));
                break;
            case "getEducation":
                ((EditProfileTabs_In_JobSeekers_Activity) caller).parseEducation(r.getJSONArray("data"));
                break;
            case "getTechanical":
                ((EditProfileTabs_In_JobSeekers_Activity) caller).parseTechnical(r.getJSONArray("data"));
                break;
            case "getIndustryType":
                ((EditProfileTabs_In_JobSeekers_Activity) caller).parseIndustryType(r.getJSONArray("data"));
                break;
            case "getStateList":
                ((EditProfileTabs_In_JobSeekers_Activity) caller).parseState(r.getJSONArray("data"));
                break;
            case "editJobseekerProfile":
                if (caller instanceof View_Profile_InJobseekers_Activity) {
                    ((View_Profile_InJobseekers_Activity) caller).parseProfile(r);
                } else {
                    ((EditProfileTabs_In_JobSeekers_Activity) caller).parseProfile(r);
                }
                break;
            case "getJobseekerInbox":
                ((Matching_Jobs_InJobseekers_Activity) caller).parseInbox(r);
                break;
            case "getJobseekerMail":
                ((Matching_Jobs_InJobseekers_Activity) caller).parseViewEmail(r);
                break;
            case "getJobseekerStatus":
                ((Home_InJobseekers_Activity) caller).parseHomeStatus(r);
                break;
            case "getBlockedEmployer":
                ((Unblock_Employer_In_Jobseekers_Activity) caller).parseInbox(r);
                break;
            case "getEmployerStatus":
                ((Home_InEmployer_Activity) caller).parseHomeStatus(r);
                break;
            case "getAdsList":
                ((JobPosting_InEmployer_Activity) caller).parseList(r);
                break;
            case "getViewAd":
                ((JobPosting_InEmployer_Activity) caller).parseViewAds(r);
                break;
            case "getSearchCity":
                ((Get_Location_OfJob_Activity) caller).parseCityType(r.getJSONArray("data"));
                break;
            case "getEmpoyerInbox":
                ((Matching_JobSeekers_InEmployer_Activity) caller).parseInbox(r);
                break;
            case "getEmployerMail":
                ((Matching_JobSeekers_InEmployer_Activity) caller).parseViewEmail(r);
                break;
            case "getBlockedJobseeker":
                ((Unblock_Jobseeker_InEmployer_Activity) caller).parseInbox(r);
                break;
            case "editEmpProfileView":
                ((View_Profile_In_EmployerActivity) caller).parseProfile(r);
                break;
            case "paymentOptions":
                ((Activity_Emp_Select_Credits) caller).parsePayment(r);
                break;
        }
    }

    private static void noList(Context caller, JSONObject r) {
        // Any caller not listed is taken as JobPosting_InEmployer_Activity.
        if (caller instanceof Matching_Jobs_InJobseekers_Activity) {
            ((Matching_Jobs_InJobseekers_Activity) caller).parseNoList(r);
        } else if (caller instanceof Unblock_Employer_In_Jobseekers_Activity) {
            ((Unblock_Employer_In_Jobseekers_Activity) caller).parseNoList();
        } else if (caller instanceof Matching_JobSeekers_InEmployer_Activity) {
            ((Matching_JobSeekers_InEmployer_Activity) caller).parseNoList();
        } else if (caller instanceof Unblock_Jobseeker_InEmployer_Activity) {
            ((Unblock_Jobseeker_InEmployer_Activity) caller).parseNoList();
        } else {
            ((JobPosting_InEmployer_Activity) caller).parseNoList();
        }
    }

    /** An action: on success the server's message (if say) then completion. */
    private Reply act(final boolean say, final boolean refusalIsError) {
        return new Reply() {
            @Override
            void on(Context caller, String endpoint, JSONObject r) {
                // A refused action on a screen with a message callback shows the message and
                // stops, with neither done nor fail.
                if (!ok(r)) { refuse(caller, r, false, refusalIsError); return; }
                // An empty or missing message shows nothing.
                if (say && r.optString("message").length() > 0) say(caller, r.optString("message"));
                done(caller);
            }
        };
    }

    private static boolean ok(JSONObject r) {
        // Case-insensitive, so "Success" passes; a missing status reads as empty and fails.
        return "success".equalsIgnoreCase(r.optString("status"));
    }

    /** A refusal: the message to the screen's message callback (a query then completes, so its
     * progress closes), or onRequestCompletionError(message). */
    private void refuse(Context caller, JSONObject r, boolean query, boolean asError) {
        // The fallback text is used only when the reply has no message field.
        String msg = r.optString("message", "Request refused");
        // asError skips say, so the screen's error callback gets the message even when the screen
        // has a message callback. A screen with no message callback also lands in fail.
        if (!asError && say(caller, msg)) {
            if (query) done(caller);
        } else {
            fail(caller, msg);
        }
    }

    /** displayMessage(String), else deviceAlreadyRegister(String); false if the screen has neither. */
    private static boolean say(Context caller, String msg) {
        if (caller instanceof Job_details_Floating_button_In_Jobseekers_Activity) {
            ((Job_details_Floating_button_In_Jobseekers_Activity) caller).displayMessage(msg);
        } else if (caller instanceof Matching_Jobs_InJobseekers_Activity) {
            ((Matching_Jobs_InJobseekers_Activity) caller).displayMessage(msg);
        } else if (caller instanceof Notification_In_JobSeekers_Activity) {
            ((Notification_In_JobSeekers_Activity) caller).displayMessage(msg);
        } else if (caller instanceof Unblock_Employer_In_Jobseekers_Activity) {
            ((Unblock_Employer_In_Jobseekers_Activity) caller).displayMessage(msg);
        } else if (caller instanceof Edit_Profile_In_Employer_Activity) {
            ((Edit_Profile_In_Employer_Activity) caller).displayMessage(msg);
        } else if (caller instanceof JobPosting_InEmployer_Activity) {
            ((JobPosting_InEmployer_Activity) caller).displayMessage(msg);
        } else if (caller instanceof Ads_Preview_InEmployers_Activity) {
            ((Ads_Preview_InEmployers_Activity) caller).displayMessage(msg);
        } else if (caller instanceof Matching_JobSeekers_InEmployer_Activity) {
            ((Matching_JobSeekers_InEmployer_Activity) caller).displayMessage(msg);
        } else if (caller instanceof Employer_Mail_View_Activity) {
            ((Employer_Mail_View_Activity) caller).displayMessage(msg);
        } else if (caller instanceof Unblock_Jobseeker_InEmployer_Activity) {
            ((Unblock_Jobseeker_InEmployer_Activity) caller).displayMessage(msg);
        } else if (caller instanceof Notification_InEmployer_Activity) {
            ((Notification_InEmployer_Activity) caller).displayMessage(msg);
        } else if (caller instanceof EditProfileTabs_In_JobSeekers_Activity) {
            ((EditProfileTabs_In_JobSeekers_Activity) caller).deviceAlreadyRegister(msg);
        } else if (caller instanceof View_Profile_InJobseekers_Activity) {
            ((View_Profile_InJobseekers_Activity) caller).deviceAlreadyRegister(msg);
        } else if (caller instanceof View_Profile_In_EmployerActivity) {
            ((View_Profile_In_EmployerActivity) caller).deviceAlreadyRegister(msg);
        } else {
            // The screen has no message callback; refuse then falls back to fail.
            return false;
        }
        return true;
    }

    /**
     * Every caller must implement RequestCompletionInterface, or this cast throws.
     */
    private static void done(Context caller) {
        ((RequestCompletionInterface) caller).onRequestCompletion();
    }

    private static void fail(Context caller, String error) {
        ((RequestCompletionInterface) caller).onRequestCompletionError(error);
    }

    // ---------------------------------------------------------------------------------- transport

    private void send(final Context caller, final String endpoint, Map<String, String> params, final Reply reply) {
        // identity() returns a new map on each call, so adding the call's parameters touches no
        // shared state. A parameter with an identity name replaces that value but keeps its place.
        final Map<String, String> body = identity();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Null values become empty strings, so every field is sent as text.
            body.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        // The host comes from ctx, whichever screen is the caller.
        String url = "http://" + ctx.getString(R.string.shankdomain) + "/api/v2/" + endpoint;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String text) {
                JSONObject r;
                try {
                    r = new JSONObject(text);
                } catch (JSONException e) {
                    // Example: an HTML error page gives "Malformed reply from doLogin: ..."
                    // through the caller's error callback.
                    fail(caller, "Malformed reply from " + endpoint + ": " + e.getMessage());
                    return;
                }
                try {
                    reply.on(caller, endpoint, r);
                } catch (JSONException e) {
                    // Example: an accepted getCountry reply that lacks data gives "Incomplete
                    // reply from getCountry: ...".
                    fail(caller, "Incomplete reply from " + endpoint + ": " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and HTTP error statuses both arrive here; describe turns them
                // into text.
                fail(caller, describe(error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map as the POST body.
                return body;
            }
        };
        queue(caller, request);
    }

    /**
     * Every request, form or image, passes through here, so all share the same timeout and cache
     * setting.
     */
    private static void queue(Context caller, Request<?> request) {
        // Zero retries and a backoff multiplier of 1, so a timeout after 20 seconds fails at once.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        // Replies are never served from Volley's cache, so each call reaches the server.
        request.setShouldCache(false);
        // The caller goes along with the request to the application's queue.
        ShankApplication.getInstance().addToRequestQueue(request, caller);
    }

    private static String describe(VolleyError error) {
        // Example: a 500 reply gives "HTTP 500"; a timeout gives "TimeoutError" plus its message
        // when present.
        if (error.networkResponse != null) return "HTTP " + error.networkResponse.statusCode;
        return error.getClass().getSimpleName() + (error.getMessage() != null ? ": " + error.getMessage() : "");
    }

    /** Parameters in order: name, value, name, value... */
    private static Map<String, String> p(String... nameValue) {
        // A LinkedHashMap keeps the parameters in the order given.
        Map<String, String> map = new LinkedHashMap<String, String>();
        // An odd last name is dropped, so p("a", "1", "b") gives {a=1}; a repeated name keeps its
        // first place with its last value.
        for (int i = 0; i + 1 < nameValue.length; i += 2) map.put(nameValue[i], nameValue[i + 1]);
        return map;
    }

    private Map<String, String> identity() {
        // Sent with every request; each value comes from pref, so an unset key is an empty string.
        return p("userId", pref("userIdLogin"), "authCode", pref("authCodeLogin"),
                "parentId", pref("parentId"), "userType", pref("userType"),
                "deviceId", pref("deviceId"), "mobile", pref("MobileNumber"),
                "countryCode", pref("CountryCode"));
    }

    /** The app's preferences, read without touching PrefManager's static editor (a screen may
     * hold uncommitted edits in it). */
    private SharedPreferences prefs() {
        return ctx.getSharedPreferences(PrefManager.PREF_NAME, Context.MODE_PRIVATE);
    }

    private String pref(String key) {
        // The default and the null check both make a missing value an empty string, never null.
        String value = prefs().getString(key, "");
        return value == null ? "" : value;
    }

    // ---------------------------------------------------------------------------- local files

    private static InputStream open(Context c, String uri) throws Exception {
        // A path starting with "/" is a file; anything else is parsed as a URI for the content
        // resolver, which handles content: and file: schemes.
        if (uri.startsWith("/")) return new FileInputStream(new File(uri));
        // Throws when the source cannot be opened; both callers catch it.
        return c.getContentResolver().openInputStream(Uri.parse(uri));
    }

    /** A local media URI becomes a data: URI carrying its bytes; remote URLs and "" stay. */
    private static String inline(Context c, String uri) {
        // Kept as they are: null (as empty), strings shorter than two characters, http(s) URLs and
        // data URIs already inlined.
        if (uri == null || uri.length() < 2 || uri.startsWith("http://") || uri.startsWith("https://")
                || uri.startsWith("data:")) {
            // A null URI is sent as an empty value, never as null.
            return uri == null ? "" : uri;
        }
        try {
            InputStream in = open(c, uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            in.close();
            // Plain paths have no resolver type; with a null type the MIME part becomes
            // application/octet-stream.
            String type = uri.startsWith("/") ? null : c.getContentResolver().getType(Uri.parse(uri));
            // Example: a content URI of type image/jpeg gives data:image/jpeg;base64, followed by
            // the bytes on one unwrapped line.
            return "data:" + (type != null ? type : "application/octet-stream") + ";base64,"
                    + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.w(TAG, "media " + uri + " not readable, sent as is", e);
            // A local source that cannot be read is sent as its URI text.
            return uri;
        }
    }
}
