/*
 * Verifies the running app package in two stages. First, its source path must start and end with
 * strings decoded from a table. Second, a hex-encoded digest of its signing certificate must equal
 * a decoded expected value. Either failure interrupts every other non-daemon thread and starts a
 * Runnable that, depending on a guard value, ends the process after 100 ms. Every literal comes
 * from encodedStrings, read through getStringTable by offset, length and key. Exceptions are
 * printed and swallowed, so an I/O or parse error makes checkAppSignature return without taking
 * either failure path.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.guide;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;

import channel.ApiBridge;
import channel.StringBridge;

import com.RuntimeBridge;

import getmodpc.ApkBridge;

import io.sonic.JarBridge;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class NewGuideActivity {

    /**
     * Reads APK entries from disk on the calling thread until it finds a signed entry, so its cost
     * grows with the package size.
     */
    public static void checkAppSignature(Context context) {
        try {
            // apkPath is the installed package's source file, which the jar checks below open.
            String apkPath = ApkBridge.getSourceDir(ApiBridge.getApplicationInfo(context));
            // Both a prefix (10 table values from offset 0) and a suffix (8 values from offset 10)
            // must match. A mismatch on either skips the certificate check entirely.
            if (!ApiBridge.startsWith(apkPath, StringBridge.decode(getStringTable(), 0, 10, 2820))
                    || !ApiBridge.endsWith(apkPath, StringBridge.decode(getStringTable(), 10, 8, 2814))) {
                // Path check failed: stop the other threads and start the delayed shutdown
                ThreadGroup threadGroup = ApiBridge.getThreadGroup(ApiBridge.currentThread());
                // Climbs to the root ThreadGroup so that the enumeration covers threads in every
                // group, not just the current one.
                ThreadGroup parentGroup;
                while ((parentGroup = RuntimeBridge.getParent(threadGroup)) != null) {
                    threadGroup = parentGroup;
                }
                Thread[] threads = new Thread[ApkBridge.activeCount(threadGroup)];
                // Thread.enumerate drops threads that do not fit, so a count equal to the array
                // length may mean some were cut off. The array is then doubled and the call
                // repeated; for example, 12 threads filling 12 slots leads to a retry with 24.
                while (RuntimeBridge.enumerate(threadGroup, threads, true) == threads.length) {
                    threads = new Thread[threads.length * 2];
                }
                // Skips unused null slots, daemon threads and the current thread, which must keep
                // running to start the next thread.
                for (Thread thread : threads) {
                    if (thread != null && !ApiBridge.isDaemon(thread) && thread != ApiBridge.currentThread()) {
                        ApiBridge.interrupt(thread);
                    }
                }
                Handler handler = new Handler(ApkBridge.getMainLooper());
                RuntimeBridge.removeCallbacksAndMessages(handler, null);
                // Starts NewGuideActivity$2, then returns without reading any certificates.
                RuntimeBridge.start(new Thread(new NewGuideActivity$2()));
                return;
            }
            // Expected hex digest, taken as 32 table values from offset 18.
            String expectedHash = ApiBridge.decode(getStringTable(), 18, 32, 364);
            // JarFile opened by path verifies signatures, so an entry exposes its certificates
            // only after it has been read to the end.
            JarFile jarFile = new JarFile(apkPath);
            Certificate[] certificates = null;
            try {
                byte[] buffer = new byte[8192];
                Enumeration enumeration = JarBridge.entries(jarFile);
                while (JarBridge.hasMoreElements(enumeration)) {
                    JarEntry entry = (JarEntry) RuntimeBridge.nextElement(enumeration);
                    // Directories and names with a decoded prefix (9 values from offset 50) are
                    // skipped.
                    if (JarBridge.isDirectory(entry)
                            || ApiBridge.startsWith(JarBridge.getName(entry), JarBridge.decode(getStringTable(), 50, 9, 3204))) {
                        continue;
                    }
                    InputStream inputStream = ApkBridge.getInputStream(jarFile, entry);
                    try {
                        // The entry has to be read completely before its certificates are available
                        while (RuntimeBridge.read(inputStream, buffer, 0, buffer.length) != -1) {
                        }
                    } catch (Throwable th) {
                        // If the read throws, the stream is closed, any close error is added as
                        // suppressed, and the original error is rethrown. On success the stream is
                        // closed before the certificates are queried.
                        if (inputStream != null) {
                            try {
                                ApiBridge.close(inputStream);
                            } catch (Throwable closeError) {
                                ApiBridge.addSuppressed(th, closeError);
                            }
                        }
                        throw th;
                    }
                    if (inputStream != null) {
                        ApiBridge.close(inputStream);
                    }
                    // The first entry that yields certificates ends the loop, and its whole chain
                    // is hashed.
                    certificates = RuntimeBridge.getCertificates(entry);
                    if (certificates != null) {
                        break;
                    }
                }

                // Algorithm name for MessageDigest, taken as 3 values from offset 59.
                String digestAlgorithm = ApiBridge.decode(getStringTable(), 59, 3, 564);
                String actualHash;
                if (certificates != null) {
                    MessageDigest digest = JarBridge.getDigest(digestAlgorithm);
                    // All certificates go into one digest in order, so the hash covers their
                    // encodings joined together.
                    for (Certificate certificate : certificates) {
                        RuntimeBridge.update(digest, ApkBridge.getEncoded(certificate));
                    }
                    // Signum 1 reads the digest as a non-negative number. Radix-16 text drops
                    // leading zeros, so a digest starting with byte 0x0A yields text starting
                    // "a…", and the expected value must be written the same way.
                    actualHash = JarBridge.toRadixString(new BigInteger(1, JarBridge.digest(digest)), 16);
                } else {
                    // Fallback used when no entry carried certificates: PackageManager parses the
                    // archive instead.
                    PackageManager packageManager = ApkBridge.getPackageManager(context);
                    int sdkInt = JarBridge.sdkInt();
                    actualHash = ApiBridge.emptyString();
                    // From API 28, flag 134217728 (GET_SIGNING_CERTIFICATES) gives SigningInfo,
                    // and only the first signer is hashed, not a whole chain.
                    if (sdkInt >= 28) {
                        PackageInfo packageInfo = ApiBridge.getPackageArchiveInfo(packageManager, apkPath, 134217728);
                        if (packageInfo != null && ApkBridge.getSigningInfo(packageInfo) != null) {
                            Signature[] signatures = ApkBridge.getApkContentsSigners(ApkBridge.getSigningInfo(packageInfo));
                            if (signatures.length > 0) {
                                MessageDigest digest = JarBridge.getDigest(digestAlgorithm);
                                RuntimeBridge.update(digest, RuntimeBridge.toByteArray(signatures[0]));
                                actualHash = JarBridge.toRadixString(new BigInteger(1, JarBridge.digest(digest)), 16);
                            }
                        }
                    } else {
                        // Older releases use flag 64 (GET_SIGNATURES) and likewise hash only the
                        // first signature.
                        PackageInfo packageInfo = ApiBridge.getPackageArchiveInfo(packageManager, apkPath, 64);
                        if (packageInfo != null && RuntimeBridge.getSignatures(packageInfo) != null
                                && RuntimeBridge.getSignatures(packageInfo).length > 0) {
                            Signature signature = RuntimeBridge.getSignatures(packageInfo)[0];
                            MessageDigest digest = JarBridge.getDigest(digestAlgorithm);
                            RuntimeBridge.update(digest, RuntimeBridge.toByteArray(signature));
                            actualHash = JarBridge.toRadixString(new BigInteger(1, JarBridge.digest(digest)), 16);
                        }
                    }
                }

                // Any mismatch, including the case where no signer was found at all, takes the
                // failure path. A match simply closes the jar.
                if (!ApkBridge.stringEquals(actualHash, expectedHash)) {
                    // Certificate hash does not match: stop the other threads and start the delayed shutdown
                    ThreadGroup threadGroup = ApiBridge.getThreadGroup(ApiBridge.currentThread());
                    // Same thread teardown as the path failure above; only the Runnable that is
                    // started differs.
                    ThreadGroup parentGroup;
                    while ((parentGroup = RuntimeBridge.getParent(threadGroup)) != null) {
                        threadGroup = parentGroup;
                    }
                    Thread[] threads = new Thread[ApkBridge.activeCount(threadGroup)];
                    while (RuntimeBridge.enumerate(threadGroup, threads, true) == threads.length) {
                        threads = new Thread[threads.length * 2];
                    }
                    for (Thread thread : threads) {
                        if (thread != null && !ApiBridge.isDaemon(thread) && thread != ApiBridge.currentThread()) {
                            ApiBridge.interrupt(thread);
                        }
                    }
                    Handler handler = new Handler(ApkBridge.getMainLooper());
                    RuntimeBridge.removeCallbacksAndMessages(handler, null);
                    RuntimeBridge.start(new Thread(new NewGuideActivity$1()));
                }
            } catch (Throwable th) {
                // On any error the jar is closed, and a failure while closing is attached as
                // suppressed so the original error is the one rethrown.
                try {
                    JarBridge.close(jarFile);
                } catch (Throwable closeError) {
                    ApiBridge.addSuppressed(th, closeError);
                }
                throw th;
            }
            JarBridge.close(jarFile);
        } catch (Exception exception) {
            // Exceptions, including ones rethrown above, end here with no failure handling.
            // Throwables that are not Exceptions still propagate.
            ApiBridge.printStackTrace(exception);
        }
    }

    /**
     * Encoded constants. Callers pass an offset, a length and a key to a decode method, so every
     * offset must stay aligned with these values.
     */
    private static final short[] encodedStrings = {2859, 2912, 2917, 2928, 2917, 2859, 2917, 2932, 2932, 2859, 2716, 2719, 2701, 2715, 2768, 2719, 2702, 2709, 271, 344, 341, 270, 351, 266, 270, 344, 344, 351, 271, 347, 266, 347, 346, 351, 344, 340, 347, 346, 351, 269, 340, 347, 346, 265, 344, 341, 350, 340, 264, 348, 3273, 3265, 3280, 3269, 3241, 3277, 3274, 3266, 3243, 633, 624, 513};

    public static short[] getStringTable() {
        // The table is returned only while RuntimeBridge.guardValue() is negative; otherwise
        // callers receive null.
        boolean z = RuntimeBridge.guardValue() < 0;
        short[] array = encodedStrings;
        if (z) {
            return array;
        }
        return null;
    }

    /**
     * Waits 100 ms, ignoring interruption, then calls killProcess on its own pid and
     * JarBridge.exit(0).
     */
    static void releaseAfterDelay() {
        try {
            RuntimeBridge.sleep(100L);
        } catch (InterruptedException unused) {
        }
        RuntimeBridge.killProcess(RuntimeBridge.myPid());
        JarBridge.exit(0);
    }

    /**
     * Same steps as releaseAfterDelay; it is reached from NewGuideActivity$2.
     */
    static void releaseAfterDelayAgain() {
        try {
            RuntimeBridge.sleep(100L);
        } catch (InterruptedException unused) {
        }
        RuntimeBridge.killProcess(RuntimeBridge.myPid());
        JarBridge.exit(0);
    }
}
