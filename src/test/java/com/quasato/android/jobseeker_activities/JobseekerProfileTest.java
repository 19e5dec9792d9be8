package com.quasato.android.jobseeker_activities;

import static android.os.Looper.getMainLooper;
import static com.quasato.android.jobseeker_activities.EditProfileTabs_In_JobSeekers_Activity.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quasato.android.AppTest;
import com.quasato.android.R;
import com.quasato.android.employer_activities.City_List_InEmployers_Activity;
import com.quasato.android.employer_activities.Country_List_InEmployer_Activity;
import com.quasato.android.employer_activities.Education_InEmployer_Activity;
import com.quasato.android.employer_activities.Industry_TypeList_InEmployerActivity;
import com.quasato.android.employer_activities.Nationality_InEmployer_Activity;
import com.quasato.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class JobseekerProfileTest extends AppTest {

    private EditProfileTabs_In_JobSeekers_Activity editor;

    /** Spinners report a selection after layout, as on a device (the editor's listeners set the
     * selection again, which Robolectric's default reports at once, without end). */
    @Before
    public void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void defaultSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** A new jobseeker's editor, once its lookup lists are in SQLite. */
    private void openNewEditor(String mobile) {
        signedIn(mobile);
        pref("userType", "Jobseeker");
        pref("jobseekerProfile", "0");
        editor = open(EditProfileTabs_In_JobSeekers_Activity.class);
        shadowOf(getMainLooper()).idle();
        waitFor(() -> currentEvent == 19 && sqlLiteObject.exists("technical"));
    }

    /** Taps the editor's field, checks the picker it starts and opens it with the same extras. */
    private <T extends Activity> T pick(View field, Class<T> picker) {
        field.performClick();
        Intent intent = next(editor);
        assertEquals(picker.getName(), intent.getComponent().getClassName());
        return open(picker, intent);
    }

    private static void tapRow(Activity picker, int listId, String name) {
        ListView list = (ListView) picker.findViewById(listId);
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getItemAtPosition(i))) {
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
                assertTrue(picker.isFinishing());
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static void choose(DatePickerDialog dialog, int year, int month, int day) {
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void newProfileFilledThroughThePickersIsCreatedOnTheServer() {
        openNewEditor("9800000011");
        jobSeekersNameEditText.setText("Asha");
        jobSeekersLastNameEditText.setText("Kumar");
        jobSeekersEmailEditText.setText("asha@example.com");
        pick(JobSeekersDOBEditText, DatePickerDialogDOB_In_Jobseekers_Activity.class);
        choose((DatePickerDialog) ShadowDialog.getLatestDialog(), 1990, 4, 15);
        assertEquals("15-5-1990", JobSeekersDOBEditText.getText().toString());
        radioButtonFemale.performClick();
        tapRow(pick(JobSeekersNationalitySpinners, Nationality_InEmployer_Activity.class), R.id.list_view, "Indian");

        tapRow(pick(countrySpinner, Country_List_InEmployer_Activity.class), R.id.list_view, "India");
        tapRow(pick(citySpinner, City_List_InEmployers_Activity.class), R.id.list_view, "Mumbai");
        tapRow(pick(spinnerIndustryType, Industry_TypeList_InEmployerActivity.class), R.id.list_view, "Construction");
        JobSelection_in_JobSeekers_Activity locations = pick(spinnersJobLocations, JobSelection_in_JobSeekers_Activity.class);
        locations.findViewById(R.id.LocalJobseekersCheckBox).performClick();
        locations.onOptionsItemSelected(new RoboMenuItem(R.id.action_ad_create_done));
        assertEquals("Local jobs (Mumbai)", spinnersJobLocations.getText().toString());

        tapRow(pick(educationSpinners, Education_InEmployer_Activity.class), R.id.list_view, "Bachelor's Degree");
        spinnerTechanical.setText("AutoCAD");
        localExpSpinners.setSelection(3);
        JobSeekersEmployersEditText1.setText("Acme");
        JobSeekersPositionEditText1.setText("Engineer");
        pick(employer1DurationFrom, DatePickerDuration_In_JobSeekars_Activity.class);
        choose((DatePickerDialog) ShadowDialog.getLatestDialog(), 2020, 2, 1);
        JskCurrentJobCheckBox.performClick();
        jobSeekersCurrentSalarySpinners.setText("50000");

        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_create_done));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && "Good job!".equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText()));
        Map<String, String> saved = server.state().jobseekers.values().iterator().next().fields;
        assertEquals("Asha|Kumar|f|1|356|1|4|1|3|AutoCAD|3|3|Acme# # |Mar-20# # |Present# # |50000",
                String.join("|", saved.get("first_name"), saved.get("last_name"), saved.get("gender"),
                        saved.get("nationality"), saved.get("country_id"), saved.get("current_city"),
                        saved.get("industry_type"), saved.get("location_type_id"), saved.get("education"),
                        saved.get("tech_skills"), saved.get("local_exp"), saved.get("total_exp"),
                        saved.get("employers"), saved.get("fromDate"), saved.get("toDate"), saved.get("current_ctc")));
        assertTrue(saved.get("photo").endsWith(".gif"));

        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        Intent home = next(editor);
        assertEquals(Home_InJobseekers_Activity.class.getName(), home.getComponent().getClassName());
        Home_InJobseekers_Activity screen = open(Home_InJobseekers_Activity.class, home);
        waitFor(() -> text(screen, R.id.textViewAlertType).equals("Profile Alerts : Active"));
        assertEquals("No new message", text(screen, R.id.textViewInbox));
        assertEquals("Asha Kumar", text(screen, R.id.jobseeker_text_name));
    }
}
