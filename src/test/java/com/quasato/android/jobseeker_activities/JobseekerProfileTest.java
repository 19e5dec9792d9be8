/*
 * Drives the jobseeker profile editor and the screens around it against the test server and the
 * app's SQLite lookup lists. The editor's views and flags are static members, imported with import
 * static and used directly once open() has built an editor, so their values can carry from one
 * test to the next. Pickers are separate activities: pick() taps a field, checks which picker was
 * requested and opens it with that Intent, and the picker's choice lands in the editor's static
 * field. complete() seeds a full server profile plus the SQLite rows for its ids. openView() and
 * edit() then go from the view screen into the editor on a chosen tab.
 */
package com.quasato.android.jobseeker_activities;

import static android.os.Looper.getMainLooper;
import static com.quasato.android.jobseeker_activities.EditProfileTabs_In_JobSeekers_Activity.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.quasato.android.AppTest;
import com.quasato.android.R;
import com.quasato.android.employer_activities.City_List_InEmployers_Activity;
import com.quasato.android.employer_activities.Country_List_InEmployer_Activity;
import com.quasato.android.employer_activities.Education_InEmployer_Activity;
import com.quasato.android.employer_activities.Industry_TypeList_InEmployerActivity;
import com.quasato.android.employer_activities.Nationality_InEmployer_Activity;
import com.quasato.android.employer_activities.State_List_InEmployer_Activity;
import com.quasato.android.database.SqliteDataHelper;
import com.quasato.android.utility.PrefManager;
import com.quasato.server.State;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Calendar;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class JobseekerProfileTest extends AppTest {

    /**
     * Replaced by each openNewEditor or edit call; pick, menu and the done clicks all act on
     * whichever editor was opened last.
     */
    private EditProfileTabs_In_JobSeekers_Activity editor;

    /** A new jobseeker's editor, once its lookup lists are in SQLite. */
    private void openNewEditor(String mobile) {
        // Setting jobseekerProfile to "0" opens the editor in create mode for this number.
        signedIn(mobile);
        pref("userType", "Jobseeker");
        pref("jobseekerProfile", "0");
        editor = open(EditProfileTabs_In_JobSeekers_Activity.class);
        shadowOf(getMainLooper()).idle();
        // Waits for the editor's currentEvent to reach 19 and for its SQLite helper to hold the
        // technical list; pickers opened earlier would find no rows to show.
        waitFor(() -> currentEvent == 19 && sqlLiteObject.exists("technical"));
    }

    /** Taps the editor's field, checks the picker it starts and opens it with the same extras. */
    private <T extends Activity> T pick(View field, Class<T> picker) {
        field.performClick();
        // Robolectric records a started activity without running it, so the test opens the picker
        // itself with the recorded Intent.
        Intent intent = next(editor);
        assertEquals(picker.getName(), intent.getComponent().getClassName());
        return open(picker, intent);
    }

    /**
     * Months are zero-based as in DatePicker, so choose(dialog, 1990, 4, 15) fills the field with
     * 15-5-1990.
     */
    private static void choose(DatePickerDialog dialog, int year, int month, int day) {
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the callbacks that copy the chosen date into the editor.
        shadowOf(getMainLooper()).idle();
    }

    /** A picture file as a file manager hands it over: a 1x1 PNG. */
    private static File photo() throws IOException {
        // Written to the app's cache directory so the editor can read it from a file URI.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Files.write(file.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJ"
                + "AAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        return file;
    }

    /** A complete profile on the server, as the editor sends it, on a device that has cached the
     * lookup lists. */
    private State.JobseekerProfile complete(String mobile) {
        State.JobseekerProfile profile = jobseeker(signedIn(mobile), "Asha");
        // Flat key/value pairs read two at a time; the work history fields hold three
        // '#'-separated slots, one per employer row, which is why blank slots appear as "# # ".
        String[] fields = {"middle_name", "", "last_name", "Kumar", "email", "asha@example.com",
                "dob", "15-5-1990", "age", "35", "gender", "f", "nationality", "1", "country_id", "356",
                "state_id", "", "current_city", "1", "industry_type", "4", "location_type_id", "1",
                "interested_city", "", "interested_country", "", "education", "3", "tech_skills", "AutoCAD",
                "fresher", "0", "total_exp", "5", "local_exp", "3", "abroad_exp", "2",
                "employers", "Acme# # ", "positions", "Engineer# # ", "fromDate", "Mar-20# # ",
                "toDate", "Present# # ", "awards", " # # ", "current_ctc", "50000", "expected_ctc", "60000",
                "current_ctc_type", "Annual", "expected_ctc_type", "Annual", "current_ctc_currency",
                "India(INR)", "expected_ctc_currency", "India(INR)", "notice_period", "1 month",
                "email_verified", "1"};
        synchronized (server.state()) {
            // Written under the state's lock because the server reads the same map.
            for (int i = 0; i < fields.length; i += 2) profile.fields.put(fields[i], fields[i + 1]);
        }
        // Lookup rows for the profile's nationality and education ids, so the screens can show
        // their names from SQLite.
        SqliteDataHelper lists = new SqliteDataHelper(RuntimeEnvironment.getApplication()).open();
        lists.insertNationality("1", "Indian", "356");
        lists.insertEducations("3", "Bachelor's Degree");
        return profile;
    }

    /** The profile view once it shows the server's profile. */
    private View_Profile_InJobseekers_Activity openView(Intent intent, String name) {
        View_Profile_InJobseekers_Activity view = open(View_Profile_InJobseekers_Activity.class, intent);
        // The view fills in after the server answers, so a matching name shows the server's
        // profile has arrived.
        waitFor(() -> text(view, R.id.text_profile_name).equals(name));
        return view;
    }

    /** The editor the view's edit icon opens, filled from the profile. */
    private void edit(View_Profile_InJobseekers_Activity view, int icon) {
        view.findViewById(icon).performClick();
        editor = open(EditProfileTabs_In_JobSeekers_Activity.class, next(view));
        // Idling lets the editor finish filling its fields from the profile before the test reads
        // them.
        shadowOf(getMainLooper()).idle();
    }

    private void menu(int item) {
        editor.onOptionsItemSelected(new RoboMenuItem(item));
        // Saving is asynchronous and ends by starting the next screen, so a recorded start means
        // the server has been written.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
    }

    private static String dialogText() {
        // Only valid while the latest dialog is a SweetAlertDialog; another dialog type would fail
        // the cast.
        return ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText();
    }

    /** Types text into the search box and taps the visible row showing name. */
    private static void search(Activity picker, int boxId, int listId, String text, String name) {
        ((TextView) picker.findViewById(boxId)).setText(text);
        ListView list = (ListView) picker.findViewById(listId);
        waitFor(() -> {
            for (int i = 0; i < list.getCount(); i++) {
                // Each row is lowercased but the query is not, so callers must pass a lowercase
                // query; for example "uni" matches the row United Kingdom.
                if (!String.valueOf(list.getItemAtPosition(i)).toLowerCase().contains(text)) return false;
            }
            // An empty list would pass the loop trivially, so at least one row is required before
            // the filter counts as applied.
            return list.getCount() > 0;
        });
        // The tap is by displayed name, which tells apart rows that both match the query.
        tapRow(list(picker, listId), name);
    }

    @Test
    public void newProfileFilledThroughThePickersIsCreatedOnTheServer() {
        openNewEditor("9800000011");
        jobSeekersNameEditText.setText("Asha");
        jobSeekersLastNameEditText.setText("Kumar");
        jobSeekersEmailEditText.setText("asha@example.com");
        pick(JobSeekersDOBEditText, DatePickerDialogDOB_In_Jobseekers_Activity.class);
        choose((DatePickerDialog) ShadowDialog.getLatestDialog(), 1990, 4, 15);
        // Month index 4 is May, so the field shows 15-5-1990.
        assertEquals("15-5-1990", JobSeekersDOBEditText.getText().toString());
        radioButtonFemale.performClick();
        tapRow(list(pick(JobSeekersNationalitySpinners, Nationality_InEmployer_Activity.class), R.id.list_view), "Indian");

        tapRow(list(pick(countrySpinner, Country_List_InEmployer_Activity.class), R.id.list_view), "India");
        tapRow(list(pick(citySpinner, City_List_InEmployers_Activity.class), R.id.list_view), "Mumbai");
        tapRow(list(pick(spinnerIndustryType, Industry_TypeList_InEmployerActivity.class), R.id.list_view), "Construction");
        JobSelection_in_JobSeekers_Activity locations = pick(spinnersJobLocations, JobSelection_in_JobSeekers_Activity.class);
        locations.findViewById(R.id.LocalJobseekersCheckBox).performClick();
        locations.onOptionsItemSelected(new RoboMenuItem(R.id.action_ad_create_done));
        // Ticking Local and pressing done labels the field with the chosen city.
        assertEquals("Local jobs (Mumbai)", spinnersJobLocations.getText().toString());

        tapRow(list(pick(educationSpinners, Education_InEmployer_Activity.class), R.id.list_view), "Bachelor's Degree");
        spinnerTechnical.setText("AutoCAD");
        // Position 3 of the experience spinner is stored as local_exp "3", and total_exp is also
        // saved as "3", as the saved fields check confirms.
        localExpSpinners.setSelection(3);
        JobSeekersEmployersEditText1.setText("Acme");
        JobSeekersPositionEditText1.setText("Engineer");
        pick(employer1DurationFrom, DatePickerDuration_In_JobSeekars_Activity.class);
        choose((DatePickerDialog) ShadowDialog.getLatestDialog(), 2020, 2, 1);
        // Marking the current job sets the end date of the first employer row to Present.
        JskCurrentJobCheckBox.performClick();
        jobSeekersCurrentSalarySpinners.setText("50000");

        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_create_done));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && "Good job!".equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText()));
        Map<String, String> saved = server.state().jobseekers.values().iterator().next().fields;
        // One joined string compares all sixteen saved fields at once; the work history keeps the
        // three-slot '#' form, e.g. Mar-20# # for March 2020 in the first slot.
        assertEquals("Asha|Kumar|f|1|356|1|4|1|3|AutoCAD|3|3|Acme# # |Mar-20# # |Present# # |50000",
                String.join("|", saved.get("first_name"), saved.get("last_name"), saved.get("gender"),
                        saved.get("nationality"), saved.get("country_id"), saved.get("current_city"),
                        saved.get("industry_type"), saved.get("location_type_id"), saved.get("education"),
                        saved.get("tech_skills"), saved.get("local_exp"), saved.get("total_exp"),
                        saved.get("employers"), saved.get("fromDate"), saved.get("toDate"), saved.get("current_ctc")));
        // No photo was picked, yet the saved photo name still ends in .gif.
        assertTrue(saved.get("photo").endsWith(".gif"));

        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // Confirming the success dialog leads to the home screen, which then shows the new
        // profile's alert status and name.
        Intent home = next(editor);
        assertEquals(Home_InJobseekers_Activity.class.getName(), home.getComponent().getClassName());
        Home_InJobseekers_Activity screen = open(Home_InJobseekers_Activity.class, home);
        waitFor(() -> text(screen, R.id.textViewAlertType).equals("Profile Alerts : Active"));
        assertEquals("No new message", text(screen, R.id.textViewInbox));
        assertEquals("Asha Kumar", text(screen, R.id.jobseeker_text_name));
    }

    @Test
    public void aPhotoFromAFileManagerShowsInTheEditor() throws IOException {
        openNewEditor("9800000021");
        editor.findViewById(R.id.editButton).performClick();
        // Without this idle the tap debounce would still be running and swallow taps in other
        // tests.
        shadowOf(getMainLooper()).idle(); // lets the tap's debounce end, for the later tests' taps
        // Item 1 of the photo dialog asks for a picture, and the result is returned as if a file
        // manager had supplied the PNG.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(editor).receiveResult(next(editor), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        int width = ((BitmapDrawable) imgView.getDrawable()).getBitmap().getWidth();
        // The editor keeps the picked photo for the process; the later tests start without one.
        myLocalImageUri = null;
        assertEquals(1, width);
    }

    @Test
    public void doneListsTheMissingAndInvalidFieldsAndCreatesNothing() {
        openNewEditor("9800000012");
        jobSeekersNameEditText.setText("Asha");
        jobSeekersEmailEditText.setText("asha@example");
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_create_done));
        // The email has no dot after the @, so it is listed as invalid; the missing fields are
        // named in form order.
        assertTrue(dialogText(), dialogText().startsWith("Please enter Last Name, Valid Email, DOB"));
        assertTrue(server.state().jobseekers.isEmpty());
    }

    @Test
    public void theAwardFieldsAddedShowAgainWhenTheEditorIsReopened() {
        openNewEditor("9800000020");
        for (int i = 0; i < 3; i++) jobseekerAwardAddButton.performClick();
        // Reopening for the same number must show all three added award fields again.
        openNewEditor("9800000020");
        assertEquals(View.VISIBLE, JobSeekerssAwardsEditText2.getVisibility());
        assertEquals(View.VISIBLE, JobSeekerssAwardsEditText1.getVisibility());
        assertEquals(View.VISIBLE, JobSeekerssAwardsEditText.getVisibility());
    }

    @Test
    public void drawerRefusesHomeAndMatchingJobsWithoutAProfileAndLeadsOnWithOne() {
        signedIn("9800000013");
        pref("userType", "Jobseeker");
        pref("jobseekerProfile", "0");
        About_In__InJobseekers_Activity about = open(About_In__InJobseekers_Activity.class);
        // Drawer item 0 leads home and item 1 to matching jobs; without a profile both only show a
        // dialog and start nothing.
        about.mDrawerList.performItemClick(null, 0, 0);
        assertEquals("Please create jobseeker profile to view statistics", dialogText());
        about.mDrawerList.performItemClick(null, 1, 1);
        assertEquals("Please create jobseeker profile to view inbox", dialogText());
        assertEquals(null, next(about));

        State.JobseekerProfile profile = jobseeker(signedIn("9800000013"), "Asha");
        profile.alertType = "Partially Active";
        // Once the server has a profile for this number, the same tap starts the home screen and
        // no dialog stays open.
        about.mDrawerList.performItemClick(null, 0, 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Home_InJobseekers_Activity home = open(Home_InJobseekers_Activity.class, next(about));
        waitFor(() -> text(home, R.id.textViewAlertType).equals("Profile Alerts : Partially Active"));
        assertEquals("Applied Jobs : 0", text(home, R.id.textViewAppliedJobs));
        home.mDrawerList.performItemClick(null, 1, 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Matching_Jobs_InJobseekers_Activity.class.getName(), next(home).getComponent().getClassName());
        // Drawer item 2 opens the profile view.
        home.mDrawerList.performItemClick(null, 2, 2);
        assertEquals(View_Profile_InJobseekers_Activity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void viewShowsTheServersProfileAndAnEditOnATabUpdatesIt() {
        State.JobseekerProfile profile = complete("9800000014");
        View_Profile_InJobseekers_Activity view = openView(new Intent(), "Asha Kumar");
        assertEquals("Mumbai", text(view, R.id.text_profile_city));
        // Built from total_exp 5, local_exp 3 and abroad_exp 2 in complete().
        assertEquals("5 years (local 3, abroad 2)", text(view, R.id.text_profile_experience));

        edit(view, R.id.img_edit_personal);
        assertEquals("Kumar", jobSeekersLastNameEditText.getText().toString());
        jobSeekersLastNameEditText.setText("Rao");
        menu(R.id.action_create_done);
        // Only last_name changed; the experience values 3 and 5 must come back unchanged from the
        // edited profile.
        assertEquals("Rao|3|5", profile.fields.get("last_name") + "|" + profile.fields.get("local_exp")
                + "|" + profile.fields.get("total_exp"));
        // The screen the save starts is the view again, now showing the new last name.
        openView(next(editor), "Asha Rao");
    }

    @Test
    public void anEditOfAProfileWithoutAnAgeKeepsItsOtherFields() {
        State.JobseekerProfile profile = complete("9800000019");
        // An empty age must not stop the editor from loading and saving the rest of the profile.
        profile.fields.put("age", "");
        edit(openView(new Intent(), "Asha Kumar"), R.id.img_edit_personal);
        assertTrue(radioButtonFemale.isChecked());
        jobSeekersLastNameEditText.setText("Rao");
        menu(R.id.action_create_done);
        // Gender, nationality, country, city and education must survive an edit of another field.
        assertEquals("Rao|f|1|356|1|3", String.join("|", profile.fields.get("last_name"),
                profile.fields.get("gender"), profile.fields.get("nationality"), profile.fields.get("country_id"),
                profile.fields.get("current_city"), profile.fields.get("education")));
    }

    @Test
    public void emailProfileMailsAndShowsThePageTheServerBuilds() {
        complete("9800000015");
        edit(openView(new Intent(), "Asha Kumar"), R.id.img_edit_professional);
        menu(R.id.action_email_profile);
        Profile_Webview_New_Activity page = open(Profile_Webview_New_Activity.class, next(editor));
        // The page HTML comes from the server, and the education id 3 is shown by its name,
        // Bachelor's Degree.
        String html = shadowOf((WebView) page.findViewById(R.id.profileWebView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h2>Asha Kumar</h2>") && html.contains("Bachelor's Degree"));
        // One mail goes to the profile's email address, and its body carries the jobseeker's name.
        assertEquals(1, server.state().mails.size());
        State.Mail mail = server.state().mails.get(0);
        assertEquals("asha@example.com", mail.to);
        assertTrue(mail.body, mail.body.contains("Asha Kumar"));
    }

    @Test
    public void durationPickersTakeAPresentEndDateOfAnyEmployer() {
        State.JobseekerProfile profile = complete("9800000018");
        profile.fields.put("employers", "Acme#Beta#Gamma");
        profile.fields.put("positions", "Engineer#Clerk#Driver");
        profile.fields.put("fromDate", "Mar-20#Jan-18#Feb-17");
        // All three employers have Present as end date, so each row takes its start date from the
        // picker.
        profile.fields.put("toDate", "Present#Present#Present");
        edit(openView(new Intent(), "Asha Kumar"), R.id.img_edit_professional);
        pick(employer2DurationFrom, DatePickerDuration_In_JobSeekars_Activity.class);
        // Month index 0 with year 2016 gives Jan-16 in the second employer's field, and month 1
        // with 2015 gives Feb-15 in the third.
        choose((DatePickerDialog) ShadowDialog.getLatestDialog(), 2016, 0, 1);
        assertEquals("Jan-16", employer2DurationFrom.getText().toString());
        pick(employer3DurationFrom, DatePickerDuration_In_JobSeekars_Activity.class);
        choose((DatePickerDialog) ShadowDialog.getLatestDialog(), 2015, 1, 1);
        assertEquals("Feb-15", employer3DurationFrom.getText().toString());
        pick(employer2DurationTo, DatePickerDuration_In_JobSeekars_Activity.class);
        DatePickerDialog to = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // An end date of Present opens the picker at the current year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), to.getDatePicker().getYear());
    }

    @Test
    public void pickerSearchPicksTheTappedRow() {
        openNewEditor("9800000016");
        search(pick(countrySpinner, Country_List_InEmployer_Activity.class),
                R.id.inputSearch, R.id.list_view, "uni", "United Kingdom");
        assertEquals("United Kingdom", countrySpinner.getText().toString());
        // The state picker is opened directly with the DATA extra set to "1", and its choice fills
        // the editor's state field.
        search(open(State_List_InEmployer_Activity.class, new Intent().putExtra("DATA", "1")),
                R.id.inputSearch, R.id.list_view, "sco", "Scotland");
        assertEquals("Scotland", stateSpinner.getText().toString());
    }

    @Test
    public void jobLocationsSearchTellCitiesApartAndReopenWithTheSavedChoice() {
        openNewEditor("9800000017");
        tapRow(list(pick(countrySpinner, Country_List_InEmployer_Activity.class), R.id.list_view), "India");
        tapRow(list(pick(citySpinner, City_List_InEmployers_Activity.class), R.id.list_view), "Allahabad");
        JobSelection_in_JobSeekers_Activity locations = pick(spinnersJobLocations, JobSelection_in_JobSeekers_Activity.class);
        locations.findViewById(R.id.LocalJobseekersCheckBox).performClick();
        locations.onOptionsItemSelected(new RoboMenuItem(R.id.action_ad_create_done));
        assertEquals("Local jobs (Allahabad)", spinnersJobLocations.getText().toString());

        JobSelection_in_JobSeekers_Activity again = pick(spinnersJobLocations, JobSelection_in_JobSeekers_Activity.class);
        // The saved choice was Local, so All must be unchecked when the picker reopens.
        assertEquals(false, again.AllJobseekersCheckBox.isChecked());
        again.LocalJobseekersCheckBox.performClick();
        again.AllJobseekersCheckBox.performClick();
        // Switching to All asks for confirmation before the city search is used.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // "del" matches both New Delhi and Delhi, so each is picked by its exact name.
        search(again, R.id.JobSeekersCityinputSearch, R.id.JobSeekerslist_view, "del", "New Delhi");
        search(again, R.id.JobSeekersCityinputSearch, R.id.JobSeekerslist_view, "del", "Delhi");
        again.onOptionsItemSelected(new RoboMenuItem(R.id.action_ad_create_done));
        assertEquals("All jobs in country (New Delhi,Delhi)", spinnersJobLocations.getText().toString());
        // The selected city ids are saved in the order the cities were picked.
        assertEquals("6,5", PrefManager.sharedPreferences.getString("JobseekerSelectedCityId", ""));
    }
}
