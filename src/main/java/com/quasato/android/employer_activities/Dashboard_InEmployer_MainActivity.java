package com.quasato.android.employer_activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.ikimuhendis.ldrawer.ActionBarDrawerToggle;
import com.ikimuhendis.ldrawer.DrawerArrowDrawable;
import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.ProfileImageView;

import java.util.ArrayList;

/**
 * Employer dashboard: the employer twin of Dashboard_In_Jobseekers_MainActivity. Subclasses insert
 * their content into mDrawerLayout at index 0 and hide imageView. The drawer has five entries
 * whose indexes are fixed by the writers of Nav_Drawer_List_EmployerAdapter.itemSelected:
 * 0 Home, 1 Inbox, 2 Profile, 3 Ads, 4 Settings.
 */
public class Dashboard_InEmployer_MainActivity extends AppCompatActivity {

    /** Drawer titles, index for index with the two icon arrays below. */
    private static final String[] NAV_TITLES = {"Home", "Inbox", "Profile", "Ads", "Settings"};
    private static final int[] NAV_ICONS = {R.drawable.nav_home, R.drawable.nav_matching_jobs,
            R.drawable.nav_profile, R.drawable.ad_grey, R.drawable.nav_settings};
    private static final int[] NAV_ICONS_SELECTED = {R.drawable.nav_home_black,
            R.drawable.nav_matching_jobs_black, R.drawable.nav_profile_black, R.drawable.ad_black,
            R.drawable.nav_settings_black};

    private DrawerArrowDrawable drawerArrow;
    public DrawerLayout mDrawerLayout;
    public ListView mDrawerList;
    public ActionBarDrawerToggle mDrawerToggle;
    private ProgressDialog mProgress;
    private Nav_Drawer_List_EmployerAdapter adapter;
    public ImageView imageView;
    LinearLayout linearLayout;
    ImageLoader imageLoader;

    ProfileImageView profileImage;
    ImageView profileImageMask;
    TextView text_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        setContentView(R.layout.activity_main_dashboard_employer_drawer);

        // The arrow is always drawn left-to-right, whatever the layout direction.
        drawerArrow = new DrawerArrowDrawable(this) {

            @Override
            public boolean isLayoutRtl() {
                return false;
            }
        };

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
        imageView = (ImageView) findViewById(R.id.dummyImageView);
        linearLayout = (LinearLayout) findViewById(R.id.linear_layout);
        text_name = (TextView) findViewById(R.id.employer_text_name);
        profileImage = (ProfileImageView) findViewById(R.id.img_profile);
        profileImageMask = (ImageView) findViewById(R.id.img_profile_on);

        // Drawer header: company name and logo as the profile screen last stored them. An empty
        // value keeps the layout's text / default photo.
        PrefManager.LoadData(this.getApplicationContext());
        String companyName = PrefManager.sharedPreferences.getString("Ecompany_name", "");
        String profileUrl = PrefManager.sharedPreferences.getString("EmployerProfileUrl", "");
        try {
            if (companyName.length() != 0) {
                text_name.setTypeface(ShankApplication.font, Typeface.BOLD);
                text_name.setText(companyName);
            }
            if (profileUrl.contains("http")) {
                imageLoader = ShankApplication.getInstance().getImageLoader();
                profileImage.setImageUrl(profileUrl, imageLoader);
                profileImageMask.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<NavDrawerItem> navDrawerItems = new ArrayList<NavDrawerItem>();
        ArrayList<NavDrawerItem> selectedItems = new ArrayList<NavDrawerItem>();
        for (int i = 0; i < NAV_TITLES.length; i++) {
            navDrawerItems.add(new NavDrawerItem(NAV_TITLES[i], NAV_ICONS[i]));
            selectedItems.add(new NavDrawerItem(NAV_TITLES[i], NAV_ICONS_SELECTED[i]));
        }

        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
        adapter = new Nav_Drawer_List_EmployerAdapter(this.getApplicationContext(),
                navDrawerItems, selectedItems);
        mDrawerList.setAdapter(adapter);

        // The custom view replaces the title; subclasses set its text through R.id.title.
        final View mCustomView = LayoutInflater.from(this).inflate(R.layout.action_bar_title, null);
        getSupportActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(R.color.primary_color_employer)));
        getSupportActionBar().setIcon(
                new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                drawerArrow, R.string.app_dashboard, R.string.app_dashboard) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Subclasses refresh the header and hide their menu items in onPrepareOptionsMenu.
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }

            public void onDrawerSlide(View drawerView, float slideOffset) {
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    /**
     * Slide menu item click listener
     */
    private class SlideMenuClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Nav_Drawer_List_EmployerAdapter.itemSelected = position;
            adapter.notifyDataSetChanged();
            displayView(position);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button toggles the drawer panel (linearLayout, not the list).
        if (item.getItemId() == android.R.id.home) {
            if (mDrawerLayout.isDrawerOpen(linearLayout))
                mDrawerLayout.closeDrawer(linearLayout);
            else
                mDrawerLayout.openDrawer(linearLayout);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the screen of a drawer entry. Home replaces this screen, Inbox keeps it on the back
     * stack, and Profile, Ads and Settings clear the task's affinity as the jobseeker drawer does.
     */
    private void displayView(int position) {
        mDrawerLayout.closeDrawer(linearLayout);
        Intent intent;
        switch (position) {
            case 0:
                startActivity(new Intent(this, Home_InEmployer_Activity.class));
                finish();
                break;
            case 1:
                startActivity(new Intent(this, Matching_JobSeekers_InEmployer_Activity.class));
                break;
            case 2:
                PrefManager.LoadData(this.getApplicationContext());
                // Only "0" (no employer profile yet) opens the editor.
                if (PrefManager.sharedPreferences.getString("empProfile", "").equals("0")) {
                    intent = new Intent(this, Edit_Profile_In_Employer_Activity.class);
                } else {
                    intent = new Intent(this, View_Profile_In_EmployerActivity.class);
                }
                startActivity(intent);
                ActivityCompat.finishAffinity(this);
                break;
            case 3:
                intent = new Intent(this, JobPosting_InEmployer_Activity.class);
                intent.putExtra("TAB", "0");
                startActivity(intent);
                ActivityCompat.finishAffinity(this);
                break;
            case 4:
                startActivity(new Intent(this, Setting_In_InEmployer_Activity.class));
                ActivityCompat.finishAffinity(this);
                break;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the drawer's saved state is restored, so the arrow matches it.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Shows a new full-screen progress dialog. Back cancels it, which also drops this screen's
     * pending requests; a touch outside does not.
     */
    public void showProgress() {
        mProgress = ProgressDialog.show(Dashboard_InEmployer_MainActivity.this, "", "");
        mProgress.setContentView(R.layout.gif_animation_dialog);
        mProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgress.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        TextView textview = (TextView) mProgress.findViewById(R.id.gifDialogTextview);
        textview.setText("Processing.");
        mProgress.setCancelable(true);
        mProgress.setCanceledOnTouchOutside(false);
        mProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                cancelAPI();
            }
        });
        mProgress.show();
    }

    private void cancelAPI() {
        if (mProgress != null) {
            mProgress.dismiss();
        }
        ShankApplication.getInstance().cancelPendingRequests(Dashboard_InEmployer_MainActivity.this);
    }

    /** cancel() fires the cancel listener, so pending requests are dropped too. */
    public void stopProgress() {
        if (mProgress != null) {
            mProgress.cancel();
        }
    }

}
