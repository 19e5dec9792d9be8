/*
 * Drives the jobseeker inbox screen against the test server's State. It covers paging, unread
 * styling, cached and stale reloads, opening a job and applying, and blocking or deleting through
 * swipe menus. inbox() signs in a jobseeker and sets the employer field acme. mail() then places
 * job ads in that jobseeker's inbox, and each test reads the outcome back from server.state().
 * Screens that restart are followed by reopening them with the Intent they recorded.
 */
package com.quasato.android.jobseeker_activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quasato.android.AppTest;
import com.quasato.android.R;
import com.quasato.server.State;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

public class JobseekerInboxTest extends AppTest {

    /**
     * Set by inbox(), so every test must call inbox() before mail().
     */
    private State.EmployerProfile acme;

    @Test
    public void theInboxShowsTheNewestFirstUnreadInBoldMoreOnScrollingAndRefreshesWhenStale() {
        State.JobseekerProfile asha = inbox();
        // 51 job mails are made and only the last is marked read; with the plain message added
        // after them there are 52 in all, so the first page of 50 leaves 2 for the next page.
        for (int i = 1; i <= 51; i++) mail(asha, acme, "Job " + i).read = i == 51;
        State.JobMail plain = server.state().addMessage(asha.id, acme.id, "Welcome", "<p>Hello</p>");

        Matching_Jobs_InJobseekers_Activity screen = open(Matching_Jobs_InJobseekers_Activity.class);
        SwipeMenuListView list = list(screen);
        // Newest first: the unread plain message is row 0 in bold and the read Job 51 is row 1 in
        // normal style.
        assertEquals(50, list.getAdapter().getCount());
        assertEquals("Welcome", title(list, 0).getText().toString());
        assertEquals(Typeface.BOLD, title(list, 0).getTypeface().getStyle());
        assertEquals("Job 51", title(list, 1).getText().toString());
        assertEquals(Typeface.NORMAL, title(list, 1).getTypeface().getStyle());

        // The next page fails once (the server errs on rows whose sender it lacks), then loads.
        State.EmployerProfile gone = server.state().employers.remove(acme.id);
        scrollToTheEnd(list);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        // The employer is put back under the same id, so the second scroll asks for the same page
        // and gets the 2 missing rows.
        server.state().employers.put(acme.id, gone);
        scrollToTheEnd(list);
        waitFor(() -> list.getAdapter().getCount() == 52);
        // A one-element array lets the anonymous observer count changes from inside its callback.
        int[] refreshes = {0};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshes[0]++;
            }
        });
        // Advancing the main looper's clock by one minute must trigger exactly one reload of the
        // list's data.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(1, refreshes[0]);

        tapRow(list, 0);
        Intent message = waitForNext(screen);
        assertEquals(Profile_Webview_Activity.class.getName(), message.getComponent().getClassName());
        assertEquals("<p>Hello</p>", message.getStringExtra("emailDesc").trim());
        // Opening a row marks it read on the server and hands its HTML body to the web view screen
        // as the emailDesc extra.
        assertTrue(plain.read);

        mail(asha, acme, "Driver"); // a paged inbox is not kept: the next start fetches it
        SwipeMenuListView fetched = list(open(Matching_Jobs_InJobseekers_Activity.class));
        assertEquals("Driver", title(fetched, 0).getText().toString());
        assertEquals(50, fetched.getAdapter().getCount());
        mail(asha, acme, "Cook");
        // A JSK_INBOX time 4 minutes old still counts as fresh, so the cached first row stays; at
        // 6 minutes it is stale and the newer mail is fetched.
        pref("JSK_INBOX", "" + (System.currentTimeMillis() - 4 * 60000L));
        assertEquals("Driver", title(list(open(Matching_Jobs_InJobseekers_Activity.class)), 0).getText().toString());
        pref("JSK_INBOX", "" + (System.currentTimeMillis() - 6 * 60000L));
        assertEquals("Cook", title(list(open(Matching_Jobs_InJobseekers_Activity.class)), 0).getText().toString());
        mail(asha, acme, "Painter");
        // The refresh menu item restarts the screen, so the new activity is built from the Intent
        // it recorded.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        Matching_Jobs_InJobseekers_Activity again = open(Matching_Jobs_InJobseekers_Activity.class, next(screen));
        assertEquals("Painter", title(list(again), 0).getText().toString());
    }

    @Test
    public void aJobOpensFromTheInboxShowsItsMediaAndProfileAndAnApplicationReachesTheEmployer() throws Exception {
        State.JobseekerProfile asha = inbox();
        asha.fields.put("email", "asha@mail.example");
        State.JobMail job = mail(asha, acme, "Nurse");
        State.Ad ad = server.state().ads.get(job.adId);
        // The image is stored on the server from a data URL, and the ad points at its served
        // address; audio and video point at files under the same path.
        String image = server.baseUrl() + "/images/" + server.state().saveImage("data:image/png;base64,"
                + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        ad.fields.put("advert_image_file", image);
        ad.fields.put("advert_audio_file", server.baseUrl() + "/images/ward.mp3");
        ad.fields.put("advert_video_file", server.baseUrl() + "/images/ward.mp4");

        Matching_Jobs_InJobseekers_Activity inbox = open(Matching_Jobs_InJobseekers_Activity.class);
        tapRow(list(inbox), 0);
        Intent opened = waitForNext(inbox);
        assertTrue(job.read);
        // Sending RESULT_OK back to the inbox makes it redraw the opened row as read.
        shadowOf(inbox).receiveResult(opened, Activity.RESULT_OK, null);
        assertEquals(Typeface.NORMAL, title(list(inbox), 0).getTypeface().getStyle());

        Job_details_Floating_button_In_Jobseekers_Activity details =
                open(Job_details_Floating_button_In_Jobseekers_Activity.class, opened);
        // The labels come from the ad fields set in mail() and from the employer's name.
        assertEquals("Nurse", text(details, R.id.preview_jobTitle));
        assertEquals("Pune", text(details, R.id.job_locations));
        assertEquals("Healthcare", text(details, R.id.job_Industry));
        assertEquals("Acme", text(details, R.id.preview_joblocation));
        details.findViewById(R.id.previewAdImage).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        details.findViewById(R.id.DisplayImageAudio).performClick();
        assertEquals("audio/*", next(details).getType());
        details.findViewById(R.id.DisplayImageVideo).performClick();
        assertEquals(ad.fields.get("advert_video_file"), next(details).getDataString());

        details.findViewById(R.id.action_preview).performClick();
        Intent profile = waitForNext(details);
        assertEquals(Profile_Webview_New_Activity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getStringExtra("emailDesc").contains("Asha"));
        details.findViewById(R.id.action_send_email).performClick();
        // The toast names the address stored in the profile's email field, which shows the mail
        // was sent to the server's copy.
        waitFor(() -> "Your profile has been sent to asha@mail.example".equals(ShadowToast.getTextOfLatestToast()));

        // Applying sends the user back to the inbox and stores one Application with status
        // Applied; the reopened row then shows the applied icon.
        details.findViewById(R.id.action_email).performClick();
        Intent back = waitForNext(details);
        assertEquals(Matching_Jobs_InJobseekers_Activity.class.getName(), back.getComponent().getClassName());
        State.Application application = server.state().applications.values().iterator().next();
        assertEquals(asha.id, application.jobseekerId);
        assertEquals("Applied", application.status);
        assertEquals(R.drawable.applied_inbox, icon(list(open(Matching_Jobs_InJobseekers_Activity.class, back)), 0));
    }

    @Test
    public void aSwipeBlocksAndUnblocksTheEmployerOrDeletesTheMessage() {
        State.JobseekerProfile asha = inbox();
        mail(asha, acme, "Nurse");
        State.JobMail driver = mail(asha, acme, "Driver");

        Matching_Jobs_InJobseekers_Activity screen = open(Matching_Jobs_InJobseekers_Activity.class);
        // Menu item 0 on a row blocks that row's employer, stored as a block with the false flag,
        // and the screen restarts.
        swipeAndTap(list(screen), 0, 0);
        waitFor(() -> server.state().findBlock(acme.id, asha.id, false) != null);
        screen = open(Matching_Jobs_InJobseekers_Activity.class, waitForNext(screen));
        // Both rows come from the same employer, so item 0 on row 1 now unblocks and leaves no
        // blocks.
        swipeAndTap(list(screen), 1, 0);
        waitFor(() -> server.state().blocks.isEmpty());

        screen = open(Matching_Jobs_InJobseekers_Activity.class, waitForNext(screen));
        // Menu item 1 deletes the message; row 0 is the newest mail, Driver, so only Nurse is
        // left.
        swipeAndTap(list(screen), 0, 1);
        waitFor(() -> driver.deleted);
        screen = open(Matching_Jobs_InJobseekers_Activity.class, waitForNext(screen));
        assertEquals(1, list(screen).getAdapter().getCount());
    }

    /** Asha's jobseeker profile, signed in, and Acme, an employer with a logo. */
    private State.JobseekerProfile inbox() {
        // The jobseeker is signed in last, so the app acts as the jobseeker while the employer
        // exists only on the server.
        acme = employer(signedIn("9800000070"), "Acme");
        acme.fields.put("industry_type", "5");
        State.JobseekerProfile asha = jobseeker(signedIn("9800000071"), "Asha");
        return asha;
    }

    /** An ad of the employer delivered to the jobseeker. */
    private State.JobMail mail(State.JobseekerProfile jobseeker, State.EmployerProfile employer, String title) {
        // Every ad starts with the media, interest and caption keys set to empty strings, and the
        // tests that need a value overwrite them on the stored ad.
        Map<String, String> fields = new HashMap<>();
        for (String field : new String[]{"employer_email", "advert_image_file", "advert_audio_file",
                "advert_video_file", "interested_city", "interested_country", "advert_image_caption"}) {
            fields.put(field, "");
        }
        fields.put("job_title", title);
        fields.put("job_desc", "Night shifts");
        fields.put("city_id", "2");
        fields.put("industry_type", "5");
        // The ad and its delivery are created under one lock, so the server never sees an ad
        // without its mail.
        synchronized (server.state()) {
            return server.state().addJobMail(jobseeker.id, server.state().addAd(employer, fields));
        }
    }

    private static SwipeMenuListView list(Activity screen) {
        // The list view may not be there when the activity opens, so the lookup waits until it
        // exists.
        waitFor(() -> screen.findViewById(R.id.jobseekerinbox_list) != null);
        return (SwipeMenuListView) screen.findViewById(R.id.jobseekerinbox_list);
    }

    private static TextView title(ListView list, int position) {
        return (TextView) row(list, position).findViewById(R.id.jobseekerinbox_title);
    }

}
