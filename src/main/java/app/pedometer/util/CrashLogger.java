/*
 * Keeps size-limited text logs in a crash folder under the app cache and appends timestamped
 * entries to them. Writers get the file through getCrashLogFile or getLogFile, which first trim or
 * create it with the prepare methods. appendEntry then adds a header and the text, and both write
 * methods lock the instance so their entries do not interleave. The class also acts as a cipher
 * factory through getEngine and as a flag supplier through supply.
 */
package app.pedometer.util;

import android.content.Context;
import android.os.Build;
import android.text.format.Time;

import com.zaldadex.pedometer.provider.MyFileProvider;

import common.EngineFactory;

import featureconfig.FeatureConfig;
import featureconfig.FeatureValues;

import flags.FlagSnapshot;
import flags.FlagSnapshots;
import flags.FlagSupplier;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class CrashLogger implements EngineFactory, FlagSupplier
{
    public static final CrashLogger fallbackInstance;
    public static CrashLogger instance;

    static {
        fallbackInstance = new CrashLogger();
    }

    /**
     * Lazily creates the shared instance under the class lock, so concurrent first calls still get
     * one object.
     */
    public static CrashLogger getInstance() {
        synchronized (CrashLogger.class) {
            if (CrashLogger.instance == null) {
                CrashLogger.instance = new CrashLogger();
            }
            return CrashLogger.instance;
        }
    }

    public static String getCrashDir(final Context context) {
        final int default_FLAG = MyFileProvider.DEFAULT_FLAG;
        Context context2 = context;
        // From API 24 on, a context not already in device-protected storage is switched to it, so
        // the folder is readable before the user first unlocks the device; earlier versions use
        // the normal cache.
        if (Build.VERSION.SDK_INT >= 24 && !context.isDeviceProtectedStorage()) {
            context2 = context.createDeviceProtectedStorageContext();
        }
        final File file = new File(context2.getCacheDir().getAbsolutePath() + "/crash/");
        if (!file.exists()) {
            file.mkdirs();
            if (!file.isDirectory()) {
                file.mkdirs();
            }
        }
        return file.getAbsolutePath();
    }

    public void prepareCrashLog(final Context context) throws IOException {
        final File file = new File(getCrashDir(context) + "/crash.log");
        if (file.exists()) {
            final FileInputStream fileInputStream = new FileInputStream(file);
            // available() serves as the file size; past 1000 KB the file is recreated empty, so
            // 1,100,000 bytes (about 1074 KB) loses every older entry instead of growing further.
            final int available = fileInputStream.available();
            fileInputStream.close();
            if (available / 1024.0 > 1000.0) {
                file.delete();
                file.createNewFile();
            }
        }
        else {
            file.createNewFile();
        }
    }

    /**
     * Returns a Cipher for the transformation name, looked up in the given provider when one is
     * passed and through the default lookup otherwise.
     */
    @Override
    public Object getEngine(final String s, final Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        if (provider == null) {
            return Cipher.getInstance(s);
        }
        return Cipher.getInstance(s, provider);
    }

    public void prepareLogFile(final Context context, final String s) throws IOException {
        final File file = new File(getCrashDir(context) + "/" + s);
        if (file.exists()) {
            final FileInputStream fileInputStream = new FileInputStream(file);
            final int available = fileInputStream.available();
            fileInputStream.close();
            if (available / 1024.0 > 1000.0) {
                file.delete();
                file.createNewFile();
            }
        }
        else {
            file.createNewFile();
        }
    }

    public String createTimestampSuffix() {
        // Appends the millisecond part of the clock without zero padding, so a reading ending in
        // 042 gives the suffix .42.
        return this.formatTimestamp() + "." + System.currentTimeMillis() % 1000L;
    }

    public String formatTimestamp() {
        final Time time = new Time();
        time.setToNow();
        // Time.month is zero-based, hence the +1; no field is zero-padded, so single-digit parts
        // print as one digit.
        return time.year + "-" + (time.month + 1) + "-" + time.monthDay + " " + time.hour + ":" + time.minute + ":" + time.second;
    }

    public File getCrashLogFile(final Context context) {
        try {
            this.prepareCrashLog(context);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        // An IOException from preparing is printed and swallowed, and a File for the path is
        // returned either way.
        return new File(getCrashDir(context) + "/crash.log");
    }

    public File getLogFile(final Context context, final String s) {
        try {
            this.prepareLogFile(context, s);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        return new File(getCrashDir(context) + "/" + s);
    }

    public synchronized void writeCrashLog(final Context context, final String s) {
        try {
            final File crashLogFile = this.getCrashLogFile(context);
            // Each entry starts on a new CRLF line with the timestamp and an arrow, followed by
            // the text with no trailing newline.
            String s2 = "\r\n" + this.formatTimestamp() + "-->";
            appendEntry(crashLogFile, s2, s);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void writeDataLog(final Context context, final String s) {
        synchronized (this) {
            try {
                final File logFile = this.getLogFile(context, "data.log");
                String s2 = "\r\n" + this.createTimestampSuffix() + "-->";
                appendEntry(logFile, s2, s);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /** Appends the entry's header and text to the file, closing it whether or not a write fails. */
    private static void appendEntry(final File file, final String header, final String s) throws IOException {
        final FileOutputStream fileOutputStream = new FileOutputStream(file, true);
        try {
            fileOutputStream.write(header.getBytes());
            fileOutputStream.write(s.getBytes());
            fileOutputStream.flush();
        }
        finally {
            fileOutputStream.close();
        }
    }

    @Override
    public Object supply() {
        FlagSnapshot snapshot = FlagSnapshots.latest;
        // Returns the current value read from the feature config's source.
        return ((FeatureValues) FeatureConfig.instance.source.get()).value();
    }
}
