/*
 * Drives PAGE_QRScanner under Robolectric. Most tests open it from Home's button with the camera
 * granted and a passcode of p1, then feed it codes by hand, through a picked PNG, or through back.
 * Outcomes are read from the page's finishing state, its result intent, the next started activity
 * and the latest toast.
 */
package my.gov.norlenix.hpt;

import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QRScannerTest {
    /**
     * The query is separated by &amp; here. assertCheckedIn expects the opened page's paramURL to
     * have it as a plain & and to end with code and passcode both set to p1, the passcode that
     * openFromHome stores.
     */
    private static final String CHECKIN = "https://checkin.cityportal.example/visit?site=7&amp;desk=2";

    /** Opens the scanner from Home, as a signed-in user does, with the camera granted. */
    private static PAGE_QRScanner openFromHome(Intent extras) {
        SYSTEM_Global.setEncryptedPasscode("p1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        PAGE_Home home = Robolectric.setupActivity(PAGE_Home.class);
        ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Extras are added to Home's recorded intent, so each test can pass page parameters such
        // as paramRequestCode.
        Intent intent = shadowOf(home).getNextStartedActivity().putExtras(extras);
        return Robolectric.buildActivity(PAGE_QRScanner.class, intent).setup().get();
    }

    private static void assertCheckedIn(PAGE_QRScanner page) {
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(CHECKIN, shadowOf(page).getResultIntent().getStringExtra("result"));
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(".PAGE_Webview", web.getComponent().getShortClassName());
        assertEquals("https://checkin.cityportal.example/visit?site=7&desk=2&code=p1&passcode=p1", web.getStringExtra("paramURL"));
    }

    /**
     * Builds a Result with only the text and QR_CODE, the same shape ScanSuccessListener builds
     * for picked images.
     */
    private static Result scan(String text) {
        return new Result(text, null, null, BarcodeFormat.QR_CODE);
    }

    private static void assertRejected(PAGE_QRScanner page) {
        assertEquals(page.getString(R.string.ERROR_INVALID_QR_CODE), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aCameraScanOfACheckinCodeOpensItsPageAndAnotherIsRejected() {
        PAGE_QRScanner page = openFromHome(new Intent());
        // Calls onDecoded on codeScanner.r.b.f directly with a built Result, so no camera frame is
        // needed.
        page.codeScanner.r.b.f.onDecoded(scan(CHECKIN));
        assertCheckedIn(page);

        page = openFromHome(new Intent());
        // A host with an extra leading letter is refused, so a host that only ends like the
        // check-in host is not accepted.
        page.codeScanner.r.b.f.onDecoded(scan("https://xcheckin.cityportal.example/visit"));
        assertRejected(page);

        page = openFromHome(new Intent());
        // The same host over http instead of https is refused too.
        page.codeScanner.r.b.f.onDecoded(scan("http://checkin.cityportal.example/visit"));
        assertRejected(page);
    }

    @Test
    public void withoutTheCameraItAsksThenThePreviewRunsWhileThePageShows() {
        // No permission is granted in this test, so setup leaves codeScanner null and the page
        // requests the camera.
        ActivityController<PAGE_QRScanner> controller = Robolectric.buildActivity(PAGE_QRScanner.class).setup();
        PAGE_QRScanner page = controller.get();
        assertNull(page.codeScanner);
        int requestCode = shadowOf(page).getLastRequestedPermission().requestCode;
        // Grant result 0 is PackageManager.PERMISSION_GRANTED, and the reply uses the request code
        // the page itself asked with.
        page.onRequestPermissionsResult(requestCode, new String[] {CAMERA}, new int[] {0});
        // After the grant, a pause and resume cycle comes before t is expected true. Pausing makes
        // it false, and a click on scanner_view makes it true again.
        controller.pause().resume();
        assertTrue(page.codeScanner.t);
        controller.pause();
        assertFalse(page.codeScanner.t);
        page.findViewById(R.id.scanner_view).performClick();
        assertTrue(page.codeScanner.t);
    }

    /** Picks the image through the page's picture and waits for its scan. */
    private static PAGE_QRScanner pick(BufferedImage image) throws Exception {
        PAGE_QRScanner page = openFromHome(new Intent());
        // ImageIO writes the PNG on the JVM side, into the page's cache directory, which
        // Robolectric backs with a real folder.
        File file = new File(page.getCacheDir(), "picked.png");
        ImageIO.write(image, "png", file);
        page.findViewById(R.id.imageview_qr).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // The click must have launched the same ACTION_GET_CONTENT intent that ImageClickListener
        // builds.
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Waits for either outcome, finishing or a toast. The await result is discarded, and the
        // page is returned even after ten seconds with neither.
        DownloadTest.await(() -> page.isFinishing() || ShadowToast.getTextOfLatestToast() != null ? page : null);
        return page;
    }

    @Test
    public void aPickedImageIsScannedForACheckinCode() throws Exception {
        // A 200 by 200 bit matrix of CHECKIN, copied pixel by pixel: set bits become black 0 and
        // the rest white 0xFFFFFF.
        BitMatrix code = new QRCodeWriter().encode(CHECKIN, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        assertCheckedIn(pick(image));
        // A new TYPE_INT_RGB image starts with every pixel at 0, all black, so it holds no code
        // and must be rejected.
        assertRejected(pick(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB)));
    }

    @Test
    public void backCancelsWithTheRequestCode() {
        // paramRequestCode 7 must come back as sys_request_code 7 in the cancel result, together
        // with an empty result string.
        PAGE_QRScanner page = openFromHome(new Intent().putExtra("paramRequestCode", 7));
        page.toolbar.getNavigationView().performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertEquals("", shadowOf(page).getResultIntent().getStringExtra("result"));
        assertEquals(7, shadowOf(page).getResultIntent().getIntExtra("sys_request_code", -1));
    }

    @Test
    public void thePictureAnimatesAgainWhenItsAnimationEnds() {
        // With the choreographer paused, frames run only as the looper clock is advanced, so the
        // loop below is what drives the animation.
        ShadowChoreographer.setPaused(true);
        PAGE_QRScanner page = openFromHome(new Intent());
        AnimatedVectorDrawable picture = (AnimatedVectorDrawable) ((ImageView) page.findViewById(R.id.imageview_qr)).getDrawable();
        // The picture is drawn once onto a 64 by 64 bitmap before the first check that it runs.
        picture.draw(new Canvas(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
        assertTrue(picture.isRunning());
        // 90 steps of 16 ms advance the clock about 1.44 s. The picture must still run at the end,
        // which holds only if it was restarted or lasts longer than that.
        for (int frames = 0; frames < 90; frames++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(picture.isRunning());
    }
}
