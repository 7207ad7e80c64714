package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.security.CodeSigner;
import java.security.cert.X509Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Screen helpers (dp to px, display height and width) and the app's debug log.
 */
public final class ug_2 {
    private static final String TAG = "WorkoutHelper";

    private ug_2() {
    }

    public static int k(Context context, float dp) {
        return app.tts.AppUtils.dpToPx(context, dp);
    }

    public static void l(String message) {
        Log.d(TAG, message);
    }

    public static int m(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int n(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void o(String event, String detail) {
        Log.d(TAG, event + ": " + detail);
    }

    /**
     * The signer certificate chains of the APK at apkPath, read from its JAR signature over
     * AndroidManifest.xml; o6_2 when the package is not signed.
     */
    public static X509Certificate[][] r(String apkPath) throws o6_2, IOException {
        try (JarFile jar = new JarFile(apkPath, true)) {
            JarEntry manifest = jar.getJarEntry("AndroidManifest.xml");
            if (manifest == null) {
                throw new o6_2("No AndroidManifest.xml in " + apkPath);
            }
            // The signers are known only after the entry has been read to its end.
            byte[] buffer = new byte[8192];
            try (InputStream in = jar.getInputStream(manifest)) {
                while (in.read(buffer) != -1) {
                }
            }
            CodeSigner[] signers = manifest.getCodeSigners();
            if (signers == null || signers.length == 0) {
                throw new o6_2("Package is not signed: " + apkPath);
            }
            X509Certificate[][] chains = new X509Certificate[signers.length][];
            for (int i = 0; i < signers.length; i++) {
                chains[i] = signers[i].getSignerCertPath().getCertificates().toArray(new X509Certificate[0]);
            }
            return chains;
        }
    }
}
