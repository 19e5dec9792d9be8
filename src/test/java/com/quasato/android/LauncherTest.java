/*
 * Checks where the landing screen sends the user for each saved state. No saved state leads to
 * mobile registration. A saved CurrentScreen leads to its own screen, and a userType with a
 * profile flag of "1" leads to that side's home. Preferences build up across the steps, so each
 * assertion also sees what earlier steps set.
 */
package com.quasato.android;

import static org.junit.Assert.assertEquals;

import com.quasato.android.employer_activities.Home_InEmployer_Activity;
import com.quasato.android.jobseeker_activities.Home_InJobseekers_Activity;

import org.junit.Test;

public class LauncherTest extends AppTest {

    /**
     * Opens the landing screen and returns the class name of the activity it starts next.
     */
    private static String route() {
        return next(open(LandingScreenActivity.class)).getComponent().getClassName();
    }

    @Test
    public void routesEachSavedStateToItsScreen() {
        assertEquals(MobileRegistrationActivity.class.getName(), route());

        pref("CurrentScreen", "Mobile Verification");
        assertEquals(MobileVerificationActivity.class.getName(), route());

        pref("CurrentScreen", "Select Entity");
        assertEquals(JobSeeker_Employer_Toggle_Activity.class.getName(), route());

        // The screen state goes back to "Mobile Verification", yet the next assertion expects the
        // jobseeker home. So the saved user type and profile flag outweigh the saved screen.
        pref("CurrentScreen", "Mobile Verification");
        pref("userType", "Jobseeker");
        pref("jobseekerProfile", "1");
        assertEquals(Home_InJobseekers_Activity.class.getName(), route());

        // jobseekerProfile is still "1" here, so userType alone decides which side's flag and home
        // are used.
        pref("userType", "Employer");
        pref("empProfile", "1");
        assertEquals(Home_InEmployer_Activity.class.getName(), route());
    }
}
