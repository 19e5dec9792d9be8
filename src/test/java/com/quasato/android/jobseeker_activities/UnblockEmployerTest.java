/*
 * Checks the jobseeker's unblock screen against the test server's state: two employers each get a
 * block with one jobseeker, the list must show both rows with Zenith first, and swiping the first
 * row and tapping its first button must leave only Acme's block on the server.
 */
package com.quasato.android.jobseeker_activities;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quasato.android.AppTest;
import com.quasato.android.R;
import com.quasato.server.State;

import org.junit.Test;

public class UnblockEmployerTest extends AppTest {

    @Test
    public void showsTheBlockedEmployersAndASwipeUnblocksOne() {
        State.EmployerProfile acme = employer(signedIn("9800000401"), "Acme");
        State.EmployerProfile zenith = employer(signedIn("9800000402"), "Zenith");
        State.JobseekerProfile asha = jobseeker(signedIn("9800000403"), "Asha");
        // Locking the state object makes the two blocks one step for any other code that takes the
        // same lock.
        synchronized (server.state()) {
            server.state().addBlock(acme.id, asha.id, false);
            server.state().addBlock(zenith.id, asha.id, false);
        }

        Unblock_Employer_In_Jobseekers_Activity screen = open(Unblock_Employer_In_Jobseekers_Activity.class);
        // The list is read only once it exists, since `open` may return before the screen builds
        // it.
        waitFor(() -> screen.findViewById(R.id.jobseekerinbox_list) != null);
        SwipeMenuListView list = (SwipeMenuListView) screen.findViewById(R.id.jobseekerinbox_list);
        assertEquals(2, list.getChildCount());
        TextView first = (TextView) list.getChildAt(0).findViewById(R.id.jobseekerinbox_title);
        assertEquals("Zenith", first.getText().toString());

        // Row 0 is Zenith's, so tapping its button 0 should remove Zenith's block and keep Acme's.
        swipeAndTap(list, 0, 0);
        // The test waits for the removal to reach the server before checking which block remains.
        waitFor(() -> server.state().blocks.size() == 1);
        assertEquals(acme.id, server.state().blocks.get(0).employerId);
    }
}
