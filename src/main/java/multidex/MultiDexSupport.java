package multidex;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The steps of androidx.multidex.MultiDex that BaseApplication runs inline; the installation itself
 * is handed on to the library.
 */
public final class MultiDexSupport {
    /** The apks whose secondary dex files were installed in this process. */
    public static final Set<File> installedFiles = new HashSet<>();
    /** Whether the VM loads secondary dex files itself (ART, VM version 2.1 or newer). */
    public static final boolean vmHasMultidex = isVmMultidexCapable(System.getProperty("java.vm.version"));

    private MultiDexSupport() {
    }

    static boolean isVmMultidexCapable(String vmVersion) {
        if (vmVersion == null) {
            return false;
        }
        Matcher matcher = Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(vmVersion);
        if (!matcher.matches()) {
            return false;
        }
        try {
            int major = Integer.parseInt(matcher.group(1));
            int minor = Integer.parseInt(matcher.group(2));
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Installs the secondary dex files of sourceApk once per process. */
    public static void install(Context context, File sourceApk, File dataDir, String secondaryFolderName,
            String prefsKeyPrefix, boolean reinstallOnPatchRecoverableException) {
        synchronized (installedFiles) {
            if (installedFiles.contains(sourceApk)) {
                return;
            }
            installedFiles.add(sourceApk);
        }
        Log.i("MultiDex", "Installing secondary dexes of " + sourceApk + " into " + new File(dataDir, secondaryFolderName));
        MultiDex.install(context);
    }
}
