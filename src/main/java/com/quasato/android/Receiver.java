/*
 * Handles taps on Parse push notifications by sending the user to a screen chosen from the push
 * payload. onPushOpen parses recipientId and recipientType from the payload, writes the matching
 * preferences and drawer selection, and builds an intent for that screen. If the type is not
 * recognised or cannot be read, it falls back to the activity returned by getActivity. In every
 * case the push extras are copied onto the intent before it starts.
 */
package com.quasato.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.parse.ParseAnalytics;
import com.parse.ParsePushBroadcastReceiver;
import com.quasato.android.employer_activities.Matching_JobSeekers_InEmployer_Activity;
import com.quasato.android.employer_activities.Nav_Drawer_List_EmployerAdapter;
import com.quasato.android.employer_activities.View_Profile_In_EmployerActivity;
import com.quasato.android.jobseeker_activities.Matching_Jobs_InJobseekers_Activity;
import com.quasato.android.jobseeker_activities.View_Profile_InJobseekers_Activity;
import com.quasato.android.utility.Constants;
import com.quasato.android.utility.PrefManager;

import org.json.JSONException;
import org.json.JSONObject;

public class Receiver extends ParsePushBroadcastReceiver {
    /**
     * These fields keep their values across calls on this receiver instance; recipientType starts
     * empty, so a payload that cannot be read matches no branch.
     */
    String recipientId, recipientType = "";
    JSONObject data = null;
    /**
     * When a push message is opened by the user, store the recipient data
     * and redirect to the activity matching the recipient type (the launcher's for any other)
     * @param context
     * @param intent
     */
    @Override
    protected void onPushOpen(Context context, Intent intent) {

        Intent i = null;

        Log.e("Shank", "Clicked");
        Log.e("Shank", String.valueOf(intent.getExtras()));
        ParseAnalytics.trackAppOpened(intent);

        intent.getExtras();

        try {

            // If the payload is missing or lacks either key, the exception is only logged and
            // routing goes on with the current field values.
            data = new JSONObject(intent.getExtras().getString(Constants.PARSE_DATA_KEY));

            if (data != null) {
                recipientId = data.getString("recipientId");
                recipientType = data.getString("recipientType");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (recipientType.equalsIgnoreCase("Jobseeker")) {
            PrefManager.LoadData(context);

            PrefManager.editor.putString("parentId", recipientId);
            PrefManager.editor.putString("userType", "Jobseeker");
            PrefManager.editor.putString("JSK_INBOX", "");
            PrefManager.editor.commit();

            // Inbox screens select drawer index 1; the two email-verified branches below select
            // index 2.
            Nav_Drawer_List_EmployerAdapter.itemSelected = 1;
            i = new Intent(context, Matching_Jobs_InJobseekers_Activity.class);

        } else if (recipientType.equalsIgnoreCase("Employer")) {
            PrefManager.LoadData(context);

            PrefManager.editor.putString("parentId", recipientId);
            PrefManager.editor.putString("userType", "Employer");
            PrefManager.editor.putString("EMP_INBOX", "");
            PrefManager.editor.commit();

            Nav_Drawer_List_EmployerAdapter.itemSelected = 1;
            i = new Intent(context, Matching_JobSeekers_InEmployer_Activity.class);

        } else if (recipientType.equalsIgnoreCase("EmailVerified")) {
            PrefManager.LoadData(context);

            PrefManager.editor.putString("email_verified", "1");
            PrefManager.editor.commit();

            Nav_Drawer_List_EmployerAdapter.itemSelected = 2;
            i = new Intent(context, View_Profile_In_EmployerActivity.class);

        } else if (recipientType.equalsIgnoreCase("JmailVerified")) {
            PrefManager.LoadData(context);

            PrefManager.editor.putString("email_verified", "1");
            PrefManager.editor.commit();

            Nav_Drawer_List_EmployerAdapter.itemSelected = 2;
            i = new Intent(context, View_Profile_InJobseekers_Activity.class);
        }

        // The back stack is built from cls, the default activity, even when i targets a different
        // screen.
        Class<? extends Activity> cls = getActivity(context, intent);
        if (i == null) i = new Intent(context, cls);

        i.putExtras(intent.getExtras());

        // On API 16 and above the parent stack of that class is placed under the target; older
        // versions start it in a new task and clear activities above any existing instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(cls);
            stackBuilder.addNextIntent(i);
            stackBuilder.startActivities();
        } else {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        }
    }
}
