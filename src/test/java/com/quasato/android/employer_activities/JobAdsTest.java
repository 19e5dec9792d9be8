package com.quasato.android.employer_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quasato.android.AppTest;
import com.quasato.android.R;
import com.quasato.server.State;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class JobAdsTest extends AppTest {

    @Test
    public void anAdBoughtWithCreditsReachesTheMatchingJobseekers() throws Exception {
        State.JobseekerProfile asha = seeker("9800000011", "Asha", "2", "356", "f", "2");
        State.JobseekerProfile ravi = seeker("9800000012", "Ravi", "2", "356", "m", "2");
        State.JobseekerProfile meera = seeker("9800000013", "Meera", "1", "356", "f", "2");
        State.EmployerProfile acme = employer(signedIn("9800000010"), "Acme");
        acme.creditsAvail = 2;

        Create_Edit_Ads_InEmployer_Activity editor = open(Create_Edit_Ads_InEmployer_Activity.class,
                new Intent().putExtra("AD", "0"));
        type(editor, R.id.EmpAdsTitleEditText, "Nurse");
        type(editor, R.id.EmpReplyEmailIdEditText, "jobs@acme.example");
        type(editor, R.id.AdsEditTextView, "Night shifts");

        editor.findViewById(R.id.EmpAdsLocationsSelected).performClick();
        Get_Location_OfJob_Activity cities = open(Get_Location_OfJob_Activity.class, next(editor));
        type(cities, R.id.inputSearch, "pun");
        ListView found = (ListView) cities.findViewById(R.id.list_view);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        assertEquals("Pune/Maharashtra", found.getAdapter().getItem(0));
        tap(found, 0);
        cities.onOptionsItemSelected(new RoboMenuItem(R.id.action_ad_create_done));
        assertEquals("Pune", text(editor, R.id.EmpAdsLocationsSelected));

        editor.findViewById(R.id.EmpAdsJobseekerLocationsSelected).performClick();
        Location_Selection_InEmployer_Activity targets = open(Location_Selection_InEmployer_Activity.class, next(editor));
        targets.LocalJobseekersCheckBox.performClick();
        targets.onOptionsItemSelected(new RoboMenuItem(R.id.action_ad_create_done));
        assertEquals("Local Jobseekers (Pune)", text(editor, R.id.EmpAdsJobseekerLocationsSelected));

        editor.findViewById(R.id.radioFemale).performClick();
        editor.findViewById(R.id.DisplayImageVideo).performClick();
        File video = File.createTempFile("advideo", ".mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        shadowOf(editor).receiveResult(next(editor), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_ad_create_done));

        Ads_Preview_InEmployers_Activity preview = open(Ads_Preview_InEmployers_Activity.class, next(editor));
        preview.onOptionsItemSelected(new RoboMenuItem(R.id.action_ad_create_done));
        assertTrue(dialogText().startsWith("This ad goes to: Local Jobseekers (Pune)."));
        tapDialog(true);
        waitFor(() -> server.state().jobMails.size() == 1);
        State.Ad ad = server.state().ads.values().iterator().next();
        assertEquals("Nurse", ad.fields.get("job_title"));
        assertEquals("f", ad.fields.get("gender"));
        assertTrue(ad.fields.get("advert_video_file").startsWith(server.baseUrl() + "/images/"));
        assertEquals(1, acme.creditsAvail);
        assertEquals(asha.id, server.state().jobMails.values().iterator().next().jobseekerId);

        waitFor(() -> "Good job!".equals(dialogTitle()));
        tapDialog(false);
        Intent list = next(preview);
        assertEquals(JobPosting_InEmployer_Activity.class.getName(), list.getComponent().getClassName());
        assertEquals("0", list.getStringExtra("TAB"));
    }

    private State.JobseekerProfile seeker(String mobile, String name, String city, String country,
            String gender, String industry) {
        State.JobseekerProfile profile = jobseeker(signedIn(mobile), name);
        profile.fields.put("current_city", city);
        profile.fields.put("country_id", country);
        profile.fields.put("gender", gender);
        profile.fields.put("industry_type", industry);
        profile.fields.put("nationality", "1");
        return profile;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.content_text))
                .getText().toString();
    }

    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog == null ? null : (TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text);
        return title == null ? null : title.getText().toString();
    }

    private static void tapDialog(boolean confirm) {
        ShadowDialog.getLatestDialog().findViewById(confirm ? cn.pedant.SweetAlert.R.id.confirm_button
                : cn.pedant.SweetAlert.R.id.cancel_button).performClick();
    }
}
