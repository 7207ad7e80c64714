/*
 * Stand-in for a helper that a repackager injected into the app (not the app's own code, served
 * nowhere): each member does the plain platform call it wraps. The string decoder decodes nothing:
 * it hands back the table's characters as they stand, with no key applied, so the app's hidden
 * strings stay hidden and the signature check that compares them refuses this build.
 */
package channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.io.InputStream;

public final class ApiBridge {

    private ApiBridge() {
    }

    public static String decode(short[] table, int start, int length, int key) {
        return StringBridge.decode(table, start, length, key);
    }

    public static int guardValue() {
        return -1;
    }

    public static ApplicationInfo getApplicationInfo(Context context) {
        return context.getApplicationInfo();
    }

    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }

    public static boolean endsWith(String text, String suffix) {
        return text.endsWith(suffix);
    }

    public static ThreadGroup getThreadGroup(Thread thread) {
        return thread.getThreadGroup();
    }

    public static Thread currentThread() {
        return Thread.currentThread();
    }

    public static boolean isDaemon(Thread thread) {
        return thread.isDaemon();
    }

    public static void interrupt(Thread thread) {
        thread.interrupt();
    }

    public static void close(InputStream stream) throws IOException {
        stream.close();
    }

    public static void addSuppressed(Throwable error, Throwable suppressed) {
        error.addSuppressed(suppressed);
    }

    public static String emptyString() {
        return "";
    }

    public static PackageInfo getPackageArchiveInfo(PackageManager packageManager, String path, int flags) {
        return packageManager.getPackageArchiveInfo(path, flags);
    }

    public static void printStackTrace(Exception exception) {
        exception.printStackTrace();
    }
}
