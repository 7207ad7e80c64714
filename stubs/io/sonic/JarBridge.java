/*
 * Stand-in for a helper that a repackager injected into the app (not the app's own code, served
 * nowhere): each member does the plain platform call it wraps. The string decoder decodes nothing:
 * it hands back the table's characters as they stand, with no key applied, so the app's hidden
 * strings stay hidden and the signature check that compares them refuses this build.
 */
package io.sonic;

import android.os.Build;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class JarBridge {

    private JarBridge() {
    }

    public static String decode(short[] table, int start, int length, int key) {
        return channel.StringBridge.decode(table, start, length, key);
    }

    public static Enumeration<JarEntry> entries(JarFile jarFile) {
        return jarFile.entries();
    }

    public static boolean hasMoreElements(Enumeration<?> enumeration) {
        return enumeration.hasMoreElements();
    }

    public static boolean isDirectory(JarEntry entry) {
        return entry.isDirectory();
    }

    public static String getName(JarEntry entry) {
        return entry.getName();
    }

    public static MessageDigest getDigest(String algorithm) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm);
    }

    public static byte[] digest(MessageDigest digest) {
        return digest.digest();
    }

    public static String toRadixString(BigInteger value, int radix) {
        return value.toString(radix);
    }

    public static int sdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static void close(JarFile jarFile) throws IOException {
        jarFile.close();
    }

    public static void exit(int status) {
        System.exit(status);
    }
}
