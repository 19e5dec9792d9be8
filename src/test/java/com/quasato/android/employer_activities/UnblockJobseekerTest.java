/*
 * Checks the employer's list of blocked jobseekers against the server state. The test blocks two
 * jobseekers, opens the screen and checks the row count and first row. It then swipes the first
 * row and waits until the server holds only the other block.
 */
package com.quasato.android.employer_activities;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quasato.android.AppTest;
import com.quasato.android.R;
import com.quasato.server.State;

import org.junit.Test;

public class UnblockJobseekerTest extends AppTest {

    @Test
    public void showsTheBlockedJobseekersAndASwipeUnblocksOne() {
        State.EmployerProfile employer = employer(signedIn("9800000003"), "Acme");
        State.JobseekerProfile ravi = jobseeker(signedIn("9800000004"), "Ravi");
        State.JobseekerProfile meera = jobseeker(signedIn("9800000005"), "Meera");
        // Each signedIn call here returns a new account for its number, and the employer is signed
        // in again after the jobseekers so the app acts as the employer.
        signedIn("9800000003");
        pref("parentId", employer.id);
        // Blocks are added while holding the shared state's lock, as every write to server.state()
        // in these tests does, because the server serves the screen from that same object.
        synchronized (server.state()) {
            server.state().addBlock(employer.id, ravi.id, true);
            server.state().addBlock(employer.id, meera.id, true);
        }

        Unblock_Jobseeker_InEmployer_Activity screen = open(Unblock_Jobseeker_InEmployer_Activity.class);
        waitFor(() -> screen.findViewById(R.id.jobseekerinbox_list) != null);
        SwipeMenuListView list = (SwipeMenuListView) screen.findViewById(R.id.jobseekerinbox_list);
        // Both blocks come back as rows, and the block added last is listed first.
        assertEquals(2, list.getChildCount());
        TextView first = (TextView) list.getChildAt(0).findViewById(R.id.jobseekerinbox_title);
        assertEquals("Meera", first.getText().toString());

        // Menu item 0 on row 0 removes the newest block, so only the first jobseeker's block
        // stays.
        swipeAndTap(list, 0, 0);
        waitFor(() -> server.state().blocks.size() == 1);
        assertEquals(ravi.id, server.state().blocks.get(0).jobseekerId);
    }
}
