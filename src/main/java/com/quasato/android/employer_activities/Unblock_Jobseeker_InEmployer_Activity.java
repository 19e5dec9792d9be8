/*
 * Lists the employer's blocked jobseekers in a swipeable list and lets the employer unblock one by
 * swiping a row and tapping its menu item. onCreate shows a progress dialog and requests the list.
 * parseInbox fills five parallel arrays from the response, builds the list with its adapter and
 * swipe menu, and starts UpdateTimeRunnable, which reformats each row's time label every minute.
 * onResume, onPause and onStop post or remove that runnable. The field currentEvent is shared
 * state that must be set before each request, because showProgress, onRequestCompletion and
 * onRequestCompletionError all choose their behaviour from it.
 */
package com.quasato.android.employer_activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

public class Unblock_Jobseeker_InEmployer_Activity extends AppCompatActivity implements
        RequestCompletionInterface, AdapterView.OnItemClickListener {

    private ProgressDialog mProgress;
    /**
     * The code sets 71 before loading the list and 75 before an unblock; it selects the progress
     * text and what completion does, and stays -1 until onCreate runs.
     */
    int currentEvent = -1;
    private NetworkUtil networkUtils;
    /**
     * Filled in onCreate from saved preferences; it is an empty string when no "parentId" was
     * stored.
     */
    public static String parentId;
    public static final String TAG = Unblock_Jobseeker_InEmployer_Activity.class.getSimpleName();
    /**
     * The trailing Z parses a numeric zone offset such as +0530, so a server time without one
     * fails to parse and leaves that row's label null.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    private SwipeMenuListView mListView;
    private EfficientAdapter mAdapter;

    public View contentView;
    public LayoutInflater inflater;

    public ImageLoader imageLoader;
    /**
     * Five parallel arrays: index i describes the same blocked jobseeker in all of them, and they
     * are reallocated together in parseInbox, so they must stay the same length.
     */
    String[] inbox_jobseeker_photo;
    String[] inbox_jobseeker_id;
    String[] inbox_jobseeker_name;
    String[] inbox_dateTime;
    /**
     * Holds the raw created_dt strings, so UpdateTimeRunnable can re-derive inbox_dateTime from
     * them on every pass.
     */
    String[] inbox_dateTime_main;

    /**
     * Created with the activity on the main thread, so runnables posted here may touch views and
     * the adapter.
     */
    private Handler mHandler = new Handler();
    /**
     * Stays null until parseInbox runs, which is why the lifecycle methods check it before posting
     * or removing.
     */
    UpdateTimeRunnable updateTime;

    /**
     * Indexed by Date.getMonth(), which counts from 0, so 0 gives "Jan" and 11 gives "Dec".
     */
    static final String[] MONTH = new String[]{ "Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

    public boolean doubleBackToExitPressedOnce = false;

    SwipeMenuItem blockItem;

    SwipeMenuCreator creator;
    /**
     * Written when a swipe ends and sent when the unblock item is tapped; it is an empty string
     * until the first swipe.
     */
    String jobseekerId = "";

    /**
     * Shows only the progress dialog at first; no content view is set until parseInbox or
     * parseNoList replaces it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        networkUtils = new NetworkUtil();

        showActionBar();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        PrefManager.LoadData(getApplicationContext());
        parentId = PrefManager.sharedPreferences.getString("parentId", "");

        // Must be set before showProgress, which picks the "List of unblock jobseekers." text only
        // for 71.
        currentEvent = 71;
        showProgress();

        NetworkRequestResponseClass call = new NetworkRequestResponseClass(Unblock_Jobseeker_InEmployer_Activity.this);
        call.getBlockedJobseeker(Unblock_Jobseeker_InEmployer_Activity.this);
    }

    /**
     * Called again after each setContentView so the title, up arrow and employer colour are
     * reapplied to the new layout.
     */
    private void showActionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(Html
                    .fromHtml("<font color='#ffffff'>Unblock Jobseekers</font>"));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setIcon(new ColorDrawable(getResources().getColor(
                    android.R.color.transparent)));
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primary_color_employer)));
            actionBar.show();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stops the minute-by-minute refresh while the activity is hidden, ending the self-reposting
     * chain.
     */
    @Override
    public void onStop()
    {
        super.onStop();
        if( mHandler != null && updateTime != null ) {
            mHandler.removeCallbacks(updateTime);
        }
    }

    /**
     * Restarts the refresh chain immediately after the list exists; on the first resume updateTime
     * is still null, so nothing is posted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if( mHandler != null && updateTime != null ) {
            mHandler.post(updateTime);
        }
    }

    /**
     * Removes pending refreshes so at most one chain runs after the next onResume posts it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if( mHandler != null && updateTime != null ) {
            mHandler.removeCallbacks(updateTime);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * The up arrow closes this screen; any other item is passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Builds a full-screen transparent dialog from the gif layout; the user may cancel it with
     * back, but not by touching outside.
     */
    private void showProgress() {
        mProgress = ProgressDialog.show(this,"","");
        mProgress.setContentView(R.layout.gif_animation_dialog);
        mProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgress.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        TextView gifDialogTextview = (TextView) mProgress.findViewById(R.id.gifDialogTextview);
        mProgress.setCancelable(true);
        mProgress.setCanceledOnTouchOutside(false);

        if( currentEvent == 71 ) {
            gifDialogTextview.setText("List of unblock jobseekers.");
        }
        else {
            gifDialogTextview.setText("Processing to unblock jobseeker.");
        }

        // Cancelling the dialog also asks ShankApplication to drop pending requests tagged with
        // this activity, so a late reply does not arrive after the user gave up.
        mProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mProgress.cancel();
                cancelAPI();
            }
        });

        mProgress.show();
    }

    /**
     * Dismisses the dialog before cancelling, because the cancel listener may run while it is
     * still on screen.
     */
    private void cancelAPI() {
        if( mProgress != null ) mProgress.dismiss();
        ShankApplication.getInstance().cancelPendingRequests(this);
    }

    private void stopProgress() {
        if( mProgress != null ) mProgress.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) { }

    /**
     * Reads the activity's parallel arrays directly, so it must only be created after parseInbox
     * has filled them.
     */
    private class EfficientAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public EfficientAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        /**
         * The row count comes from inbox_jobseeker_id; an empty data array gives zero rows.
         */
        @Override
        public int getCount() {
            return inbox_jobseeker_id.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a row view and its ViewHolder when the list passes one back, so the findViewById
         * lookups run only for newly inflated rows.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.inflate_unblock_employers_item, null);
                holder = new ViewHolder();

                holder.image = (NetworkImageView) convertView.findViewById(R.id.jobseekerinbox_logo);
                holder.title = (TextView) convertView.findViewById(R.id.jobseekerinbox_title);
                holder.companyName = (TextView) convertView.findViewById(R.id.jobseekerinbox_companyName);
                holder.dateTime = (TextView) convertView.findViewById(R.id.jobseekerinbox_dateTime);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Colours and fonts are set on every call because a recycled view keeps whatever was
            // applied to the row it last showed.
            holder.title.setTextColor(getResources().getColor(R.color.primary_color_employer_yellow));
            holder.title.setTypeface(ShankApplication.font, Typeface.BOLD);

            holder.title.setText(inbox_jobseeker_name[position]);

            // The second text view also shows the jobseeker name, in the same yellow as the title.
            holder.companyName.setTextColor(getResources().getColor(R.color.primary_color_employer_yellow));
            holder.companyName.setText(inbox_jobseeker_name[position]);

            // Falls back to the bundled photo100 image when no image loader is set or when setting
            // the URL throws, so a row never keeps a stale picture.
            try {
                if( imageLoader != null ) {
                    holder.image.setImageUrl(inbox_jobseeker_photo[position], imageLoader);
                }
                else holder.image.setImageResource(R.drawable.photo100);
            }
            catch( Exception e ) {
                holder.image.setImageResource(R.drawable.photo100); Log.d("Shank","Unfortunately, the process com.quasato has stopped");e.printStackTrace();
            }

            holder.dateTime.setTypeface(ShankApplication.font, Typeface.NORMAL);
            holder.dateTime.setText(inbox_dateTime[position]);

            // Attaches a one-time hint to the first row's name view; the singleUse key lets the
            // showcase library remember that it was shown and skip it later.
            if( position == 0 && inbox_jobseeker_id.length > 0 ) {
                new MaterialShowcaseView.Builder(Unblock_Jobseeker_InEmployer_Activity.this)
                        .setTarget(holder.companyName)
                        .setDismissText( "Dismiss" )
                        .setDelay(250)
                        .singleUse("Unblock selected jobseeker")
                        .setMaskColour(getResources().getColor(R.color.white))
                        .setTitleText("Swipe left to Unblock selected jobseeker.")
                        .show();
            }

            return convertView;
        }

        class ViewHolder {
            NetworkImageView image;
            TextView title;
            TextView companyName;
            TextView dateTime;
        }

    }

    /**
     * Gives every row one 60 dp swipe item with the unblock icon, so menu index 0 is always that
     * item.
     */
    private void swipeMenu() {
        // create a MenuCreator
        creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // The creator rebuilds blockItem for each menu it makes, so the field only ever
                // refers to the most recent one.
                blockItem = new SwipeMenuItem(getApplicationContext());
                blockItem.setWidth(dp2px(60));
                blockItem.setIcon(R.drawable.unblock);
                menu.addMenuItem(blockItem);
            }
        };

        mListView.setMenuCreator(creator);
        // The click handler ignores its position argument and unblocks jobseekerId, the id saved
        // by the last onSwipeEnd.
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Item clicked
                switch (index) {
                    case 0:
                        {
                            // Set before the network check, so even when offline the event code is
                            // 75 and a later error alert still matches it.
                            currentEvent = 75;

                            // Only shows the progress dialog and sends the request when a
                            // connection is present; otherwise an alert asks the user to retry.
                            if( networkUtils.checkNetwork(Unblock_Jobseeker_InEmployer_Activity.this) ) {
                                showProgress();
                                NetworkRequestResponseClass call = new NetworkRequestResponseClass(Unblock_Jobseeker_InEmployer_Activity.this);
                                call.unBlockJobseeker(Unblock_Jobseeker_InEmployer_Activity.this, jobseekerId);
                            }
                            else {
                                new SweetAlertDialog(Unblock_Jobseeker_InEmployer_Activity.this).setContentText("Internet connection not available, Please try again later.").show();
                            }
                        }
                        break;
                }
            }
        });

        // set SwipeListener
        mListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start
            }

            // Records which row was swiped, so the next menu tap knows which jobseeker to unblock.
            @Override
            public void onSwipeEnd(int position) {

                // A position outside the array is caught and logged, leaving the previous
                // jobseekerId in place.
                try {
                    if( inbox_jobseeker_id != null ) {
                        jobseekerId = inbox_jobseeker_id[position];
                    }
                }
                catch(Exception e) {
                    Log.d("Shank","Unfortunately, the process com.quasato has stopped");e.printStackTrace();
                }
            }
        });
    }

    /**
     * Converts density-independent pixels to pixels; at a density of 2.0, 60 dp gives 120 px, and
     * the cast drops any fraction.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Expects a JSONObject whose "data" array holds objects with id, jobseeker_photo,
     * jobseeker_name and created_dt; each element becomes one row.
     */
    public void parseInbox(JSONObject response) {
        JSONArray posts = null;
        try {
            posts = response.getJSONArray("data");
            Log.d("parseInbox", posts.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // All five arrays are sized from the same array length so indexes line up across them.
        inbox_jobseeker_id = new String[posts.length()];
        inbox_jobseeker_photo = new String[posts.length()];
        inbox_jobseeker_name = new String[posts.length()];
        inbox_dateTime = new String[posts.length()];
        inbox_dateTime_main = new String[posts.length()];

        for (int i = 0; i < posts.length(); i++) {
            JSONObject person = null;
            try {
                // A missing key throws and is caught for that element only, leaving that element's
                // remaining fields null while later elements are still read.
                person = (JSONObject) posts.get(i);

                inbox_jobseeker_id[i] = person.getString("id");
                inbox_jobseeker_photo[i] = person.getString("jobseeker_photo");
                inbox_jobseeker_name[i] = person.getString("jobseeker_name");

                inbox_dateTime_main[i] = person.getString("created_dt");
                // A new formatter is made per element; if parsing fails, that row's inbox_dateTime
                // entry stays null.
                SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
                Date convertedDate = null;
                try {
                    convertedDate = dateFormat.parse(inbox_dateTime_main[i]);
                    // Stores the shown label, either a clock time for today or a date, computed by
                    // getTimeAgo.
                    inbox_dateTime[i] = getTimeAgo(convertedDate,this,inbox_dateTime_main[i]);
                }
                catch (ParseException e) {
                    Log.d("Shank","Unfortunately, the process com.quasato has stopped");
                    e.printStackTrace();
                }
            }
            catch (JSONException e) {
                Log.d("Shank","Unfortunately, the process com.quasato has stopped");e.printStackTrace();
            }
        }

        // post only queues the runnable, so it runs after this method returns and mAdapter is
        // already assigned below.
        updateTime = new UpdateTimeRunnable();
        mHandler.post(updateTime);

        if( inbox_jobseeker_id != null ) {
            // Replaces the progress-only window with the list layout, then wires the image loader,
            // adapter and swipe menu to it.
            setContentView(R.layout.activity_jobseeker_inbox);
            showActionBar();

            imageLoader = ShankApplication.getInstance().getImageLoader();
            mListView = (SwipeMenuListView) findViewById(R.id.jobseekerinbox_list);
            mListView.setOnItemClickListener(this);
            mAdapter = new EfficientAdapter(this);
            mListView.setAdapter(mAdapter);

            swipeMenu();
        }
    }

    /**
     * Shows an empty-state layout reading "No Jobseekers" instead of the list.
     */
    public void parseNoList() {
        setContentView(R.layout.no_mails);
        ((TextView)findViewById(R.id.NoMailsTextView)).setText("No Jobseekers");
        showActionBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns null for a null date, a time in the future, or a time at or before the epoch;
     * otherwise it returns a clock time for the same weekday within a day, or a date.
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

        // Minutes elapsed since the given time, using the same current clock as the check above.
        int dim = getTimeDistanceInMinutes(time);

        // getDay is the weekday, so a time from the previous day forces the date format even if
        // fewer than 1440 minutes have passed; for example, 11:50 pm seen at 12:10 am is 20
        // minutes old but shows a date.
        if( curDate.getDay() != date.getDay() ) {
            dim = 24 * 60;
        }

        String timeAgo = null;

        // Values above 1439 mean at least a full day has passed, so a date is shown instead of a
        // clock time.
        if( dim > 1439 ) {
            GregorianCalendar cal = new GregorianCalendar();
            int y = cal.get(Calendar.YEAR);
            // Takes the last two digits of the current calendar year from a four-digit year.
            String localYear = Integer.toString(y).substring(2);
            // getYear counts from 1900, so a three-digit value such as 125 becomes "25", which
            // lines up with the two digits above.
            String currentYear = Integer.toString(date.getYear()).substring(1);

            // In the current year only the month abbreviation and day are shown; for other years
            // the day, month and two-digit year are joined with slashes.
            if (localYear.equalsIgnoreCase(currentYear)) {
                int month = date.getMonth();
                int d = date.getDate();
                timeAgo = MONTH[month] + " " + d;
            } else {
                int m = date.getMonth();
                int d = date.getDate();
                timeAgo = d + "/" + MONTH[m] + "/" + currentYear;
            }
        }
        else {
            int min = date.getMinutes();
            int h = date.getHours();
            // Hours 0 and 12 both show as 12, so midnight is 12 am and noon is 12 pm.
            int clockHour = h % 12 == 0 ? 12 : h % 12;

            // Pads minutes, so hour 9 and minute 5 become "9:05 am". The hour is shown on the
            // 12-hour clock, so hour 15 and minute 30 become "3:30 pm".
            if( min < 10 ) {
                timeAgo = clockHour + ":0" + min;
            }
            else {
                timeAgo = clockHour + ":" + min;
            }

            if (h < 12) {
                timeAgo += " am";
            } else {
                timeAgo += " pm";
            }
        }

        return timeAgo;
    }

    /**
     * Reads the device clock each time it is called, so each call can return a later time.
     */
    public static Date currentDate() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTime();
    }

    /**
     * Integer division truncates before rounding, so 150000 ms gives 150 s and then 2 minutes.
     */
    private static int getTimeDistanceInMinutes(long time) {
        long timeDistance = currentDate().getTime() - time;
        return Math.round((Math.abs(timeDistance) / 1000) / 60);
    }

    /**
     * Recomputes every label from the raw strings, so rows move from clock times to dates once a
     * day passes.
     */
    private class UpdateTimeRunnable implements Runnable
    {
        @Override
        public void run() {

            // Loops over inbox_dateTime_main, so it depends on parseInbox having filled the
            // arrays.
            for( int i = 0; i < inbox_dateTime_main.length; i++ ) {
                SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
                dateFormat.format(new Date());

                Date convertedDate = null;
                try {
                    convertedDate = dateFormat.parse(inbox_dateTime_main[i]);
                    inbox_dateTime[i] = getTimeAgo(convertedDate,Unblock_Jobseeker_InEmployer_Activity.this, inbox_dateTime[i]);
                }
                catch (ParseException e) {
                    Log.d("Shank","Unfortunately, the process com.quasato has stopped");
                    e.printStackTrace();
                }
            }

            // Redraws visible rows with the new labels.
            mAdapter.notifyDataSetChanged();

            // Reposts itself every 60000 ms; the chain ends only when onPause or onStop removes
            // it.
            mHandler.postDelayed(this, 60000);
        }
    }

    /**
     * Dismisses any progress dialog and shows msg as a long toast.
     */
    public void displayMessage(String msg) {

        stopProgress();
        final Toast toast = Toast.makeText(getApplicationContext(), msg,Toast.LENGTH_LONG);
        toast.show();

        // A background thread sleeps for 10000 ms and then cancels the toast.
        Thread t = new Thread() {

            @Override
            public void run() {
                try {
                    sleep(10000L);
                    toast.cancel();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };

        t.start();
    }

    /**
     * Only dismisses the dialog after the list load; after an unblock it restarts the activity.
     */
    @Override
    public void onRequestCompletion()
    {
        stopProgress();

        if( currentEvent == 75 ) {
            stopProgress();

            // Restarting with the same intent runs onCreate again, which reloads the list without
            // the jobseeker just unblocked.
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    /**
     * Every event code from 71 to 76 shows the same connection alert; any other value, including
     * the initial -1, shows nothing after the dialog is dismissed.
     */
    @Override
    public void onRequestCompletionError(String Error)
    {
        stopProgress();
        if( currentEvent == 71 ) {
            new SweetAlertDialog(Unblock_Jobseeker_InEmployer_Activity.this).setContentText("Internet connection not available, Please try again later.").show();
        }
        else if( currentEvent == 72 ){
            new SweetAlertDialog(Unblock_Jobseeker_InEmployer_Activity.this).setContentText("Internet connection not available, Please try again later.").show();
        }
        else if( currentEvent == 73 ) {
            new SweetAlertDialog(Unblock_Jobseeker_InEmployer_Activity.this).setContentText("Internet connection not available, Please try again later.").show();
        }
        else if( currentEvent == 74 ) {
            new SweetAlertDialog(Unblock_Jobseeker_InEmployer_Activity.this).setContentText("Internet connection not available, Please try again later.").show();
        }
        else if( currentEvent == 75 ) {
            new SweetAlertDialog(Unblock_Jobseeker_InEmployer_Activity.this).setContentText("Internet connection not available, Please try again later.").show();
        }
        else if( currentEvent == 76 ) {
            new SweetAlertDialog(Unblock_Jobseeker_InEmployer_Activity.this).setContentText("Internet connection not available, Please try again later.").show();
        }
    }
}
