/*
 * Stand-in for a helper that a repackager injected into the app (not the app's own code, served
 * nowhere): each member does the plain platform call it wraps; guardValue answers -1, which keeps
 * the signature check that calls these helpers in force.
 */
package com;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Process;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.jar.JarEntry;

public final class RuntimeBridge {

    private RuntimeBridge() {
    }

    public static int guardValue() {
        return -1;
    }

    public static ThreadGroup getParent(ThreadGroup group) {
        return group.getParent();
    }

    public static int enumerate(ThreadGroup group, Thread[] threads, boolean recurse) {
        return group.enumerate(threads, recurse);
    }

    public static void removeCallbacksAndMessages(Handler handler, Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    public static void start(Thread thread) {
        thread.start();
    }

    public static Object nextElement(Enumeration<?> enumeration) {
        return enumeration.nextElement();
    }

    public static int read(InputStream stream, byte[] buffer, int offset, int length) throws IOException {
        return stream.read(buffer, offset, length);
    }

    public static Certificate[] getCertificates(JarEntry entry) {
        return entry.getCertificates();
    }

    public static void update(MessageDigest digest, byte[] bytes) {
        digest.update(bytes);
    }

    public static byte[] toByteArray(Signature signature) {
        return signature.toByteArray();
    }

    public static Signature[] getSignatures(PackageInfo info) {
        return info.signatures;
    }

    public static void sleep(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }

    public static void killProcess(int pid) {
        Process.killProcess(pid);
    }

    public static int myPid() {
        return Process.myPid();
    }
}
