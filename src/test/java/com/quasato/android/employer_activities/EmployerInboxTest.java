/*
 * Exercises the employer inbox end to end: applications seeded in the server State appear as rows,
 * opening a row marks it read and starts the mail view, and actions there or in the swipe menu
 * change the application on the server. After switching user with as, the jobseeker screens then
 * reflect those changes. Helpers people, ad and apply build the fixture under the state's lock,
 * while list, jobs and title wait for lists that are inflated asynchronously. Further tests cover
 * the time-based cache of the inbox and ads lists, and paging beyond fifty rows, including a page
 * request that fails while the server is stopped.
 */
package com.quasato.android.employer_activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quasato.android.AppTest;
import com.quasato.android.R;
import com.quasato.android.jobseeker_activities.Home_InJobseekers_Activity;
import com.quasato.android.jobseeker_activities.Job_details_Floating_button_In_Jobseekers_Activity;
import com.quasato.android.jobseeker_activities.Matching_Jobs_InJobseekers_Activity;
import com.quasato.server.ShankServer;
import com.quasato.server.State;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class EmployerInboxTest extends AppTest {

    /**
     * Set by people at the start of each test; ad and as read acme, so people must run before
     * them.
     */
    private State.EmployerProfile acme;
    private State.JobseekerProfile asha, ravi;

    @Test
    public void anApplicationOpensInTheMailViewAndShortlistingShowsOnBothSides() {
        people();
        State.Application nurse = apply(asha, ad("Nurse"));
        apply(ravi, ad("Cook"));

        Matching_JobSeekers_InEmployer_Activity screen = open(Matching_JobSeekers_InEmployer_Activity.class);
        ListView list = list(screen);
        // Newest first: Ravi's later application is row 0 and Asha's Nurse application is row 1.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Ravi has applied for Cook", title(list, 0).getText().toString());
        assertEquals(R.drawable.applied_inbox, icon(list, 0));

        tapRow(list, 1);
        // By the time the mail view is started, the server has marked the Nurse application read,
        // and the intent carries the ad id and jobseeker id.
        Intent mail = waitForNext(screen);
        assertEquals(nurse.adId, mail.getStringExtra("jobId"));
        assertEquals(asha.id, mail.getStringExtra("jobseekerId"));
        assertTrue(nurse.read);
        // Handing RESULT_OK back to the inbox is what makes row 1's title drop from bold to a
        // normal typeface.
        shadowOf(screen).receiveResult(mail, Activity.RESULT_OK, null);
        assertEquals(Typeface.NORMAL, title(list, 1).getTypeface().getStyle());
        // Once the row is read, a second tap starts the mail view straight away, so next is enough
        // without waiting.
        tapRow(list, 1);
        mail = next(screen);
        assertEquals(nurse.adId, mail.getStringExtra("jobId"));

        Employer_Mail_View_Activity view = open(Employer_Mail_View_Activity.class, mail);
        assertFalse(((WebView) view.findViewById(R.id.empmail_discription)).getSettings().getJavaScriptEnabled());
        // Shortlisting from the mail view's menu sends the employer back to the inbox and sets the
        // application status on the server; the reopened inbox shows the shortlist icon on row 1.
        view.onOptionsItemSelected(new RoboMenuItem(R.id.action_shorlist));
        Intent back = waitForNext(view);
        assertEquals(Matching_JobSeekers_InEmployer_Activity.class.getName(), back.getComponent().getClassName());
        assertEquals("Shortlisted", nurse.status);
        assertEquals(R.drawable.shortlist_inbox, icon(list(open(Matching_JobSeekers_InEmployer_Activity.class, back)), 1));
        Home_InEmployer_Activity home = open(Home_InEmployer_Activity.class);
        // Ravi's application was never opened, so the home counts one unread message; both seeded
        // ads count as active.
        waitFor(() -> text(home, R.id.textViewInbox).equals("1 Unread Message"));
        assertEquals("Active Ads : 2", text(home, R.id.textViewActiveAds));

        // Switching to Asha: her job list must show the shortlisting both as a new message at row
        // 0 and as the status icon on her application, now at row 1.
        as(asha, "9800000081");
        ListView jobs = jobs(open(Matching_Jobs_InJobseekers_Activity.class));
        assertEquals("Congratulations! You have been shortlisted for Nurse",
                ((TextView) row(jobs, 0).findViewById(R.id.jobseekerinbox_title)).getText().toString());
        ImageView status = (ImageView) row(jobs, 1).findViewById(R.id.statusIcon);
        assertEquals(R.drawable.shortlist_inbox, shadowOf(status.getDrawable()).getCreatedFromResId());
        Home_InJobseekers_Activity figures = open(Home_InJobseekers_Activity.class);
        waitFor(() -> text(figures, R.id.textViewShortlistedJobs).equals("Shortlisted : 1"));
        assertEquals("Applied Jobs : 1", text(figures, R.id.textViewAppliedJobs));
        assertEquals("2 Unread Messages", text(figures, R.id.textViewInbox));
    }

    @Test
    public void swipesBlockUnblockAndDeleteAndABlockedJobseekersApplicationStaysOut() {
        people();
        State.Application nurse = apply(asha, ad("Nurse"));
        apply(ravi, ad("Cook"));
        State.Ad driver = ad("Driver");
        // Ravi also receives the Driver ad as a job mail without applying, so he can try to apply
        // while blocked.
        server.state().addJobMail(ravi.id, driver);

        Matching_JobSeekers_InEmployer_Activity screen = open(Matching_JobSeekers_InEmployer_Activity.class);
        SwipeMenuListView list = list(screen);
        // Row 0's menu opened without a swipe, as the screen opens it after each load (the time
        // labels' first refresh closes it again here).
        list.smoothOpenMenu(0);
        // Menu item 0 on row 0 (Ravi's application) blocks him, and the server records the block
        // for this employer and jobseeker pair.
        list.getMenuItemView(0).performClick();
        waitForNext(screen);
        assertNotNull(server.state().findBlock(acme.id, ravi.id, true));

        // As Ravi, applying by email from row 0's job details must not create an application: the
        // count staying at two shows that the block held.
        as(ravi, "9800000082");
        Matching_Jobs_InJobseekers_Activity jobs = open(Matching_Jobs_InJobseekers_Activity.class);
        jobs(jobs).performItemClick(row(jobs(jobs), 0), 0, 0);
        Job_details_Floating_button_In_Jobseekers_Activity details =
                open(Job_details_Floating_button_In_Jobseekers_Activity.class, waitForNext(jobs));
        details.findViewById(R.id.action_email).performClick();
        waitForNext(details);
        assertEquals(2, server.state().applications.size());

        // Back as Acme, the unblock screen lists Ravi.
        as(null, "9800000080");
        Unblock_Jobseeker_InEmployer_Activity unblock = open(Unblock_Jobseeker_InEmployer_Activity.class);
        waitFor(() -> unblock.findViewById(R.id.jobseekerinbox_list) != null);
        ListView blocked = (ListView) unblock.findViewById(R.id.jobseekerinbox_list);
        assertEquals("Ravi", ((TextView) blocked.getChildAt(0).findViewById(R.id.jobseekerinbox_title)).getText().toString());

        screen = open(Matching_JobSeekers_InEmployer_Activity.class);
        // On a blocked row, the same item 0 unblocks, and the server's block list empties.
        swipeAndTap(list(screen), 0, 0);
        waitFor(() -> server.state().blocks.isEmpty());
        screen = open(Matching_JobSeekers_InEmployer_Activity.class, waitForNext(screen));
        // Item 1 on row 1 deletes Asha's Nurse application, so the reopened inbox holds one row.
        swipeAndTap(list(screen), 1, 1);
        waitFor(() -> nurse.deleted);
        screen = open(Matching_JobSeekers_InEmployer_Activity.class, waitForNext(screen));
        assertEquals(1, list(screen).getAdapter().getCount());
    }

    @Test
    public void theInboxAndAdsListAreTakenFromTheirCacheWithinItsWindowAndFetchedAfterIt() {
        people();
        apply(asha, ad("Nurse"));
        Matching_JobSeekers_InEmployer_Activity inbox = open(Matching_JobSeekers_InEmployer_Activity.class);
        assertEquals(1, list(inbox).getAdapter().getCount());
        JobPosting_InEmployer_Activity ads = open(JobPosting_InEmployer_Activity.class, new Intent().putExtra("TAB", "0"));
        waitFor(() -> ads.findViewById(R.id.emp_ads_list) != null);
        // Ravi's application is added after both lists were loaded, so a reopened list with 1 row
        // came from its cache and one with 2 rows was fetched again.
        apply(ravi, ad("Cook"));

        String[] stamps = {"EMP_INBOX", "EMP_JOBS"};
        int[] windows = {5, 10};
        for (int i = 0; i < 2; i++) {
            for (int late = 0; late <= 1; late++) {
                // Each stamp is set to now minus (window - 1 + 2 * late) minutes: for the inbox's
                // 5-minute window that is 4 minutes ago (inside, 1 cached row) or 6 minutes ago
                // (outside, 2 rows fetched); the ads list uses 9 and 11 minutes against its window
                // of 10.
                pref(stamps[i], "" + (System.currentTimeMillis() - (windows[i] - 1 + 2 * late) * 60000L));
                Activity screen = i == 0 ? open(Matching_JobSeekers_InEmployer_Activity.class)
                        : open(JobPosting_InEmployer_Activity.class, new Intent().putExtra("TAB", "0"));
                int id = i == 0 ? R.id.empmail_list : R.id.emp_ads_list;
                waitFor(() -> screen.findViewById(id) != null);
                assertEquals(1 + late, ((ListView) screen.findViewById(id)).getAdapter().getCount());
            }
        }
    }

    @Test
    public void aFailedNextPageIsAskedForAgainAndAPagedListIsFetchedAfresh() throws Exception {
        // Fifty-five ads, each with an application, so both lists load a first page of 50 and need
        // a second page for the last 5.
        seedFiftyFive();
        Matching_JobSeekers_InEmployer_Activity inbox = open(Matching_JobSeekers_InEmployer_Activity.class);
        JobPosting_InEmployer_Activity ads = open(JobPosting_InEmployer_Activity.class, new Intent().putExtra("TAB", "0"));
        waitFor(() -> ads.findViewById(R.id.emp_ads_list) != null);
        ListView[] lists = {list(inbox), (ListView) ads.findViewById(R.id.emp_ads_list)};

        // With the server stopped, scrolling to the end asks for the next page and fails; a
        // SweetAlertDialog other than the one shown before the scroll signals the failure.
        server.stop();
        for (ListView list : lists) {
            assertEquals(50, list.getAdapter().getCount());
            Dialog shown = ShadowDialog.getLatestDialog();
            scrollToTheEnd(list);
            waitFor(() -> ShadowDialog.getLatestDialog() != shown // the connection failed
                    && ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        }
        // The fixture is seeded again on the restarted server before the failed pages are retried.
        server = ShankServer.start(ShankServer.DEFAULT_PORT);
        seedFiftyFive();
        for (ListView list : lists) {
            // Scrolling to the end again asks for the page that failed, and each list grows to all
            // 55 rows.
            scrollToTheEnd(list);
            waitFor(() -> list.getAdapter().getCount() == 55);
        }
        // A newly opened screen starts again from a first page of 50 rather than reusing the 55
        // rows gathered by paging.
        assertEquals(50, list(open(Matching_JobSeekers_InEmployer_Activity.class)).getAdapter().getCount());
        JobPosting_InEmployer_Activity again = open(JobPosting_InEmployer_Activity.class, new Intent().putExtra("TAB", "0"));
        waitFor(() -> again.findViewById(R.id.emp_ads_list) != null);
        assertEquals(50, ((ListView) again.findViewById(R.id.emp_ads_list)).getAdapter().getCount());
    }

    /** Acme with 55 ads, Asha having applied to each. */
    private void seedFiftyFive() {
        people();
        for (int i = 0; i < 55; i++) apply(asha, ad("Job " + i));
    }

    /** Acme (signed in, the current profile), and the jobseekers Asha and Ravi. */
    private void people() {
        asha = jobseeker(signedIn("9800000081"), "Asha");
        ravi = jobseeker(signedIn("9800000082"), "Ravi");
        acme = employer(signedIn("9800000080"), "Acme");
    }

    /** Signs in as the jobseeker (its profile current), or as Acme for null. */
    private void as(State.JobseekerProfile jobseeker, String mobile) {
        signedIn(mobile);
        // The app takes parentId and userType as the current profile, so both are switched
        // together with the signed-in mobile.
        pref("parentId", jobseeker == null ? acme.id : jobseeker.id);
        pref("userType", jobseeker == null ? "Employer" : "Jobseeker");
    }

    /**
     * Optional fields are sent as empty strings rather than left out; every ad here is owned by
     * acme and set in city 2.
     */
    private State.Ad ad(String title) {
        Map<String, String> fields = new HashMap<>();
        for (String field : new String[]{"employer_email", "advert_image_file", "advert_audio_file",
                "advert_video_file", "interested_city", "interested_country", "advert_image_caption",
                "industry_type"}) {
            fields.put(field, "");
        }
        fields.put("job_title", title);
        fields.put("job_desc", "Night shifts");
        fields.put("city_id", "2");
        synchronized (server.state()) {
            return server.state().addAd(acme, fields);
        }
    }

    /** The jobseeker got the ad and applied to it. */
    private State.Application apply(State.JobseekerProfile jobseeker, State.Ad ad) {
        synchronized (server.state()) {
            // The job mail is created first and marked Applied, so the jobseeker's own list shows
            // the application next to the Application record.
            server.state().addJobMail(jobseeker.id, ad).applicationStatus = "Applied";
            return server.state().addApplication(jobseeker, ad, "");
        }
    }

    private static SwipeMenuListView list(Activity screen) {
        // The list exists only once the screen has inflated it after its data arrives; until then
        // findViewById returns null.
        waitFor(() -> screen.findViewById(R.id.empmail_list) != null);
        return (SwipeMenuListView) screen.findViewById(R.id.empmail_list);
    }

    private static ListView jobs(Activity screen) {
        waitFor(() -> screen.findViewById(R.id.jobseekerinbox_list) != null);
        return (ListView) screen.findViewById(R.id.jobseekerinbox_list);
    }

    private static TextView title(ListView list, int position) {
        return (TextView) row(list, position).findViewById(R.id.emailtitle);
    }

}
