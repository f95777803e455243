/*
 * Robolectric tests of where the splash page sends the user: each run starts PAGE_SplashScreen
 * with a paramComp extra, touches it, waits for its background thread and then the main looper,
 * and reads the intents it started from its shadow. Whether a passcode is stored decides between
 * PAGE_Login and PAGE_Home, and an update reported through AppTasks.updateAvailability is expected
 * to force login and clear the passcode. paramComp is expected to pick a content page that opens
 * alongside Home. The last two tests check the page's locale and the login page's passcode check.
 */
package my.gov.norlenix.hpt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import a9.ApiEndpoints;
import a9.AppTasks;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    /** Starts the splash with paramComp, touches it and lets it route; gives it, with the pages it opened. */
    static ShadowActivity route(String comp) throws InterruptedException {
        // A null comp still puts the key, but with a null value, so getStringExtra on the page
        // gives null, the same as with no extra at all.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PAGE_SplashScreen.class).putExtra("paramComp", comp);
        // setup() takes the activity through create, start, resume and visible, so the page is on
        // screen before the touch reaches it.
        PAGE_SplashScreen splash = Robolectric.buildActivity(PAGE_SplashScreen.class, intent).setup().get();
        // A bare ACTION_DOWN at (0, 0), with down time, event time and meta state all 0; no
        // ACTION_UP follows.
        splash.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // join on a thread that has not been started returns at once, so splashThread must already
        // be running here or the checks below run too early.
        splash.splashThread.join();
        // Robolectric's main looper runs nothing on its own; idling one second of virtual time
        // runs whatever the thread posted, including work delayed by up to a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Ready", splash.statusText.getText().toString());
        assertTrue(splash.isFinishing());
        // The shadow keeps the intents the splash started, so callers can read them after it has
        // finished.
        return shadowOf(splash);
    }

    /**
     * Each getNextStartedActivity call removes the intent it returns, so two calls read two
     * started pages, and with none left it gives null and this throws NullPointerException;
     * my.gov.norlenix.hpt.PAGE_Home shortens to .PAGE_Home because it lies in the component's
     * package.
     */
    static String opened(ShadowActivity page) {
        return page.getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void withoutPasscodeOrWithAnUpdateLoginOpens() throws InterruptedException {
        // No passcode is stored at the start of a test, so a launch with no paramComp is expected
        // to open login.
        assertEquals(".PAGE_Login", opened(route(null)));
        SYSTEM_Global.setEncryptedPasscode("p1");
        // This static field keeps its value into the tests that follow, so the finally block puts
        // back 1, the value AppTasks starts with.
        AppTasks.updateAvailability = 2;
        try {
            // Even with a passcode and a known paramComp, an available update is expected to open
            // login and reset the stored passcode to an empty string.
            assertEquals(".PAGE_Login", opened(route("ANN")));
            assertEquals("", SYSTEM_Global.getEncryptedPasscode());
        } finally {
            AppTasks.updateAvailability = 1;
        }
    }

    @Test
    public void withAPasscodeHomeOpens() throws InterruptedException {
        SYSTEM_Global.setEncryptedPasscode("p1");
        // Both a missing paramComp and one the page does not know, OTHER, are expected to open
        // Home and nothing else.
        assertEquals(".PAGE_Home", opened(route(null)));
        assertEquals(".PAGE_Home", opened(route("OTHER")));
    }

    @Test
    public void announcementsAndNewsFeedOpenHomeAndTheirPage() throws InterruptedException {
        SYSTEM_Global.setEncryptedPasscode("p1");
        // Lower case with spaces is expected to match ANN, so the page must trim and ignore case;
        // the announcement URL carries only the passcode, while the news feed URL carries p1 as
        // both code and passcode.
        assertPage(route(" ann "), ApiEndpoints.getUrl("GET_ANNOUNCEMENT") + "?passcode=p1", "Announcements");
        assertPage(route("NF"), ApiEndpoints.getUrl("GET_NEWS_FEED") + "?code=p1&passcode=p1", "News Feed");
    }

    private static void assertPage(ShadowActivity splash, String url, String title) {
        // The first read takes the content page's intent with its URL and title extras; the read
        // inside opened then takes Home's.
        Intent page = splash.getNextStartedActivity();
        assertEquals(url, page.getStringExtra("paramURL"));
        assertEquals(title, page.getStringExtra("paramPageTitle"));
        assertEquals(".PAGE_Home", opened(splash));
    }

    @Test
    public void loadsItsResourcesInTheStoredLanguage() {
        // The language is stored before the activity exists, because the page is expected to apply
        // it while it is created.
        SYSTEM_Global.setLanguage("ms");
        PAGE_SplashScreen splash = Robolectric.setupActivity(PAGE_SplashScreen.class);
        // get(0) is the first and preferred locale of the configuration's list.
        assertEquals("ms", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void loginNeedsAPasscodeThenStoresItAndOpensHome() {
        PAGE_Login login = Robolectric.setupActivity(PAGE_Login.class);
        // editText1 holds the passcode and button1 submits it.
        EditText field = login.findViewById(R.id.editText1);
        // With the field empty, a click is expected to set an error on the field and start
        // nothing.
        login.findViewById(R.id.button1).performClick();
        assertNotNull(field.getError());
        assertNull(shadowOf(login).getNextStartedActivity());

        // The spaces around the digits are expected to be trimmed before the passcode is stored.
        field.setText(" 4321 ");
        login.findViewById(R.id.button1).performClick();
        // The getter gives back the plain passcode, here 4321, even though SystemGlobalTest shows
        // the stored value is not plain text.
        assertEquals("4321", SYSTEM_Global.getEncryptedPasscode());
        assertEquals(".PAGE_Home", opened(shadowOf(login)));
        assertTrue(login.isFinishing());
    }
}
