/*
 * Prepares the application process: attachBaseContext runs the MultiDex step and logs its outcome,
 * and onCreate builds the static PreferenceStore over the private MY_SHARED_PREF file. Static
 * setters pass each value through preferenceStore.encrypt and commit it under a fixed key, while
 * getters read through preferenceStore.getString with a default. Every accessor needs onCreate to
 * have run first, since preferenceStore is null until then.
 */
package my.gov.norlenix.hpt;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.File;

import preference.PreferenceStore;

public class SYSTEM_Global extends Application {
    /**
     * Key for the language setting; a public static that onCreate resets, so setLanguage and
     * getLanguage use whatever value it holds at the time of the call.
     */
    public static String languageKey = "force_local";
    /**
     * Set only in onCreate; each static accessor below dereferences it.
     */
    public static PreferenceStore preferenceStore;

    // Installs the secondary dex files (MultiDex) before the application starts.
    @Override
    public final void attachBaseContext(Context paramContext) {

        super.attachBaseContext(paramContext);
        Log.i("MultiDex", "Installing application");
        String message;
        // When s0.a_2.b is true, only the message is logged; otherwise the APK path and data
        // directory from ApplicationInfo are passed to s0.a_2.c.
        if (s0.a_2.b) {
            message = "VM has multidex support, MultiDex support library is disabled.";
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                s0.a_2.c(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
                message = "install done";
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any other failure is logged and rethrown as a RuntimeException, which stops the
                // application from starting.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }
        Log.i("MultiDex", message);
    }

    @Override
    public final void onCreate() {
        languageKey = "force_local";

        // MODE_PRIVATE limits the preferences file to this app's own user id.
        preferenceStore = new PreferenceStore(SYSTEM_Global.this, getSharedPreferences("MY_SHARED_PREF",
                MODE_PRIVATE));

        super.onCreate();

    }

    public static void setUserId(String jsonObject) {
        SharedPreferences.Editor editor = preferenceStore.preferences.edit();
        editor.putString("user_id", preferenceStore.encrypt(jsonObject));
        // commit writes to disk synchronously and blocks the caller until the write ends.
        editor.commit();
    }


    public static void setHomePageExit(boolean enabled) {
        SharedPreferences.Editor editor = preferenceStore.preferences.edit();
        // The boolean is stored as the text "true" or "false" before it is encrypted.
        editor.putString("home_page_exit", preferenceStore.encrypt("" + enabled));
        editor.commit();
    }

    public static void setLanguage(String language) {
        SharedPreferences.Editor editor = preferenceStore.preferences.edit();
        editor.putString(languageKey, preferenceStore.encrypt(language));
        editor.commit();
    }

    public static void setMobileVersion(String mobileVersion) {
        SharedPreferences.Editor editor = preferenceStore.preferences.edit();
        editor.putString("mobile_version", preferenceStore.encrypt(mobileVersion));
        editor.commit();
    }

    public static void setMobileVersionAndroid(String mobileVersionAndroid) {
        SharedPreferences.Editor editor = preferenceStore.preferences.edit();
        editor.putString("mobile_version_android", preferenceStore.encrypt(mobileVersionAndroid));
        editor.commit();
    }

    public static String getEncryptedPasscode() {
        // Returns "" when the key has never been written.
        return preferenceStore.getString("encrypted_passcode", "");
    }

    public static void setPasscode(String passcode) {
        SharedPreferences.Editor editor = preferenceStore.preferences.edit();
        // Written under passcode, a key separate from encrypted_passcode, which
        // setEncryptedPasscode writes.
        editor.putString("passcode", preferenceStore.encrypt(passcode));
        editor.commit();
    }

    public static void setEncryptedPasscode(String encryptedPasscode) {
        SharedPreferences.Editor editor = preferenceStore.preferences.edit();
        editor.putString("encrypted_passcode", preferenceStore.encrypt(encryptedPasscode));
        editor.commit();
    }

    public static String getLanguage() {
        // Falls back to "en" when nothing is stored under the current languageKey.
        return preferenceStore.getString(
                languageKey,
                "en");
    }

    public static String getNotificationToken() {
        // Returns "" when no token has been stored.
        return preferenceStore.getString("notification_token", "");
    }
}
