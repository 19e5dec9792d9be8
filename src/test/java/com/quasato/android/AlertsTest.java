/*
 * Checks that the alert toggles on the employer and jobseeker notification screens reach the
 * server and are mirrored in preference flags. The employer test turns alerts off and back on. It
 * then shows that a change is rolled back, both when there is no network and when the server has
 * stopped. The jobseeker test clicks the first two list rows, waiting each time for the server's
 * alert type and the matching flag.
 */
package com.quasato.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.quasato.android.employer_activities.Notification_InEmployer_Activity;
import com.quasato.android.jobseeker_activities.Notification_In_JobSeekers_Activity;
import com.quasato.android.utility.PrefManager;
import com.quasato.server.State;

import org.junit.Test;

public class AlertsTest extends AppTest {

    @Test
    public void employerToggleSwitchesTheAlertsTheServerHolds() {
        State.EmployerProfile employer = employer(signedIn("9800000001"), "Acme");
        Notification_InEmployer_Activity screen = open(Notification_InEmployer_Activity.class);
        ToggleButton toggle = (ToggleButton) screen.findViewById(R.id.redSwitch);
        assertTrue(toggle.isChecked());

        toggle.performClick();
        // The server updates on its own schedule, so the test polls; EMP_RED set to "1" then
        // records the off state in the preferences.
        waitFor(() -> !employer.alertsOn);
        assertEquals("1", PrefManager.sharedPreferences.getString("EMP_RED", ""));

        toggle.performClick();
        waitFor(() -> employer.alertsOn);

        // A change that can't be sent is undone, on the toggle as in the preferences.
        ConnectivityManager connectivity = screen.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the assertions follow the click without waiting, so the screen
        // must undo the change at once.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        toggle.performClick();
        assertTrue(toggle.isChecked());
        assertEquals("1", PrefManager.sharedPreferences.getString("EMP_GREEN", ""));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The network is back but nothing answers, so the request fails and the toggle only
        // returns to checked after the error arrives, hence the wait.
        server.stop();
        toggle.performClick();
        waitFor(() -> toggle.isChecked());
        assertEquals("1", PrefManager.sharedPreferences.getString("EMP_GREEN", ""));
        // The stopped server keeps its last state, so alerts are still on.
        assertTrue(employer.alertsOn);
    }

    @Test
    public void jobseekerAlertChoiceIsStoredByTheServer() {
        State.JobseekerProfile jobseeker = jobseeker(signedIn("9800000002"), "Asha");
        Notification_In_JobSeekers_Activity screen = open(Notification_In_JobSeekers_Activity.class);
        ListView rows = (ListView) screen.findViewById(R.id.jobseekerAlerts);
        // Row 0 should give the type Inactive and the flag RED; row 1 gives Partially Active and
        // ORANGE.
        String[] expected = {"Inactive", "Partially Active"};
        String[] flags = {"RED", "ORANGE"};
        for (int position = 0; position < expected.length; position++) {
            ToggleButton toggle = (ToggleButton) rows.getChildAt(position).findViewById(R.id.toggleButton);
            toggle.performClick();
            String type = expected[position], flag = flags[position];
            // The server changes before its reply reaches the app: wait for both.
            waitFor(() -> type.equals(jobseeker.alertType) && "1".equals(PrefManager.sharedPreferences.getString(flag, "")));
        }
        // Neither click sets GREEN to "1".
        assertFalse("1".equals(PrefManager.sharedPreferences.getString("GREEN", "")));
    }
}
