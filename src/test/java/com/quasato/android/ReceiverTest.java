/*
 * Calls Receiver.onReceive directly with a push-open intent whose JSON rides in "com.parse.Data".
 * It checks which activity the receiver starts, that the JSON is passed on unchanged, the nav
 * drawer index it selects and the preferences it writes. An inbox-type recipient clears that inbox
 * flag and stores parentId and userType. An email-verification type sets email_verified to "1".
 * Any other type, or none, opens the landing screen.
 */
package com.quasato.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.quasato.android.employer_activities.Matching_JobSeekers_InEmployer_Activity;
import com.quasato.android.employer_activities.Nav_Drawer_List_EmployerAdapter;
import com.quasato.android.employer_activities.View_Profile_In_EmployerActivity;
import com.quasato.android.jobseeker_activities.Matching_Jobs_InJobseekers_Activity;
import com.quasato.android.jobseeker_activities.View_Profile_InJobseekers_Activity;
import com.quasato.android.utility.PrefManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ReceiverTest extends AppTest {

    @Test
    public void openingAPushOpensThatSidesInboxOrProfileAndSetsThePreferences() {
        // Each row holds the recipientType, the expected screen, the expected itemSelected value,
        // and the inbox preference it clears, or null for the email-verification kinds.
        Object[][] pushes = {
                {"Jobseeker", Matching_Jobs_InJobseekers_Activity.class, 1, "JSK_INBOX"},
                {"Employer", Matching_JobSeekers_InEmployer_Activity.class, 1, "EMP_INBOX"},
                {"EmailVerified", View_Profile_In_EmployerActivity.class, 2, null},
                {"JmailVerified", View_Profile_InJobseekers_Activity.class, 2, null}};
        Application app = RuntimeEnvironment.getApplication();
        for (Object[] push : pushes) {
            // The preferences are reset on every pass, so each row's checks see only what its own
            // push wrote.
            pref("JSK_INBOX", "1");
            pref("EMP_INBOX", "1");
            pref("email_verified", "0");
            String data = "{\"recipientId\":\"1001\",\"recipientType\":\"" + push[0] + "\"}";
            new Receiver().onReceive(app, new Intent("com.parse.push.intent.OPEN").putExtra("com.parse.Data", data));

            // The receiver may start the landing screen before the target. If so, that intent is
            // skipped and the following one is the target.
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started.getComponent().getClassName().equals(LandingScreenActivity.class.getName())) {
                started = shadowOf(app).getNextStartedActivity();
            }
            assertEquals(((Class<?>) push[1]).getName(), started.getComponent().getClassName());
            assertEquals(data, started.getStringExtra("com.parse.Data"));
            assertEquals(push[2], Nav_Drawer_List_EmployerAdapter.itemSelected);
            if (push[3] != null) {
                // The inbox flag is left as an empty string rather than removed, because a removed
                // key would read as the null default here.
                assertEquals("", PrefManager.sharedPreferences.getString((String) push[3], null));
                assertEquals("1001", PrefManager.sharedPreferences.getString("parentId", ""));
                assertEquals(push[0], PrefManager.sharedPreferences.getString("userType", ""));
            } else {
                assertEquals("1", PrefManager.sharedPreferences.getString("email_verified", ""));
            }
        }
    }

    @Test
    public void aPushOfAnotherKindOrWithoutOneOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        // "Admin" is a type the receiver does not route, and "{}" carries no recipientType at all;
        // both must open the landing screen.
        for (String data : new String[]{"{\"recipientId\":\"1001\",\"recipientType\":\"Admin\"}", "{}"}) {
            new Receiver().onReceive(app, new Intent("com.parse.push.intent.OPEN").putExtra("com.parse.Data", data));
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(LandingScreenActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(data, started.getStringExtra("com.parse.Data"));
        }
    }
}
