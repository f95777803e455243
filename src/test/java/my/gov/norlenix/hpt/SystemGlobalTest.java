/*
 * Checks SYSTEM_Global's stored settings: the passcode starts empty and the language starts as en,
 * both read back as set, and the passcode is not kept as plain text.
 */
package my.gov.norlenix.hpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemGlobalTest {
    @Test
    public void settingsAreStoredEncryptedAndReadBack() {
        assertEquals("", SYSTEM_Global.getEncryptedPasscode());
        assertEquals("en", SYSTEM_Global.getLanguage());
        SYSTEM_Global.setEncryptedPasscode("1234");
        SYSTEM_Global.setLanguage("ms");
        assertEquals("1234", SYSTEM_Global.getEncryptedPasscode());
        assertEquals("ms", SYSTEM_Global.getLanguage());
        // The raw preference value must not contain 1234, even though the getter above returns
        // exactly 1234.
        assertFalse(SYSTEM_Global.preferenceStore.preferences.getString("encrypted_passcode", "").contains("1234"));
    }
}
