/*
 * On first use, creates a random 16-byte AES key, stores it Base64-encoded under KEY in the same
 * preferences, and reuses it afterwards. encrypt returns Base64 text that the caller stores
 * itself. getString reads such text back under a key and decrypts it, falling back to the default.
 */
package preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps the app's settings in SharedPreferences, each value AES-encrypted with a key made for this
 * installation, so that no stored value is plain text.
 */
public class PreferenceStore {
    private static final String KEY = "preference_key";
    /**
     * One SecureRandom, shared by all instances, makes both keys and IVs.
     */
    private static final SecureRandom random = new SecureRandom();

    public final SharedPreferences preferences;
    /**
     * Built once from the stored key and used by every encrypt and getString, so a value reads
     * back only under the key that wrote it.
     */
    private final SecretKeySpec secretKey;

    public PreferenceStore(Context context, SharedPreferences preferences) {
        this.preferences = preferences;
        String key = preferences.getString(KEY, null);
        if (key == null) {
            key = Base64.encodeToString(randomBytes(), Base64.NO_WRAP);
            // commit writes to disk before returning, so the key is persisted before any value is
            // encrypted with it.
            preferences.edit().putString(KEY, key).commit();
        }
        secretKey = new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES");
    }

    /** The value encrypted, as Base64 text: a random IV followed by the cipher text. */
    public String encrypt(String value) {
        try {
            // A new random IV on each call, so the same value encrypts to different text each
            // time.
            byte[] iv = randomBytes();
            byte[] data = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(value.getBytes(StandardCharsets.UTF_8));
            // The layout is IV then cipher text. For example, a 5-byte value pads to one 16-byte
            // block, which gives 32 bytes in all and 44 Base64 characters.
            byte[] stored = Arrays.copyOf(iv, iv.length + data.length);
            System.arraycopy(data, 0, stored, iv.length, data.length);
            return Base64.encodeToString(stored, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stored value decrypted, or defaultValue when none is stored or it can't be read. */
    public String getString(String key, String defaultValue) {
        String value = preferences.getString(key, null);
        if (value == null) {
            return defaultValue;
        }
        byte[] stored = Base64.decode(value, Base64.NO_WRAP);
        try {
            // Splits the layout that encrypt wrote: the first 16 bytes are the IV and the rest is
            // decrypted. A padding failure, such as one caused by a different key, ends in the
            // catch and gives the default.
            byte[] data = cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(stored, 16)).doFinal(stored, 16, stored.length - 16);
            return new String(data, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            return defaultValue;
        }
    }

    private Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException {
        // A new Cipher on each call, because a Cipher carries state between init and doFinal.
        // PKCS5 padding always adds 1 to 16 bytes.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, secretKey, new IvParameterSpec(iv));
        return cipher;
    }

    private static byte[] randomBytes() {
        // 16 bytes is both the AES-128 key size and the CBC IV size, which is one AES block.
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return bytes;
    }
}
