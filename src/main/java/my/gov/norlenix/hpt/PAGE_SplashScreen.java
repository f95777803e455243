/*
 * Shows a splash layout, waits for about a second or until the first touch, marks the status as
 * ready, and after one more second routes the user. The route depends on state read at that
 * moment: an empty encrypted passcode opens login; otherwise the paramComp code either opens Home
 * with an announcement or news-feed web page on top, or opens Home alone. A fetch task started in
 * onCreate runs alongside the wait, and its success listener can clear the passcode, sending the
 * user to login if that happens before routing. The wait thread and dispatchTouchEvent share the
 * thread object's monitor.
 */
package my.gov.norlenix.hpt;

import a9.AppTasks;
import a9.ApiEndpoints;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import g6.d_2;
import g6.n_2;

import g9.LocaleWrapper;

import p.ParamReader;

/**
* Splash screen that routes to the login, home or a web page once the app is ready.
*/

public class PAGE_SplashScreen extends AppCompatActivity {
	public ParamReader paramReader = new ParamReader(19);
	public String passcode;
	public String compCode;
	public Thread splashThread;
	public AppCompatTextView statusText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_splash_screen);

		n_2 fetchTask = AppTasks.create(this).a();
        // Both listeners run on the d_2.a executor; SplashSuccessListener clears the stored
        // passcode when the result status is 2.
        fetchTask.b(d_2.a, new SplashSuccessListener());
        fetchTask.a(d_2.a, new SplashFailureListener());
		passcode = paramReader.read(getIntent(), "paramPasscode");
		compCode = paramReader.read(getIntent(), "paramComp");
		// Only whether a passcode is present is logged, never its value.
		Log.e("paramPasscode", passcode == null ? "null" : "****");
		Log.e("paramComp", new StringBuilder("").append(compCode).toString());

		statusText = findViewById(R.id.textView1);

		splashThread = new Thread() {
			@Override
			public void run() {
				// Waits up to a second; a touch on the screen ends the wait early
				try {
					// The monitor is the thread object itself, the same object as splashThread, so
					// the notifyAll in dispatchTouchEvent can end this wait early; an interrupt
					// also just continues.
					synchronized(this) {
						wait(1000);
					}
				} catch (InterruptedException ex) {
				}

				PAGE_SplashScreen.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						statusText.setText(R.string.SYSTEM_READY);
					}
				});
				// The route is posted to the main looper one second later, so the user waits at
				// least one second and at most about two seconds in total.
				Handler handler = new Handler(Looper.getMainLooper());
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						Intent i = new Intent();
						if (SYSTEM_Global.getEncryptedPasscode().equals("")) {
							i.setClass(PAGE_SplashScreen.this, PAGE_Login.class);
						} else {



							String authQuery =  new StringBuilder("code=").append(SYSTEM_Global.getEncryptedPasscode()).append("&passcode=").append(SYSTEM_Global.getEncryptedPasscode()).toString();
							// The announcement URL gets only "passcode=X", while the news feed
							// gets the full "code=X&passcode=X".
							String authQuery2 =  new StringBuilder("passcode=").append(SYSTEM_Global.getEncryptedPasscode()).toString();


							// The code is matched after trimming and uppercasing. Both branches
							// open Home and then a web page on top, and finish the splash before
							// they return, ahead of the CLEAR_TOP flag at the end.
							if (compCode.trim().toUpperCase().equals("ANN")) {
								Intent homeIntent = new Intent(PAGE_SplashScreen.this, PAGE_Home.class);
								
								homeIntent.setFlags(android.content.Intent.FLAG_ACTIVITY_NO_ANIMATION);
								homeIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(homeIntent);


								Intent myIntent = new Intent();
								myIntent.setClass(PAGE_SplashScreen.this, PAGE_Webview.class);
								       myIntent.putExtra("paramURL", ""+appendQuery(ApiEndpoints.getUrl("GET_ANNOUNCEMENT"), authQuery2));
								       myIntent.putExtra("paramPageTitle", new StringBuilder("").append(getString(R.string.menu_announcement)).toString());
								startActivity(myIntent);

								overridePendingTransition(R.anim.slide_left, R.anim.slide_left);
								PAGE_SplashScreen.this.finish();
								return;
							} else if (compCode.trim().toUpperCase().equals("NF")) {
								Intent homeIntent = new Intent(PAGE_SplashScreen.this, PAGE_Home.class);
								
								homeIntent.setFlags(android.content.Intent.FLAG_ACTIVITY_NO_ANIMATION);
								homeIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(homeIntent);


								Intent myIntent = new Intent();
								myIntent.setClass(PAGE_SplashScreen.this, PAGE_Webview.class);
       								myIntent.putExtra("paramURL", ""+appendQuery(ApiEndpoints.getUrl("GET_NEWS_FEED"), authQuery));
       								myIntent.putExtra("paramPageTitle", new StringBuilder("").append(getString(R.string.menu_news_feed)).toString());
								startActivity(myIntent);

								overridePendingTransition(R.anim.slide_left, R.anim.slide_left);
								PAGE_SplashScreen.this.finish();
								return;
							}
							i.setClass(PAGE_SplashScreen.this, PAGE_Home.class);
						}

						// Reached only for login or plain Home; the two special routes have
						// already returned.
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);

							PAGE_SplashScreen.this.finish();
					}

				}, 1000L);
			}
		};
		splashThread.start();
	}
	@Override
	public void attachBaseContext(Context newBase) {
		// Every resource lookup in this activity, including the page titles below, goes through
		// the context returned for the stored language.
		super.attachBaseContext(LocaleWrapper.wrap(newBase, SYSTEM_Global.getLanguage()));
	}

	/**
	 * Works the same as appendQuery in PAGE_QRScanner: it trims both parts and joins them with '&'
	 * if the URL already contains '?', otherwise with '?'.
	 */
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
	public void onBackPressed() {
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// notifyAll must be called while holding the monitor, or it throws
			// IllegalMonitorStateException; a touch before the thread starts waiting wakes
			// nothing, and the full second passes.
			synchronized(splashThread){
				splashThread.notifyAll();
			}
		}
		return super.dispatchTouchEvent(event);
	}
}
