/*
 * Base for the app's Robolectric tests. Each test gets a newly started local server and
 * preferences bound to the test application. Helpers seed server accounts together with matching
 * preferences, open activities, drive lists and wait for replies. Server state is changed while
 * holding its lock, since the test thread seeds it while the server may be serving. Tests seed
 * before calling open, so a screen finds the prepared preferences when it is created.
 */
package com.quasato.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import com.quasato.android.utility.PrefManager;
import com.quasato.server.ShankServer;
import com.quasato.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Runs each test against a fresh server stand-in on the port that R.string.shankdomain names. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ShankServer server;

    @Before
    public void startServer() throws Exception {
        // DEFAULT_PORT has to match the address the app sends its requests to.
        server = ShankServer.start(ShankServer.DEFAULT_PORT);
        // PrefManager is bound before pref or any screen uses its static editor.
        PrefManager.LoadData(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        // Stopping after each test frees the port for the next test's server.
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive there), for up to 15 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, since the server answers in real time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Idling runs queued main-thread work such as reply callbacks; the sleep gives the
            // server time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle finishes any work queued together with the change that met the condition.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass sets the target on the caller's intent and keeps its extras.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        // setup takes the activity through creation, start, resume and becoming visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    /** The activity the given one started last, or null. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A verified account for +91 mobile whose identity the app holds, as after verification. */
    protected State.User signedIn(String mobile) {
        State.User user;
        synchronized (server.state()) {
            user = server.state().account("91", mobile);
            // The auth code is built from the mobile; for example, 9800000001 gives
            // auth9800000001.
            user.authCode = "auth" + mobile;
        }
        // These are the values the app itself would save after verification, so screens send
        // requests as this user.
        pref("MobileNumber", mobile);
        pref("CountryCode", "91");
        pref("userIdLogin", user.id);
        pref("authCodeLogin", user.authCode);
        return user;
    }

    protected State.EmployerProfile employer(State.User user, String company) {
        State.EmployerProfile profile;
        synchronized (server.state()) {
            profile = server.state().addEmployerProfile(user, null);
            profile.fields.put("company_name", company);
        }
        // Employer and jobseeker both write parentId, so whichever profile was added last wins.
        pref("parentId", profile.id);
        pref("userType", "Employer");
        pref("empProfile", "1");
        return profile;
    }

    protected State.JobseekerProfile jobseeker(State.User user, String firstName) {
        State.JobseekerProfile profile;
        synchronized (server.state()) {
            profile = server.state().addJobseekerProfile(user, null);
            profile.fields.put("first_name", firstName);
        }
        pref("parentId", profile.id);
        pref("userType", "Jobseeker");
        pref("jobseekerProfile", "1");
        return profile;
    }

    /** Swipes the row at position to the left, which opens its menu, and taps menu item index. */
    protected static void swipeAndTap(SwipeMenuListView list, int position, int index) {
        // getChildAt counts only visible rows, hence the offset by the first visible position.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        // The touch starts 10 pixels in from the right edge and moves 200 to the left over 100 ms.
        float right = list.getWidth() - 10f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, right, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, right - 200, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, right - 200, y, 0));
        list.getMenuItemView(index).performClick();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits for the activity to start another one, and returns that intent. */
    protected static Intent waitForNext(Activity screen) {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return next(screen);
    }

    /** The row view the list's adapter makes for position. */
    protected static View row(ListView list, int position) {
        // Builds a fresh view rather than reading an attached child, so rows that are off screen
        // work too.
        return list.getAdapter().getView(position, null, list);
    }

    protected static ListView list(Activity screen, int id) {
        return (ListView) screen.findViewById(id);
    }

    /** Taps the row at a position (an Integer) or the row showing the given item, e.g. a name. */
    protected static void tapRow(ListView list, Object row) {
        // An Integer is taken as the position; anything else is compared with equals against each
        // item, and the first match wins.
        int position = row instanceof Integer ? (Integer) row : -1;
        for (int i = 0; position < 0 && i < list.getCount(); i++) {
            if (row.equals(list.getItemAtPosition(i))) position = i;
        }
        if (position < 0) throw new AssertionError(row + " not listed");
        // The position doubles as the row id.
        list.performItemClick(row(list, position), position, position);
    }

    /** Scrolls the list's last rows into view, which asks for the next page. */
    protected static void scrollToTheEnd(ListView list) {
        AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
        int count = list.getAdapter().getCount();
        // Reports the last five rows as visible, for 20 items rows 15 to 19, then reports an idle
        // scroll, as a list does when scrolled to the end.
        listener.onScroll(list, count - 5, 5, count);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The drawable resource of the row's status icon. */
    protected static int icon(ListView list, int position) {
        ImageView icon = (ImageView) row(list, position).findViewById(R.id.statusIcon);
        // Robolectric's shadow of the drawable records the resource it was created from.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    protected static void pref(String key, String value) {
        // Commits at once, so the next screen created reads the value.
        PrefManager.editor.putString(key, value).commit();
    }
}
