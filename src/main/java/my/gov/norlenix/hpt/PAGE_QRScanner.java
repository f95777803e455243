/*
 * Lets the user read a QR code either live from the camera through CodeScanner, or from an image
 * returned by another activity through the ML Kit barcode scanner. The camera path is built only
 * when the runtime permissions are already granted in onCreate; until setupScanner runs,
 * codeScanner stays null, which is why the pause and resume hooks test it. A live decode hands the
 * raw text back to the caller's intent as the result and, when the text is an https URL on the
 * check-in host, opens it in PAGE_Webview with the encrypted passcode appended as a query. Back
 * returns a cancelled result that carries the request code.
 */
package my.gov.norlenix.hpt;

import core.BaseActivity;
import a9.ImageClickListener;
import a9.NavigationClickListener;
import a9.AnimationEndCallback;
import a9.PermissionResultCallback;
import a9.ScanFailureListener;
import a9.ScanSuccessListener;
import f9.PermissionHelper;

import android.content.Intent;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.budiyev.android.codescanner.Decoder;
import com.budiyev.android.codescanner.DecoderWrapper;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;
import com.google.mlkit.vision.common.internal.MobileVisionBase;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import d5.k_2;
import d5.l_2;
import d5.n_2;
import d5.y_2;

import j7.i_2;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import p.ParamReader;

import q4.q9_2;
import q4.y9;

import y4.o3_2;

/**
* Scans QR codes with the camera or from a picked image.
*/

public class PAGE_QRScanner extends BaseActivity {
	public static final int INITIAL_VALUE = 0;
	public CodeScanner codeScanner;
	public ActivityResultLauncher permissionLauncher;
	public ParamReader paramReader = new ParamReader(19);
	/**
	 * Taken from the paramRequestCode extra in onCreate, or 0 when there are no extras or the key
	 * is absent, and sent back by onBackPressed as sys_request_code.
	 */
	public int requestCode;

	/**
	 * Built once when the activity object is constructed, with the same encrypted passcode used
	 * twice; for a passcode X it is "code=X&passcode=X", and a later change to the stored passcode
	 * is not seen by this instance.
	 */
	public String authQuery =  new StringBuilder("code=").append(SYSTEM_Global.getEncryptedPasscode()).append("&passcode=").append(SYSTEM_Global.getEncryptedPasscode()).toString();


	/**
	 * Registered as a field initializer so registration happens before the activity reaches
	 * STARTED, which AndroidX requires; only a RESULT_OK result is scanned, and an IOException
	 * from building the image is logged rather than shown.
	 */
	public ActivityResultLauncher scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
		@Override
		public void onActivityResult(ActivityResult result) {
			if (result.getResultCode() == RESULT_OK) {
				try {
					Intent data = result.getData();
					Log.e("data", ""+data.getData());
					// The content URI in the returned intent is turned into the image object that
					// scanImage checks and decodes.
					o7.a_2 image = o7.a_2.a(PAGE_QRScanner.this, data.getData());
					scanImage(PAGE_QRScanner.this, image);
				} catch (IOException e) {
					e.printStackTrace();
					Log.e("data", ""+e);
				}
			}
		}
	});

	public PAGE_QRScanner() {
		super();
		screenMode = 2;
	}


	public static void scanImage(final PAGE_QRScanner activity, o7.a_2 image) {
		// Runs barcode detection on the image and reports the outcome to the listeners
		l7.c_2 options = new l7.c_2(0);
		n7.d_2 registrar = i_2.c().a(n7.d_2.class);
		n7.g_2 detectorTask = (n7.g_2) registrar.a.b(options);
		j7.d_2 executorSource = registrar.b;
		Executor executor = executorSource.a.get();
		q9_2 logger = y9.d(n7.a_2.c() ? "barcode-scanning" : "play-services-mlkit-barcode-scanning");
		MobileVisionBase scanner = new BarcodeScannerImpl(options, detectorTask, executor, logger);
		d5.i_2 task;
		// The checks and the task start happen under the scanner's monitor, so exactly one task is
		// chosen: a failed one for a closed detector, a failed one for a small image, or the real
		// detection task.
		synchronized (scanner) {
			if (scanner.n.get()) {
				task = l_2.d(new f7.a_2("This detector is already closed!", 14));
			} else if (image.b >= 32 && image.c >= 32) {
				task = scanner.o.a(scanner.q, new o3_2(scanner, image, 1), (n_2) scanner.p.n);
			} else {
				task = l_2.d(new f7.a_2("InputImage width and height should be at least 32!", 3));
			}
		}
		ScanSuccessListener successListener = new ScanSuccessListener(activity);
		y_2 taskImpl = (y_2) task;
		// Success and failure listeners are both attached to the same task, so exactly one of them
		// reports back to the activity.
		taskImpl.d(k_2.a, successListener);
		taskImpl.b(new ScanFailureListener(activity));
	}

	public void setupScanner() {
		final CodeScannerView scannerView = this.findViewById(R.id.scanner_view);
		codeScanner = new CodeScanner(this, scannerView);
		// Set the formats to decode
		List<BarcodeFormat> formats = CodeScanner.H;
		// Each setting below follows the same pattern under the scanner's lock: store it on the
		// CodeScanner and, if t is set and a decoder wrapper exists, also push it onto that
		// decoder so it takes effect there too.
		synchronized (codeScanner.a) {
			codeScanner.n = formats;
			if (codeScanner.t) {
				DecoderWrapper decoderWrapper = codeScanner.r;
				if (decoderWrapper != null) {
					Decoder decoder = decoderWrapper.b;
					decoder.d.put(DecodeHintType.POSSIBLE_FORMATS, formats);
					decoder.a.setHints(decoder.d);
				}
			}
		}
		codeScanner.e(true);
		synchronized (codeScanner.a) {
			codeScanner.p = 1;
			if (codeScanner.t && codeScanner.v) {
				codeScanner.f(true);
			}
		}
		codeScanner.x = 2000L;
		DecodeCallback decodeCallback = new DecodeCallback() {
			public void onDecoded(final Result result) {
				// onDecoded is not guaranteed to run on the main thread, and the intent, Toast and
				// activity calls below need it, so all of the work is posted to the UI thread.
				PAGE_QRScanner.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {

						
					Intent i = getIntent();
									
							
								// The raw, untrimmed text is set as an OK result on the launching
								// intent before any validation, so the caller receives it even
								// when the check-in test below fails.
								i.putExtra("result", result.getText());
								setResult(RESULT_OK, i);
								// finish only asks for the activity to close; the rest of run
								// still executes, so the check, the web page launch or the toast
								// all happen afterwards.
								finish();

								// Only non-blank text is accepted, and only if it passes
								// isCheckinUrl after "&amp;" is turned into "&". Anything else
								// shows the invalid-code toast.
								if (((!result.getText().trim().equals("")) && isCheckinUrl(result.getText().trim().replaceAll("&amp;", "&")))) {
									String resultURL = result.getText().trim().replaceAll("&amp;", "&");
									Intent homeIntent = new Intent();
									
									homeIntent.setClass(PAGE_QRScanner.this, PAGE_Webview.class);
									        // The auth query is added only to URLs that passed the
									        // https and host check.
									        homeIntent.putExtra("paramURL", ""+appendQuery(resultURL, authQuery));
									startActivity(homeIntent);

									PAGE_QRScanner.this.overridePendingTransition(R.anim.slide_left, R.anim.slide_left);

								} else {
									Toast.makeText(PAGE_QRScanner.this, getString(R.string.ERROR_INVALID_QR_CODE), Toast.LENGTH_LONG).show();
								}

							finish();
					}
				});
			}
		};
		// Register the decode callback, also on an already running decoder
		synchronized (codeScanner.a) {
			// Registering the callback uses the same lock-and-push pattern as the formats, so a
			// decoder that already exists also reports to this callback.
			codeScanner.q = decodeCallback;
			if (codeScanner.t) {
				DecoderWrapper decoderWrapper = codeScanner.r;
				if (decoderWrapper != null) {
					decoderWrapper.b.f = decodeCallback;
				}
			}
		}
		// A tap on the preview makes the same h call that onResume makes.
		scannerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				codeScanner.h();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View.inflate(this, R.layout.page_qr_scanner, contentLayout);
		paramReader.read(getIntent(), "paramModule");
		Intent intent = getIntent();
		requestCode = intent.getExtras() != null && intent.getExtras().containsKey("paramRequestCode") ? intent.getIntExtra("paramRequestCode", 0) : 0;
		setTitle("QR Scanner");
		getSupportActionBar().show();
		toolbar.setLogo(R.drawable.toolbar_logo_copy);
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_18dp);
		toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
		permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultCallback(this));
		// If any permission is missing, only the request is launched here and the scanner is not
		// built in onCreate.
		if (!new PermissionHelper(this).hasPermissions(PermissionHelper.PERMISSIONS)) {
			permissionLauncher.launch(PermissionHelper.PERMISSIONS);
		} else {
			setupScanner();
		}

		ImageView imageView1 = findViewById(R.id.imageview_qr);
		imageView1.setOnClickListener(new ImageClickListener(PAGE_QRScanner.this));
		Drawable avd = imageView1.getDrawable();

		// Starts the animation only for an AnimatedVectorDrawable.
		if (avd instanceof AnimatedVectorDrawable) {
			AnimatedVectorDrawable animatedVectorDrawable = (AnimatedVectorDrawable) avd;

			animatedVectorDrawable.registerAnimationCallback(new AnimationEndCallback(animatedVectorDrawable));
			animatedVectorDrawable.start();
		}
	}
	
	/**
	 * Returns false for unparsable text, a scheme other than https or a URI with no host.
	 * Lowercasing uses Locale.ROOT, so the result does not depend on the device language.
	 */
	private static boolean isCheckinUrl(String url) {
		URI uri;
		try {
			// Text that is not a valid URI, such as one containing a space, throws here and counts
			// as not a check-in URL.
			uri = new URI(url);
		} catch (URISyntaxException e) {
			return false;
		}
		String host = uri.getHost();
		if (host == null || !"https".equalsIgnoreCase(uri.getScheme())) {
			return false;
		}
		host = host.toLowerCase(Locale.ROOT);
		// The leading dot in the suffix test means "a.checkin.cityportal.example" passes but
		// "evilcheckin.cityportal.example" does not; getHost already leaves out any port or user
		// info.
		return host.equals("checkin.cityportal.example") || host.endsWith(".checkin.cityportal.example");
	}

	public String appendQuery(String url, String query) {
            url = url.trim();
            query = query.trim();

            if (url.contains("?")) {
                url += "&" + query;
            } else {
                url += "?" + query;
            }

            return url;
        }

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// The null test covers the case where the permissions were not yet granted, so
		// setupScanner has not run.
		if (codeScanner != null) {
			codeScanner.b();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (codeScanner != null) {
			codeScanner.h();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
	
		// The launching intent is reused as result data, with an empty result and the stored
		// request code, and the activity finishes directly without calling super.
		Intent i = getIntent();
		i.putExtra("result","");			
		i.putExtra("sys_request_code",requestCode);
		setResult(RESULT_CANCELED, i);

		this.finish();		
	}
}
