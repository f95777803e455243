// Stand-in for the MultiDex installer: a VM from version 2.1 on loads secondary dex files itself.
package s0;

import android.content.Context;

import java.io.File;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class a_2 {
    /** The APKs installed. */
    public static final HashSet<File> a = new HashSet<>();
    /** Whether the VM loads secondary dex files itself. */
    public static final boolean b = isVmMultidexCapable(System.getProperty("java.vm.version"));

    private static boolean isVmMultidexCapable(String version) {
        Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)").matcher(version == null ? "" : version);
        if (!matcher.lookingAt()) {
            return false;
        }
        int major = Integer.parseInt(matcher.group(1));
        return major > 2 || (major == 2 && Integer.parseInt(matcher.group(2)) >= 1);
    }

    /** Installs the APK's secondary dex files: there are none here, so the APK is only recorded. */
    public static void c(Context context, File sourceApk, File dataDir) {
        // This only records the APK, whereas MultiDex would also load the secondary dex files when
        // b is false.
        a.add(sourceApk);
    }
}
