/*
 * Robolectric tests of PAGE_Webview, which is opened with paramURL and paramPageTitle extras and,
 * when a test asks, with storage permissions granted beforehand. The tests drive the page by hand
 * through the WebViewClient and WebChromeClient it installed on the shadow WebView, through its
 * menu and toolbar, and through the permission and activity-result callbacks, each called with the
 * request code the page used. Dialogs, toasts and started intents are read back from Robolectric's
 * shadows, and the main looper is idled wherever the page posts work.
 */
package my.gov.norlenix.hpt;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import dialog.ProgressDialogFragment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import web.JavaScriptBridge;

@RunWith(RobolectricTestRunner.class)
public class WebviewTest {
    /**
     * The address the page is expected to load first.
     */
    static final String URL = "https://portal.cityportal.example/page?passcode=p1";

    static PAGE_Webview open(boolean storageGranted) {
        // Grants must come before the activity is built, since the page checks storage while it is
        // created; without them it asks instead, as the last test shows.
        if (storageGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PAGE_Webview.class)
                .putExtra("paramURL", URL).putExtra("paramPageTitle", "News");
        // setup() runs create, start, resume and visible, so the WebView and its clients are in
        // place when this returns.
        return Robolectric.buildActivity(PAGE_Webview.class, intent).setup().get();
    }

    @Test
    public void loadsThePageUnderItsToolbarWithProgressShown() {
        PAGE_Webview page = open(true);
        assertEquals(URL, shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(page.webView.getSettings().getJavaScriptEnabled());
        // Access to files and from file URLs is expected to be off, so page scripts cannot read
        // local files through the WebView.
        assertFalse(page.webView.getSettings().getAllowFileAccess());
        assertFalse(page.webView.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(page.webView.getSettings().getAllowUniversalAccessFromFileURLs());
        // The page is expected to register its JavaScriptBridge under the name Android, which
        // scripts in the page reach as window.Android.
        assertTrue(shadowOf(page.webView).getJavascriptInterface("Android") instanceof JavaScriptBridge);
        assertEquals("News", page.getActionBar().getTitle().toString());

        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // The test calls the client's callbacks itself; idling then lets the fragment transaction
        // that shows the progress dialog run.
        client.onPageStarted(page.webView, URL, null);
        idleMainLooper();
        // PROGRESS is the tag the page gives its dialog fragment; it is found through the platform
        // FragmentManager, which AppCompatActivity here also returns as the support one.
        ProgressDialogFragment progress = (ProgressDialogFragment) page.getFragmentManager().findFragmentByTag("PROGRESS");
        assertEquals("Loading…", progress.message);
        assertTrue(progress.getDialog().isShowing());
        client.onPageFinished(page.webView, URL);
        idleMainLooper();
        // getDialog gives null once the fragment has been dismissed and its view torn down, which
        // onPageFinished is expected to cause.
        assertNull(progress.getDialog());

        // The toolbar's navigation button is expected to close the page.
        page.toolbar.getNavigationView().performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void followsWebLinksAndRefreshesTheOneShown() {
        PAGE_Webview page = open(true);
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // false leaves the https link to the WebView, while true means the page took over the tel:
        // link.
        assertFalse(client.shouldOverrideUrlLoading(page.webView, "https://portal.cityportal.example/next"));
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "tel:123"));
        // clickMenuItem returns true when the page handled the item; after the refresh, the last
        // loaded URL is expected to be /next, the link the client last let through, not URL.
        assertTrue(shadowOf(page).clickMenuItem(R.id.menu_refresh));
        assertEquals("https://portal.cityportal.example/next", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void aTapOnThePageIsToldHalfASecondLater() {
        PAGE_Webview page = open(true);
        // The touch goes to the WebView itself, so it reaches the listener the page set on the
        // view.
        page.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertNull(ShadowToast.getTextOfLatestToast());
        // Nothing shows at once, so the toast is posted with a delay, and 500 ms of looper time is
        // enough for it to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("WebView clicked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadPicksAnImageOrAsksForStorage() {
        PAGE_Webview page = open(true);
        AtomicReference<Uri[]> picked = new AtomicReference<>();
        WebChromeClient chrome = shadowOf(page.webView).getWebChromeClient();
        // picked::set serves as the ValueCallback<Uri[]> that receives the chosen files; no
        // FileChooserParams are passed.
        assertTrue(chrome.onShowFileChooser(page.webView, picked::set, null));
        // 10000 is the page's code for the image picker; in AppCompatActivity.answer its index,
        // 10000 - 1000 = 9000, matches no launcher, so the page's own onActivityResult must handle
        // it.
        assertEquals(10000, shadowOf(page).getNextStartedActivityForResult().requestCode);
        Uri image = Uri.parse("content://media/image/1");
        // The picker's answer is delivered by hand, with RESULT_OK and the image as the intent's
        // data.
        page.onActivityResult(10000, Activity.RESULT_OK, new Intent().setData(image));
        // The callback is expected to receive a one-element array holding that image.
        assertArrayEquals(new Uri[] {image}, picked.get());

        // Taking back WRITE_EXTERNAL_STORAGE alone is enough for the next chooser request to be
        // refused and storage asked for instead.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(WRITE_EXTERNAL_STORAGE);
        assertFalse(chrome.onShowFileChooser(page.webView, picked::set, null));
        // 100 is below 1000, where launcher codes start, so this request was made directly and not
        // through a launcher.
        assertEquals(100, shadowOf(page).getLastRequestedPermission().requestCode);
        // Four unnamed permissions, all -1 (PackageManager.PERMISSION_DENIED), so the page can
        // only go by the results; it is expected to show a toast and open its app-details
        // settings.
        page.onRequestPermissionsResult(100, new String[4], new int[] {-1, -1, -1, -1});
        assertEquals(page.getString(R.string.PERMISSION_REQUEST_STORAGE), ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutStorageItAsksAndARefusalShowsTheDialog() {
        PAGE_Webview page = open(false);
        refuse(page);
        // webView is still null after the refusal, so without storage the page never builds its
        // WebView.
        assertNull(page.webView);
        assertEquals(page.getString(R.string.PERMISSION_REQUEST_STORAGE),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Android would ask again: confirm asks again.
        shadowOf(page.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        // The request object is kept so that a new request can be told from the old one by
        // identity.
        Object firstRequest = shadowOf(page).getLastRequestedPermission();
        click(BUTTON_POSITIVE);
        assertNotSame(firstRequest, shadowOf(page).getLastRequestedPermission());
        refuse(page);

        // Android would not: confirm opens the app's settings.
        shadowOf(page.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, false);
        click(BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());

        // The latest dialog is the one shown after the last refusal; its negative button is
        // expected to close the page.
        click(BUTTON_NEGATIVE);
        assertTrue(page.isFinishing());
    }

    private static void refuse(PAGE_Webview page) {
        // The code is read, not assumed, so this answers whatever request the page made last; if
        // that went through a launcher, AppCompatActivity turns the arrays into
        // {WRITE_EXTERNAL_STORAGE=false, READ_EXTERNAL_STORAGE=false} for its callback.
        int requestCode = shadowOf(page).getLastRequestedPermission().requestCode;
        page.onRequestPermissionsResult(requestCode, new String[] {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, new int[] {-1, -1});
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs what the click posted, such as a new dialog or a started activity, before
        // the test checks for it.
        idleMainLooper();
    }
}
