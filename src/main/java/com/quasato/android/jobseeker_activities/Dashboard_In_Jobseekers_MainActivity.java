/*
 * Shows the job seeker's navigation drawer. onCreate loads the stored profile name and picture
 * into the drawer header. It builds two parallel five-entry item lists, one with normal icons and
 * one with selected-state icons, for the drawer adapter, and wires an arrow toggle to the drawer
 * layout. A tap on an entry goes through SlideMenuClickListener, which marks the tapped position
 * on the adapter, rereads the "jobseekerProfile" flag from preferences and calls displayView.
 * displayView closes the drawer, shows a full-screen progress dialog, writes 1 to "value_job",
 * logs a "Jsk_Menu" event and starts the matching screen; the first two entries show an alert
 * instead unless the flag is "1". Cancelling the progress dialog also cancels network requests
 * tagged with this activity.
 */
package com.quasato.android.jobseeker_activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.ikimuhendis.ldrawer.ActionBarDrawerToggle;
import com.ikimuhendis.ldrawer.DrawerArrowDrawable;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quasato.android.EventTracker;
import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.employer_activities.NavDrawerItem;
import com.quasato.android.employer_activities.Nav_Drawer_List_EmployerAdapter;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.ProfileImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Dashboard_In_Jobseekers_MainActivity extends AppCompatActivity {

    /**
     * Arrow drawable driven by mDrawerToggle; the anonymous subclass reports left-to-right layout
     * so the arrow is always drawn that way.
     */
    private DrawerArrowDrawable drawerArrow;
    public DrawerLayout mDrawerLayout;
    public ListView mDrawerList;
    public ActionBarDrawerToggle mDrawerToggle;
    private ProgressDialog mProgress;
    /**
     * mTitle and mDrawerTitle both start as the activity title; only setTitle changes mTitle
     * later.
     */
    private CharSequence mTitle;
    private CharSequence mDrawerTitle;
    // nav drawer title
    private String[] navMenuTitles;
    // nav drawer icons
    private TypedArray navMenuIcons;
    /**
     * Selected-state icons, indexed the same as navMenuIcons; both arrays are recycled at the end
     * of building the lists in onCreate.
     */
    private TypedArray selectednavMenuIcons;
    /**
     * Profile flag reread from preferences on every drawer tap before displayView reads it: "1"
     * unlocks the first two entries, and "0" sends the profile entry to the edit screen instead of
     * the view screen.
     */
    public String jobseekerProfileCreated;
    /**
     * Built once in onCreate from both item lists and redrawn after each tap.
     */
    private Nav_Drawer_List_EmployerAdapter adapter;
    /**
     * Entries in navMenuTitles order, so list position equals the displayView case number.
     */
    private ArrayList<NavDrawerItem> navDrawerItems;
    private ArrayList<NavDrawerItem> selectedItems;
    /**
     * Replaced with a fresh map for each logged menu event.
     */
    Map<String, String> params;
    private float lastTranslate = 0.0f;
    /**
     * Hidden as soon as any drawer entry leads to another screen.
     */
    public ImageView imageView;
    /**
     * The view that onOptionsItemSelected and displayView open and close as the drawer.
     */
    LinearLayout linearLayout;
    /**
     * Fetched lazily, only when the stored profile URL is a web address.
     */
    ImageLoader imageLoader;

    ProfileImageView profileImage;
    ImageView profileImageMask;
    TextView text_name;
    TextView text_mobile;

    private static final String TAG = Dashboard_In_Jobseekers_MainActivity.class
            .getSimpleName();

    /**
     * Saved under "value_job"; it is 0 on a new instance and set to 1 before a drawer entry leaves
     * this screen.
     */
    int value = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The universal image loader singleton is initialised with the default configuration
        // before any of the views below can load images through it.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .init(ImageLoaderConfiguration.createDefault(this));
        // Keeps the screen on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_main_dashboard_jobseeker_drawer);

        mTitle = mDrawerTitle = getTitle();

        // Forcing isLayoutRtl to false keeps the arrow's direction the same under right-to-left
        // locales.
        drawerArrow = new DrawerArrowDrawable(this) {

            @Override
            public boolean isLayoutRtl() {
                return false;
            }
        };

        // nav drawer icons from resources
        if (navMenuTitles == null) {
            navMenuTitles = getResources().getStringArray(
                    R.array.jobseekers_nav_drawer_items);
        }
        if (navMenuIcons == null) {
            navMenuIcons = getResources().obtainTypedArray(
                    R.array.nav_drawer_icons_jobseeker_new);
        }
        if (mDrawerLayout == null) {
            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        }
        if (mDrawerList == null) {
            mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
        }
        if (imageView == null) {
            imageView = (ImageView) findViewById(R.id.dummyImageView);
        }
        if (linearLayout == null) {
            linearLayout = (LinearLayout) findViewById(R.id.linear_layout);
        }
        if (navDrawerItems == null) {
            navDrawerItems = new ArrayList<NavDrawerItem>();
        }
        if (selectedItems == null) {
            selectedItems = new ArrayList<NavDrawerItem>();
        }
        if (selectednavMenuIcons == null) {
            selectednavMenuIcons = getResources().obtainTypedArray(
                    R.array.nav_drawer_icons_jobseeker_black);
        }
        if (text_mobile == null) {
            text_mobile = (TextView) findViewById(R.id.text_mobile);
        }
        if (text_name == null) {
            text_name = (TextView) findViewById(R.id.jobseeker_text_name);
        }

        if (profileImage == null) {
            profileImage = (ProfileImageView) findViewById(R.id.img_profile);
        }
        if (profileImageMask == null) {
            profileImageMask = (ImageView) findViewById(R.id.img_profile_on);
        }

        // Every read of PrefManager.sharedPreferences or editor in this class is preceded by
        // LoadData.
        PrefManager.LoadData(this.getApplicationContext());

        PrefManager.sharedPreferences.getString(
                "MobileNumber", "");

        PrefManager.sharedPreferences.getString(
                "CountryCode", "");

        // Missing keys default to "", which the length checks below treat as "nothing stored".
        String profileName = PrefManager.sharedPreferences.getString(
                "JobseekerProfileName", "");

        String profileUrl = PrefManager.sharedPreferences.getString(
                "JobseekerProfileUrl", "");

        // The outer catch lets the drawer list and action bar below still be built if filling the
        // header fails.
        try {

            // The name is set only when one is stored; otherwise the layout's own text stays.
            if (profileName.length() != 0) {
                text_name.setTypeface(ShankApplication.font,Typeface.BOLD);
                text_name.setText(profileName);
            }

            // A URL containing "http" is fetched through the app's shared ImageLoader; any other
            // non-empty value, such as a content URI, is parsed and set directly on the image
            // view.
            if (profileUrl.length() != 0) {
                if (profileUrl.contains("http")) {
                    if (imageLoader == null) {
                        imageLoader = ShankApplication.getInstance()
                                .getImageLoader();
                    }
                    profileImage.setImageUrl(profileUrl, imageLoader);
                } else {
                    if (Uri.parse(profileUrl) != null) {
                        try {
                            profileImage.setImageURI(Uri.parse(profileUrl));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        profileImage.setImageResource(R.drawable.photo100);
                    }

                }

            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // adding nav drawer items to array
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[0],
                navMenuIcons.getResourceId(0, -1)));
        // Each entry pairs title i with icon i; getResourceId yields -1 when the icon array has no
        // resource at that index, and the title array needs at least five entries or this throws.
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[1],
                navMenuIcons.getResourceId(1, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[2],
                navMenuIcons.getResourceId(2, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[3],
                navMenuIcons.getResourceId(3, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[4],
                navMenuIcons.getResourceId(4, -1)));

        // adding selected-state nav drawer items to array
        selectedItems.add(new NavDrawerItem(navMenuTitles[0],
                selectednavMenuIcons.getResourceId(0, -1)));
        // The selected list reuses the same titles, so the adapter has a normal and a selected
        // icon for every position.
        selectedItems.add(new NavDrawerItem(navMenuTitles[1],
                selectednavMenuIcons.getResourceId(1, -1)));
        selectedItems.add(new NavDrawerItem(navMenuTitles[2],
                selectednavMenuIcons.getResourceId(2, -1)));
        selectedItems.add(new NavDrawerItem(navMenuTitles[3],
                selectednavMenuIcons.getResourceId(3, -1)));
        selectedItems.add(new NavDrawerItem(navMenuTitles[4],
                selectednavMenuIcons.getResourceId(4, -1)));

        // Recycle the typed arrays
        navMenuIcons.recycle();
        // Recycled only after the last getResourceId call, since a TypedArray cannot be read once
        // recycled.
        selectednavMenuIcons.recycle();

        // Taps are routed through SlideMenuClickListener to displayView.
        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

        // setting the nav drawer list adapter
        adapter = new Nav_Drawer_List_EmployerAdapter(this.getApplicationContext(),
                navDrawerItems, selectedItems);
        // The adapter gets both lists; the highlighted row is chosen by its static itemSelected,
        // set on each tap.
        mDrawerList.setAdapter(adapter);

        LayoutInflater mInflater = LayoutInflater.from(this);
        // Inflated with no parent because it is handed to the action bar as its custom view.
        final View mCustomView = mInflater.inflate(
                R.layout.action_bar_title, null);
        // Only the home area and the custom view are shown; the default title text is not shown.
        getSupportActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.primary_color)));
        // A transparent drawable as the icon leaves the home area without a visible app icon.
        getSupportActionBar().setIcon(
                new ColorDrawable(getResources().getColor(
                        android.R.color.transparent)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Opening or closing the drawer calls invalidateOptionsMenu, so the options menu is
        // prepared again for the new state.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                drawerArrow, R.string.app_dashboard, R.string.app_dashboard) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }

            // The empty body replaces the superclass's slide handling, so nothing runs during the
            // drag itself.
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }
        };

        // Stores the current value, 0 on a fresh create, under "value_job"; displayView later
        // overwrites it with 1.
        PrefManager.LoadData(this.getApplicationContext());
        PrefManager.editor.putInt("value_job", value);
        value = PrefManager.sharedPreferences.getInt("value_job", 0);
        PrefManager.editor.commit();

        // The toggle must be registered as the drawer listener for its open and close callbacks to
        // run; syncState then aligns the arrow with the drawer's current state.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Slide menu item click listener
     */
    private class SlideMenuClickListener implements ListView.OnItemClickListener {
        /**
         * The tapped position goes into the adapter's static itemSelected before
         * notifyDataSetChanged, so the redraw can show the selected icon on that row.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // display view for selected nav drawer item
            Nav_Drawer_List_EmployerAdapter.itemSelected = position;
            adapter.notifyDataSetChanged();

            PrefManager.LoadData(Dashboard_In_Jobseekers_MainActivity.this
                    .getApplicationContext());
            // Read on every tap so a profile created on another screen takes effect at once; with
            // the default "" the first two entries show the alert and the profile entry opens the
            // view screen.
            jobseekerProfileCreated = PrefManager.sharedPreferences.getString(
                    "jobseekerProfile", "");

            displayView(position);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so no menu items are added to the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button toggles the navigation drawer

        if (item.getItemId() == android.R.id.home) {

            if (mDrawerLayout.isDrawerOpen(linearLayout))
                mDrawerLayout.closeDrawer(linearLayout);
            else
                mDrawerLayout.openDrawer(linearLayout);

        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Opens the screen for the selected nav drawer list item
     */
    private void displayView(int position) {
        // Case numbers follow the order in which items were added to navDrawerItems in onCreate.
        switch (position) {
            case 0:
                // Statistics need a created profile; without it only an alert is shown and the
                // drawer stays open.
                if(jobseekerProfileCreated.equalsIgnoreCase("1"))
                {

                    mDrawerLayout.closeDrawer(linearLayout);
                    imageView.setVisibility(View.GONE);
                    showProgress();

                    // "value_job" is committed as 1 before the next screen starts, so it is
                    // already saved when that screen begins reading preferences.
                    value = 1;
                    PrefManager.LoadData(this.getApplicationContext());
                    PrefManager.editor.putInt("value_job", value);
                    PrefManager.editor.commit();

                    params = new HashMap<String, String>();
                    params.put("Options", "Jsk_Board");
                    EventTracker.logEvent("Jsk_Menu", params);
                    Intent intentJobSeekersHome =new Intent(Dashboard_In_Jobseekers_MainActivity.this,
                            Home_InJobseekers_Activity.class);
                    startActivity(intentJobSeekersHome);


                    // Plain finish removes only this activity, so back from the home screen does
                    // not return here.
                    this.finish();

                }else
                {

                    new SweetAlertDialog(Dashboard_In_Jobseekers_MainActivity.this).setContentText("Please create jobseeker profile to view statistics").show();

                }
                break;

            case 1:

                // Unlike the other entries, this one does not finish, so back from the
                // matching-jobs screen returns to this dashboard.
                if(jobseekerProfileCreated.equalsIgnoreCase("1"))
                {
                    mDrawerLayout.closeDrawer(linearLayout);
                    imageView.setVisibility(View.GONE);
                    showProgress();
                    value = 1;
                    PrefManager.LoadData(this.getApplicationContext());
                    PrefManager.editor.putInt("value_job", value);
                    PrefManager.editor.commit();
                    params = new HashMap<String, String>();
                    params.put("Options", "Jsk_MatchingJobs");
                    EventTracker.logEvent("Jsk_Menu", params);

                    Intent intentJobSeekersInbox =new Intent(Dashboard_In_Jobseekers_MainActivity.this,
                            Matching_Jobs_InJobseekers_Activity.class);
                    startActivity(intentJobSeekersInbox);

                }else
                {

                    new SweetAlertDialog(Dashboard_In_Jobseekers_MainActivity.this).setContentText("Please create jobseeker profile to view inbox").show();

                }
                break;

            case 2:

                mDrawerLayout.closeDrawer(linearLayout);
                imageView.setVisibility(View.GONE);
                showProgress();
                value = 1;
                PrefManager.LoadData(this.getApplicationContext());
                PrefManager.editor.putInt("value_job", value);
                PrefManager.editor.commit();
                params = new HashMap<String, String>();
                params.put("Options", "Jsk_Profile");
                EventTracker.logEvent("Jsk_Menu", params);

                // The profile entry has no guard: "0" opens the edit tabs and any other value,
                // including "", opens the read-only profile.
                if (jobseekerProfileCreated.equalsIgnoreCase("0")) {

                    Intent intentJobSeekersProfile =new Intent(Dashboard_In_Jobseekers_MainActivity.this,
                            EditProfileTabs_In_JobSeekers_Activity.class);
                    startActivity(intentJobSeekersProfile);

                }else {

                    Intent intentJobSeekersProfile =new Intent(Dashboard_In_Jobseekers_MainActivity.this,
                            View_Profile_InJobseekers_Activity.class);
                    startActivity(intentJobSeekersProfile);
                }
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, leaving the started screen as the root.
                ActivityCompat.finishAffinity(Dashboard_In_Jobseekers_MainActivity.this);

                break;

            case 3:

                mDrawerLayout.closeDrawer(linearLayout);
                imageView.setVisibility(View.GONE);
                showProgress();

                value = 1;
                PrefManager.LoadData(this.getApplicationContext());
                PrefManager.editor.putInt("value_job", value);

                PrefManager.editor.commit();

                params = new HashMap<String, String>();
                params.put("Options", "Jsk_Settings");
                EventTracker.logEvent("Jsk_Menu", params);

                Intent intentJobseekerSettings = new Intent(Dashboard_In_Jobseekers_MainActivity.this,
                        Settings_InJobseekers_Activity.class);
                startActivity(intentJobseekerSettings);
                ActivityCompat.finishAffinity(Dashboard_In_Jobseekers_MainActivity.this);

                break;

            case 4:

                mDrawerLayout.closeDrawer(linearLayout);
                imageView.setVisibility(View.GONE);
                showProgress();

                value = 1;
                PrefManager.LoadData(this.getApplicationContext());
                PrefManager.editor.putInt("value_job", value);

                PrefManager.editor.commit();

                params = new HashMap<String, String>();
                params.put("Options", "Jsk_About");
                EventTracker.logEvent("Jsk_Menu", params);

                Intent intentJobseekerAbout = new Intent(Dashboard_In_Jobseekers_MainActivity.this,
                        About_In__InJobseekers_Activity.class);
                startActivity(intentJobseekerAbout);
                ActivityCompat.finishAffinity(Dashboard_In_Jobseekers_MainActivity.this);

                break;
        }
        // The screen started above covers this one, so the progress ends here rather than staying
        // over this screen (entry 1) or being leaked when it finishes.
        if (mProgress != null) {
            mProgress.dismiss();
        }

    }

    /**
     * Stores the title in mTitle and sets it on the support action bar; mDrawerTitle is left
     * unchanged.
     */
    public void setTitle(CharSequence title) {
        mTitle = title;
        getSupportActionBar().setTitle(mTitle);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the analytics session begun in onStart, so each session spans one visible period.
        EventTracker.endFlurrySession(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventTracker.startFlurrySession(this);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called again after state restore so the arrow matches a drawer that was restored open or
        // closed.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes to the toggle so it can adjust to the new configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    private void showActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            final ActionBar actionBar = getSupportActionBar();

            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);

            actionBar.show();
        }

    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each call replaces mProgress with a new full-screen transparent dialog using the animated
     * layout; back cancels it, a touch outside does not.
     */
    public void showProgress() {
        mProgress = ProgressDialog.show(Dashboard_In_Jobseekers_MainActivity.this, "", "");
        mProgress.setContentView(R.layout.gif_animation_dialog);
        mProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgress.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // The layout must contain gifDialogTextview, or setText throws a NullPointerException.
        TextView textview = (TextView) mProgress.findViewById(R.id.gifDialogTextview);
        textview.setText("Processing.");
        mProgress.setCancelable(true);
        mProgress.setCanceledOnTouchOutside(false);
        mProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                // Cancelling by back reaches cancelAPI, which also cancels the volley requests
                // tagged with this activity.
                mProgress.cancel();
                cancelAPI();

            }
        });

        mProgress.setIndeterminate(false);
        mProgress.show();
    }

    /**
     * Dismisses the dialog, then cancels every pending request queued under this activity as its
     * tag.
     */
    private void cancelAPI() {
        if (mProgress != null) {
            mProgress.dismiss();
        }

        ShankApplication.getInstance().cancelPendingRequests(Dashboard_In_Jobseekers_MainActivity.this);
    }

    /**
     * Dialog.cancel fires the cancel listener set in showProgress, so stopping the progress also
     * cancels pending requests.
     */
    public void stopProgress() {
        if (mProgress != null) {
            mProgress.cancel();
        }
    }

}
