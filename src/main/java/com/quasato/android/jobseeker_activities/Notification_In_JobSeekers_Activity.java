/*
 * Shows three mutually exclusive profile alert levels as a three-row list with toggles, and
 * switches the job seeker's level on the server when a toggle is tapped. The current level is kept
 * as three "0"/"1" preference strings (RED, ORANGE, GREEN), copied into fields that the adapter
 * reads when it colours each row. A tap records an event code in currentEvent, sends the request
 * and opens a progress dialog. The request callbacks then use that same code to pick the matching
 * preference update, analytics event or error alert.
 */
package com.quasato.android.jobseeker_activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.quasato.android.EventTracker;
import com.quasato.android.R;
import com.quasato.android.ShankApplication;
import com.quasato.android.Utils.NetworkUtil;
import com.quasato.android.utility.NetworkRequestResponseClass;
import com.quasato.android.utility.PrefManager;
import com.quasato.android.utility.RequestCompletionInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the request callback target: the network helper is given this activity and reports back
 * through onRequestCompletion or onRequestCompletionError.
 */
public class Notification_In_JobSeekers_Activity extends AppCompatActivity implements RequestCompletionInterface {
    
    private EfficientAdapter mAdapter;
    
    private ListView mListView;
    
    private ProgressDialog mProgress;
    
    /**
     * Event code of the last tapped row: 91, 92 or 93 for rows 0, 1 and 2, or -1 before any tap.
     * The progress label and both callbacks branch on it.
     */
    int currentEvent = -1;
    
    /**
     * Level name sent to the server for the tapped row: "Inactive", "Partially Active" or
     * "Active".
     */
    private String alertType = "";
    
    /**
     * Cached copies of the RED/ORANGE/GREEN preference strings and the parentId used in requests.
     * getView reads these fields rather than the preferences.
     */
    private String redFlag, orangeFlag, greenFlag, parentId;
    
    private NetworkUtil networkUtils;
    
    /**
     * Analytics parameters, rebuilt on each successful response before logging.
     */
    Map<String, String> params;
    
    /**
     * Row titles. Their length sets the adapter's row count, so a row index always has a matching
     * entry here and in subTitle.
     */
    public String[] mainTitle = new String[] { "Profile Inactive",
            "Profile Partially Active", "Profile Active" };
    
    /**
     * Row subtitles, matched to mainTitle by index.
     */
    public String[] subTitle = new String[] { "No notification, No inbox message",
            "No notification, only inbox message",
            "Notification as well as inbox message" };
    
    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        networkUtils = new NetworkUtil();
        // Keeps the display on while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_jobseekers_alerts_new);
        showActionBar();
        mListView = (ListView) findViewById(R.id.jobseekerAlerts);
        // PrefManager must be loaded before its static sharedPreferences and editor are read.
        PrefManager.LoadData(getApplicationContext());
        redFlag   = PrefManager.sharedPreferences.getString("RED", "");
        orangeFlag   = PrefManager.sharedPreferences.getString("ORANGE", "");
        greenFlag   = PrefManager.sharedPreferences.getString("GREEN", "");
        parentId  = PrefManager.sharedPreferences.getString("parentId","");
        // First run, with all three flags empty, defaults to the Active level (GREEN = "1") and
        // saves it, so getView finds exactly one flag set.
        if(redFlag.length()==0 && orangeFlag.length() ==0 && greenFlag.length()==0){
						PrefManager.LoadData(getApplicationContext());
						PrefManager.editor.putString("RED","0");
						PrefManager.editor.putString("ORANGE", "0");
						PrefManager.editor.putString("GREEN", "1");
                        PrefManager.editor.commit();
							redFlag   = "0";
							orangeFlag   = "0";
							greenFlag   = "1";
				}
        Log.d("Shank", "RED:"+redFlag);
        Log.d("Shank", "ORANGE:"+orangeFlag);
        Log.d("Shank", "GREEN:"+greenFlag);
        // The adapter colours rows from the activity's flag fields, so later updates to those
        // fields show after the list is redrawn.
        mAdapter = new EfficientAdapter(this,redFlag,orangeFlag,greenFlag);

        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Showing action bar
     */
    private void showActionBar() {
        // The action bar is styled only on API 11 or later: a white HTML-coloured title, an up
        // arrow, a transparent icon and the app's primary colour as background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Notifications</font>"));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primary_color)));
            actionBar.show();
        }
    }
    
    
    /**
     * The up arrow finishes the activity. Every item, including home, still goes on to the
     * superclass handler.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;
        
        default:
            break;
        }
        
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Full-screen dialog with transparent background built from a custom layout. It is cancelable
     * with the back key but not by touching outside.
     */
    private void showProgress() {
        mProgress = ProgressDialog.show(Notification_In_JobSeekers_Activity.this, "", "");
        mProgress.setContentView(R.layout.gif_animation_dialog);
        mProgress.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mProgress.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        
        TextView gifDialogTextview = (TextView) mProgress
                .findViewById(R.id.gifDialogTextview);
        gifDialogTextview.setText("Processing.");
        mProgress.setCancelable(true);
        mProgress.setCanceledOnTouchOutside(false);
        // Replaces the generic "Processing." label with one naming the level being set. For
        // example, a tap on row 1 sets currentEvent to 92, giving "Setting profile partially
        // active.".
        if(currentEvent == 91){
            gifDialogTextview.setText("Setting profile inactive.");
        }else if(currentEvent == 92){
            gifDialogTextview.setText("Setting profile partially active.");
        }else if(currentEvent == 93){
            gifDialogTextview.setText("Setting profile active.");
        }
        // Cancelling the dialog also cancels the pending network requests tagged with this
        // activity, so a later reply does not refresh the list for an abandoned change.
        mProgress.setOnCancelListener(new OnCancelListener() {
            
            @Override
            public void onCancel(DialogInterface arg0) {
                mProgress.cancel();
                cancelAPI();
                
            }
        });
        mProgress.show();
        
    }
    
    /**
     * Cancel all api's request
     */
    private void cancelAPI() {
        // Guard for when no dialog has been shown yet.
        if (mProgress != null) {
            mProgress.dismiss();
        }
        // Requests are cancelled through the application-wide queue, using this activity as the
        // tag.
        ShankApplication.getInstance().cancelPendingRequests(this);
        
    }
    
    /**
     * Stop progress
     */
    private void stopProgress() {
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }
    
    /**
     * Only closes the progress dialog. The message argument is not displayed.
     */
    public void displayMessage(String msg) {
        stopProgress();
        
    }
    
    /**
     * List adapter for the alert options
     */
    
    private class EfficientAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        
        private String redColor,yellowColor,greenColor;
        
        public EfficientAdapter(Context context,String red,String yellow,String green) {
            mInflater = LayoutInflater.from(context);
            redColor = red;
            yellowColor=yellow;
            greenColor = green;
        }
        
        /**
         * The row count comes from mainTitle, which has three entries, so positions run 0 to 2.
         */
        public int getCount() {
            return mainTitle.length;
        }
        
        /**
         * Items are identified by position alone and there is no separate data object, so getItem
         * returns the boxed index.
         */
        public Object getItem(int position) {
            return position;
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            
            // View-holder pattern: a new row is inflated and its views looked up once. A recycled
            // row reuses the holder stored in its tag, so every field set below must be reset for
            // each position.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.activity_jobseeker_alerts_list_item, null);
                
                holder = new ViewHolder();
                holder.toggleButton = (ToggleButton) convertView.findViewById(R.id.toggleButton);
                holder.title = (TextView) convertView.findViewById(R.id.jobseekerinbox_title);
                holder.companyName = (TextView) convertView.findViewById(R.id.jobseekerinbox_companyName);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            // Fonts and texts are set again on every call because a recycled view may have shown a
            // different row.
            holder.title.setTypeface(ShankApplication.font, Typeface.BOLD);
            holder.title.setText(mainTitle[position]);
            holder.companyName.setTypeface(ShankApplication.font, Typeface.NORMAL);
            holder.companyName.setText(subTitle[position]);
            
            
            // A new listener is attached on each bind, so it captures the current position rather
            // than the one the recycled view last held.
            holder.toggleButton.setOnClickListener(new View.OnClickListener() {
                
                public void onClick(View v) {
                    // Without connectivity no request is sent, currentEvent stays as it was, and
                    // only an alert appears.
                    if (networkUtils.checkNetwork(Notification_In_JobSeekers_Activity.this)) {
                        /** Profile       Inactive  */
                        if (position == 0) {
                            // currentEvent is set before the request so that showProgress and the
                            // later callbacks can tell which row was tapped.
                            currentEvent = 91;
                            alertType = "Inactive";
                            NetworkRequestResponseClass call = new NetworkRequestResponseClass(
                                    Notification_In_JobSeekers_Activity.this);
                            call.shankAlerts(Notification_In_JobSeekers_Activity.this,
                                    parentId, alertType);
                        }
                        /** Profile     Partially Active  */
                        else if (position == 1) {
                            currentEvent = 92;
                            alertType = "Partially Active";
                            NetworkRequestResponseClass call = new NetworkRequestResponseClass(
                                    Notification_In_JobSeekers_Activity.this);
                            call.shankAlerts(Notification_In_JobSeekers_Activity.this,
                                    parentId, alertType);
                        }
                        /** Profile    Active */
                        else if (position == 2) {
                            currentEvent = 93;
                            alertType = "Active";
                            NetworkRequestResponseClass call = new NetworkRequestResponseClass(
                                    Notification_In_JobSeekers_Activity.this);
                            call.shankAlerts(Notification_In_JobSeekers_Activity.this,
                                    parentId, alertType);
                        }
                        // The progress dialog opens once the row's event is set, so its label
                        // names this row's status. The reply arrives later on this thread, so the
                        // response callbacks can always dismiss it through stopProgress().
                        showProgress();
                    } else {
                        new SweetAlertDialog(Notification_In_JobSeekers_Activity.this)
                                .setContentText("Internet connection not available, Please try again later.")
                                .show();
                    }
                    
                }
            });

            // The three flag checks are independent ifs, not else-ifs. If more than one flag is
            // "1", the last matching block wins (GREEN over ORANGE over RED). If none is "1", no
            // block runs and the row keeps its layout or recycled appearance.
            if(redFlag.equalsIgnoreCase("1")){ //RED
                if (position == 0) {
                    
                    holder.title.setTextColor(getResources().getColor(R.color.toggle_button_enable));
                    holder.companyName.setTextColor(getResources().getColor(R.color.toggle_button_enable));
                    holder.toggleButton.setChecked(true);
                    holder.toggleButton.setBackgroundResource(R.drawable.toggle_on);

                } else if (position == 1) {

                    holder.title.setTextColor(getResources().getColor(R.color.toggle_button_disable));
                    holder.companyName.setTextColor(getResources().getColor(R.color.toggle_button_disable));
                    holder.toggleButton.setChecked(false);
                    holder.toggleButton.setBackgroundResource(R.drawable.toggle_off);

                } else if (position == 2) {

                    holder.title.setTextColor(getResources().getColor(R.color.toggle_button_disable));
                    holder.companyName.setTextColor(getResources().getColor(R.color.toggle_button_disable));
                    holder.toggleButton.setChecked(false);
                    holder.toggleButton.setBackgroundResource(R.drawable.toggle_off);
                }
            }
            // ORANGE marks row 1 (Partially Active) as on, in enable colours, and the other two
            // rows as off.
            if(orangeFlag.equalsIgnoreCase("1")){ //ORANGE
                if (position == 0) {
                    
                    holder.title.setTextColor(getResources().getColor(R.color.toggle_button_disable));
                    holder.companyName.setTextColor(getResources().getColor(R.color.toggle_button_disable));
                    holder.toggleButton.setChecked(false);
                    holder.toggleButton.setBackgroundResource(R.drawable.toggle_off);

                } else if (position == 1) {

                    holder.title.setTextColor(getResources().getColor(R.color.toggle_button_enable));
                    holder.companyName.setTextColor(getResources().getColor(R.color.toggle_button_enable));
                    holder.toggleButton.setChecked(true);
                    holder.toggleButton.setBackgroundResource(R.drawable.toggle_on);

                } else if (position == 2) {

                    holder.title.setTextColor(getResources().getColor(R.color.toggle_button_disable));
                    holder.companyName.setTextColor(getResources().getColor(R.color.toggle_button_disable));
                    holder.toggleButton.setChecked(false);
                    holder.toggleButton.setBackgroundResource(R.drawable.toggle_off);
                }
            }
            // GREEN marks row 2 (Active) as on and rows 0 and 1 as off.
            if(greenFlag.equalsIgnoreCase("1")){ //GREEN
               if (position == 0) {
                   
                    holder.title.setTextColor(getResources().getColor(R.color.toggle_button_disable));
                    holder.companyName.setTextColor(getResources().getColor(R.color.toggle_button_disable));
                    holder.toggleButton.setChecked(false);
                    holder.toggleButton.setBackgroundResource(R.drawable.toggle_off);

                } else if (position == 1) {

                    holder.title.setTextColor(getResources().getColor(R.color.toggle_button_disable));
                    holder.companyName.setTextColor(getResources().getColor(R.color.toggle_button_disable));
                    holder.toggleButton.setChecked(false);
                    holder.toggleButton.setBackgroundResource(R.drawable.toggle_off);

                } else if (position == 2) {

                    holder.title.setTextColor(getResources().getColor(R.color.toggle_button_enable));
                    holder.companyName.setTextColor(getResources().getColor(R.color.toggle_button_enable));
                    holder.toggleButton.setChecked(true);
                    holder.toggleButton.setBackgroundResource(R.drawable.toggle_on);
                }
            }
            
            return convertView;
        }
        
        /**
         * Holds the looked-up row views so rebinding avoids repeated findViewById calls.
         */
        class ViewHolder {
            TextView title;
            
            TextView companyName;
            
            ToggleButton toggleButton;
        }
    }
    
    //Activity flurry
    @Override
    public void onStop() {
        // Ends the analytics session opened in onStart, so sessions stay paired with the visible
        // lifetime of the activity.
        super.onStop();
        EventTracker.endFlurrySession(this);
    }
 
    @Override
    protected void onStart() {

        super.onStart();
        // Starts the analytics session that onStop closes.
        EventTracker.startFlurrySession(this);
    }
    
    
    /**
     * API request success response notifier
     */
    @Override
    public void onRequestCompletion() {
        // The dialog is dismissed first, whichever event succeeded. If currentEvent is -1, nothing
        // else happens.
        stopProgress();
        
        // Success for row 0: logs the status, then saves RED = 1 and the other flags as 0. The
        // home-screen alert type is stored alongside so other screens can read the new level.
        if (currentEvent == 91) {
            params = new HashMap<String, String>();
            params.put("Alert_status",
                         "InActive");
             EventTracker.logEvent("Jsk_Alert_Status", params);
        																		        // The preferences are reloaded before editing, as in
        																		        // onCreate.
        																		        PrefManager.LoadData(getApplicationContext());
            PrefManager.editor.putString("RED","1");
        	PrefManager.editor.putString("ORANGE", "0");
        	PrefManager.editor.putString("GREEN", "0");
			PrefManager.editor.putString("jsk_home_alertType", "Inactive");
            PrefManager.editor.commit();
            // The fields are re-read from the just-committed preferences, because getView reads
            // the fields, not the preferences.
            redFlag   = PrefManager.sharedPreferences.getString("RED", "");
            orangeFlag   = PrefManager.sharedPreferences.getString("ORANGE", "");
            greenFlag   = PrefManager.sharedPreferences.getString("GREEN", "");
              
            // Setting the adapter again and notifying makes every row rebind, so the toggle that
            // was tapped and the others all take on the new flag colours.
            mListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            invalidateOptionsMenu();
            
        }
        else if (currentEvent == 92) {
            // Success for row 1: same steps as above, with ORANGE as the only flag set and
            // "Partially Active" as the stored type.
            params = new HashMap<String, String>();
            params.put("Alert_status",
                         "Partially Active");
             EventTracker.logEvent("Jsk_Alert_Status", params);
            PrefManager.LoadData(getApplicationContext());
            PrefManager.editor.putString("RED", "0");
            PrefManager.editor.putString("ORANGE", "1");
            PrefManager.editor.putString("GREEN", "0");
            PrefManager.editor.putString("jsk_home_alertType", "Partially Active");
            PrefManager.editor.commit();
            redFlag   = PrefManager.sharedPreferences.getString("RED", "");
            orangeFlag   = PrefManager.sharedPreferences.getString("ORANGE", "");
            greenFlag   = PrefManager.sharedPreferences.getString("GREEN", "");
            mListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            invalidateOptionsMenu();
        }
        else if (currentEvent == 93) {
            // Success for row 2: same steps, with GREEN as the only flag set and "Active" as the
            // stored type.
            params = new HashMap<String, String>();
            params.put("Alert_status",
                         "Active");
             EventTracker.logEvent("Jsk_Alert_Status", params);
            PrefManager.LoadData(getApplicationContext());
            PrefManager.editor.putString("RED", "0");
            PrefManager.editor.putString("ORANGE", "0");
            PrefManager.editor.putString("GREEN", "1");
            PrefManager.editor.putString("jsk_home_alertType", "Active");
            PrefManager.editor.commit();
            redFlag   = PrefManager.sharedPreferences.getString("RED", "");
            orangeFlag   = PrefManager.sharedPreferences.getString("ORANGE", "");
            greenFlag   = PrefManager.sharedPreferences.getString("GREEN", "");
            mListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            invalidateOptionsMenu();
        }
    }
    
    /**
     * Api request error response notifier
     */
    
    @Override
    public void onRequestCompletionError(String Error) {
        // The dialog closes and the flags stay unchanged, so the list still shows the previous
        // level.
        stopProgress();
        // All three events show the same connectivity message whatever error text arrives. With
        // currentEvent at -1, no alert is shown.
        if (currentEvent == 91) {
            new SweetAlertDialog(this)
            .setContentText("Internet connection not available, Please try again later.").show();
        }
        else if (currentEvent == 92) {
            new SweetAlertDialog(this)
            .setContentText("Internet connection not available, Please try again later.").show();
        }
        else if (currentEvent == 93) {
            new SweetAlertDialog(this)
            .setContentText("Internet connection not available, Please try again later.").show();
        }
        
    }
    
}
