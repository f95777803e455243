/*
 * Shows one web page in a WebView, with its title and address taken from intent extras, and builds
 * the page only once storage permissions are held. onCreate reads the extras and registers a
 * multi-permission launcher. It then calls setupWebView at once, or asks for permissions and calls
 * setupWebView from the callback when all are granted. setupWebView wires a download listener that
 * fetches files with OkHttp into the app's downloads folder and opens them, a client that shows
 * and hides a progress dialog around page loads, and a chrome client that answers upload requests
 * with an image picker. The picked image comes back through onActivityResult to the stored
 * filePathCallback, and taps on the WebView post delayed handler messages that show a toast.
 */
package my.gov.norlenix.hpt;

import core.BaseActivity;
import core.SinkWrapper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dialog.LoadingDialogFragment;
import dialog.MessageDialogFragment;
import dialog.ProgressDialogFragment;

import helper.DismissListener;
import helper.DownloadInterceptor;
import helper.DownloadProgress;
import helper.ErrorMessageHelper;
import helper.ProgressInterceptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import my.gov.norlenix.hpt.lib.views.ObservableWebView;

import permission.PermissionUtils;
import permission.StoragePermissionHelper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.RealBufferedSink;

import p.ParamReader;

import web.CustomWebChromeClient;
import web.CustomWebViewClient;
import web.JavaScriptBridge;

/**
 * The activity is its own WebView touch listener, its own Handler callback and the URL listener
 * given to CustomWebViewClient, so onTouch and handleMessage share the one handler built in the
 * constructor.
 */
public class PAGE_Webview extends BaseActivity implements View.OnTouchListener, Handler.Callback, CustomWebViewClient.UrlListener {

    public static final int DEFAULT_STATE = 0;

    /**
     * Page address from the paramURL extra; setUrl replaces it, and both the swipe refresh and the
     * menu refresh load it again.
     */
    public String url;
    public String pageTitle;

    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Assigned only in setupWebView, so it stays null until storage permissions have been granted.
     */
    public ObservableWebView webView;
    /**
     * Progress dialog for page loads; onPageStarted reads it to avoid stacking a second dialog,
     * and finish, error, download start and onDestroy dismiss it.
     */
    public ProgressDialogFragment loadingDialog;
    /**
     * Built with this activity as its callback, so delivered messages arrive in handleMessage on
     * the looper of the thread that constructed the activity.
     */
    public final Handler handler;
    /**
     * Registered in onCreate; launched there and again from the download listener when storage
     * permissions are missing.
     */
    public ActivityResultLauncher<String[]> permissionLauncher;
    public ParamReader intentHelper;
    /**
     * Pending upload request from onShowFileChooser; onActivityResult answers it once and then
     * clears it.
     */
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * The handler and parameter reader are built here rather than in onCreate, because onCreate
     * reads the extras before it calls super.onCreate.
     */
    public PAGE_Webview() {
        super();
        handler = new Handler(this);
        intentHelper = new ParamReader(19);
        new ArrayList<>();
        screenMode = 2;
    }

    /**
     * Only stores the address; the WebView does not navigate until the next refresh, which loads
     * this.url.
     */
    @Override
    public final void setUrl(String url) {
        this.url = url;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // All three extras are read before super.onCreate runs, so the fields are already set
        // during BaseActivity's creation.
        this.pageTitle = intentHelper.read(getIntent(), "paramPageTitle");
        this.url = intentHelper.read(getIntent(), "paramURL");

        String paramIsEnableSwapRefresh = intentHelper.read(getIntent(), "paramIsEnableSwapRefresh");

        // Concatenating with "" turns a missing extra into the text null, because Log rejects a
        // null message.
        Log.e("paramPageTitle", "" + this.pageTitle);
        Log.e("paramURL", "" + this.url);

        super.onCreate(savedInstanceState);

        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why the launcher is registered here and not in the download listener that also uses it.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public final void onActivityResult(Map<String, Boolean> resultMap) {
                Log.e("isGranted", "" + resultMap);

                // One denied permission is enough to count as a refusal: a map such as {READ=true,
                // WRITE=false} contains false, so the dialog is shown and the WebView is not
                // built.
                if(resultMap.containsValue(false)) {

                    StoragePermissionHelper permissionHelper = new StoragePermissionHelper(PAGE_Webview.this);
                    // The last argument says whether Android would show a rationale for
                    // STORAGE_PERMISSIONS, and it is passed to the dialog together with the
                    // confirm and cancel listeners.
                    permissionHelper.showPermissionDialog(new PermissionDialogConfirmListener(PAGE_Webview.this), new PermissionDialogCancelListener(PAGE_Webview.this),
                            new StoragePermissionHelper(PAGE_Webview.this).shouldShowRationale(StoragePermissionHelper.STORAGE_PERMISSIONS));

                } else {
                    setupWebView();
                }

            }
        });

        // When permissions are already granted, the launcher is skipped and the page is built at
        // once; otherwise setupWebView runs only from the launcher callback after a full grant.
        if (new StoragePermissionHelper(this).hasPermissions(StoragePermissionHelper.STORAGE_PERMISSIONS)) {
            setupWebView();

        } else {

            permissionLauncher.launch(StoragePermissionHelper.STORAGE_PERMISSIONS);

        }

        getSupportFragmentManager();

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Log.e("getVerticalScrollbar", "" + this.webView.getFocusedChild());
        return super.onTouchEvent(event);
    }

    /**
     * Inflates page_default_webview into BaseActivity's contentLayout and attaches every listener
     * and client before the loadUrl at the end, so the clients already see the first page start.
     */
    public final void setupWebView() {

        View pageContent = View.inflate(this, R.layout.page_default_webview, contentLayout);

        setTitle("" + this.pageTitle);
        getSupportActionBar().show();
        toolbar.setLogo(R.drawable.toolbar_logo_copy);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_18dp);
        // The toolbar back arrow goes through onBackPressed, the same path as the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        this.webView = pageContent.findViewById(R.id.webView);
        // onTouch returns false, so the WebView still receives every touch for scrolling and link
        // clicks.
        this.webView.setOnTouchListener(this);

        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setAllowContentAccess(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        // JavaScript and DOM storage stay on for the page, while file access and file-URL
        // cross-origin access are switched off.
        this.webView.getSettings().setAllowFileAccess(false);
        this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        this.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE makes every load and refresh fetch from the network.
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Binds the JavaScript interface
        this.webView.addJavascriptInterface(new JavaScriptBridge(this), "Android");

        // Compatibility mode lets an https page load some http subresources, following WebView's
        // own rules for which kinds are allowed.
        this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        this.webView.getSettings().setUseWideViewPort(true);

        this.webView.requestFocus(View.FOCUS_DOWN);
        this.swipeRefreshLayout = pageContent.findViewById(R.id.swipeRefreshLayout);
        // The pull-to-refresh gesture starts disabled, so the listener below runs only if the
        // layout is enabled again later.
        this.swipeRefreshLayout.setEnabled(false);
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Returns to this.url rather than the page currently shown, then clears the
                // spinner at once instead of waiting for onPageFinished.
                PAGE_Webview.this.webView.loadUrl(PAGE_Webview.this.url);
                PAGE_Webview.this.webView.reload();
                PAGE_Webview.this.swipeRefreshLayout.setRefreshing(false);

            }
        });

        this.webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,String contentDisposition, String mimeType, long contentLength) {

                try {
                    // A page-load dialog that is still showing is dismissed and forgotten before
                    // the download dialog opens; failures such as dismissing a detached fragment
                    // are swallowed.
                    if(PAGE_Webview.this.loadingDialog != null) {
                        try {
                            PAGE_Webview.this.loadingDialog.dismiss();
                            PAGE_Webview.this.loadingDialog = null;

                        } catch (Exception ex) {
                        }
                    }
                } catch (Exception ex) {
                }

                // Permission is checked again for each download; when it is missing, the launcher
                // is started and this download is dropped, so the link has to be tapped again.
                if (new StoragePermissionHelper(PAGE_Webview.this).hasPermissions(StoragePermissionHelper.STORAGE_PERMISSIONS)) {

                    java.util.Map<String, String> requestHeaders = new java.util.LinkedHashMap<>();

                    final LoadingDialogFragment _dialog = new LoadingDialogFragment();
                    _dialog.show(getSupportFragmentManager(), "LOADING");

                    // App-specific external folder for downloads; writing here needs no runtime
                    // permission, and its files are removed when the app is uninstalled.
                    File rootDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    rootDir.getAbsolutePath();


                    String suggestedName;
                    // With a filename= part in Content-Disposition, the text after it is kept
                    // without quotes, so attachment; filename="report 1.pdf" gives report 1.pdf;
                    // otherwise URLUtil.guessFileName builds a name from the URL, the header and
                    // the MIME type.
                    if ((contentDisposition == null) || !contentDisposition.matches("(?i).*filename=.*")) {
                        suggestedName = URLUtil.guessFileName(url, contentDisposition, mimeType);

                    } else {

                        suggestedName = contentDisposition.replaceFirst("(?i)^.*filename=\"?([^\"]+)\"?.*$", "$1");
                    }

                    // Keep only the last path component so the file stays in the downloads folder
                    suggestedName = new File(suggestedName).getName();
                    // Empty, "." and ".." cannot name a file inside rootDir, so they fall back to
                    // a name guessed from the URL and MIME type alone; a header name of "../"
                    // reduces to ".." and takes this path.
                    final String filename = (suggestedName.isEmpty() || ".".equals(suggestedName) || "..".equals(suggestedName))
                            ? URLUtil.guessFileName(url, null, mimeType)
                            : suggestedName;

                    Log.e("urlcccccc", "" + url);
                    Log.e("urlcccccc", "" + filename);
                    Log.e("urlcccccc", "" + contentDisposition);

                    // Target file; a file already there with the same name is overwritten, because
                    // the stream below opens with append set to false.
                    final File file = new File(rootDir, filename);
                    Log.e("check1", "" + file.getAbsolutePath());

                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(url);
                    // identity asks the server not to compress the body, so the bytes read are the
                    // file's own bytes and no decoding step comes between the network and the
                    // disk.
                    requestBuilder.addHeader("Connection", "keep-alive");
                    requestBuilder.addHeader("Accept-Encoding", "identity");
                    final Request request = requestBuilder.build();
                    // The interceptor gets an empty listener that overrides nothing, so progress
                    // events are not shown to the user.
                    DownloadProgress.Listener eventHandler = new DownloadProgress.Listener() {

                    };

                    // The main path builds a TLS socket factory from the platform's default trust
                    // managers and adds ProgressInterceptor; if any step throws, a default client
                    // with DownloadInterceptor is used and the download still goes ahead.
                    OkHttpClient client;
                    try {
                        // Validate server certificates against the platform's trusted authorities
                        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                                TrustManagerFactory.getDefaultAlgorithm());
                        trustManagerFactory.init((KeyStore) null);
                        final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                        final SSLContext sslContext = SSLContext.getInstance("SSL");

                        sslContext.init(null, trustManagers, new SecureRandom());

                        final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        // OkHttp needs the X509TrustManager together with the factory to check
                        // certificate chains; if the first trust manager is not an
                        // X509TrustManager, the ClassCastException sends control to the fallback
                        // below.
                        builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
                        builder.interceptors().add(new ProgressInterceptor(eventHandler));

                        client = new OkHttpClient(builder);


                    } catch (Exception e) {
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        builder.interceptors().add(new DownloadInterceptor(eventHandler));
                        client = new OkHttpClient(builder);
                    }


                    // enqueue runs the call on OkHttp's dispatcher threads, so both callbacks
                    // below run off the main thread.
                    RealCall downloadCall = new RealCall(client, request, false);
                    downloadCall.enqueue(new Callback() {

                        @Override
                        public void onFailure(Call call, IOException e) {

                            _dialog.dismiss();
                            Log.e("check2", "" + e.getMessage());

                        }

                        @Override
                        public void onResponse(Call call, Response response) {

                            try {
                                // Only a 2xx status such as 200 or 206 writes the body to disk;
                                // any other code dismisses the dialog and shows a message chosen
                                // for 404, for 500 or a generic one.
                                if (200 <= response.code() && 299 >= response.code()) {
                                    {
                                        // The file is truncated and opened fresh; the buffered
                                        // sink is then cast to RealBufferedSink so the loop can
                                        // read straight into its buffer.
                                        BufferedSink buffer = SinkWrapper.buffer(Okio.sink(new FileOutputStream(file, false)));

                                        BufferedSource src = response.body().source();
                                        // Each pass reads up to 8192 bytes from the body into the
                                        // sink's own buffer, and read returns -1 at the end of the
                                        // body, which ends the loop.
                                        RealBufferedSink sink = (RealBufferedSink) buffer;

                                        // Copy the response body into the file
                                        while ((src.read(sink.bufferField, 8192)) != -1L) {
                                            // Only full segments are written to the file here,
                                            // which keeps memory use bounded; the partial segment
                                            // left at the end is written when the sink is closed.
                                            sink.emitCompleteSegments();
                                        }

                                        // Flushes and closes the destination file.
                                        buffer.close();
                                        call.cancel();
                                        _dialog.dismiss();
                                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                                        String extension = MimeTypeMap.getFileExtensionFromUrl(filename);
                                        String type = mime.getMimeTypeFromExtension(extension);
                                        if (type == null) {
                                            type = "*/*";
                                        }

                                        // The file URI is turned into a content URI from the
                                        // package's .fileprovider authority, because Android 7 and
                                        // later reject file URIs passed to other apps; a provider
                                        // whose paths do not cover the downloads folder makes
                                        // getUriForFile throw into the catch below.
                                        Uri uri = Uri.fromFile(file);
                                        Context context = getApplicationContext();
                                        String packageName = getPackageName();

                                        String authority = packageName + ".fileprovider";
                                        Uri contentUri = FileProvider.getUriForFile(context, authority, new File(uri.getPath()));
                                        Log.e("check2", "" + contentUri.getPath());

                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(contentUri, type);
                                        // Gives the receiving app temporary read and write access
                                        // to this one URI only.
                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        // If no installed app handles the type, this throws
                                        // ActivityNotFoundException, and the catch below turns it
                                        // into the error dialog.
                                        startActivity(intent);
                                    }

                                } else {
                                    _dialog.dismiss();
                                    ErrorMessageHelper errorHelper = new ErrorMessageHelper(PAGE_Webview.this);
                                    // Only 404 and 500 have their own text; every other non-2xx
                                    // status, such as 403, shows SYSTEM_UNKNOWN_ERROR.
                                    switch (response.code()) {
                                        case 404:
                                            errorHelper.show(PAGE_Webview.this.getResources().getString(
                                                    R.string.SYSTEM_NOT_FOUND));
                                            break;
                                        case 500:
                                            errorHelper.show(errorHelper.context.getResources().getString(
                                                    R.string.SYSTEM_INTERNAL_SERVER_ERROR));
                                            break;
                                        default:
                                            errorHelper.show(errorHelper.context.getResources().getString(
                                                    R.string.SYSTEM_UNKNOWN_ERROR));
                                            break;
                                    }

                                }
                            } catch (Exception ex) {
                                // Any failure while writing or opening the file, such as an I/O
                                // error, a missing body, a bad provider path or no viewer app,
                                // dismisses the loading dialog and shows a dialog with one OK
                                // button and the generic message.
                                _dialog.dismiss();
                                Log.e("Exception", "" + ex.getMessage());

                                String message = PAGE_Webview.this.getResources().getString(
                                        R.string.SYSTEM_UNKNOWN_ERROR);
                                MessageDialogFragment errorMessage = new MessageDialogFragment();
                                errorMessage.message = "" + message;
                                // set a button dismiss listener
                                String positiveButtonLabel = PAGE_Webview.this.getString(R.string.SYSTEM_OK);
                                DismissListener dismissListener = new DismissListener();
                                errorMessage.positiveButtonText = ""
                                        + positiveButtonLabel;
                                errorMessage.positiveButtonListener = dismissListener;
                                // show error message dialog

                                errorMessage.show(PAGE_Webview.this.getSupportFragmentManager(), "ErrorHelper");
                            }

                        }
                    });

                } else {
                    // Asks for the permissions; the callback then rebuilds the page on grant, and
                    // the download itself is not restarted.
                    PAGE_Webview.this.permissionLauncher.launch(StoragePermissionHelper.STORAGE_PERMISSIONS);
                }
            }
        });
        // This activity is passed to CustomWebViewClient, which it serves as the UrlListener.
        this.webView.setWebViewClient(new CustomWebViewClient(this) {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                Log.e("START", "" + url);

                try {
                    // If the earlier dialog is still showing, this start keeps it instead of
                    // stacking another; a missing or dismissed dialog is replaced by a new one
                    // with the loading text.
                    if (PAGE_Webview.this.loadingDialog != null) {

                        if((PAGE_Webview.this.loadingDialog.getDialog() != null)
                                && (PAGE_Webview.this.loadingDialog.getDialog().isShowing())) {
                            return;
                        }
                    }

                    PAGE_Webview.this.loadingDialog = new ProgressDialogFragment();
                    PAGE_Webview.this.loadingDialog.message = PAGE_Webview.this.getString(R.string.SYSTEM_LOADING);
                    PAGE_Webview.this.loadingDialog.show(PAGE_Webview.this.getSupportFragmentManager(), "PROGRESS");

                } catch (Exception ex) {
                }


            }

            // Both error callbacks end here; the newer one forwards errors for every resource, so
            // a failing subresource also closes the loading dialog.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                try {
                    // The dialog is null when no page start has been seen, and the exception that
                    // follows is only printed.
                    PAGE_Webview.this.loadingDialog.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {

                // Redirect to deprecated method, so you can use it in all SDK versions
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl()
                        .toString());
            }

            // Closes the page-load dialog; a null or detached dialog throws, and the exception is
            // ignored.
            public void onPageFinished(WebView view, String url) {

                Log.e("END", "" + url);

                try {
                    PAGE_Webview.this.loadingDialog.dismiss();

                } catch (Exception ex) {
                }

            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // The return value tells WebView whether the app took over the navigation: true
                // cancels WebView's own load of the request.
                if (!handleUri(request.getUrl())) {
                    return handleUri(request.getUrl());
                }
                return true;
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // On versions before API 24 the string is parsed, and the parent client decides
                // whenever handleUri does not take the URL.
                if (!handleUri(Uri.parse(url))) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }
        });
        this.webView.setWebChromeClient(new CustomWebChromeClient(this) {

            // Left empty, so load progress is not shown; the dialog depends only on page start,
            // finish and error.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

            @Override
            public boolean onShowFileChooser(WebView webV, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {

                // Stored so onActivityResult can answer it; WebView expects each chooser callback
                // to be invoked, with null on cancel, before it opens another.
                PAGE_Webview.this.filePathCallback = filePathCallback;

                boolean isGranted = (ContextCompat.checkSelfPermission(PAGE_Webview.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
                boolean isGranted2 = (ContextCompat.checkSelfPermission(PAGE_Webview.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

                // Both storage permissions are required before the picker opens; the picker offers
                // only openable images, and request code 10000 ties its result to
                // onActivityResult.
                if(isGranted && isGranted2) {

                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    PAGE_Webview.this.startActivityForResult(Intent.createChooser(i, "Image Chooser"), 10000);
                } else {

                    // Asks for camera, microphone and both storage permissions under code 100;
                    // returning false tells WebView this callback will not be invoked, so the
                    // upload has to be tried again after granting.
                    ActivityCompat.requestPermissions(PAGE_Webview.this,
                            new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE  },
                            100);

                    return false;
                }

                return true;
            }

        });
        // The first load happens only after every client and listener above is attached.
        this.webView.loadUrl(this.url);

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.menu_refresh) {
            // Same steps as the swipe refresh: load this.url, reload, then clear the spinner.
            PAGE_Webview.this.webView.loadUrl(PAGE_Webview.this.url);
            PAGE_Webview.this.webView.reload();
            PAGE_Webview.this.swipeRefreshLayout.setRefreshing(false);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Each finger-down on the WebView posts message 1 to run 500 ms later; returning false leaves
     * the event to the WebView.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        if (v.getId() == R.id.webView && event.getAction() == MotionEvent.ACTION_DOWN) {
            Message msg = handler.obtainMessage(1);
            handler.sendMessageDelayed(msg, 500);
        }

        return false;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Message 1 shows the toast, and message 2 removes a pending message 1 before it is
        // delivered; any other code returns false, so Handler falls back to its own handleMessage.
        switch (msg.what) {
            case 1:
                Toast.makeText(this, "WebView clicked", Toast.LENGTH_SHORT).show();
                return true;

            case 2:
                handler.removeMessages(1);
                return true;
        }

        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only the image chooser's code 10000 is handled, and without a stored callback there is
        // nothing to answer.
        if(requestCode == 10000) {

            if (PAGE_Webview.this.filePathCallback == null) {
                return;
            }
            Uri result = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                    result = intent.getData();
            }
            if(filePathCallback != null) {

                if (requestCode == 10000) {
                    Uri[] results = null;
                    // Check that the response is a good one
                    if (resultCode == Activity.RESULT_OK) {
                        if (intent == null) {

                        } else {
                            String dataString = intent.getDataString();
                            ClipData clipData = intent.getClipData();
                            // A multi-select result fills one URI per ClipData item, but a
                            // non-null data string then replaces the array with that single URI; a
                            // cancelled pick leaves results null.
                            if (clipData != null) {
                                results = new Uri[clipData.getItemCount()];
                                for (int i = 0; i < clipData.getItemCount(); i++) {
                                    ClipData.Item item = clipData.getItemAt(i);
                                    results[i] = item.getUri();
                                }
                            }
                            if (dataString != null) {
                                results = new Uri[]{Uri.parse(dataString)};
                            }

                        }

                    }
                    // Null tells WebView the choice was cancelled; clearing the field afterwards
                    // keeps a later result from reaching a callback that has already been
                    // answered.
                    filePathCallback.onReceiveValue(results);
                    filePathCallback = null;
                }

            }
        }
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Codes 101 and 100 handle a denial with a toast and then open the app's settings screen
        // unless a rationale can still be shown; a full grant or any other code returns quietly.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 101:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                Toast.makeText(PAGE_Webview.this, this.getString(R.string.PERMISSION_REQUEST_STORAGE), Toast.LENGTH_LONG)
                        .show();
                // Permission not granted
                if (PermissionUtils.isRationaleRequired(this)) {
                    return;
                }
                break;

            case 100:

                // The indexes follow the order of the request in onShowFileChooser: 0 camera, 1
                // record audio, 2 write storage; the read-storage result is not examined.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                Toast.makeText(PAGE_Webview.this, this.getString(R.string.PERMISSION_REQUEST_STORAGE), Toast.LENGTH_LONG)
                        .show();
                // Permission not granted
                if (PermissionUtils.isRationaleRequired(this)) {
                    return;
                }
                break;

            default:
                return;

        }

        // Reached only after a denial for which Android shows no rationale, as after "don't ask
        // again", so the settings screen is the only place left to grant.
        PermissionUtils.openAppSettings(this);

    }

    @Override
    public final void onBackPressed() {

        super.onBackPressed();

    }


    @Override
    public final void onStart() {

        super.onStart();

    }

    @Override
    public final void onResume() {

        super.onResume();

    }

    @Override
    public final void onPause() {

        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        try {
            // Dismissed after super.onDestroy; a null dialog throws, and the exception is
            // swallowed.
            this.loadingDialog.dismiss();
        } catch (Exception ex) {

        }

    }

}
