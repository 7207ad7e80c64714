/*
 * Stand-in for a helper that a repackager injected into the app (not the app's own code, served
 * nowhere): each member does the plain platform call it wraps; guardValue answers -1, which keeps
 * the signature check that calls these helpers in force.
 */
package getmodpc;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class ApkBridge {

    private ApkBridge() {
    }

    public static String getSourceDir(ApplicationInfo info) {
        return info.sourceDir;
    }

    public static int activeCount(ThreadGroup group) {
        return group.activeCount();
    }

    public static Looper getMainLooper() {
        return Looper.getMainLooper();
    }

    public static InputStream getInputStream(JarFile jarFile, JarEntry entry) throws IOException {
        return jarFile.getInputStream(entry);
    }

    public static byte[] getEncoded(Certificate certificate) throws CertificateEncodingException {
        return certificate.getEncoded();
    }

    public static PackageManager getPackageManager(Context context) {
        return context.getPackageManager();
    }

    public static SigningInfo getSigningInfo(PackageInfo info) {
        return info.signingInfo;
    }

    public static Signature[] getApkContentsSigners(SigningInfo info) {
        return info.getApkContentsSigners();
    }

    public static boolean stringEquals(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
