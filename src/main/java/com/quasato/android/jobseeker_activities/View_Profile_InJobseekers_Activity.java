/*
 * Shows the jobseeker's own profile inside the inherited drawer. loadData chooses between the
 * cached "J…" preferences and a fresh editJobseekerProfile request, whose reply parseProfile
 * stores before viewProfile draws. viewProfile resolves stored ids to names through a
 * SqliteDataHelper that is opened once in onCreate. The refresh menu item clears
 * JobseekerProfileUpdate and runs loadData again. The edit icons hand the tab index to
 * EditProfileTabs_In_JobSeekers_Activity.
 */
package com.quasato.android.jobseeker_activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.database.SqliteDAO;
import com.quasato.android.database.SqliteDataHelper;
import com.quasato.android.utility.NetworkRequestResponseClass;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.RequestCompletionInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The jobseeker's own profile (drawer item 2). Fetched with editJobseekerProfile and kept in the
 * "J…" preferences, which the profile editor reads for an existing profile, until
 * JobseekerProfileUpdate is 0 again. The edit icons open the editor on the matching tab.
 */
public class View_Profile_InJobseekers_Activity extends Dashboard_In_Jobseekers_MainActivity implements
        RequestCompletionInterface {

    public static final String TAG = View_Profile_InJobseekers_Activity.class.getSimpleName();

    /** The 33 profile preferences and the reply fields they hold, in pairs. */
    static final String[] PROFILE_PREFS = {
            "Jnationality", "nationality", "Jemail", "email", "Jindustry_type", "industry_type",
            "Jfirst_name", "first_name", "Jlast_name", "last_name", "Jdob", "dob", "Jage", "age",
            "email_verified", "email_verified", "Jgender", "gender", "Jimage_url", "image_url",
            "Jcompany_logo", "photo", "Jcountry_id", "country_id", "Jcity_id", "current_city",
            "Jstate_id", "state_id", "Jlocation_type_id", "location_type_id",
            "Jinterested_city", "interested_city", "Jinterested_country", "interested_country",
            "Jtotal_exp", "total_exp", "Jexpected_ctc", "expected_ctc", "Jcurrent_ctc", "current_ctc",
            "Jnotice_period", "notice_period", "Jexpected_ctc_type", "expected_ctc_type",
            "Jcurrent_ctc_type", "current_ctc_type", "Jcurrent_ctc_currency", "current_ctc_currency",
            "Jexpected_ctc_currency", "expected_ctc_currency", "JeducationID", "education",
            "Jtech_skillsID", "tech_skills", "Jemployers", "employers", "Jpositions", "positions",
            "JmfromDate", "fromDate", "JmToDate", "toDate", "Jawards", "awards",
            "Jlocalexp", "local_exp", "Jabroadexp", "abroad_exp"};

    SqliteDataHelper sqlLiteObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_jobseeker_view_profile, null, false);
        mDrawerLayout.addView(contentView, 0);
        imageView.setVisibility(View.GONE);
        showActionBar();

        // Opened before loadData, because viewProfile queries it.
        sqlLiteObject = new SqliteDataHelper(this);
        sqlLiteObject.open();

        editOnTab(R.id.img_edit_personal, "0");
        editOnTab(R.id.img_edit_general, "1");
        editOnTab(R.id.img_edit_professional, "2");

        loadData();
    }

    /** The icon opens the profile editor on tab (a decimal string, as the editor expects). */
    private void editOnTab(int iconId, final String tab) {
        findViewById(iconId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(View_Profile_InJobseekers_Activity.this,
                        EditProfileTabs_In_JobSeekers_Activity.class);
                intent.putExtra("TAB", tab);
                startActivity(intent);
            }
        });
    }

    private void showActionBar() {
        TextView tv = (TextView) findViewById(R.id.title);
        tv.setTypeface(ShankApplication.font, Typeface.BOLD);
        tv.setText("Profile");
        tv.setGravity(Gravity.CENTER);
    }

    /** Shows the cached profile, or fetches it when JobseekerProfileUpdate is 0. */
    protected void loadData() {
        PrefManager.LoadData(getApplicationContext());
        // An unset flag reads as 0, so the first visit always fetches.
        if (PrefManager.sharedPreferences.getInt("JobseekerProfileUpdate", 0) == 0) {
            showProgress();
            NetworkRequestResponseClass call = new NetworkRequestResponseClass(View_Profile_InJobseekers_Activity.this);
            call.editJobseekerProfile(View_Profile_InJobseekers_Activity.this);
        } else {
            viewProfile();
        }
    }

    /**
     * The reply of editJobseekerProfile: every field is stored under its "J…" preference (all
     * must be present), the cache is marked valid and the profile is shown.
     */
    public void parseProfile(JSONObject profile) {
        // A missing field jumps to the catch before the commit and viewProfile.
        // JobseekerProfileUpdate is then not set to 1 here, so it keeps the value it had (0 when
        // loadData fetched).
        try {
            PrefManager.LoadData(getApplicationContext());
            for (int i = 0; i < PROFILE_PREFS.length; i += 2) {
                PrefManager.editor.putString(PROFILE_PREFS[i], profile.getString(PROFILE_PREFS[i + 1]));
            }
            PrefManager.editor.putString("jobseekerProfile", "1");
            PrefManager.editor.putString("JobseekerProfileName",
                    profile.getString("first_name") + " " + profile.getString("last_name"));
            // The two fields are joined with nothing between them. Example: "base/" + "a.jpg"
            // gives "base/a.jpg".
            PrefManager.editor.putString("JobseekerProfileUrl",
                    profile.getString("image_url") + profile.getString("photo"));
            // A refetch follows a change of the profile, so the cached preview page is stale.
            PrefManager.editor.putString("JPreivewProfile", "");
            // Marks the cache valid until the refresh item resets it to 0.
            PrefManager.editor.putInt("JobseekerProfileUpdate", 1);
            PrefManager.editor.commit();
            viewProfile();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String pref(String key) {
        // Relies on PrefManager.LoadData having run first; an unset key reads as "".
        return PrefManager.sharedPreferences.getString(key, "");
    }

    /** "" for null, so a missing lookup shows nothing. */
    private static String text(String value) {
        return value == null ? "" : value.trim();
    }

    private void show(int id, String value) {
        TextView tv = (TextView) findViewById(id);
        tv.setTypeface(ShankApplication.font, Typeface.NORMAL);
        tv.setText(text(value));
    }

    /** Fills the list from the "J…" preferences; ids are turned into names from SQLite. */
    public void viewProfile() {
        PrefManager.LoadData(getApplicationContext());

        TextView name = (TextView) findViewById(R.id.text_profile_name);
        name.setTypeface(ShankApplication.font, Typeface.BOLD);
        name.setText(pref("Jfirst_name") + " " + pref("Jlast_name"));

        // Only "0" adds the suffix; a missing value ("") shows the address without it.
        show(R.id.text_profile_email, pref("Jemail")
                + (pref("email_verified").equals("0") ? " (not verified)" : ""));
        show(R.id.text_profile_dob, pref("Jdob") + " (" + pref("Jage") + " years)");
        String gender = pref("Jgender");
        // Anything other than "m" or "f" is shown as stored.
        show(R.id.text_profile_gender, gender.equals("m") ? "Male" : gender.equals("f") ? "Female" : gender);

        String nationality = "", country = "", state = "", city = "", industry = "", education = "";
        try {
            nationality = sqlLiteObject.getNationalitySelected(pref("Jnationality"));
            country = sqlLiteObject.getCountryNameFromId(pref("Jcountry_id"));
            // The state is found by scanning the country's states for the stored id. If none
            // matches, state stays "".
            for (SqliteDAO row : sqlLiteObject.getStateList(pref("Jcountry_id"))) {
                if (row.getId().equals(pref("Jstate_id"))) {
                    state = row.getTitle();
                }
            }
            city = sqlLiteObject.getCityNameFromId(pref("Jcity_id"));
            industry = sqlLiteObject.getIndustryTypeSelected(pref("Jindustry_type"));
            education = sqlLiteObject.getEducation(pref("JeducationID"));
        } catch (Exception e) {
            // A missing lookup table leaves the remaining names blank.
            e.printStackTrace();
        }
        show(R.id.text_profile_nationality, nationality);
        show(R.id.text_profile_country, country);
        show(R.id.text_profile_state, state);
        show(R.id.text_profile_city, city);
        show(R.id.text_profile_industry, industry);
        show(R.id.text_profile_education, education);
        // Example: total "5", local "3" and abroad "2" show "5 years (local 3, abroad 2)".
        show(R.id.text_profile_experience, pref("Jtotal_exp") + " years (local " + pref("Jlocalexp")
                + ", abroad " + pref("Jabroadexp") + ")");
        show(R.id.text_profile_current_salary, salary("Jcurrent_ctc", "Jcurrent_ctc_currency", "Jcurrent_ctc_type"));
        show(R.id.text_profile_expected_salary, salary("Jexpected_ctc", "Jexpected_ctc_currency", "Jexpected_ctc_type"));
    }

    /** e.g. "50000 India(INR) Monthly"; "" when no amount is given (stored as " "). */
    private String salary(String amount, String currency, String type) {
        if (pref(amount).trim().length() == 0) {
            return "";
        }
        // The currency and type are not checked and are appended as stored, even when empty.
        return pref(amount).trim() + " " + pref(currency) + " " + pref(type);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.refresh, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_refresh) {
            PrefManager.LoadData(getApplicationContext());
            // Clearing the flag makes the loadData below fetch again instead of drawing the cache.
            PrefManager.editor.putInt("JobseekerProfileUpdate", 0);
            PrefManager.editor.commit();
            loadData();
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            // super.onBackPressed finishes this activity, and finishAffinity also finishes the
            // activities below it in the task that share its affinity.
            ActivityCompat.finishAffinity(this);
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void onRequestCompletion() {
        stopProgress();
    }

    /** A server message (a refusal) is shown in a dialog. */
    public void deviceAlreadyRegister(String msg) {
        // The progress dialog is closed first, then the server's text is shown as it arrives.
        stopProgress();
        new SweetAlertDialog(this).setContentText(msg).show();
    }

    @Override
    public void onRequestCompletionError(String Error) {
        // The same connectivity message is shown whatever Error holds.
        stopProgress();
        new SweetAlertDialog(this).setContentText("Internet connection not available, Please try again later.").show();
    }
}
