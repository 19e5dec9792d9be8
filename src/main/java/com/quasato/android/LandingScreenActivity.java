/*
 * Routes each launch from the saved preferences. A known userType goes to that role's home screen
 * when its profile flag is "1" and to its profile editor otherwise, with the drawer selection set
 * to match. With no userType, the CurrentScreen value picks the role choice, the verification
 * screen or registration.
 */
package com.quasato.android;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.quasato.android.employer_activities.Edit_Profile_In_Employer_Activity;
import com.quasato.android.employer_activities.Home_InEmployer_Activity;
import com.quasato.android.employer_activities.Nav_Drawer_List_EmployerAdapter;
import com.quasato.android.jobseeker_activities.EditProfileTabs_In_JobSeekers_Activity;
import com.quasato.android.jobseeker_activities.Home_InJobseekers_Activity;
import com.quasato.android.utility.PrefManager;

/**
 * Launcher. It shows nothing: it starts the screen the saved preferences point to and finishes.
 * "userType" is tested first, because after a successful login MobileVerificationActivity sets it
 * but leaves "CurrentScreen" at "Mobile Verification".
 */
public class LandingScreenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PrefManager.LoadData(getApplicationContext());
		SharedPreferences prefs = PrefManager.sharedPreferences;
		// Missing keys default to "", which matches no branch below and so ends at registration.
		String currentScreen = prefs.getString("CurrentScreen", "");
		String userType = prefs.getString("userType", "");

		Class<?> next;
		if (userType.equals("Employer")) {
			if (prefs.getString("empProfile", "").equals("1")) {
				// Drawer entry 0 is home and 2 is the profile editor; the adapter's static index
				// is set before the screen it highlights starts.
				Nav_Drawer_List_EmployerAdapter.itemSelected = 0;
				next = Home_InEmployer_Activity.class;
			} else {
				Nav_Drawer_List_EmployerAdapter.itemSelected = 2;
				next = Edit_Profile_In_Employer_Activity.class;
			}
		} else if (userType.equals("Jobseeker")) {
			if (prefs.getString("jobseekerProfile", "").equals("1")) {
				Nav_Drawer_List_EmployerAdapter.itemSelected = 0;
				next = Home_InJobseekers_Activity.class;
			} else {
				Nav_Drawer_List_EmployerAdapter.itemSelected = 2;
				next = EditProfileTabs_In_JobSeekers_Activity.class;
			}
		} else if (currentScreen.equals("Select Entity")) {
			next = JobSeeker_Employer_Toggle_Activity.class;
		} else if (currentScreen.equals("Mobile Verification")) {
			next = MobileVerificationActivity.class;
		} else {
			// Fresh install or "Mobile Registration".
			next = MobileRegistrationActivity.class;
		}

		// Finished right after starting the target, so back from that screen does not land on this
		// empty activity.
		startActivity(new Intent(this, next));
		finish();
	}
}
