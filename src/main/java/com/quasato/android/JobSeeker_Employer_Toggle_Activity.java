/*
 * Lets a newly verified user pick the jobseeker or the employer role. onCreate styles the action
 * bar and the two buttons with the shared app font. onClick commits that role's CurrentScreen, a
 * profile flag of "0" and the userType in one write, marks the drawer's profile entry, starts that
 * role's profile editor and finishes. LandingScreenActivity reads these stored values on the next
 * launch.
 */
package com.quasato.android;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quasato.android.employer_activities.Edit_Profile_In_Employer_Activity;
import com.quasato.android.employer_activities.Nav_Drawer_List_EmployerAdapter;
import com.quasato.android.jobseeker_activities.EditProfileTabs_In_JobSeekers_Activity;
import com.quasato.android.utility.PrefManager;

/**
 * Shown after verification when the login reply names no profile ("Select Entity"). The user
 * chooses to be a jobseeker or an employer; the choice is stored before the profile editor
 * starts, so a relaunch goes back to that editor (LandingScreenActivity routes on "userType").
 */
public class JobSeeker_Employer_Toggle_Activity extends AppCompatActivity implements View.OnClickListener {
	public static final String TAG = JobSeeker_Employer_Toggle_Activity.class.getSimpleName();

	TextView InfoText;
	Button jobseekerButton, employerButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Swaps the default opening animation for a fade, set before the layout is inflated.
		this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		setContentView(R.layout.activity_jobseeker_employer_toggle);
		showActionBar();

		InfoText = (TextView) findViewById(R.id.InfoText);
		InfoText.setTypeface(ShankApplication.font, Typeface.BOLD);

		jobseekerButton = (Button) findViewById(R.id.jobseekerButton);
		employerButton = (Button) findViewById(R.id.employerButton);
		jobseekerButton.setTypeface(ShankApplication.font, Typeface.BOLD);
		employerButton.setTypeface(ShankApplication.font, Typeface.BOLD);
		jobseekerButton.setOnClickListener(this);
		employerButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Intent next;
		// Runs before PrefManager.editor is used, the same order every screen here keeps.
		PrefManager.LoadData(getApplicationContext());
		if (view.getId() == R.id.jobseekerButton) {
			PrefManager.editor.putString("CurrentScreen", "jobseeker");
			// A flag of "0" sends a relaunch to the editor instead of home, because
			// LandingScreenActivity treats only "1" as a finished profile.
			PrefManager.editor.putString("jobseekerProfile", "0");
			PrefManager.editor.putString("userType", "Jobseeker");
			// commit() writes synchronously, so the choice is stored before the next screen
			// starts.
			PrefManager.editor.commit();
			next = new Intent(this, EditProfileTabs_In_JobSeekers_Activity.class);
		} else {
			PrefManager.editor.putString("CurrentScreen", "employer");
			PrefManager.editor.putString("empProfile", "0");
			PrefManager.editor.putString("userType", "Employer");
			PrefManager.editor.commit();
			next = new Intent(this, Edit_Profile_In_Employer_Activity.class);
		}
		// The profile entry of the drawer, as the Settings screens set it before the editors.
		Nav_Drawer_List_EmployerAdapter.itemSelected = 2;
		startActivity(next);
		// Finished so that going back from the editor does not return to this choice.
		finish();
	}

	private void showActionBar() {
		ActionBar actionBar = getSupportActionBar();
		// Inflated with a null parent; the layout params passed to setCustomView below size it
		// instead.
		View customView = LayoutInflater.from(this).inflate(R.layout.action_bar_title, null);
		ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT,
				Gravity.CENTER);
		actionBar.setCustomView(customView, layout);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.primary_color)));
		actionBar.show();
		// Looked up only after setCustomView, which attaches the view that holds R.id.title.
		TextView tv = (TextView) findViewById(R.id.title);
		tv.setTypeface(ShankApplication.font, Typeface.BOLD);
		tv.setText("Choose Profile");
	}
}
