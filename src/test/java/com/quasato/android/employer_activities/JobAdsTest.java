/*
 * Tests job ads from the employer side: buying credits or a time plan, composing an ad through its
 * editor and the city, target and nationality pickers, and previewing and posting it. Which
 * jobseekers received a job mail is then checked on the server State. The ads-list tests check
 * tabs, counts, reuse and deactivation, and the refusal to post without credits. Helpers buy, post
 * and previewIntent let a test go straight to the preview with targeting set in preferences, while
 * dialogText, dialogTitle and tapDialog read and answer the latest SweetAlertDialog.
 */
package com.quasato.android.employer_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.citrus.sdk.ui.utils.CitrusFlowManager;
import com.quasato.android.AppTest;
import com.quasato.android.R;
import com.quasato.android.utility.PrefManager;
import com.quasato.server.State;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class JobAdsTest extends AppTest {

    @After
    public void unpaid() {
        CitrusFlowManager.setTestPaymentResult(false);
    }

    @Test
    public void anAdBoughtWithCreditsReachesTheMatchingJobseekers() throws Exception {
        // Asha and Ravi live in city 2 and Meera in city 1; of those in the ad's city, only Asha
        // matches the female-only ad, so she alone gets its job mail.
        State.JobseekerProfile asha = seeker("9800000011", "Asha", "2", "356", "f", "2");
        State.JobseekerProfile ravi = seeker("9800000012", "Ravi", "2", "356", "m", "2");
        State.JobseekerProfile meera = seeker("9800000013", "Meera", "1", "356", "f", "2");
        State.EmployerProfile acme = employer(signedIn("9800000010"), "Acme");
        // The paid purchase is confirmed in its dialog, which starts the ad editor that is opened
        // next.
        Activity_Emp_Select_Credits credits = buy(R.id.radiobutton4);
        tapDialog(true);

        Create_Edit_Ads_InEmployer_Activity editor = open(Create_Edit_Ads_InEmployer_Activity.class, next(credits));
        type(editor, R.id.EmpAdsTitleEditText, "Nurse");
        type(editor, R.id.EmpReplyEmailIdEditText, "jobs@acme.example");
        type(editor, R.id.AdsEditTextView, "Night shifts");

        editor.findViewById(R.id.EmpAdsLocationsSelected).performClick();
        Get_Location_OfJob_Activity cities = open(Get_Location_OfJob_Activity.class, next(editor));
        // Typing "pun" narrows the cities to one row shown as city/state, but only the city name
        // is written back to the editor.
        type(cities, R.id.inputSearch, "pun");
        ListView found = (ListView) cities.findViewById(R.id.list_view);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        assertEquals("Pune/Maharashtra", found.getAdapter().getItem(0));
        tapRow(found, 0);
        cities.onOptionsItemSelected(new RoboMenuItem(R.id.action_ad_create_done));
        assertEquals("Pune", text(editor, R.id.EmpAdsLocationsSelected));

        editor.findViewById(R.id.EmpAdsJobseekerLocationsSelected).performClick();
        Location_Selection_InEmployer_Activity targets = open(Location_Selection_InEmployer_Activity.class, next(editor));
        // Choosing local jobseekers labels the target with the job's city.
        targets.LocalJobseekersCheckBox.performClick();
        targets.onOptionsItemSelected(new RoboMenuItem(R.id.action_ad_create_done));
        assertEquals("Local Jobseekers (Pune)", text(editor, R.id.EmpAdsJobseekerLocationsSelected));

        editor.findViewById(R.id.radioFemale).performClick();
        editor.findViewById(R.id.DisplayImageVideo).performClick();
        // The picked video is a small temp file; after posting, advert_video_file must point under
        // the server's /images/ path, which shows the file was uploaded.
        File video = File.createTempFile("advideo", ".mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        shadowOf(editor).receiveResult(next(editor), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_ad_create_done));

        Ads_Preview_InEmployers_Activity preview = open(Ads_Preview_InEmployers_Activity.class, next(editor));
        preview.onOptionsItemSelected(new RoboMenuItem(R.id.action_ad_create_done));
        // The confirmation repeats the target label before posting.
        assertTrue(dialogText().startsWith("This ad goes to: Local Jobseekers (Pune)."));
        tapDialog(true);
        // One job mail goes out, to Asha, and posting spends the credits, leaving none.
        waitFor(() -> server.state().jobMails.size() == 1);
        State.Ad ad = server.state().ads.values().iterator().next();
        assertEquals("Nurse", ad.fields.get("job_title"));
        assertEquals("f", ad.fields.get("gender"));
        assertTrue(ad.fields.get("advert_video_file").startsWith(server.baseUrl() + "/images/"));
        assertEquals(0, acme.creditsAvail);
        assertEquals(asha.id, server.state().jobMails.values().iterator().next().jobseekerId);

        waitFor(() -> "Good job!".equals(dialogTitle()));
        // Cancelling the "Good job!" dialog leads to the ads list on tab 0.
        tapDialog(false);
        Intent list = next(preview);
        assertEquals(JobPosting_InEmployer_Activity.class.getName(), list.getComponent().getClassName());
        assertEquals("0", list.getStringExtra("TAB"));
    }

    @Test
    public void theAdsListShowsTabsAndCountsAndOpensReusesAndDeactivatesAds() {
        State.JobseekerProfile asha = seeker("9800000021", "Asha", "2", "356", "f", "2");
        State.EmployerProfile acme = employer(signedIn("9800000020"), "Acme");
        // Three credits are shown on the list; Driver is inactive, so tab 0 holds only Nurse and
        // Cook.
        acme.creditsAvail = 3;
        State.Ad old = ad(acme, "Driver", "1");
        old.active = false;
        State.Ad nurse = ad(acme, "Nurse", "2");
        State.Ad cook = ad(acme, "Cook", "2");
        // Asha's application to Nurse is shortlisted, so Nurse counts 1 applied and 1 shortlisted.
        server.state().addApplication(asha, nurse, "").status = "Shortlisted";

        JobPosting_InEmployer_Activity screen = open(JobPosting_InEmployer_Activity.class, new Intent().putExtra("TAB", "0"));
        waitFor(() -> screen.findViewById(R.id.emp_ads_list) != null);
        assertEquals("Available credits : 3", text(screen, R.id.AvailabelCredits));
        SwipeMenuListView list = (SwipeMenuListView) screen.findViewById(R.id.emp_ads_list);
        // Newest first: Cook is child 0 and Nurse child 1, and the shortlisted count is shown with
        // a leading space.
        assertEquals(2, list.getChildCount());
        assertEquals("Nurse", text(list.getChildAt(1), R.id.jobseekerinbox_companyName));
        assertEquals("1", text(list.getChildAt(1), R.id.total_jobs_applied));
        assertEquals(" 1", text(list.getChildAt(1), R.id.total_jobs_shortlisted));

        tapRow(list, 1);
        Intent view = waitForNext(screen);
        assertEquals(Ads_View_InEmployer_Activity.class.getName(), view.getComponent().getClassName());
        assertEquals("Nurse", view.getStringExtra("jobPreviewTitle"));
        assertEquals("2", view.getStringExtra("city_id"));

        // Swipe item 0 on Cook starts the editor with AD "2" and Cook's title and its city 2,
        // shown as Pune, filled in.
        swipeAndTap(list, 0, 0);
        Intent reuse = waitForNext(screen);
        assertEquals("2", reuse.getStringExtra("AD"));
        Create_Edit_Ads_InEmployer_Activity editor = open(Create_Edit_Ads_InEmployer_Activity.class, reuse);
        assertEquals("Cook", text(editor, R.id.EmpAdsTitleEditText));
        assertEquals("Pune", text(editor, R.id.EmpAdsLocationsSelected));

        // Item 1 deactivates the row, and the list reopens from the intent the screen started.
        swipeAndTap(list, 0, 1);
        waitFor(() -> !cook.active);
        JobPosting_InEmployer_Activity again = open(JobPosting_InEmployer_Activity.class, waitForNext(screen));
        waitFor(() -> again.findViewById(R.id.emp_ads_list) != null);
        // Select all, then the action mode's deactivate item, once confirmed, deactivates the
        // remaining Nurse ad.
        again.findViewById(R.id.SelectAllCheckBox).performClick();
        again.myMode.getMenu().performIdentifierAction(R.id.action_deActivate_ads, 0);
        tapDialog(true);
        waitFor(() -> !nurse.active);
    }

    @Test
    public void withoutCreditsPlusAsksToBuyAndPostingIsRefused() {
        State.EmployerProfile acme = employer(signedIn("9800000030"), "Acme");
        ad(acme, "Nurse", "2");
        // Payment is not set to succeed here, so the purchase adds nothing and the balance stays
        // 0.
        CreditsTest.buy(credits(), R.id.radiobutton4);

        JobPosting_InEmployer_Activity screen = open(JobPosting_InEmployer_Activity.class, new Intent().putExtra("TAB", "0"));
        waitFor(() -> screen.findViewById(R.id.emp_ads_list) != null);
        assertEquals("Available credits : 0", text(screen, R.id.AvailabelCredits));
        // The plus item checks credits before opening the editor, and confirming the refusal goes
        // home.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_ads));
        assertTrue(dialogText().startsWith("Oops, you don't have sufficient credits"));
        tapDialog(true);
        assertEquals(Home_InEmployer_Activity.class.getName(), next(screen).getComponent().getClassName());

        // Posting straight from the preview is refused as well, and the server still holds only
        // the one seeded ad.
        post("jobcityId", "2", "jsklocationCheckBox", "1");
        waitFor(() -> dialogText().startsWith("Oops, you don't have sufficient credits"));
        assertEquals(1, server.state().ads.size());
    }

    @Test
    public void aValidTimePlanPostsWithoutCreditsAndPlusOrCreateAdOpenTheEditor() {
        State.EmployerProfile acme = employer(signedIn("9800000040"), "Acme");
        ad(acme, "Nurse", "2");
        // After this purchase the list shows a validity date instead of credits, and posting
        // succeeds without spending any.
        buy(R.id.radiobutton3);

        JobPosting_InEmployer_Activity screen = open(JobPosting_InEmployer_Activity.class, new Intent().putExtra("TAB", "0"));
        waitFor(() -> screen.findViewById(R.id.emp_ads_list) != null);
        assertTrue(text(screen, R.id.AvailabelCredits).startsWith("Valid till : "));
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_ads));
        // Plus starts the editor for a new ad, marked by AD "0".
        assertEquals("0", next(screen).getStringExtra("AD"));

        Ads_Preview_InEmployers_Activity preview = post("jobcityId", "2", "jsklocationCheckBox", "1");
        waitFor(() -> server.state().ads.size() == 2 && "Good job!".equals(dialogTitle()));
        assertEquals(0, acme.creditsAvail);
        tapDialog(true);
        // Confirming "Good job!" here starts the editor again, with AD "1".
        assertEquals("1", next(preview).getStringExtra("AD"));
    }

    @Test
    public void aPostedAdReachesTheMatchingJobseekerAndNotTheOthers() {
        // A lives in city 2 and B in city 1; the post targets city 2, so exactly one job mail goes
        // out, and it is A's.
        State.JobseekerProfile pune = seeker("9800000051", "A", "2", "356", "f", "2");
        seeker("9800000052", "B", "1", "356", "f", "2");
        employer(signedIn("9800000050"), "Acme");
        buy(R.id.radiobutton1);
        post("jobcityId", "2", "EmpAdCreateIndustryTypeId", "2", "adNationlityId", "0", "jsklocationCheckBox", "1");
        waitFor(() -> server.state().jobMails.size() > 0);
        assertEquals(1, server.state().jobMails.size());
        assertEquals(pune.id, server.state().jobMails.values().iterator().next().jobseekerId);
    }

    @Test
    public void pickersCompareWholeNamesAndTakeTheTappedRow() {
        employer(signedIn("9800000060"), "Acme");
        Create_Edit_Ads_InEmployer_Activity editor = open(Create_Edit_Ads_InEmployer_Activity.class,
                new Intent().putExtra("AD", "0"));

        editor.findViewById(R.id.EmpAdsLocationsSelected).performClick();
        Get_Location_OfJob_Activity cities = open(Get_Location_OfJob_Activity.class, next(editor));
        // Searches match whole names: "bengal" gives one row and "delhi" two.
        search(cities, R.id.inputSearch, R.id.list_view, "bengal", 1, 0);
        cities.onOptionsItemSelected(new RoboMenuItem(R.id.action_ad_create_done));
        assertEquals("Bengaluru", text(editor, R.id.EmpAdsLocationsSelected));
        editor.findViewById(R.id.EmpAdsLocationsSelected).performClick();
        cities = open(Get_Location_OfJob_Activity.class, next(editor));
        // Tapping Delhi row 1 and then row 0 appends both after Bengaluru, and jobcityId keeps the
        // ids in the same order as the label.
        search(cities, R.id.inputSearch, R.id.list_view, "delhi", 2, 1);
        search(cities, R.id.inputSearch, R.id.list_view, "delhi", 2, 0);
        cities.onOptionsItemSelected(new RoboMenuItem(R.id.action_ad_create_done));
        assertEquals("Bengaluru,New Delhi,Delhi", text(editor, R.id.EmpAdsLocationsSelected));
        assertEquals("7,6,5", PrefManager.sharedPreferences.getString("jobcityId", ""));

        // The target picker is opened with city 7 alone as the job's city.
        pref("jobcityId", "7");
        editor.findViewById(R.id.EmpAdsJobseekerLocationsSelected).performClick();
        Location_Selection_InEmployer_Activity targets = open(Location_Selection_InEmployer_Activity.class, next(editor));
        // Choosing all jobseekers asks for confirmation; the two "del" rows then picked are stored
        // in jskcityId as 6,5.
        targets.AllJobseekersCheckBox.performClick();
        tapDialog(true);
        search(targets, R.id.JobSeekersCityinputSearch, R.id.JobSeekerslist_view, "del", 2, 1);
        search(targets, R.id.JobSeekersCityinputSearch, R.id.JobSeekerslist_view, "del", 2, 0);
        // The overseas option also asks for confirmation; the single row matching "king" gives
        // jskcountryId 826.
        targets.OverseasJobseekersCheckBox.performClick();
        tapDialog(true);
        search(targets, R.id.OverseasinputSearch, R.id.Overseaslist_view, "king", 1, 0);
        targets.onOptionsItemSelected(new RoboMenuItem(R.id.action_ad_create_done));
        assertEquals("6,5", PrefManager.sharedPreferences.getString("jskcityId", ""));
        assertEquals("826", PrefManager.sharedPreferences.getString("jskcountryId", ""));

        editor.findViewById(R.id.EmpAdsJobseekerNationalitySelected).performClick();
        // waitForNext is needed because the nationality picker is started asynchronously; "brit"
        // gives one row, stored as id 6 and shown as British.
        Nationality_InEmployer_Activity nationality = open(Nationality_InEmployer_Activity.class, waitForNext(editor));
        search(nationality, R.id.inputSearch, R.id.list_view, "brit", 1, 0);
        assertEquals("6", PrefManager.sharedPreferences.getString("adNationlityId", ""));
        assertEquals("British", text(editor, R.id.EmpAdsJobseekerNationalitySelected));
    }

    @Test
    public void targetingWorksWhenNoCountryHoldsTheJobsCities() {
        employer(signedIn("9800000070"), "Acme");
        pref("jobcityId", "9999"); // a city the bundled database doesn't hold
        Location_Selection_InEmployer_Activity targets = open(Location_Selection_InEmployer_Activity.class);
        // The info buttons and both check boxes must work when the job's city belongs to no
        // country; after the first confirmation is cancelled, the overseas box still shows its own
        // message.
        targets.AllJobseekersInfo.performClick();
        targets.OverseasJobseekersInfo.performClick();
        targets.AllJobseekersCheckBox.performClick();
        tapDialog(false);
        targets.OverseasJobseekersCheckBox.performClick();
        assertTrue(dialogText().startsWith("You have selected all jobseekers from other countries outside"));
    }

    @Test
    public void leavingThePreviewEndsItsAudio() {
        String audio = server.baseUrl() + "/images/ad.mp3";
        // A 60-second media entry for the URL lets the shadow player prepare it, and the create
        // listener captures the player the preview makes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        ActivityController<Ads_Preview_InEmployers_Activity> preview = Robolectric.buildActivity(
                Ads_Preview_InEmployers_Activity.class, previewIntent().putExtra("jobPreviewAudio", audio)).setup();
        preview.get().findViewById(R.id.DisplayImageAudio).performClick();
        assertTrue(player[0].isPlaying());
        // Pausing, stopping and destroying the preview must release its player, leaving it in the
        // END state.
        preview.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
    }

    /** The credits screen with its schemes loaded. */
    private static Activity_Emp_Select_Credits credits() {
        Activity_Emp_Select_Credits credits = open(Activity_Emp_Select_Credits.class);
        // The screen is ready once the top-up label is drawn from the loaded schemes.
        waitFor(() -> "Top up".equals(text(credits, R.id.textview42)));
        return credits;
    }

    /** Buys the scheme whose price is tapped, paid through the payment stand-in. */
    private static Activity_Emp_Select_Credits buy(int price) {
        Activity_Emp_Select_Credits credits = credits();
        // Makes the payment succeed, so the "Credit added" dialog appears; unpaid clears this
        // after the test.
        CitrusFlowManager.setTestPaymentResult(true);
        CreditsTest.buy(credits, price);
        waitFor(() -> dialogText().startsWith("Credit added"));
        return credits;
    }

    /** Types text into a picker's search box, waits for rows results and taps row position. */
    private static void search(Activity picker, int box, int listId, String text, int rows, int position) {
        type(picker, box, text);
        ListView list = (ListView) picker.findViewById(listId);
        // Waiting on the row count makes sure the filter has applied the typed text before a row
        // is tapped.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        tapRow(list, position);
    }

    /** Sets the targeting prefs (name, value, ...), opens the preview of an ad and posts it. */
    private Ads_Preview_InEmployers_Activity post(String... prefs) {
        // prefs must hold name and value pairs, set in order before the preview opens and reads
        // them.
        for (int i = 0; i < prefs.length; i += 2) pref(prefs[i], prefs[i + 1]);
        Ads_Preview_InEmployers_Activity preview = open(Ads_Preview_InEmployers_Activity.class, previewIntent());
        // Done opens the confirmation dialog, which is accepted at once.
        preview.onOptionsItemSelected(new RoboMenuItem(R.id.action_ad_create_done));
        tapDialog(true);
        return preview;
    }

    /** The preview's extras for a plain ad. */
    private static Intent previewIntent() {
        // Every extra the preview reads is present, mostly empty; totalRecipient supplies the
        // confirmation's opening text.
        Intent ad = new Intent().putExtra("totalRecipient", "This ad goes to: jobseekers.");
        for (String extra : new String[]{"jobPreviewLocations", "jobIndustryType", "jobLocalImageURI",
                "jobPreviewAudio", "jobPreviewVideo", "jobLocation", "company_name", "company_website", "caption"}) {
            ad.putExtra(extra, "");
        }
        ad.putExtra("jobPreviewTitle", "Nurse").putExtra("jobDiscription", "Night shifts")
                .putExtra("employer_email", "jobs@acme.example").putExtra("gender", "f");
        return ad;
    }

    /**
     * Builds an ad for the given employer and cities, open to both genders, with location_type 1
     * and nationality 0, created under the state lock.
     */
    private State.Ad ad(State.EmployerProfile employer, String title, String cities) {
        Map<String, String> fields = new HashMap<>();
        for (String field : new String[]{"job_desc", "employer_email", "industry_type", "advert_image_file",
                "advert_audio_file", "advert_video_file", "interested_city", "interested_country",
                "advert_image_caption"}) {
            fields.put(field, "");
        }
        fields.put("job_title", title);
        fields.put("city_id", cities);
        fields.put("location_type", "1");
        fields.put("nationality", "0");
        fields.put("gender", "m,f");
        synchronized (server.state()) {
            return server.state().addAd(employer, fields);
        }
    }

    private State.JobseekerProfile seeker(String mobile, String name, String city, String country,
            String gender, String industry) {
        // Signs in the mobile and sets the city, country, gender and industry that the targeting
        // tests compare against; every seeker has nationality 1.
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

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String dialogText() {
        return dialog(cn.pedant.SweetAlert.R.id.content_text);
    }

    private static String dialogTitle() {
        return dialog(cn.pedant.SweetAlert.R.id.title_text);
    }

    /** A text of the last dialog shown, "" when it has no such view. */
    private static String dialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns "" both when no dialog exists and when the dialog lacks that view, so waitFor
        // conditions can poll it before any dialog is shown.
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(id);
        return text == null ? "" : text.getText().toString();
    }

    private static void tapDialog(boolean confirm) {
        // Answers the latest dialog: true presses its confirm button, false its cancel button.
        ShadowDialog.getLatestDialog().findViewById(confirm ? cn.pedant.SweetAlert.R.id.confirm_button
                : cn.pedant.SweetAlert.R.id.cancel_button).performClick();
    }
}
