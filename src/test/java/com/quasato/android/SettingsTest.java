/*
 * Covers the employer and jobseeker settings screens. Rows 0 and 1 open the notifications and
 * unblock screens, and row 2 switches the signed-in user to the other side. Each test first gives
 * one user both an employer and a jobseeker profile in server state, so the switch has a target.
 * The switch is confirmed when the user's defaultType changes on the server and a home screen is
 * started. After that, the parentId and userType preferences must name the side switched to.
 */
package com.quasato.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.quasato.android.employer_activities.Home_InEmployer_Activity;
import com.quasato.android.employer_activities.Notification_InEmployer_Activity;
import com.quasato.android.employer_activities.Setting_In_InEmployer_Activity;
import com.quasato.android.employer_activities.Unblock_Jobseeker_InEmployer_Activity;
import com.quasato.android.jobseeker_activities.Home_InJobseekers_Activity;
import com.quasato.android.jobseeker_activities.Notification_In_JobSeekers_Activity;
import com.quasato.android.jobseeker_activities.Settings_InJobseekers_Activity;
import com.quasato.android.jobseeker_activities.Unblock_Employer_In_Jobseekers_Activity;
import com.quasato.android.utility.PrefManager;
import com.quasato.server.State;

import org.junit.Test;

public class SettingsTest extends AppTest {

    @Test
    public void employerSettingsOpenAlertsAndUnblockAndSwitchToTheJobseekerHome() {
        // A user with both profiles. The jobseeker profile is kept because its id is what parentId
        // must hold after the switch.
        State.User user = signedIn("9800000301");
        State.JobseekerProfile asha = jobseeker(user, "Asha");
        employer(user, "Acme");
        Setting_In_InEmployer_Activity settings = open(Setting_In_InEmployer_Activity.class);
        assertRows(settings, Notification_InEmployer_Activity.class, Unblock_Jobseeker_InEmployer_Activity.class);

        // Row 2 sends a request, and the home screen starts only after the reply. So the wait
        // needs both the server-side defaultType change and a started activity.
        tapRow(list(settings, R.id.jobseekerinbox_list), 2);
        waitFor(() -> "jobseeker".equals(user.defaultType) && peek(settings));
        assertEquals(Home_InJobseekers_Activity.class.getName(), next(settings).getComponent().getClassName());
        // parentId ends up as the id of the profile switched to, not of the one left.
        assertEquals(asha.id, PrefManager.sharedPreferences.getString("parentId", ""));
        assertEquals("Jobseeker", PrefManager.sharedPreferences.getString("userType", ""));
    }

    @Test
    public void jobseekerSettingsOpenAlertsAndUnblockAndSwitchToTheEmployerHome() {
        State.User user = signedIn("9800000302");
        // The employer profile is kept here, since after switching to the employer side its id is
        // the expected parentId.
        State.EmployerProfile acme = employer(user, "Acme");
        jobseeker(user, "Asha");
        Settings_InJobseekers_Activity settings = open(Settings_InJobseekers_Activity.class);
        assertRows(settings, Notification_In_JobSeekers_Activity.class, Unblock_Employer_In_Jobseekers_Activity.class);

        tapRow(list(settings, R.id.jobseekerinbox_list), 2);
        waitFor(() -> "employer".equals(user.defaultType) && peek(settings));
        assertEquals(Home_InEmployer_Activity.class.getName(), next(settings).getComponent().getClassName());
        assertEquals(acme.id, PrefManager.sharedPreferences.getString("parentId", ""));
        assertEquals("Employer", PrefManager.sharedPreferences.getString("userType", ""));
    }

    /** Rows 0 and 1 open the alerts and the unblock screens. */
    private static void assertRows(Activity settings, Class<?> alerts, Class<?> unblock) {
        // Each tap is checked against its own started intent before the next row is tapped.
        tapRow(list(settings, R.id.jobseekerinbox_list), 0);
        assertEquals(alerts.getName(), next(settings).getComponent().getClassName());
        tapRow(list(settings, R.id.jobseekerinbox_list), 1);
        assertEquals(unblock.getName(), next(settings).getComponent().getClassName());
    }

    /**
     * peekNextStartedActivity leaves the intent in place, so next(settings) can still read it once
     * the wait ends.
     */
    private static boolean peek(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity() != null;
    }
}
