/*
 * Shows one toggle that switches the employer's alert notifications on or off, keeps that choice
 * in the EMP_RED and EMP_GREEN preferences, and sends it to the server. A change first updates the
 * button, the preferences and currentEvent, then calls shankEmpAlerts with parentId while a
 * progress dialog is shown. The result comes back through RequestCompletionInterface. On success
 * the dialog is closed and the new state stays. On error, including having no network,
 * onRequestCompletionError puts the button and preferences back, using the reverting flag so the
 * listener does not fire a new request.
 */
package com.quasato.android.employer_activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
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
 * Employer alerts page. Turns notifications on or off.
 */

public class Notification_InEmployer_Activity extends AppCompatActivity implements AdapterView.OnItemClickListener, RequestCompletionInterface {

    public static final String TAG = Notification_InEmployer_Activity.class
            .getSimpleName();
    Map<String, String> params;
    ToggleButton notificationToggleButton;
    /**
     * Records which request is pending: 93 for switching on and 91 for switching off, set just
     * before the request. showProgress picks its text from it and onRequestCompletionError picks
     * its rollback from it. It stays -1 until the first toggle, and with -1 both of them do
     * nothing special.
     */
    int currentEvent = -1;
    /** True while a failed change is undone, so the listener does not send it again. */
    boolean reverting;
    String otherValue, parentId;
    String redValue, greenValue;
    String alertType = "";
    String greenColor = "#00BB00";
    private ProgressDialog mProgress;
    private NetworkUtil networkUtils;


    public boolean doubleBackToExitPressedOnce = false;
    int listPosition = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkUtils = new NetworkUtil();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_jobseekers_alerts);
        showActionBar();

        // On first launch both keys are empty, so the default is on: RED "0", GREEN "1". If only
        // one key is empty, no default is written, and any GREEN value other than "1"
        // (case-insensitive) shows the switch as off.
        PrefManager.LoadData(getApplicationContext());
        parentId = PrefManager.sharedPreferences.getString("parentId", "");
        String redSetting = PrefManager.sharedPreferences.getString("EMP_RED", "");
        String greenSetting = PrefManager.sharedPreferences.getString("EMP_GREEN", "");
        if(redSetting.length()==0&&greenSetting.length()==0){
            PrefManager.LoadData(getApplicationContext());
            PrefManager.editor.putString("EMP_RED","0");
            PrefManager.editor.putString("EMP_GREEN","1");
            PrefManager.editor.commit();
            greenSetting = "1";
        }
        notificationToggleButton = (ToggleButton)findViewById(R.id.redSwitch);
        if(notificationToggleButton!=null){
            if(greenSetting.equalsIgnoreCase("1")){
                notificationToggleButton.setChecked(true);
                notificationToggleButton.setBackgroundResource(R.drawable.toggle_on);
            }
            else
            {
                notificationToggleButton.setBackgroundResource(R.drawable.toggle_off);
                notificationToggleButton.setChecked(false);
            }
        }
        // The listener is added after the initial setChecked above, so setting up the saved state
        // does not send a request.
        notificationToggleButton.setOnCheckedChangeListener(new  android.widget.CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Set only by onRequestCompletionError while it restores the old state. Without
                // this check the rollback would log an event, overwrite the preferences and send
                // the opposite request.
                if (reverting) return;
                // This sets the value the button already has, and CompoundButton fires its
                // listener only on a real change, so this does not call the listener again.
                notificationToggleButton.setChecked(isChecked);
                if (isChecked)
                {
                    params = new HashMap<String, String>();
                    params.put("Notification_status","ON");
                    EventTracker.logEvent("Emp_Alert_Status", params);
                    // Must be set before showProgress and before the request, because both the
                    // dialog text and the error rollback read it.
                    currentEvent = 93;
                    // The preferences are written before the server answers. If the request fails,
                    // onRequestCompletionError writes the old pair back, so a failure leaves them
                    // as they were.
                    PrefManager.LoadData(getApplicationContext());
                    PrefManager.editor.putString("EMP_RED","0");
                    PrefManager.editor.putString("EMP_GREEN","1");
                    PrefManager.editor.commit();
                    notificationToggleButton.setBackgroundResource(R.drawable.toggle_on);
                    // With no network no request is made. Calling the error callback directly
                    // takes the same rollback path as a failed request.
                    if (networkUtils.checkNetwork(Notification_InEmployer_Activity.this)) {
                        showProgress();
                        NetworkRequestResponseClass call = new NetworkRequestResponseClass(Notification_InEmployer_Activity.this);
                        // "1" asks the server to turn alerts on, and the "0" in the off branch
                        // turns them off.
                        call.shankEmpAlerts(Notification_InEmployer_Activity.this, parentId, "1");
                    } else {
                        onRequestCompletionError(null);
                    }
                }
                else
                {
                    params = new HashMap<String, String>();
                    params.put("Notification_status","OFF");
                    EventTracker.logEvent("Emp_Alert_Status", params);
                    currentEvent = 91;
                    PrefManager.LoadData(getApplicationContext());
                    PrefManager.editor.putString("EMP_RED","1");
                    PrefManager.editor.putString("EMP_GREEN","0");
                    PrefManager.editor.commit();
                    notificationToggleButton.setBackgroundResource(R.drawable.toggle_off);
                    if (networkUtils.checkNetwork(Notification_InEmployer_Activity.this)) {
                        showProgress();
                        NetworkRequestResponseClass call = new NetworkRequestResponseClass(Notification_InEmployer_Activity.this);
                        call.shankEmpAlerts(Notification_InEmployer_Activity.this, parentId, "0");
                    } else {
                        onRequestCompletionError(null);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void showActionBar() {
        // The bar gets a white HTML title, an up arrow that onOptionsItemSelected handles by
        // finishing, a transparent icon and the employer colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>Alerts</font>"));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setIcon(new ColorDrawable(getResources().getColor(
                    android.R.color.transparent)));
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources()
                    .getColor(R.color.primary_color_employer)));
            actionBar.show();
        }

    }

    @Override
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


    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {

    }

    private void showProgress() {
        // show() creates the dialog, then its content is swapped for the animation layout on a
        // transparent full-screen window. The empty title and message are never shown.
        mProgress = ProgressDialog.show(this, "", "");
        mProgress.setContentView(R.layout.gif_animation_dialog);
        mProgress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgress.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        TextView gifDialogTextview = (TextView) mProgress.findViewById(R.id.gifDialogTextview);
        // Back can cancel the dialog, but touching outside cannot. Cancelling also cancels this
        // activity's pending requests through ShankApplication.
        mProgress.setCancelable(true);
        mProgress.setCanceledOnTouchOutside(false);
        // With currentEvent still -1, the label keeps whatever text the layout holds.
        if (currentEvent == 91) {
            gifDialogTextview.setText("Setting notification inactive.");
        } else if (currentEvent == 93){
            gifDialogTextview.setText("Setting notification active.");
        }
        mProgress.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface arg0) {
                mProgress.cancel();
                cancelAPI();
            }
        });
        mProgress.show();
    }

    private void cancelAPI() {

        if (mProgress != null)
            mProgress.dismiss();
        ShankApplication.getInstance().cancelPendingRequests(this);

    }

    private void stopProgress() {
        if (mProgress != null)
            mProgress.dismiss();
    }


    /**
     * The message argument is ignored. The only effect is closing the progress dialog.
     */
    public void displayMessage(String msg) {
        stopProgress();

    }

    @Override
    public void onRequestCompletion() {
        // The toggle and preferences already hold the new state, so success only closes the dialog
        // and empties the EMP_HOME preference.
        stopProgress();
        PrefManager.LoadData(getApplicationContext());
        PrefManager.editor.putString("EMP_HOME", "");
        PrefManager.editor.commit();
    }

    @Override
    public void onRequestCompletionError(String Error) {
        // The same no-internet message is shown for any failure, including server errors. Example:
        // the user switches off (91) and the request fails, so the button goes back to checked
        // with the toggle_on background and the preferences go back to RED "0", GREEN "1".
        stopProgress();
        if (currentEvent == 91) {
            new SweetAlertDialog(this)
                    .setContentText("Internet connection not available, Please try again later.")
                    .show();
            notificationToggleButton.setBackgroundResource(R.drawable.toggle_on);
            // setChecked below would otherwise run the listener, which would store the reverted
            // state and send a new request.
            reverting = true;
            notificationToggleButton.setChecked(true);
            reverting = false;
            PrefManager.LoadData(getApplicationContext());
            PrefManager.editor.putString("EMP_RED","0");
            PrefManager.editor.putString("EMP_GREEN","1");
            PrefManager.editor.commit();
        } else if (currentEvent == 93){
            new SweetAlertDialog(this)
                    .setContentText("Internet connection not available, Please try again later.")
                    .show();
            notificationToggleButton.setBackgroundResource(R.drawable.toggle_off);
            reverting = true;
            notificationToggleButton.setChecked(false);
            reverting = false;
            PrefManager.LoadData(getApplicationContext());
            PrefManager.editor.putString("EMP_RED","1");
            PrefManager.editor.putString("EMP_GREEN","0");
            PrefManager.editor.commit();
        }

    }

}
