/*
 * Shows an employer's inbox of messages from matching jobseekers as a swipeable list. The list is
 * loaded a page at a time from the server, or rebuilt from a SharedPreferences cache written by
 * the last first-page fetch. Rows live in thirteen parallel String arrays indexed by row; each
 * load reallocates them larger, copies the earlier rows from the Final_ snapshot, appends the new
 * rows and binds a new EfficientAdapter. Requests go through NetworkRequestResponseClass, which is
 * given this activity, a RequestCompletionInterface; currentEvent records which request is
 * pending, so the completion callbacks know whether to restart the screen, dismiss progress or
 * show an error. While the activity is resumed, UpdateTimeRunnable reformats the row times once a
 * minute.
 */
package com.quasato.android.employer_activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.newrelic.agent.android.instrumentation.Trace;
import com.quasato.android.EventTracker;
import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.Utils.NetworkUtil;
import com.quasato.android.utility.NetworkImageView;
import com.quasato.android.utility.NetworkRequestResponseClass;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.RequestCompletionInterface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * Builds on the employer dashboard, using its mDrawerLayout, linearLayout, imageView and progress
 * helpers, and acts as its own row click listener and network completion callback.
 */
public class Matching_JobSeekers_InEmployer_Activity extends Dashboard_InEmployer_MainActivity implements AdapterView.OnItemClickListener, RequestCompletionInterface {

    private EfficientAdapter mAdapter;
    private NetworkUtil networkUtils;
    /**
     * Code of the pending request: 81 an inbox page, 82 one message body, 83 a delete, 75 a block
     * and 77 an unblock; -1 before onCreate sets 81.
     */
    int currentEvent = -1;
    /**
     * Pattern for parsing each row's created_dt; Z expects a numeric zone offset such as +0530,
     * and the parsed instant feeds getTimeAgo.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    private ProgressDialog mProgress;

    /**
     * Parallel arrays with one slot per row in list order: after a load they all have length
     * count, and index i in each describes the same message; inbox_dateTime holds display text
     * derived from inbox_dateTime_main.
     */
    String[] inbox_id, inbox_job_id, inbox_jobseeker_id, inbox_jobseeker_block_unblock,
            inbox_app_status, inbox_title, inbox_del_flag, inbox_sender_name, inbox_photo,
            inbox_read_flag, inbox_dateTime, inbox_dateTime_main, inbox_email_dec;

    public ImageLoader imageLoader;
    public String parentId;
    /**
     * The single runnable currently scheduled on mHandler; each parse replaces it, and onPause and
     * onStop remove it.
     */
    UpdateTimeRunnable updateTime;
    public View contentView;
    public LayoutInflater inflater;
    public static final String TAG = Matching_JobSeekers_InEmployer_Activity.class.getSimpleName();

    private SwipeMenuListView mListView;
    SwipeMenuCreator creator;
    SwipeMenuItem blockItem, deleteItem, sendItem, shareItem;

    /**
     * page is the 1-based page last requested; fVisibleItem, vitemCount and totalCount are copied
     * from onScroll, and previousTotal from a scroll state change, to drive the paging test.
     */
    int page = 1, previousTotal, vitemCount, totalCount, fVisibleItem;
    /**
     * True while a page request is outstanding; it blocks further paging until the list's item
     * count grows past previousTotal.
     */
    boolean loadingMore = false;

    private Handler mHandler = new Handler();
    /**
     * Armed by the first back press and cleared again 2000 ms later by a posted runnable.
     */
    public boolean doubleBackToExitPressedOnce = false;
    /**
     * Ids of the row last tapped or swiped, copied from the arrays so the block, unblock, delete
     * and message requests can send them.
     */
    String emailId = "", jobId = "", jobseekerId = "";
    /**
     * -1 means no row; selectEmailPos is the row whose message is being viewed, and it is marked
     * read when the viewer returns.
     */
    int selectEmailPos = -1, myPosition = -1;
    boolean read = false;
    /**
     * After each load count = previousCount + newcount: rows already held, plus rows the load
     * added.
     */
    int count = 1;
    int previousCount = 0;
    int newcount = 0;
    /**
     * Snapshot of the inbox arrays after the last load; the next load copies its first
     * previousCount rows from here before appending.
     */
    String[] Final_inbox_id, Final_inbox_job_id, Final_inbox_jobseeker_id, Final_inbox_jobseeker_block_unblock,
            Final_inbox_app_status, Final_inbox_title, Final_inbox_del_flag, Final_inbox_sender_name, Final_inbox_photo,
            Final_inbox_read_flag, Final_inbox_dateTime, Final_inbox_dateTime_main, Final_inbox_email_dec;
    String actions[] = {"Bookmark", "Subscribe", "Share"};
    boolean drawerOpen;

    /**
     * Indexed by the zero-based Date.getMonth value, so index 0 is the first month.
     */
    static final String[] MONTH = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
            "Aug", "Sep", "Oct", "Nov", "Dec"};


    //_________________ Override Methods _________________//

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkUtils = new NetworkUtil();
        // Keeps the screen on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        imageView.setVisibility(View.GONE);

        PrefManager.LoadData(getApplicationContext());
        parentId = PrefManager.sharedPreferences.getString("parentId", "");
        Log.d("MatchingJobSeekers", "parentId:" + parentId);
        showActionBar();


        // Reset paging so the first load fills rows from index 0. loadingMore starts true, and the
        // first scroll state change that sees any rows clears it while recording previousTotal.
        page = 1;
        previousCount = 0;
        newcount = 0;
        loadingMore = true;
        // Makes the completion callbacks treat this first fetch as an inbox page, so they only
        // dismiss progress.
        currentEvent = 81;
        String currentDateStr = PrefManager.sharedPreferences.getString("EMP_INBOX", "");
        Log.d("Shank", "currentDateStr:" + currentDateStr);
        // Stays -1 when EMP_INBOX is empty, which forces a network fetch. EMP_INBOX is cleared on
        // refresh, delete, block, unblock and paging. Otherwise it holds the time of the last
        // fetch in milliseconds, and minutes is the whole minutes since then.
        long minutes = -1;

        // Cached inbox is reused when it was stored within the last few minutes
        if (currentDateStr != null && currentDateStr.length() > 0) {
            Date newDate = new Date();
            long newTime = newDate.getTime();
            long oldTime = Long.parseLong(currentDateStr);
            // Example: a stored 1,000,000 ms and a current 1,400,000 ms give 400,000 / 60000 = 6
            // whole minutes, outside the cache window, so the inbox is refetched.
            minutes = (newTime - oldTime) / 60000;
            Log.d("Shank", "minutes:" + minutes);

        }
        // The window is 0 to 5 whole minutes inclusive; a negative value, from a stored time later
        // than the current clock, also takes the network branch.
        if (minutes >= 0 && minutes <= 5) {
            Log.d("Shank", "Fetch from Database");
            // Reads the row count from EMP_MAx_DATA and the rows from the emp_inbox_ keys written
            // by the last network parse.
            parseInbox();
            Log.d("parseInbox", "");

        } else {
            // The dialog shown here is dismissed by the parse at the end of its display steps, by
            // onRequestCompletion or by the error callback.
            showProgress();

            NetworkRequestResponseClass call = new NetworkRequestResponseClass(Matching_JobSeekers_InEmployer_Activity.this);
            // The page number is sent as a string; it is 1 here.
            call.getEmpoyerInbox(Matching_JobSeekers_InEmployer_Activity.this, page + "");
            Log.d("getEmpoyerInbox", "");

        }
    }

    //_________________ Private Methods _________________//

    private void showActionBar() {
        // Runs only on API 11 and up: it hides the action bar icon behind a transparent drawable
        // and, when the drawer is closed, gives the custom title view the app font and centers it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar actionBar = getSupportActionBar();
            ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));
            actionBar.setIcon(colorDrawable);

            if (!drawerOpen) {
                TextView tv = (TextView) findViewById(R.id.title);
                tv.setTypeface(ShankApplication.font, Typeface.BOLD);
                tv.setText("Matching Jobseekers");
                tv.setGravity(Gravity.CENTER);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The first press only arms the flag and shows a toast; a second press within 2000 ms
        // reaches the normal back handling.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the minute ticker while the activity is hidden; onResume posts it again.
        if (mHandler != null && updateTime != null)
            mHandler.removeCallbacks(updateTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // updateTime is null until the first parse, so no updates start before data exists.
        if (mHandler != null && updateTime != null)
            mHandler.post(updateTime);
        // Returns the list to the row last opened, for example after coming back from the message
        // view.
        if (selectEmailPos != -1) {
            mListView.setSelection(selectEmailPos);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Removed here as well as in onStop, so pausing alone stops the ticker.
        if (mHandler != null && updateTime != null)
            mHandler.removeCallbacks(updateTime);
    }

    /**
     * Installs the swipe menu creator, the menu action handler and a swipe listener on mListView,
     * so it must be called after mListView is found. Each parse calls it again, replacing the
     * earlier listeners.
     */
    private void swipeMenu() {
        // create a MenuCreator
        creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // Create different menus depending on the view type
                switch (menu.getViewType()) {
                    // The view type comes from EfficientAdapter.getItemViewType: 0 for a jobseeker
                    // whose is_blocked is "0", 1 otherwise. These two cases match getViewTypeCount
                    // returning 2.
                    case 0:
                        createBlockMenu(menu);
                        break;
                    case 1:
                        createUnblockMenu(menu);
                        break;
                }
            }

            // The order in which items are added sets the index passed to onMenuItemClick: block
            // is index 0 and delete is index 1.
            private void createBlockMenu(SwipeMenu menu) {
                //block Item
                blockItem = new SwipeMenuItem(getApplicationContext());
                blockItem.setWidth(dp2px(60));
                blockItem.setTitleSize(16);
                blockItem.setTitleColor(0xFFFFFFFF);
                blockItem.setIcon(R.drawable.block);
                menu.addMenuItem(blockItem);

                //Delete Item
                deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setWidth(dp2px(60));
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(0xFFFFFFFF);
                deleteItem.setIcon(R.drawable.delete);
                menu.addMenuItem(deleteItem);
            }

            // Same layout as the block menu but with the unblock icon at index 0, so for both view
            // types index 0 toggles blocking and index 1 deletes.
            private void createUnblockMenu(SwipeMenu menu) {
                // Unblock Item
                blockItem = new SwipeMenuItem(getApplicationContext());
                blockItem.setWidth(dp2px(60));
                blockItem.setTitleSize(16);
                blockItem.setTitleColor(0xFFFFFFFF);
                blockItem.setIcon(R.drawable.unblock);
                menu.addMenuItem(blockItem);


                //Delete Item
                deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setWidth(dp2px(60));
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(0xFFFFFFFF);
                deleteItem.setIcon(R.drawable.delete);
                menu.addMenuItem(deleteItem);
            }
        };

        mListView.setMenuCreator(creator);

        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The row is the one whose menu was tapped, opened by a swipe or by smoothOpenMenu.
                myPosition = position;
                // These ids are what the block, unblock and delete requests below send to the
                // server.
                emailId = inbox_id[position];
                jobseekerId = inbox_jobseeker_id[position];
                switch (index) {
                    case 0:
                        if (myPosition != -1) {
                            // Block or unblock is chosen from the same is_blocked value that
                            // picked the row's view type, so the action matches the icon the row
                            // showed.
                            if (inbox_jobseeker_block_unblock[myPosition].equalsIgnoreCase("0")) {
                                // block
                                currentEvent = 75;
                                // On success, event 75 makes onRequestCompletion clear the cache
                                // time and restart the activity.
                                EventTracker.logEvent("Emp_Clicked_ToBlcok_Jsk");
                                if (networkUtils.checkNetwork(Matching_JobSeekers_InEmployer_Activity.this)) {
                                    showProgress();

                                    NetworkRequestResponseClass call = new NetworkRequestResponseClass(Matching_JobSeekers_InEmployer_Activity.this);
                                    call.blockJobseeker(Matching_JobSeekers_InEmployer_Activity.this, jobseekerId);
                                } else {
                                    new SweetAlertDialog(Matching_JobSeekers_InEmployer_Activity.this).setContentText("Internet connection not available, Please try again later.").show();

                                }
                            } else {
                                // unblock
                                currentEvent = 77;
                                // Event 77 is handled on completion exactly like a block.
                                EventTracker.logEvent("Emp_Clicked_ToUnBlcok_Jsk");

                                if (networkUtils.checkNetwork(Matching_JobSeekers_InEmployer_Activity.this)) {
                                    showProgress();

                                    NetworkRequestResponseClass call = new NetworkRequestResponseClass(Matching_JobSeekers_InEmployer_Activity.this);
                                    call.unBlockJobseekerFromInbox(Matching_JobSeekers_InEmployer_Activity.this, jobseekerId);
                                } else {
                                    new SweetAlertDialog(Matching_JobSeekers_InEmployer_Activity.this).setContentText("Internet connection not available, Please try again later.").show();

                                }

                            }

                        }
                        break;

                    case 1:
                        // Deletes the row whose menu was tapped.
                        currentEvent = 83;

                        // On success, event 83 clears EMP_INBOX and restarts the activity, so the
                        // list is refetched without the deleted message.
                        if (networkUtils.checkNetwork(Matching_JobSeekers_InEmployer_Activity.this)) {
                            showProgress();

                            NetworkRequestResponseClass calldelete = new NetworkRequestResponseClass(Matching_JobSeekers_InEmployer_Activity.this);
                            calldelete.deleteEmployerMail(Matching_JobSeekers_InEmployer_Activity.this, emailId);
                        } else {
                            new SweetAlertDialog(Matching_JobSeekers_InEmployer_Activity.this).setContentText("Internet connection not available, Please try again later.").show();

                        }
                        break;
                }
            }
        });

        mListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {

            }

            @Override
            public void onSwipeEnd(int position) {

                // Records the swiped row so its ids are ready before a menu item is tapped; each
                // array is checked for null, and a position outside an array is caught and logged.
                try {
                    if (inbox_id != null) {
                        emailId = inbox_id[position];
                    }

                    if (inbox_job_id != null) {
                        jobId = inbox_job_id[position];
                    }

                    if (inbox_jobseeker_id != null) {
                        jobseekerId = inbox_jobseeker_id[position];
                    }

                    myPosition = position;
                } catch (Exception e) {
                    Log.d("Shank", "Unfortunately, the process com.quasato has stopped");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Converts density-independent pixels to whole pixels for the current screen; 60 dp at a
     * density of 2.0 gives 120 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.refresh, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handler = false;
        switch (item.getItemId()) {
            // Refresh clears the cache time, so the restarted activity's onCreate computes minutes
            // = -1 and fetches page 1 from the network; finish followed by startActivity with the
            // same intent rebuilds the screen.
            case R.id.action_refresh:

                PrefManager.LoadData(getApplicationContext());
                PrefManager.editor.putString("EMP_INBOX", "");
                PrefManager.editor.commit();
                final Intent intent = getIntent();
                finish();
                startActivity(intent);
                handler = true;
                break;

            default:
                handler = super.onOptionsItemSelected(item);
        }
        return handler;

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // drawerOpen is shared with showActionBar and onItemClick, which leave the title alone and
        // ignore row taps while the drawer is open; the refresh item is hidden in that state.
        drawerOpen = mDrawerLayout.isDrawerOpen(linearLayout);
        menu.findItem(R.id.action_refresh).setVisible(!drawerOpen);

        if (drawerOpen) {

            TextView tv = (TextView) findViewById(R.id.title);
            tv.setText("Matching Jobseekers");
            tv.setGravity(Gravity.CENTER);
        } else {
            TextView tv = (TextView) findViewById(R.id.title);
            tv.setText("Matching Jobseekers");
            tv.setGravity(Gravity.CENTER);
        }
        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Cancels the progress of the API
     */
    private void cancelAPI() {
        // Dismisses the dialog only if one was created, then asks the application to cancel
        // pending requests for this activity.
        if (mProgress != null)
            mProgress.dismiss();

        ShankApplication.getInstance().cancelPendingRequests(this);
    }

    //_________________ Override Interface Methods _________________//

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        // Row taps do nothing while the drawer is open; the try catches an index outside the
        // arrays.
        if (!drawerOpen) {
            try {
                if (inbox_id != null) {
                    emailId = inbox_id[arg2];
                }
                selectEmailPos = arg2;
                Log.d("Shank", "Add y:" + mListView.getScrollY());
                PrefManager.LoadData(getApplicationContext());
                PrefManager.editor.putString("empInboxX", mListView.getScaleX() + "");
                PrefManager.editor.putString("empInboxY", mListView.getScrollY() + "");
                PrefManager.editor.commit();


                // An empty description means the body has not been fetched yet. Network rows
                // always start with "", so the first open of each row asks the server (event 82);
                // parseViewEmail then stores the body, and later opens skip the request.
                if (inbox_email_dec[selectEmailPos].length() == 0) {
                    currentEvent = 82;
                    if (networkUtils.checkNetwork(Matching_JobSeekers_InEmployer_Activity.this)) {
                        showProgress();


                        NetworkRequestResponseClass call = new NetworkRequestResponseClass(Matching_JobSeekers_InEmployer_Activity.this);
                        call.getEmployerMail(Matching_JobSeekers_InEmployer_Activity.this, emailId);
                    } else {
                        new SweetAlertDialog(Matching_JobSeekers_InEmployer_Activity.this).setContentText("Internet connection not available, Please try again later.").show();

                    }

                } else {
                    // With the body already stored, the viewer opens at once from the row's
                    // fields, using the same request code 100, so onActivityResult marks the row
                    // read on either path.
                    String s = inbox_app_status[selectEmailPos];
                    Intent viewMail = new Intent(this, Employer_Mail_View_Activity.class);
                    viewMail.putExtra("jobId", inbox_job_id[selectEmailPos]);
                    viewMail.putExtra("emailTitle", inbox_title[selectEmailPos]);
                    viewMail.putExtra("emailDesc", inbox_email_dec[selectEmailPos]);
                    viewMail.putExtra("jobseekerId", inbox_jobseeker_id[selectEmailPos]);
                    viewMail.putExtra("photo", inbox_photo[selectEmailPos]);
                    viewMail.putExtra("appStatus", inbox_app_status[selectEmailPos]);
                    startActivityForResult(viewMail, 100);
                }
            } catch (Exception e) {
                Log.d("Shank", "Unfortunately, the process com.quasato has stopped");
                e.printStackTrace();
            }

        }
    }


    /**********************************************
     * Parse JSON Methods
     *********************************************/

    public void parseNoList() {


        // Shows the empty-inbox layout by adding it as the first child of the drawer layout, then
        // gives its text the app font in bold and restyles the title.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.no_mails, null, false);
        mDrawerLayout.addView(contentView, 0);

        TextView tv = (TextView) findViewById(R.id.NoMailsTextView);
        tv.setTypeface(ShankApplication.font, Typeface.BOLD);
        showActionBar();
    }

    /**
     * Rebuilds the list from the SharedPreferences cache instead of the network: it reads newcount
     * from EMP_MAx_DATA and row i from keys such as emp_inbox_id followed by previousCount + i. It
     * then takes the same append, snapshot and display steps as parseInbox(JSONObject), without
     * opening a swipe menu.
     */
    @Trace
    public void parseInbox() {

        PrefManager.LoadData(getApplicationContext());
        String mycount = PrefManager.sharedPreferences.getString("EMP_MAx_DATA", "");
        newcount = Integer.parseInt(mycount);
        // Example: previousCount 0 and an EMP_MAx_DATA of "20" give count 20, and rows 0 to 19 are
        // read from keys ending 0 to 19.
        count = previousCount + newcount;
        inbox_id = new String[count];
        inbox_job_id = new String[count];
        inbox_jobseeker_id = new String[count];
        inbox_jobseeker_block_unblock = new String[count];
        inbox_app_status = new String[count];
        inbox_title = new String[count];
        inbox_del_flag = new String[count];
        inbox_sender_name = new String[count];
        inbox_photo = new String[count];
        inbox_read_flag = new String[count];
        inbox_dateTime = new String[count];
        inbox_dateTime_main = new String[count];
        inbox_email_dec = new String[count];

        // Carries the earlier rows across because the arrays were just reallocated at the larger
        // size; on the first load previousCount is 0 and nothing is copied.
        for (int i = 0; i < previousCount; i++) {
            inbox_id[i] = Final_inbox_id[i];
            inbox_job_id[i] = Final_inbox_job_id[i];
            inbox_jobseeker_id[i] = Final_inbox_jobseeker_id[i];
            inbox_jobseeker_block_unblock[i] = Final_inbox_jobseeker_block_unblock[i];
            inbox_app_status[i] = Final_inbox_app_status[i];
            inbox_title[i] = Final_inbox_title[i];
            inbox_del_flag[i] = Final_inbox_del_flag[i];
            inbox_sender_name[i] = Final_inbox_sender_name[i];
            inbox_photo[i] = Final_inbox_photo[i];
            inbox_read_flag[i] = Final_inbox_read_flag[i];
            inbox_dateTime[i] = Final_inbox_dateTime[i];
            inbox_dateTime_main[i] = Final_inbox_dateTime_main[i];
            inbox_email_dec[i] = Final_inbox_email_dec[i];
        }


        PrefManager.LoadData(getApplicationContext());

        for (int i = 0; i < newcount; i++) {

            try {

                // A missing key reads as "", so an incomplete cache gives empty strings rather
                // than nulls for these fields.
                inbox_id[previousCount + i] = PrefManager.sharedPreferences.getString("emp_inbox_id" + (previousCount + i), "");
                inbox_job_id[previousCount + i] = PrefManager.sharedPreferences.getString("emp_inbox_job_id" + (previousCount + i), "");
                inbox_jobseeker_id[previousCount + i] = PrefManager.sharedPreferences.getString("emp_inbox_jobseeker_id" + (previousCount + i), "");
                inbox_jobseeker_block_unblock[previousCount + i] = PrefManager.sharedPreferences.getString("emp_inbox_jobseeker_block_unblock" + (previousCount + i), "");
                inbox_app_status[previousCount + i] = PrefManager.sharedPreferences.getString("emp_inbox_app_status" + (previousCount + i), "");
                inbox_title[previousCount + i] = PrefManager.sharedPreferences.getString("emp_inbox_title" + (previousCount + i), "");
                inbox_del_flag[previousCount + i] = PrefManager.sharedPreferences.getString("emp_inbox_del_flag" + (previousCount + i), "");
                inbox_sender_name[previousCount + i] = PrefManager.sharedPreferences.getString("emp_inbox_sender_name" + (previousCount + i), "");
                inbox_photo[previousCount + i] = PrefManager.sharedPreferences.getString("emp_inbox_photo" + (previousCount + i), "");
                inbox_read_flag[previousCount + i] = PrefManager.sharedPreferences.getString("emp_inbox_read_flag" + (previousCount + i), "");
                inbox_dateTime_main[previousCount + i] = PrefManager.sharedPreferences.getString("emp_inbox_dateTime_main" + (previousCount + i), "");
                inbox_email_dec[previousCount + i] = PrefManager.sharedPreferences.getString("emp_inbox_email_dec" + (previousCount + i), "");


                // Uses a new formatter for each row; if the stored time fails to parse, the row's
                // display text stays null.
                SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);

                try {
                    Date convertedDate = dateFormat.parse(inbox_dateTime_main[previousCount + i]);
                    inbox_dateTime[previousCount + i] = getTimeAgo(convertedDate, this, inbox_dateTime_main[previousCount + i]);

                } catch (ParseException e) {
                    Log.d("Shank", "Unfortunately, the process com.quasato has stopped");
                    e.printStackTrace();

                }


            } catch (Exception e) {
                Log.d("Shank", "Unfortunately, the process com.quasato has stopped");
                e.printStackTrace();
            }
        }


        // The snapshot is taken after every row is filled, so the next page can copy rows 0 to
        // count - 1 from it.
        Final_inbox_id = new String[count];
        Final_inbox_job_id = new String[count];
        Final_inbox_jobseeker_id = new String[count];
        Final_inbox_jobseeker_block_unblock = new String[count];
        Final_inbox_app_status = new String[count];
        Final_inbox_title = new String[count];
        Final_inbox_del_flag = new String[count];
        Final_inbox_sender_name = new String[count];
        Final_inbox_photo = new String[count];
        Final_inbox_read_flag = new String[count];
        Final_inbox_dateTime = new String[count];
        Final_inbox_dateTime_main = new String[count];
        Final_inbox_email_dec = new String[count];

        for (int i = 0; i < count; i++) {
            Final_inbox_id[i] = inbox_id[i];
            Final_inbox_job_id[i] = inbox_job_id[i];
            Final_inbox_jobseeker_id[i] = inbox_jobseeker_id[i];
            Final_inbox_jobseeker_block_unblock[i] = inbox_jobseeker_block_unblock[i];
            Final_inbox_app_status[i] = inbox_app_status[i];
            Final_inbox_title[i] = inbox_title[i];
            Final_inbox_del_flag[i] = inbox_del_flag[i];
            Final_inbox_sender_name[i] = inbox_sender_name[i];
            Final_inbox_photo[i] = inbox_photo[i];
            Final_inbox_read_flag[i] = inbox_read_flag[i];
            Final_inbox_dateTime[i] = inbox_dateTime[i];
            Final_inbox_dateTime_main[i] = inbox_dateTime_main[i];
            Final_inbox_email_dec[i] = inbox_email_dec[i];
        }

        // The next load appends after these rows.
        previousCount = count;

        // A new runnable is created and posted on every parse, after the earlier one is removed,
        // so onPause and onStop stop the only one.
        mHandler.removeCallbacks(updateTime);
        updateTime = new UpdateTimeRunnable();
        mHandler.post(updateTime);

        if (inbox_title != null) {


            // Adds a freshly inflated list layout as the first child of the drawer layout and
            // restyles the action bar title.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            contentView = inflater.inflate(R.layout.activity_emp_inbox, null, false);
            mDrawerLayout.addView(contentView, 0);


            showActionBar();
            imageLoader = ShankApplication.getInstance().getImageLoader();

            // The list view is looked up only while null; later loads keep this reference and give
            // it a new adapter.
            if (mListView == null)
                mListView = (SwipeMenuListView) findViewById(R.id.empmail_list);

            mListView.setOnItemClickListener(this);


            // The adapter holds no copy of the data; it reads the activity's inbox arrays at the
            // moment each row is drawn.
            mAdapter = new EfficientAdapter(this);

            try {
                mListView.setAdapter(mAdapter);

                mAdapter.notifyDataSetChanged();
                // totalCount still holds the row count from before this load, so this scrolls to
                // the last old row: 50 rows followed by a new page selects row 49.
                if (totalCount > 1)
                    mListView.setSelection(totalCount - 1);

            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {

                        // loadingMore is cleared only once the list has grown beyond the count
                        // seen at the last paging, which keeps at most one page request in flight.
                        if (loadingMore && totalCount > previousTotal) {
                            loadingMore = false;
                            previousTotal = totalCount;
                        }
                        // Load the next page when the end of the list comes near
                        if ((totalCount - vitemCount) <= (fVisibleItem + 5) && !loadingMore && totalCount >= 50 && page < 10000) {
                            // Reached when, for example, 50 rows with 8 visible and the first
                            // visible at 37 give 50 - 8 = 42 <= 37 + 5; a list under 50 rows never
                            // gets here. Clearing EMP_INBOX makes a later onCreate refetch rather
                            // than reuse the single cached page.
                            PrefManager.LoadData(getApplicationContext());
                            PrefManager.editor.putString("EMP_INBOX", "");
                            PrefManager.editor.commit();
                            page++;
                            loadingMore = true;
                            currentEvent = 81;
                            showProgress();


                            NetworkRequestResponseClass call = new NetworkRequestResponseClass(Matching_JobSeekers_InEmployer_Activity.this);
                            call.getEmpoyerInbox(Matching_JobSeekers_InEmployer_Activity.this, page + "");
                        }

                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // Only records positions; the paging decision waits for the next scroll
                        // state change.
                        fVisibleItem = firstVisibleItem;
                        vitemCount = visibleItemCount;
                        totalCount = totalItemCount;
                    }
                });


            } catch (Exception e) {
                Log.d("Shank", "Unfortunately, the process com.quasato has stopped");
                e.printStackTrace();

            }

            // Reinstalls the swipe menus for the rebound list, then dismisses the progress dialog
            // started before the load.
            swipeMenu();
            stopProgress();
        }

    }

    /**
     * Appends one page from a server response: each object in the data array fills the next row of
     * the arrays and is mirrored into the emp_inbox_ keys, and the page's size goes to
     * EMP_MAx_DATA for parseInbox() to read back.
     */
    @Trace
    public void parseInbox(JSONObject response) {

        // Captured before parsing; becomes the cache time when this is the first page.
        Date currentDate = new Date();
        JSONArray posts = null;

        try {
            posts = response.getJSONArray("data");

        } catch (JSONException e1) {

            e1.printStackTrace();
        } catch (Exception e1) {

            e1.printStackTrace();
        }

        newcount = posts.length();
        // Example: previousCount 50 and 50 objects in data give count 100; the new rows go to
        // indexes 50 to 99 and to keys emp_inbox_id50 through emp_inbox_id99.
        count = previousCount + newcount;
        PrefManager.LoadData(getApplicationContext());
        // The time of a first page's fetch; onCreate compares it with the current time to decide
        // whether the cache is fresh. The cache holds one page, so a later page leaves it stale.
        PrefManager.editor.putString("EMP_INBOX", page == 1 ? "" + currentDate.getTime() : "");
        PrefManager.editor.putString("EMP_MAx_DATA", "" + newcount);
        PrefManager.editor.commit();

        inbox_id = new String[count];
        inbox_job_id = new String[count];
        inbox_jobseeker_id = new String[count];
        inbox_jobseeker_block_unblock = new String[count];
        inbox_app_status = new String[count];
        inbox_title = new String[count];
        inbox_del_flag = new String[count];
        inbox_sender_name = new String[count];
        inbox_photo = new String[count];
        inbox_read_flag = new String[count];
        inbox_dateTime = new String[count];
        inbox_dateTime_main = new String[count];
        inbox_email_dec = new String[count];

        for (int i = 0; i < previousCount; i++) {
            inbox_id[i] = Final_inbox_id[i];
            inbox_job_id[i] = Final_inbox_job_id[i];
            inbox_jobseeker_id[i] = Final_inbox_jobseeker_id[i];
            inbox_jobseeker_block_unblock[i] = Final_inbox_jobseeker_block_unblock[i];
            inbox_app_status[i] = Final_inbox_app_status[i];
            inbox_title[i] = Final_inbox_title[i];
            inbox_del_flag[i] = Final_inbox_del_flag[i];
            inbox_sender_name[i] = Final_inbox_sender_name[i];
            inbox_photo[i] = Final_inbox_photo[i];
            inbox_read_flag[i] = Final_inbox_read_flag[i];
            inbox_dateTime[i] = Final_inbox_dateTime[i];
            inbox_dateTime_main[i] = Final_inbox_dateTime_main[i];
            inbox_email_dec[i] = Final_inbox_email_dec[i];


        }


        PrefManager.LoadData(getApplicationContext());
        for (int i = 0; i < posts.length(); i++) {

            try {
                // Fields are read in order with getString, which throws for a missing key; that
                // row keeps the fields already set, leaves the rest null, and the loop moves to
                // the next object.
                JSONObject person = (JSONObject) posts.get(i);


                inbox_id[previousCount + i] = person.getString("id");
                PrefManager.editor.putString("emp_inbox_id" + (previousCount + i), inbox_id[previousCount + i]);
                inbox_job_id[previousCount + i] = person.getString("job_id");
                PrefManager.editor.putString("emp_inbox_job_id" + (previousCount + i), inbox_job_id[previousCount + i]);
                inbox_jobseeker_id[previousCount + i] = person.getString("jobseekerId");
                PrefManager.editor.putString("emp_inbox_jobseeker_id" + (previousCount + i), inbox_jobseeker_id[previousCount + i]);
                inbox_jobseeker_block_unblock[previousCount + i] = person.getString("is_blocked");
                PrefManager.editor.putString("emp_inbox_jobseeker_block_unblock" + (previousCount + i), inbox_jobseeker_block_unblock[previousCount + i]);
                inbox_app_status[previousCount + i] = person.getString("application_status");
                PrefManager.editor.putString("emp_inbox_app_status" + (previousCount + i), inbox_app_status[previousCount + i]);
                inbox_title[previousCount + i] = person.getString("title");
                PrefManager.editor.putString("emp_inbox_title" + (previousCount + i), inbox_title[previousCount + i]);
                inbox_del_flag[previousCount + i] = person.getString("del_flag");
                PrefManager.editor.putString("emp_inbox_del_flag" + (previousCount + i), inbox_del_flag[previousCount + i]);
                inbox_sender_name[previousCount + i] = person.getString("sender_name");
                PrefManager.editor.putString("emp_inbox_sender_name" + (previousCount + i), inbox_sender_name[previousCount + i]);

                Log.d("person", person.toString());
                inbox_photo[previousCount + i] = person.getString("photo");
                PrefManager.editor.putString("emp_inbox_photo" + (previousCount + i), inbox_photo[previousCount + i]);
                inbox_read_flag[previousCount + i] = person.getString("read_flag");
                PrefManager.editor.putString("emp_inbox_read_flag" + (previousCount + i), inbox_read_flag[previousCount + i]);
                inbox_dateTime_main[previousCount + i] = person.getString("created_dt");
                PrefManager.editor.putString("emp_inbox_dateTime_main" + (previousCount + i), inbox_dateTime_main[previousCount + i]);
                // The list response carries no body, so it starts empty and onItemClick fetches it
                // on the first open.
                inbox_email_dec[previousCount + i] = "";
                PrefManager.editor.putString("emp_inbox_email_dec" + (previousCount + i), inbox_email_dec[previousCount + i]);


                SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);

                try {
                    Date convertedDate = dateFormat.parse(inbox_dateTime_main[previousCount + i]);
                    inbox_dateTime[previousCount + i] = getTimeAgo(convertedDate, this, inbox_dateTime_main[previousCount + i]);


                } catch (ParseException e) {
                    Log.d("Shank", "Unfortunately, the process com.quasato has stopped");
                    e.printStackTrace();

                }
            } catch (JSONException e) {
                Log.d("Shank", "Unfortunately, the process com.quasato has stopped");
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A single commit writes every row key put during the loop.
        PrefManager.editor.commit();

        Final_inbox_id = new String[count];
        Final_inbox_job_id = new String[count];
        Final_inbox_jobseeker_id = new String[count];
        Final_inbox_jobseeker_block_unblock = new String[count];
        Final_inbox_app_status = new String[count];
        Final_inbox_title = new String[count];
        Final_inbox_del_flag = new String[count];
        Final_inbox_sender_name = new String[count];
        Final_inbox_photo = new String[count];
        Final_inbox_read_flag = new String[count];
        Final_inbox_dateTime = new String[count];
        Final_inbox_dateTime_main = new String[count];
        Final_inbox_email_dec = new String[count];

        for (int i = 0; i < count; i++) {
            Final_inbox_id[i] = inbox_id[i];
            Final_inbox_job_id[i] = inbox_job_id[i];
            Final_inbox_jobseeker_id[i] = inbox_jobseeker_id[i];
            Final_inbox_jobseeker_block_unblock[i] = inbox_jobseeker_block_unblock[i];
            Final_inbox_app_status[i] = inbox_app_status[i];
            Final_inbox_title[i] = inbox_title[i];
            Final_inbox_del_flag[i] = inbox_del_flag[i];
            Final_inbox_sender_name[i] = inbox_sender_name[i];
            Final_inbox_photo[i] = inbox_photo[i];
            Final_inbox_read_flag[i] = inbox_read_flag[i];
            Final_inbox_dateTime[i] = inbox_dateTime[i];
            Final_inbox_dateTime_main[i] = inbox_dateTime_main[i];
            Final_inbox_email_dec[i] = inbox_email_dec[i];
        }
        previousCount = count;

        mHandler.removeCallbacks(updateTime);
        updateTime = new UpdateTimeRunnable();
        mHandler.post(updateTime);

        if (inbox_title != null) {

            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            contentView = inflater.inflate(R.layout.activity_emp_inbox, null, false);
            mDrawerLayout.addView(contentView, 0);


            showActionBar();


            imageLoader = ShankApplication.getInstance().getImageLoader();

            if (mListView == null)
                mListView = (SwipeMenuListView) findViewById(R.id.empmail_list);

            mListView.setOnItemClickListener(this);


            mAdapter = new EfficientAdapter(this);

            try {
                mListView.setAdapter(mAdapter);

                mAdapter.notifyDataSetChanged();
                if (totalCount > 1)
                    mListView.setSelection(totalCount - 1);
                mListView.smoothOpenMenu(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {

                        if (loadingMore && totalCount > previousTotal) {
                            loadingMore = false;
                            previousTotal = totalCount;
                        }
                        // Load the next page when the end of the list comes near
                        if ((totalCount - vitemCount) <= (fVisibleItem + 5) && !loadingMore && totalCount >= 50 && page < 10000) {
                            // Unlike the cache-side listener, this one leaves EMP_INBOX alone;
                            // when a later page loads, its parse stores "" there.
                            page++;
                            loadingMore = true;
                            currentEvent = 81;
                            showProgress();


                            NetworkRequestResponseClass call = new NetworkRequestResponseClass(Matching_JobSeekers_InEmployer_Activity.this);
                            call.getEmpoyerInbox(Matching_JobSeekers_InEmployer_Activity.this, page + "");
                        }

                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        fVisibleItem = firstVisibleItem;
                        vitemCount = visibleItemCount;
                        totalCount = totalItemCount;
                    }
                });


            } catch (Exception e) {
                Log.d("Shank", "Unfortunately, the process com.quasato has stopped");
                e.printStackTrace();

            }

            swipeMenu();
            stopProgress();
        }

    }


    /**
     * Handles a single-message response for the row at selectEmailPos: it takes the fields from
     * the data object, stores the body in inbox_email_dec so the row opens without a request next
     * time, and starts the viewer with request code 100. Fields are read in order in one try, so a
     * missing key leaves that field and every later one as "", and a missing data object leaves
     * them all "". appStatus comes from the row, not the response.
     */
    public void parseViewEmail(JSONObject response) {
        stopProgress();


        JSONObject person = null;

        try {
            person = response.getJSONObject("data");
        } catch (JSONException e1) {

            e1.printStackTrace();
        } catch (Exception e1) {

            e1.printStackTrace();
        }

        String jobId = "", emailTitle = "", emailDesc = "", jobseekerId = "",
                sender_name = "", photo = "", read_flag = "", del_flag = "";

        try {


            person.getString("id");

            jobId = person.getString("job_id");

            emailTitle = person.getString("title");

            emailDesc = person.getString("desc");

            jobseekerId = person.getString("jobseekerId");

            photo = person.getString("photo");

            read_flag = person.getString("read_flag");

            del_flag = person.getString("del_flag");


        } catch (Exception e) {
            e.printStackTrace();
        }
        String appStatus = inbox_app_status[selectEmailPos];
        inbox_email_dec[selectEmailPos] = emailDesc;
        Intent viewMail = new Intent(this, Employer_Mail_View_Activity.class);
        viewMail.putExtra("jobId", jobId);
        viewMail.putExtra("emailTitle", emailTitle);
        viewMail.putExtra("emailDesc", emailDesc);
        viewMail.putExtra("jobseekerId", jobseekerId);
        viewMail.putExtra("sender_name", sender_name);
        viewMail.putExtra("photo", photo);
        viewMail.putExtra("read_flag", read_flag);
        viewMail.putExtra("del_flag", del_flag);
        viewMail.putExtra("appStatus", appStatus);
        startActivityForResult(viewMail, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the viewer with request code 100, whatever the result code, marks the
        // opened row read; resetting the adapter redraws its title in gray, normal style.
        if (requestCode == 100) {
            if (selectEmailPos != -1) {
                inbox_read_flag[selectEmailPos] = "1";
                mListView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**********************************************
     * List Adapter
     *********************************************/

    private class EfficientAdapter extends BaseAdapter {

        /**
         * Holds only the inflater; the row data comes from the enclosing activity's arrays.
         */
        private LayoutInflater mInflater;

        public EfficientAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }


        public int getCount() {
            // The row count is the length of inbox_title, which equals count after each load.
            return inbox_title.length;
        }

        public Object getItem(int position) {
            // Both return the position itself; a row's data is looked up by that index in the
            // arrays.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // A row whose is_blocked is "0" is type 0 and gets the block menu; any other value,
            // including "", is type 1 and gets the unblock menu.
            if (inbox_jobseeker_block_unblock[position].equalsIgnoreCase("0")) {
                return 0;
            } else {
                return 1;
            }
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and caches the child views only for a new row; a recycled view reuses the
            // holder stored in its tag, and ListView recycles views only within the same view
            // type.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.activity_emp_inbox_list_item, null);
                holder = new ViewHolder();
                holder.image = (NetworkImageView) convertView.findViewById(R.id.image);
                holder.title = (TextView) convertView.findViewById(R.id.emailtitle);
                holder.appStatus = (TextView) convertView.findViewById(R.id.applicationStatus);
                holder.dateTime = (TextView) convertView.findViewById(R.id.employer_dateTime);
                holder.statusIcon = (NetworkImageView) convertView.findViewById(R.id.statusIcon);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            try {
                // A null photo, or any failure while setting its URL, shows the default photo100
                // picture.
                if (inbox_photo[position] != null) {
                    holder.image.setImageUrl(inbox_photo[position], imageLoader);
                } else {
                    holder.image.setImageResource(R.drawable.photo100);
                }
            } catch (Exception e) {
                holder.image.setImageResource(R.drawable.photo100);
                Log.d("Shank", "Unfortunately, the process com.quasato has stopped");
                e.printStackTrace();
            }


            // A read_flag of "0" marks an unread message with a yellow bold title; any other value
            // gives gray normal text.
            if (inbox_read_flag[position].equals("0")) {
                holder.title.setTextColor(getResources().getColor(R.color.primary_color_employer_yellow));
                holder.title.setTypeface(ShankApplication.font, Typeface.BOLD);
            } else {
                holder.title.setTextColor(getResources().getColor(R.color.text_gray));
                holder.title.setTypeface(ShankApplication.font, Typeface.NORMAL);
            }
            holder.title.setText(inbox_title[position]);


            holder.dateTime.setTypeface(ShankApplication.font, Typeface.NORMAL);
            holder.dateTime.setTextColor(Color.parseColor("#bb6f04"));
            // The text was computed by getTimeAgo and is refreshed each minute by
            // UpdateTimeRunnable.
            holder.dateTime.setText(inbox_dateTime[position]);


            // Applied and Shortlisted, matched ignoring case, get their own drawables; any other
            // status gets the transparent one.
            if (inbox_app_status[position].equalsIgnoreCase("Applied")) {
                holder.statusIcon.setImageResource(R.drawable.applied_inbox);

            } else if (inbox_app_status[position].equalsIgnoreCase("Shortlisted")) {
                holder.statusIcon.setImageResource(R.drawable.shortlist_inbox);

            } else {
                holder.statusIcon.setImageResource(R.drawable.ic_navigation_drawertransparent);
            }
            // Row 0 hosts the swipe hint, anchored to its title and shown after 250 ms.
            if (position == 0 && inbox_title.length > 0) {
                new MaterialShowcaseView.Builder(Matching_JobSeekers_InEmployer_Activity.this)
                        .setTarget(holder.title)
                        .setDismissText("Dismiss")
                        .setDelay(250)
                        .singleUse("Swipe left to Block/Unblock") // provide a unique ID used to ensure it is only shown once
                        .setMaskColour(getResources().getColor(R.color.white))
                        .setTitleText("Swipe left to Block/Unblock or delete jobseekers.")
                        .show();

            }
            return convertView;
        }

        class ViewHolder {
            NetworkImageView image, statusIcon;
            TextView title, appStatus, dateTime;

        }
    }

    /**
     * Formats a message time for the list. A message from the same weekday and less than a day old
     * shows a 12-hour clock time; otherwise it shows month and day, and adds a two-digit year when
     * the year differs from the current one. Returns null for a null date, a time after now or a
     * time at or before zero.
     */
    public static String getTimeAgo(Date date, Context ctx, String originalDate) {
        if (date == null) {
            return null;
        }

        long time = date.getTime();

        Date curDate = currentDate();
        long now = curDate.getTime();
        if (time > now || time <= 0) {
            return null;
        }
        // Whole minutes between now and the message, from getTimeDistanceInMinutes.
        int dim = getTimeDistanceInMinutes(time);


        // A different day of the week forces the date format even under 24 hours: 11 pm one day
        // seen at 1 am the next is 120 minutes old but shows a date.
        if (curDate.getDay() != date.getDay()) {
            dim = 1440;

        }


        String timeAgo = null;

        // Same weekday and under one day gives a clock time on the 12-hour clock: 9:05 am,
        // 2:30 pm.
        if (dim <= 1439) {


            int min = date.getMinutes();
            int hour = date.getHours();
            // Hours 0 and 12 both map to 12, so hour 0 minute 7 gives 12:07 am and hour 12 gives a
            // pm time.
            int clockHour = hour % 12 == 0 ? 12 : hour % 12;


            if (min < 10) {
                timeAgo = clockHour + ":0" + min;
            } else {
                timeAgo = clockHour + ":" + min;
            }
            if (hour < 12) {
                timeAgo = timeAgo + " am";
            } else {
                timeAgo = timeAgo + " pm";
            }

        } else {
            GregorianCalendar cal = new GregorianCalendar();

            // localYear is the last two digits of the current calendar year. Date.getYear counts
            // from 1900, so from the year 2000 on its three digits without the first give the same
            // two digits, and equal strings mean the same year.
            int y = cal.get(Calendar.YEAR);
            String localYear = ((Integer) y).toString();
            localYear = localYear.substring(2);

            int year = date.getYear();
            String currentYear = ((Integer) year).toString();
            currentYear = currentYear.substring(1);

            if (localYear.equalsIgnoreCase(currentYear)) { // same year

                int month = date.getMonth();
                int day = date.getDate();

                // In the same year: month abbreviation and day of month, so MONTH[2] with day 7
                // gives "Mar 7".
                timeAgo = MONTH[month] + " " + day;
            } else {
                int month = date.getMonth();
                int day = date.getDate();
                // In other years: day, month abbreviation and the two-digit year, joined by
                // slashes.
                timeAgo = day + "/" + MONTH[month] + "/" + currentYear;


            }


        }
        return timeAgo;

    }


    /**
     * The current moment from the default Calendar; used both for the now in getTimeAgo and for
     * the distance in minutes.
     */
    public static Date currentDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime();
    }

    /**
     * Absolute difference between now and time in whole minutes, using integer division by 1000
     * and then by 60, so 125,000 ms gives 2. The long quotient widens to float for
     * Math.round(float), which returns the int.
     */
    private static int getTimeDistanceInMinutes(long time) {
        long timeDistance = currentDate().getTime() - time;
        return Math.round((Math.abs(timeDistance) / 1000) / 60);
    }

    /**
     * Recomputes every row's display text from its stored created_dt, redraws the list and
     * reschedules itself; only the handler removals in onPause, onStop and each parse stop it.
     */
    private class UpdateTimeRunnable implements Runnable {
        @Override
        public void run() {

            for (int i = 0; i < inbox_dateTime_main.length; i++) {


                SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
                dateFormat.format(new Date());

                try {
                    Date convertedDate = dateFormat.parse(inbox_dateTime_main[i]);
                    // If a row fails to parse, it keeps its earlier text.
                    inbox_dateTime[i] = getTimeAgo(convertedDate, Matching_JobSeekers_InEmployer_Activity.this, inbox_dateTime[i]);


                } catch (ParseException e) {
                    Log.d("Shank", "Unfortunately, the process com.quasato has stopped");
                    e.printStackTrace();

                }

            }
            // Skipped until an adapter exists, although the times are still recomputed.
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();

            // Refresh the displayed times every minute
            if (mHandler != null)
                mHandler.postDelayed(this, 60000);


        }
    }


    /**
     * Dismisses the progress dialog and shows msg as a long toast.
     */
    public void displayMessage(String msg) {
        stopProgress();
        Toast.makeText(Matching_JobSeekers_InEmployer_Activity.this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestCompletion() {
        // A successful delete (83), block (75) or unblock (77) clears the cache time and restarts
        // the activity, so onCreate fetches page 1 with the change applied; inbox pages (81) and
        // single messages (82) only dismiss the progress dialog here.
        if (currentEvent == 83) {
            PrefManager.LoadData(getApplicationContext());
            PrefManager.editor.putString("EMP_INBOX", "");
            PrefManager.editor.commit();
            stopProgress();
            final Intent intent = getIntent();
            finish();
            startActivity(intent);
        } else if (currentEvent == 75 || currentEvent == 77) {
            PrefManager.LoadData(getApplicationContext());
            PrefManager.editor.putString("EMP_INBOX", "");
            PrefManager.editor.commit();
            stopProgress();
            final Intent intent = getIntent();
            finish();
            startActivity(intent);
        }

        if (currentEvent == 81) {
            stopProgress();
        }

        if (currentEvent == 82) {
            stopProgress();
        }

    }

    @Override
    public void onRequestCompletionError(String Error) {
        // Every failure dismisses progress; events 81, 82, 83, 75 and 77 each also show the same
        // no-connection dialog, and any other event shows nothing.
        stopProgress();
        // Clearing loadingMore, and taking back the page a failed paging request counted, lets the
        // next scroll state change ask for the same page again.
        loadingMore = false;
        if (currentEvent == 81) {
            // A failed request for page 3 puts page back to 2, and the next qualifying scroll
            // state change asks for page 3 again; page 1 is never lowered.
            if (page > 1) page--;
            new SweetAlertDialog(Matching_JobSeekers_InEmployer_Activity.this).setContentText("Internet connection not available, Please try again later.").show();

        } else if (currentEvent == 82) {
            new SweetAlertDialog(Matching_JobSeekers_InEmployer_Activity.this).setContentText("Internet connection not available, Please try again later.").show();

        } else if (currentEvent == 83) {
            new SweetAlertDialog(Matching_JobSeekers_InEmployer_Activity.this).setContentText("Internet connection not available, Please try again later.").show();

        } else if (currentEvent == 75) {
            new SweetAlertDialog(Matching_JobSeekers_InEmployer_Activity.this).setContentText("Internet connection not available, Please try again later.").show();

        } else if (currentEvent == 77) {
            new SweetAlertDialog(Matching_JobSeekers_InEmployer_Activity.this).setContentText("Internet connection not available, Please try again later.").show();

        }


    }

}
