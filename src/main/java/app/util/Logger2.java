package app.util;

import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.internal.ads.di0;
import com.google.android.gms.internal.ads.el1;
import com.google.android.gms.internal.ads.o6_2;
import com.google.android.gms.internal.ads.ug_2;

import eb.e1_2;
import eb.f1_2;
import eb.g1_2;

import androidx.collection.ArraySet;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import k9.v;

import parser.ValueParser;

import za.pa_2;

/** Login logging, set creation, APK signature check and color parsing. */
public class Logger2 implements el1, e1_2, ValueParser {

    public static boolean debugLogging = false;

    /**
     * Messages go out at error level, and only while debugLogging is set.
     */
    public static void logDebug(String msg) {
        if (debugLogging) Log.e("--login-log--", msg);
    }

    /** Creates an array-backed set for small capacities and a hash set otherwise. */
    public static Set createSet(int capacity, boolean identityHash) {
        // Identity sets get load factor 0.75 and a cutoff of 128. Other sets get 1.0 and 256.
        float voteBefore = identityHash ? 0.75f : 1.0f;

        boolean withinBudget  = capacity <= (identityHash ? 128 : 256);

        // Capacities at or below the cutoff use an ArraySet, and larger ones use a HashSet.
        return withinBudget
                ? new ArraySet<>(capacity)
                : new HashSet<>(capacity, voteBefore);
    }

    @Override
    public void d(Object value) {
        ((v) value).f();
    }

    @Override
    public Object zza_4() {
        f1_2 flags = g1_2.b;
        return (int) pa_2.w.zza().D();
    }

    private static final int componentCount = 1;
    private static final int certIndex = 0;

    /** Hash of the public cert for the release build. */
    public static final byte[] releaseCertHash = new byte[]{
            61, 122, 18, 35, 1, -102, -93, -99, -98, -96,
            -29, 67, 106, -73, -64, -119, 107, -5, 79, -74,
            121, -12, -34, 95, -25, -62, 63, 50, 108, -113,
            -103, 74};

    /** Hash of the public cert used to sign debug build. */
    public static final byte[] debugCertHash = new byte[]{
            16, 57, 56, -18, 69, 55, -27, -98, -114, -25,
            -110, -10, 84, 80, 79, -72, 52, 111, -58, -77,
            70, -48, -69, -60, 65, 95, -61, 57, -4, -4, -114,
            -63};

    /**
     * Returns whether the APK is signed with the release certificate, or, on
     * non-user builds, with the debug certificate.
     */
    public boolean verifySignature(File file) throws GeneralSecurityException {
        String apkPath = file.getAbsolutePath();
        X509Certificate[][] array;
        try {
            // An o6_2 is reported as an unsigned package. IO and runtime failures are reported as
            // failed verification.
            array = ug_2.r(apkPath);
        } catch (o6_2 e) {
            throw new GeneralSecurityException("Package is not signed", e);
        } catch (IOException | RuntimeException e) {
            throw new GeneralSecurityException("Failed to verify signatures", e);
        }

        // Exactly one signer is required, so an empty result is rejected as well.
        if (array.length != componentCount) {
            throw new GeneralSecurityException("APK has more than one signature.");
        }

        // Only the first certificate of the signer's chain is hashed, over its encoded form. Both
        // stored hashes are 32 bytes, the SHA-256 length.
        X509Certificate certificate = array[0][certIndex];
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(certificate.getEncoded());

        if (Arrays.equals(releaseCertHash, hash)) {
            return true;
        } else {
            // If it's not a release build, check for the debug APK certificate.
            if (!"user".equals(Build.TYPE)
                    && Arrays.equals(debugCertHash, hash)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        boolean b = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (b) reader.beginArray();
        double k0 = reader.nextDouble();
        double k1 = reader.nextDouble();
        double k2 = reader.nextDouble();
        // Alpha is read only when a number follows the three components. Otherwise it defaults to
        // 1.0.
        double p = reader.peek() == JsonReader.Token.NUMBER ? reader.nextDouble() : 1.0;
        if (b) reader.endArray();
        // Components given in the 0..1 range are scaled to 0..255.
        if (k0 <= 1 && k1 <= 1 && k2 <= 1) {
            int i = 0xFF;
            k0 *= i;
            k1 *= i;
            k2 *= i;
            if (p <= 1) p *= i;
        }
        // Alpha is scaled only together with the components, so a default alpha of 1.0 stays 1 for
        // 0..255 input. For example, 0.5, 0.5, 0.5 with the default alpha gives argb(255, 127,
        // 127, 127), because the casts truncate.
        return Color.argb((int) p, (int) k0, (int) k1, (int) k2);
    }

    public static final di0 helper = new di0();

    public static final Logger2 colorParser = new Logger2();
    public static final Logger2 defaultParser = new Logger2();

    public static final Logger2 gradientParser = new Logger2();
}
