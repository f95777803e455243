/*
 * Checks PAGE_Webview's downloads against a local JDK HttpServer. Each test opens the page with
 * WebviewTest.open, starts a download through the shadow web view's DownloadListener, and uses
 * await to idle the main looper until a result appears: a started view intent in one test, an
 * error dialog in the other.
 */
package my.gov.norlenix.hpt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Fragment;
import android.content.Intent;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import dialog.MessageDialogFragment;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private static final byte[] REPORT = "%PDF-1.4 report".getBytes();
    private HttpServer server;
    private String address;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build address.
        // Binding to loopback keeps the server on this machine.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/files/report");
            // Only /files/report exists and gets 200 with its body length. Every other path gets
            // 404 with -1, which tells HttpServer there is no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? REPORT.length : -1);
            exchange.getResponseBody().write(found ? REPORT : new byte[0]);
            exchange.close();
        });
        server.start();
        address = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the main looper until there is an answer, for ten seconds at most. */
    static <T> T await(Supplier<T> answer) {
        // Polls until answer gives a non-null value or ten seconds pass. On timeout it returns the
        // last null, so the test fails at its assertions instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        T value;
        while ((value = answer.get()) == null && System.currentTimeMillis() < end) {
            idleMainLooper();
            Thread.yield();
        }
        return value;
    }

    @Test
    public void aDownloadIsSavedUnderItsNameAndOpened() throws Exception {
        PAGE_Webview page = WebviewTest.open(true);
        // The Content-Disposition names the file ../report.pdf. The test expects it saved as
        // report.pdf directly inside the downloads directory, with the path part dropped.
        shadowOf(page.webView).getDownloadListener().onDownloadStart(address + "/files/report", "",
                "attachment; filename=\"../report.pdf\"", "application/pdf", REPORT.length);
        Intent view = await(() -> shadowOf(page).getNextStartedActivity());
        // One more idle lets queued UI work run, such as removing the LOADING dialog, before it is
        // checked.
        idleMainLooper();
        assertNull(page.getFragmentManager().findFragmentByTag("LOADING"));

        File saved = new File(page.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "report.pdf");
        assertArrayEquals(REPORT, Files.readAllBytes(saved.toPath()));
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view intent must carry a content URI from the app's file provider with read
        // permission, and reading that URI through the content resolver must give the bytes the
        // server sent.
        assertEquals("content://my.gov.norlenix.hpt.fileprovider/report.pdf", view.getData().toString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = page.getContentResolver().openInputStream(view.getData())) {
            assertArrayEquals(REPORT, in.readAllBytes());
        }
    }

    @Test
    public void aMissingFileIsToldAsNotFound() {
        PAGE_Webview page = WebviewTest.open(true);
        // An unknown path with an empty disposition and a length of 0, which the server answers
        // with 404.
        shadowOf(page.webView).getDownloadListener().onDownloadStart(address + "/files/gone", "", "", "application/pdf", 0);
        // The dialog is found by the ErrorHelper tag that ErrorMessageHelper uses, and its message
        // must be SYSTEM_NOT_FOUND.
        Fragment message = await(() -> page.getFragmentManager().findFragmentByTag("ErrorHelper"));
        assertEquals(page.getString(R.string.SYSTEM_NOT_FOUND), ((MessageDialogFragment) message).message);
    }
}
