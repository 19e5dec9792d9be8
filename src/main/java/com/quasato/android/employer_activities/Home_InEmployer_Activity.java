package com.quasato.android.employer_activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.quasato.android.EventTracker;
import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.utility.NetworkRequestResponseClass;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.RequestCompletionInterface;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home_InEmployer_Activity extends Dashboard_InEmployer_MainActivity implements RequestCompletionInterface {
    int currentEvent = -1;
    public static final String TAG = Home_InEmployer_Activity.class.getSimpleName();
    public String parentId;
    String activeAds = "0";
    String unreadMessage = "0";
    String deactiveAds = "0";
    String expiry_plan;
    String alertType = "";
    String creditsAvail;
    String creditsUsed;
    String expiry_date;
    TextView text_buy_credits;
    String logoUrl;
    String fName;
    String lName;
    String company_name;
    boolean drawerOpen;
    TextView textViewInbox;
    TextView textViewActiveAds;
    TextView textViewDeActivateAds;
    TextView textViewUsedCredits;
    TextView textViewCredits;
    TextView buyCreditsHome;
    public ImageLoader myImageLoader;

    private ProgressDialog mProgress;
    private WebView mWebView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        imageView.setVisibility(android.view.View.GONE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_emp_home_new, null, false);
        // Index 0 places the home content as the first child, which DrawerLayout treats as the
        // main content beneath the drawer.
        mDrawerLayout.addView(contentView, 0);
        showActionBar();
        myImageLoader = ShankApplication.getInstance().getImageLoader();
        textViewInbox = (TextView) findViewById(R.id.textViewInbox);
        textViewActiveAds = (TextView) findViewById(R.id.textViewActiveAds);
        textViewDeActivateAds = (TextView) findViewById(R.id.textViewDeActivateAds);
        textViewUsedCredits = (TextView) findViewById(R.id.textViewUsedCredits);
        textViewCredits = (TextView) findViewById(R.id.textViewCredits);
        text_buy_credits = (TextView) findViewById(
                R.id.text_buy_credits);

        /**
         * Open the matching screens from the Home Page
         */
        textViewInbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Nav_Drawer_List_EmployerAdapter.itemSelected = 1;
                Intent intentAds = new Intent(Home_InEmployer_Activity.this, Matching_JobSeekers_InEmployer_Activity.class);
                startActivity(intentAds);
                // finish() removes the dashboard from the back stack. The two buy-credit handlers
                // below do not call it, so back returns here from their screens.
                finish();
            }
        });

        textViewActiveAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Active and inactive ads open the same screen with itemSelected 3. Only the TAB
                // extra ("0" or "1") tells them apart.
                Nav_Drawer_List_EmployerAdapter.itemSelected = 3;
                Intent intentAds = new Intent(Home_InEmployer_Activity.this, JobPosting_InEmployer_Activity.class);
                intentAds.putExtra("TAB", "0");
                startActivity(intentAds);
                finish();
            }
        });

        textViewDeActivateAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Nav_Drawer_List_EmployerAdapter.itemSelected = 3;
                Intent intentAds = new Intent(Home_InEmployer_Activity.this, JobPosting_InEmployer_Activity.class);
                intentAds.putExtra("TAB", "1");
                startActivity(intentAds);
                finish();
            }
        });


        buyCreditsHome = (TextView) findViewById(R.id.buyCreditsHome);
        buyCreditsHome.setTextColor(Color.parseColor("#FFFFFF"));
        buyCreditsHome.setTypeface(ShankApplication.font, Typeface.BOLD);
        buyCreditsHome.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(final android.view.View v) {
                Intent i = new Intent(Home_InEmployer_Activity.this, Activity_Emp_Select_Credits.class);
                startActivity(i);
            }
        });
        text_buy_credits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                PrefManager.LoadData(getApplicationContext());
                // The stored scroll position is reset to 0,0 before opening the ad editor, so it
                // starts at the top. AD "0" is passed as the ad id.
                PrefManager.editor.putString("mScrollViewX", "0");
                PrefManager.editor.putString("mScrollViewY", "0");
                PrefManager.editor.commit();
                Intent intentCreateAds = new Intent(Home_InEmployer_Activity.this, Create_Edit_Ads_InEmployer_Activity.class);
                intentCreateAds.putExtra("AD", "0");
                startActivity(intentCreateAds);
            }
        });
        PrefManager.LoadData(getApplicationContext());
        parentId = PrefManager.sharedPreferences.getString("parentId", "");
        Log.d("EmployerHome", "parentId:" + parentId);
        // Event 31 marks the status request, so a failure is routed to its case in
        // onRequestCompletionError.
        currentEvent = 31;
        NetworkRequestResponseClass
                call = new NetworkRequestResponseClass(Home_InEmployer_Activity.this);
        call.getEmployerStatus(Home_InEmployer_Activity.this);

        PrefManager.LoadData(getApplicationContext());
        String currentDateStr = PrefManager.sharedPreferences.getString("EMP_HOME", "");

        // Use the cached status when it was saved within the last five minutes
        long minutes = -1;
        if (!(currentDateStr == null || currentDateStr.length() <= 0)) {
            Date newDate = new Date();
            long newTime = newDate.getTime();
            // This parse cannot fail on values written here, because EMP_HOME is only ever stored
            // as a decimal time in milliseconds.
            long oldTime = Long.parseLong(currentDateStr);
            minutes = (newTime - oldTime) / 60000;
        }
        if ((minutes >= 0) && (minutes <= 5)) {
            parseHomeStatus();
        } else {
            NetworkRequestResponseClass
                    creditUpdatecall = new NetworkRequestResponseClass(Home_InEmployer_Activity.this);
            creditUpdatecall.getEmployerStatus(Home_InEmployer_Activity.this);
        }
    }

    String[] id;
    String[] scheme_duration;
    String[] scheme_credits;
    String[] scheme_amount;
    String[] scheme_ad_validity;

    /**
     * Fills parallel arrays sized to the "data" array, so index i in each array describes the same
     * scheme. An element that fails to parse leaves null in its slots and the loop continues.
     */
    public void parsePayment(JSONObject response) {

        JSONArray posts = null;

        try {
            posts = response.getJSONArray("data");
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        id = new String[posts.length()];
        scheme_duration = new String[posts.length()];
        scheme_credits = new String[posts.length()];
        scheme_amount = new String[posts.length()];

        for (int i = 0; i < posts.length(); i++) {
            try {
                JSONObject person = (JSONObject) posts.get(i);

                id[i] = person.getString("id");
                scheme_duration[i] = person.getString("scheme_duration");
                scheme_credits[i] = person.getString("scheme_credits");
                scheme_amount[i] = person.getString("scheme_amount");
            } catch (final JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        EventTracker.endFlurrySession(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventTracker.startFlurrySession(this);
    }

    private void cancelAPI() {
        if (mProgress != null) {
            mProgress.dismiss();
        }
        ShankApplication.getInstance().cancelPendingRequests(this);
    }

    protected int getLayoutId() {
        return R.layout.activity_emp_home;
    }

    private void showActionBar() {
        // The custom title view is styled only on API 11 and above. Below that the default title
        // stays.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            getSupportActionBar();
            TextView tv = (TextView) findViewById(R.id.title);
            tv.setTypeface(ShankApplication.font, Typeface.BOLD);
            tv.setText("Dashboard");

            tv.setGravity(Gravity.CENTER);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        try {
            drawerOpen = mDrawerLayout.isDrawerOpen(linearLayout);
            // The drawer header is refreshed only while the drawer is open. The name changes only
            // for a non-empty value, and the image loads only for a URL containing "http".
            if (drawerOpen) {
                PrefManager.LoadData(getApplicationContext());
                PrefManager.sharedPreferences.getString("EmployerProfileName", "");
                String profUrl = PrefManager.sharedPreferences.getString("EmployerProfileUrl", "");
                String companyName_temp = PrefManager.sharedPreferences.getString("Ecompany_name", "");

                if (companyName_temp.length() > 0) {
                    text_name.setTypeface(ShankApplication.font, Typeface.BOLD);
                    text_name.setText(companyName_temp);
                }

                if (profUrl != null) {
                    if (profUrl.length() > 0) {
                        if (profUrl.contains("http")) {
                            profileImage.setImageUrl(profUrl, myImageLoader);
                            profileImageMask.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onPrepareOptionsMenu(menu);
    }

    public boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        /**
         * Exit only when BACK is pressed twice within two seconds
         */

        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // The Handler is bound to the main looper here, so the reset runs on the UI thread after
        // 2000 ms and disarms the flag.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Rebuilds the dashboard from the emp_home_* values cached by parseHomeStatus(JSONObject),
     * without a network call. It then writes the same drawer and alert preferences that method
     * writes.
     */
    public void parseHomeStatus() {

        PrefManager.LoadData(getApplicationContext());
        activeAds = PrefManager.sharedPreferences.getString("emp_home_activeAds", "");
        unreadMessage = PrefManager.sharedPreferences.getString("emp_home_unreadMessage",
                "");
        deactiveAds = PrefManager.sharedPreferences.getString("emp_home_deactiveAds", "");
        expiry_plan = PrefManager.sharedPreferences.getString("emp_home_expiry_plan", "");
        alertType = PrefManager.sharedPreferences.getString("emp_home_alertType", "");
        creditsUsed = PrefManager.sharedPreferences.getString("emp_home_creditsUsed", "");
        creditsAvail = PrefManager.sharedPreferences.getString("emp_home_creditsAvail", "");
        expiry_date = PrefManager.sharedPreferences.getString("emp_home_expiry_date", "");
        logoUrl = PrefManager.sharedPreferences.getString("emp_home_logoUrl", "");
        fName = PrefManager.sharedPreferences.getString("emp_home_fName", "");
        lName = PrefManager.sharedPreferences.getString("emp_home_lName", "");
        company_name = PrefManager.sharedPreferences.getString("emp_home_company_name", "");

        // Precondition: the cached activeAds and unreadMessage must be integer strings. Only the
        // expiry_plan check below catches NumberFormatException.
        if (Integer.parseInt(activeAds) >= 1) {
            textViewActiveAds.setTextColor(Color.parseColor("#0AA382"));
            textViewActiveAds.setTypeface(ShankApplication.font, Typeface.BOLD);
        } else {
            textViewActiveAds.setTypeface(ShankApplication.font, Typeface.NORMAL);;
        }
        textViewActiveAds.setText("Active Ads : " + activeAds);
        textViewInbox.setTypeface(ShankApplication.font, Typeface.BOLD);

        // Exactly 1 uses the singular text, above 1 the plural, and 0 or less shows "No new
        // message". The highlight color is applied only in the first two cases.
        if (Integer.parseInt(unreadMessage) == 1) {
            textViewInbox.setTextColor(getResources().getColor(R.color.primary_color_employer));
            textViewInbox.setText(unreadMessage + " Unread Message");
        } else {
            if (Integer.parseInt(unreadMessage) > 0) {
                textViewInbox.setTextColor(getResources().getColor(R.color.primary_color_employer));
                textViewInbox.setText(unreadMessage + " Unread Messages");
            } else {
                textViewInbox.setText("No new message");
            }
        }

        textViewDeActivateAds.setTypeface(ShankApplication.font, Typeface.NORMAL);;
        textViewDeActivateAds.setText("Inactive Ads : " + deactiveAds);

        // checking plan validity
        // and showing
        // dates or
        // credits
        try {
            // Plan 0 shows used and available credits. Any other number hides the used-credits
            // view and shows the expiry date. A non-numeric plan leaves both views unchanged.
            if (Integer.parseInt(expiry_plan) == 0) {
                textViewUsedCredits.setTypeface(ShankApplication.font, Typeface.NORMAL);;
                textViewUsedCredits.setText("Used Credits : " + creditsUsed);
                textViewCredits.setTypeface(ShankApplication.font, Typeface.NORMAL);;
                textViewCredits.setText("Available Credits : " + creditsAvail);
            } else {
                textViewUsedCredits.setVisibility(View.GONE);
                textViewCredits.setTypeface(ShankApplication.font, Typeface.BOLD);;
                textViewCredits.setText("Valid till : " + expiry_date);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        buyCreditsHome.setVisibility(View.VISIBLE);

        PrefManager.LoadData(getApplicationContext());
        // "0" sets RED on and GREEN off, and "1" does the reverse. Any other value leaves both
        // flags as they were stored before.
        if (alertType.equalsIgnoreCase("0")) {
            PrefManager.editor.putString("EMP_RED", "1");
            PrefManager.editor.putString("EMP_GREEN", "0");
        } else {
            if (alertType.equalsIgnoreCase("1")) {
                PrefManager.editor.putString("EMP_RED", "0");
                PrefManager.editor.putString("EMP_GREEN", "1");
            }
        }
        // With both names empty this stores a single space, not an empty string.
        PrefManager.editor.putString("EmployerProfileName", fName + " " + lName);
        PrefManager.editor.putString("EmployerProfileUrl", logoUrl);
        PrefManager.editor.putString("company_name", company_name);
        PrefManager.editor.commit();

    }

    /**
     * Handles the employer status response. It stores each field under an emp_home_* key so that
     * the cached path can redraw the screen, then fills the views.
     */
    public void parseHomeStatus(JSONObject jsnObject) {
        stopProgress();

        Date currentDate = new Date();

        PrefManager.LoadData(getApplicationContext());
        // The freshness time is saved before any field is read, so it is updated even when the
        // response below fails to parse.
        PrefManager.editor.putString("EMP_HOME", ("" + currentDate.getTime()));
        PrefManager.editor.commit();

        // getString throws at the first missing key. Fields assigned before it keep the new
        // values, and fields after it keep whatever this activity last held.
        try {
            activeAds = jsnObject.getString("activeAds");
            unreadMessage = jsnObject.getString("unreadMessage");
            deactiveAds = jsnObject.getString("deactiveAds");
            expiry_plan = jsnObject.getString("expiry_plan");
            alertType = jsnObject.getString("acceptNotification");
            logoUrl = jsnObject.getString("company_logo");
            fName = jsnObject.getString("first_name");
            lName = jsnObject.getString("last_name");
            company_name = jsnObject.getString("company_name");
        } catch (final JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        PrefManager.LoadData(getApplicationContext());
        PrefManager.editor.putString("emp_home_activeAds", activeAds);
        PrefManager.editor.putString("emp_home_unreadMessage", unreadMessage);
        PrefManager.editor.putString("emp_home_deactiveAds", deactiveAds);
        PrefManager.editor.putString("emp_home_expiry_plan", expiry_plan);
        PrefManager.editor.putString("emp_home_alertType", alertType);
        PrefManager.editor.putString("emp_home_logoUrl", logoUrl);
        PrefManager.editor.putString("emp_home_fName", fName);
        PrefManager.editor.putString("emp_home_lName", lName);
        PrefManager.editor.putString("emp_home_company_name", company_name);
        PrefManager.editor.commit();

        if (Integer.parseInt(activeAds) >= 1) {
            textViewActiveAds.setTextColor(Color.parseColor("#0AA382"));
            textViewActiveAds.setTypeface(ShankApplication.font, Typeface.BOLD);
        } else {
            textViewActiveAds.setTypeface(ShankApplication.font, Typeface.NORMAL);;
        }
        textViewActiveAds.setText("Active Ads : " + activeAds);
        textViewInbox.setTypeface(ShankApplication.font, Typeface.BOLD);

        if (Integer.parseInt(unreadMessage) == 1) {
            textViewInbox.setTextColor(getResources().getColor(R.color.primary_color_employer));
            textViewInbox.setText(unreadMessage + " Unread Message");
        } else {
            if (Integer.parseInt(unreadMessage) > 0) {
                textViewInbox.setTextColor(getResources().getColor(R.color.primary_color_employer));
                textViewInbox.setText(unreadMessage + " Unread Messages");
            } else {
                textViewInbox.setText("No new message");
            }
        }

        textViewDeActivateAds.setTypeface(ShankApplication.font, Typeface.NORMAL);;
        textViewDeActivateAds.setText("Inactive Ads : " + deactiveAds);

        // checking plan validity
        // and showing
        // dates or
        // credits
        try {
            if (Integer.parseInt(expiry_plan) == 0) {

                // The credit fields are fetched and cached only on the credits plan (expiry_plan
                // 0). expiry_date is fetched only otherwise, so the cache keeps an older value for
                // whichever pair is skipped.
                try {
                    creditsUsed = jsnObject.getString("creditsUsed");
                    creditsAvail = jsnObject.getString("creditsAvail");
                } catch (final JSONException e1) {
                    e1.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                PrefManager.LoadData(getApplicationContext());
                PrefManager.editor.putString("emp_home_creditsUsed", creditsUsed);
                PrefManager.editor.putString("emp_home_creditsAvail", creditsAvail);
                PrefManager.editor.commit();

                textViewUsedCredits.setTypeface(ShankApplication.font, Typeface.NORMAL);;
                textViewUsedCredits.setText("Used Credits : " + creditsUsed);
                textViewCredits.setTypeface(ShankApplication.font, Typeface.NORMAL);;
                textViewCredits.setText("Available Credits : " + creditsAvail);
            } else {
                try {
                    expiry_date = jsnObject.getString("expiry_date");
                } catch (final JSONException e1) {
                    e1.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                PrefManager.LoadData(getApplicationContext());
                PrefManager.editor.putString("emp_home_expiry_date", expiry_date);
                PrefManager.editor.commit();

                textViewUsedCredits.setVisibility(View.GONE);
                textViewCredits.setTypeface(ShankApplication.font, Typeface.BOLD);;
                textViewCredits.setText("Valid till : " + expiry_date);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        buyCreditsHome.setVisibility(View.VISIBLE);

        PrefManager.LoadData(getApplicationContext());
        if (alertType.equalsIgnoreCase("0")) {
            PrefManager.editor.putString("EMP_RED", "1");
            PrefManager.editor.putString("EMP_GREEN", "0");
        } else {
            if (alertType.equalsIgnoreCase("1")) {
                PrefManager.editor.putString("EMP_RED", "0");
                PrefManager.editor.putString("EMP_GREEN", "1");
            }
        }
        PrefManager.editor.putString("EmployerProfileName", fName + " " + lName);
        PrefManager.editor.putString("EmployerProfileUrl", logoUrl);
        PrefManager.editor.putString("company_name", company_name);
        PrefManager.editor.commit();
    }

    public void buyCredits(String url) {
        // Opens the URL in whichever app handles ACTION_VIEW. startActivity throws
        // ActivityNotFoundException if none can.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    public void onRequestCompletion() {
        stopProgress();

    }

    @Override
    public void onRequestCompletionError(String Error) {
        stopProgress();

        // Case 31 is the status request started in onCreate. Every other event shows the same
        // message, and the error text is not displayed.
        switch (currentEvent) {

            case 31:

                new SweetAlertDialog(this)
                        .setContentText("Internet connection not available, Please try again later.")
                        .show();

                break;
            default:

                new SweetAlertDialog(this)
                        .setContentText("Internet connection not available, Please try again later.")
                        .show();

                break;
        }

    }
}
