/*
 * Builds the jobseeker dashboard by inflating its own layout into the drawer inherited from
 * Dashboard_In_Jobseekers_MainActivity, then filling four text views. onCreate may draw the cached
 * figures at once and then always asks NetworkRequestResponseClass for fresh status. The reply
 * comes back through parseHomeStatus, which caches it and redraws. The RequestCompletionInterface
 * callbacks close the progress dialog or report a failure. State shared with other screens lives
 * only in preferences: the jsk_home_* figures, the JSK_HOME timestamp and the RED/ORANGE/GREEN
 * alert flags.
 */
package com.quasato.android.jobseeker_activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.employer_activities.Nav_Drawer_List_EmployerAdapter;
import com.quasato.android.utility.NetworkRequestResponseClass;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.RequestCompletionInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Jobseeker dashboard (drawer item 0): unread messages, applied and shortlisted jobs and the alert
 * setting. Drawn at once from the jsk_home_* cache when it is under five minutes old, and always
 * refreshed by getJobseekerStatus.
 */
public class Home_InJobseekers_Activity extends Dashboard_In_Jobseekers_MainActivity implements RequestCompletionInterface {

    public static final String TAG = Home_InJobseekers_Activity.class.getSimpleName();
    /**
     * These four strings hold the last values read, either from a reply in parseHomeStatus or from
     * the cache in showStatus.
     */
    String unreadMessage;
    String appliedJobs;
    String shortlistedJobs;
    String alertType;
    TextView textViewInbox;
    TextView textViewAppliedJobs;
    TextView textViewShortlistedJobs;
    TextView textViewAlertType;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // imageView is inherited from the parent activity and is hidden on this screen.
        imageView.setVisibility(View.GONE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_jobseeker_home, null, false);
        // Index 0 makes the content the drawer layout's main view.
        mDrawerLayout.addView(contentView, 0);
        showActionBar();

        // showStatus writes into these four views, so they must be looked up before the cache
        // check below can call it.
        textViewInbox = (TextView) findViewById(R.id.textViewInbox);
        textViewAppliedJobs = (TextView) findViewById(R.id.textViewAppliedJobs);
        textViewShortlistedJobs = (TextView) findViewById(R.id.textViewShortlistedJobs);
        textViewAlertType = (TextView) findViewById(R.id.textViewAlertType);

        textViewInbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Stores drawer item 1 in the adapter's static itemSelected before switching
                // screens. finish() keeps this dashboard from staying under the new screen.
                Nav_Drawer_List_EmployerAdapter.itemSelected = 1;
                startActivity(new Intent(Home_InJobseekers_Activity.this, Matching_Jobs_InJobseekers_Activity.class));
                finish();
            }
        });

        PrefManager.LoadData(getApplicationContext());
        String saved = PrefManager.sharedPreferences.getString("JSK_HOME", "");
        // JSK_HOME holds the time of the last reply in milliseconds ("" = no cache).
        try {
            // The length check keeps parseLong away from an unset cache. Example: saved "1000000"
            // and now 1250000 give a gap of 250000 ms, which is within 300000 (5 × 60 × 1000), so
            // the cache is drawn. A non-numeric value throws and skips drawing.
            if (saved.length() > 0 && System.currentTimeMillis() - Long.parseLong(saved) <= 5 * 60 * 1000L) {
                showStatus();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The fetch runs even when the cache was fresh, so a cached screen is redrawn once the
        // reply arrives.
        NetworkRequestResponseClass call = new NetworkRequestResponseClass(Home_InJobseekers_Activity.this);
        call.getJobseekerStatus(Home_InJobseekers_Activity.this);
    }

    private void showActionBar() {
        TextView tv = (TextView) findViewById(R.id.title);
        tv.setTypeface(ShankApplication.font, Typeface.BOLD);
        tv.setText("Dashboard");
        tv.setGravity(Gravity.CENTER);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return true;
    }

    public boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        // Exit only when BACK is pressed twice within two seconds.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // new Handler() is tied to the main thread here, so the flag is reset on the UI thread
        // 2000 ms later. Only a BACK pressed before then reaches super.onBackPressed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * The reply of getJobseekerStatus: unreadMessage, appliedJobs, shortlistedJobs (integer
     * strings) and alertType ("Inactive", "Partially Active" or "Active"). The values are cached
     * under jsk_home_* and JSK_HOME, then shown.
     */
    public void parseHomeStatus(JSONObject jsnObject) {
        // The dialog is dismissed first, so it closes even when the reply is incomplete.
        stopProgress();
        try {
            // One missing key returns before anything is written, so the previous cache and its
            // JSK_HOME timestamp stay as they were.
            unreadMessage = jsnObject.getString("unreadMessage");
            appliedJobs = jsnObject.getString("appliedJobs");
            shortlistedJobs = jsnObject.getString("shortlistedJobs");
            alertType = jsnObject.getString("alertType");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        PrefManager.LoadData(getApplicationContext());
        // The timestamp is stored as a decimal string because onCreate reads it back with
        // Long.parseLong.
        PrefManager.editor.putString("JSK_HOME", "" + System.currentTimeMillis());
        PrefManager.editor.putString("jsk_home_unreadMessage", unreadMessage);
        PrefManager.editor.putString("jsk_home_appliedJobs", appliedJobs);
        PrefManager.editor.putString("jsk_home_shortlistedJobs", shortlistedJobs);
        PrefManager.editor.putString("jsk_home_alertType", alertType);
        // The alert screen shows the setting from these flags.
        PrefManager.editor.putString("RED", alertType.equalsIgnoreCase("Inactive") ? "1" : "0");
        PrefManager.editor.putString("ORANGE", alertType.equalsIgnoreCase("Partially Active") ? "1" : "0");
        PrefManager.editor.putString("GREEN", alertType.equalsIgnoreCase("Active") ? "1" : "0");
        // commit() writes synchronously, so the values are in place before showStatus reads the
        // same keys back.
        PrefManager.editor.commit();

        showStatus();
    }

    /** Draws the figures cached under jsk_home_*. */
    private void showStatus() {
        PrefManager.LoadData(getApplicationContext());
        // With no cache the defaults show "0" counts and an empty alert type.
        unreadMessage = PrefManager.sharedPreferences.getString("jsk_home_unreadMessage", "0");
        appliedJobs = PrefManager.sharedPreferences.getString("jsk_home_appliedJobs", "0");
        shortlistedJobs = PrefManager.sharedPreferences.getString("jsk_home_shortlistedJobs", "0");
        alertType = PrefManager.sharedPreferences.getString("jsk_home_alertType", "");

        int unread = 0;
        try {
            // A non-numeric count stays 0 and shows "No new message". Example: "1" gives "1 Unread
            // Message" and "3" gives "3 Unread Messages".
            unread = Integer.parseInt(unreadMessage);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        textViewInbox.setTypeface(ShankApplication.font, Typeface.BOLD);
        if (unread > 0) {
            textViewInbox.setTextColor(getResources().getColor(R.color.primary_color));
            textViewInbox.setText(unread + (unread == 1 ? " Unread Message" : " Unread Messages"));
        } else {
            textViewInbox.setTextColor(getResources().getColor(R.color.text_black));
            textViewInbox.setText("No new message");
        }
        textViewAppliedJobs.setTypeface(ShankApplication.font, Typeface.NORMAL);
        textViewAppliedJobs.setText("Applied Jobs : " + appliedJobs);
        textViewShortlistedJobs.setTypeface(ShankApplication.font, Typeface.NORMAL);
        textViewShortlistedJobs.setText("Shortlisted : " + shortlistedJobs);
        textViewAlertType.setTypeface(ShankApplication.font, Typeface.NORMAL);
        textViewAlertType.setText("Profile Alerts : " + alertType);
    }

    @Override
    public void onRequestCompletion() {
        stopProgress();
    }

    @Override
    public void onRequestCompletionError(String Error) {
        // The same connectivity message is shown whatever Error holds.
        stopProgress();
        new SweetAlertDialog(this)
                .setContentText("Internet connection not available, Please try again later.")
                .show();
    }
}
