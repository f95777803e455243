/*
 * The splash page is built and set up first. After its splashThread is joined and the main looper
 * has run for a simulated second, the activities it asked to start are drained from its shadow,
 * and open builds and sets up each one in turn.
 */
package my.gov.norlenix.hpt;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does, with the passcode stored (-Dpasscode, 1234 when not given; empty
 * for none) and -DparamComp, lets the splash screen route, and prints each page that opens and the URL
 * it loads. The README's start command runs it; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA);
        SYSTEM_Global.setEncryptedPasscode(System.getProperty("passcode", "1234"));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (System.getProperty("paramComp") != null) {
            launch.putExtra("paramComp", System.getProperty("paramComp"));
        }
        PAGE_SplashScreen splash = (PAGE_SplashScreen) open(launch);
        // Idling for one simulated second runs whatever is queued on the main looper, including
        // delayed tasks due within that second.
        splash.splashThread.join();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Deque<Intent> started = new ArrayDeque<>();
        // getNextStartedActivity removes each intent as it returns it. push puts each one at the
        // front, so the next loop opens them in reverse of that order.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            started.push(next);
        }
        for (Intent next : started) {
            open(next);
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name a component, because its class is loaded by name. asSubclass throws
        // if that class is not an Activity.
        Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, resume and visible, so any URL loaded in those steps is in
        // place before the print.
        Activity activity = Robolectric.buildActivity(page, intent).setup().get();
        System.out.println("page opened: " + page.getSimpleName());
        if (activity instanceof PAGE_Webview) {
            System.out.println("  it loads " + shadowOf(((PAGE_Webview) activity).webView).getLastLoadedUrl());
        }
        return activity;
    }
}
