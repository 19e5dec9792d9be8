/*
 * Employer settings screen. It puts a list of options inside the navigation-drawer layout it
 * inherits from Dashboard_InEmployer_MainActivity and handles taps by row position. Alerts and
 * Unblock simply open other activities. Switching to an existing jobseeker profile and
 * unregistering both make network calls and set defaultType first. The shared onRequestCompletion
 * callback then uses defaultType to decide between opening the jobseeker side and wiping stored
 * data. Taps are ignored while the drawer is open, based on the state recorded in
 * onPrepareOptionsMenu.
 */
package com.quasato.android.employer_activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.quasato.android.EventTracker;
import com.quasato.android.LandingScreenActivity;
import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.jobseeker_activities.EditProfileTabs_In_JobSeekers_Activity;
import com.quasato.android.jobseeker_activities.Home_InJobseekers_Activity;
import com.quasato.android.utility.NetworkRequestResponseClass;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.RequestCompletionInterface;

/**
 * Employer settings page: alerts, unblocking jobseekers, switching to the jobseeker profile and unregistering the profile.
 */

public class Setting_In_InEmployer_Activity extends Dashboard_InEmployer_MainActivity implements RequestCompletionInterface, AdapterView.OnItemClickListener {

    private static final String TAG = Setting_In_InEmployer_Activity.class
            .getSimpleName();

    private ListView mListView;
    private EfficientAdapter mAdapter;
    /**
     * getCount returns this array's length, and row order matches the positions onItemClick
     * checks: 0 Alerts, 1 Unblock Jobseekers, 2 Switch to Jobseeker profile.
     */
    private String[] AboutOptions = {"Alerts", "Unblock Jobseekers", "Switch to Jobseeker profile"};
    /**
     * Set before each network call so the shared callback knows which request finished. Only
     * "jobseeker" and "Unregister" change what onRequestCompletion does.
     */
    private String defaultType;
    private ProgressDialog mProgress;
    /**
     * Updated only in onPrepareOptionsMenu. It stays false until the menu is first prepared, so
     * taps are accepted until then.
     */
    boolean drawerOpen;


    public boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // imageView and mDrawerLayout come from the parent activity. The settings list is added at
        // index 0 because DrawerLayout treats its first child as the main content beneath the
        // drawer.
        imageView.setVisibility(View.GONE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_jobseeker_about_list, null, false);
        mDrawerLayout.addView(contentView, 0);

        showActionBar();

        PrefManager.LoadData(this);
        PrefManager.sharedPreferences.getString(
                "jobseekerProfile", "");
        PrefManager.sharedPreferences.getString(
                "empProfile", "");

        mListView = (ListView) findViewById(R.id.jobseekerinbox_list);
        mListView.setOnItemClickListener(this);
        mAdapter = new EfficientAdapter(this);
        mListView.setAdapter(mAdapter);
    }

    private void showActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getSupportActionBar();
            TextView tv = (TextView) findViewById(R.id.title);
            tv.setTypeface(ShankApplication.font, Typeface.BOLD);
            tv.setText("Settings");
            tv.setGravity(Gravity.CENTER);
        }

    }

    @Override
    public void onRequestCompletion() {
        stopProgress();
        // The user-type change succeeded, so the jobseeker side becomes the current screen. A
        // stored jobseekerProfile of "1" opens the jobseeker home with drawer item 0. "0" or any
        // other value opens profile editing with item 2. This screen is then finished.
        if (defaultType.equals("jobseeker")) {
            PrefManager.LoadData(this);
            PrefManager.editor.putString("CurrentScreen", "jobseeker");
            PrefManager.editor.commit();
            Intent intentJobSeekersDashboard = null;

            PrefManager.LoadData(this);
            String jobseekerProfileCreated = PrefManager.sharedPreferences.getString("jobseekerProfile", "");
            if (jobseekerProfileCreated.equals("0")) {
                Nav_Drawer_List_EmployerAdapter.itemSelected = 2;
                intentJobSeekersDashboard = new Intent(this,
                        EditProfileTabs_In_JobSeekers_Activity.class);
                startActivity(intentJobSeekersDashboard);

            } else if (jobseekerProfileCreated.equals("1")) {
                Nav_Drawer_List_EmployerAdapter.itemSelected = 0;
                intentJobSeekersDashboard = new Intent(this,
                        Home_InJobseekers_Activity.class);
                startActivity(intentJobSeekersDashboard);
            } else {
                Nav_Drawer_List_EmployerAdapter.itemSelected = 2;
                intentJobSeekersDashboard = new Intent(this,
                        EditProfileTabs_In_JobSeekers_Activity.class);
                startActivity(intentJobSeekersDashboard);
            }
            finish();
        } else if (defaultType.equals("Unregister")) {
            // After a successful unregister, both stored preference sets are cleared before going
            // to the landing screen, so no login data is left behind.
            PrefManager.clearAllSharedPreferences();
            Edit_Profile_In_Employer_Activity.clearDefaultSharedPreference();

            Toast.makeText(this, "User is unregistered successfully", Toast.LENGTH_LONG).show();
            Intent intentMobileVerification = new Intent(this, LandingScreenActivity.class);
            startActivity(intentMobileVerification);
            finish();

        }

    }

    @Override
    public void onRequestCompletionError(String Error) {
        // Any failure shows the no-internet message, and defaultType keeps its value until the
        // next request sets it again.
        stopProgress();
        new SweetAlertDialog(this)
                .setContentText("Internet connection not available, Please try again later.")
                .show();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Ends the analytics session begun in onStart, so the two calls are paired for each
        // visible period of this screen.
        EventTracker.endFlurrySession(this);
    }

    @Override
    protected void onStart() {

        super.onStart();
        EventTracker.startFlurrySession(this);


    }

    @Override
    public void onBackPressed() {
        // Leaving needs two back presses within 2000 ms. Example: a first press at t=0 sets the
        // flag and shows a toast; a second press at t=1.5 s leaves, but a press at t=2.5 s comes
        // after the posted reset, so it starts the cycle again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();

        } else {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit",
                    Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }

    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        drawerOpen = mDrawerLayout.isDrawerOpen(linearLayout);

        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Stores parentId and marks the user type as Jobseeker. It always returns true.
     */
    public boolean storeParentId(String parentId) {
        PrefManager.LoadData(this);
        PrefManager.editor.putString("parentId", parentId);
        PrefManager.editor.putString("userType", "Jobseeker");
        PrefManager.editor.commit();
        return true;
    }


    /***
     * Caches the Views to save scrolling;
     ***/

    private class EfficientAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public EfficientAdapter(Context context) {
            // Cached the LayoutInflater
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return AboutOptions.length;

        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, boxed, rather than a data item. Clicks rely on the
            // position only.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A new row is inflated only when there is no view to reuse. The ViewHolder stored as
            // the tag saves repeating findViewById for recycled rows.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.activity_jobseeker_about_list_item, null);

                // Creates a ViewHolder and stores a reference to the title view
                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.emailtitle);
                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the TextView.
                holder = (ViewHolder) convertView.getTag();
            }

            // Bind the data efficiently with the holder.
            if (AboutOptions[position] != null) {
                holder.title.setTypeface(ShankApplication.font, Typeface.BOLD);
                holder.title.setText(AboutOptions[position]);
            }
            return convertView;
        }

        class ViewHolder {
            TextView title;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {

        // Ignores taps that reach the list while the drawer is open.
        if (!drawerOpen) {
            if (position == 2) {
                EventTracker.logEvent("Emp_SwitchJsk");
                PrefManager.LoadData(this);
                String jobseekerProfileCreated = PrefManager.sharedPreferences.getString("jobseekerProfile", "");
                // If no profile flag is stored, it is treated as "0" and saved, so later reads
                // find an explicit value.
                if (jobseekerProfileCreated == null || jobseekerProfileCreated.length() == 0) {
                    jobseekerProfileCreated = "0";
                    PrefManager.LoadData(this);
                    PrefManager.editor.putString("jobseekerProfile", "0");
                    PrefManager.editor.putString("userType", "Jobseeker");
                    PrefManager.editor.commit();
                }
                // An existing jobseeker profile needs a server-side user-type change. Navigation
                // waits for onRequestCompletion, which reads defaultType "jobseeker". Without a
                // profile, the switch is made locally and profile editing opens at once.
                if (jobseekerProfileCreated.equals("1")) {
                    defaultType = "jobseeker";
                    PrefManager.LoadData(this);
                    String authCodeLogin = PrefManager.sharedPreferences.getString("authCodeLogin", "");
                    String userIdLogin = PrefManager.sharedPreferences.getString("userIdLogin", "");
                    NetworkRequestResponseClass call = new NetworkRequestResponseClass(this);
                    call.userType(this, authCodeLogin, userIdLogin, defaultType, 1);
                } else {
                    PrefManager.LoadData(this);
                    PrefManager.editor.putString("CurrentScreen", "jobseeker");
                    PrefManager.editor.putString("jobseekerProfile", "0");
                    PrefManager.editor.putString("userType", "Jobseeker");
                    PrefManager.editor.commit();
                    Nav_Drawer_List_EmployerAdapter.itemSelected = 2;
                    Intent intentJobSeekersDashboard = new Intent(this, EditProfileTabs_In_JobSeekers_Activity.class);
                    startActivity(intentJobSeekersDashboard);
                    finish();
                }
            }else if(position==1){
                EventTracker.logEvent("Emp_UnblockJsk");
                defaultType = "BlockEmployer";
                Intent intentChooseEntity = new Intent(this, Unblock_Jobseeker_InEmployer_Activity.class);
                startActivity(intentChooseEntity);
            }else if (position==0) {
                EventTracker.logEvent("Emp_Alerts");
                Intent intentJobSeekersShankAlerts = new Intent(this, Notification_InEmployer_Activity.class);
                startActivity(intentJobSeekersShankAlerts);
            }else if (position==3) {
                // Unregistering needs confirmation. "Not Now" only closes the dialog. "Yes" sets
                // defaultType to "Unregister" and sends deleteUser with the stored mobile number
                // and device id, and a successful reply clears all stored data in
                // onRequestCompletion.
                String msg = "Are you sure want to unregister your profile from shank?";
                new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("Shank").setContentText(msg)
                        .setCancelText("Not Now").setConfirmText("Yes")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(
                                new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.cancel();
                                        EventTracker.logEvent("Emp_Unergister");
                                        defaultType = "Unregister";
                                        PrefManager.LoadData(Setting_In_InEmployer_Activity.this);
                                        String number = PrefManager.sharedPreferences.getString("MobileNumber", "");
                                        String deviceID = PrefManager.sharedPreferences.getString("deviceId", "");
                                        NetworkRequestResponseClass call = new NetworkRequestResponseClass(Setting_In_InEmployer_Activity.this);
                                        call.deleteUser(Setting_In_InEmployer_Activity.this, number, deviceID, 1);
                                    }
                                }).show();
            }
        }
    }



}
