/*
 * Sends every log call to Android logcat and also appends it, with a timestamp and tag, to a text
 * file under the app's external storage. Logcat receives long messages in chunks, while the file
 * receives the full message in one write. Any failure during either step is caught and reported to
 * logcat, so logging never throws to the caller.
 */
package zalledex.armworkoutformen.armexercises.timber;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

import timber.log.Timber;

public class FileLoggingTree  extends Timber.Tree {

    /**
     * Shared by all instances and threads; SimpleDateFormat is not thread-safe, so each use
     * synchronizes on it.
     */
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.US);

    public final Context context;

    public FileLoggingTree(Context context) {
        new HashSet<>();
        this.context = Objects.requireNonNull(context);
    }

    @Override public final void log(int priority, String tag, String message, Throwable t) {
        try {
            // A null message throws here and ends up in the catch at the bottom.
            if (message.length() < 4000) {
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, message);
                } else {
                    Log.println(priority, tag, message);
                }
            } else {
                // Long messages are split at line breaks into chunks of at most 4000 characters
                for (int i = 0, length = message.length(); i < length;) {
                    // Chunking example: a 9000-character line with no newline logs characters
                    // 0–4000, 4000–8000 and 8000–9000.
                    int newline = message.indexOf('\n', i);
                    newline = newline != -1 ? newline : length;
                    do {
                        int end = Math.min(newline, i + 4000);
                        final String part = message.substring(i, end);
                        if (priority == Log.ASSERT) {
                            Log.wtf(tag, part);
                        } else {
                            Log.println(priority, tag, part);
                        }
                        i = end;
                    } while (i < newline);
                    // Steps past the newline character itself so it is never printed at the start
                    // of the next chunk.
                    i++;
                }
            }
            final Date now = new Date();
            final String timestamp;
            synchronized (timestampFormat) {
                timestamp = timestampFormat.format(now);
            }
            final File logFile = getLogFile();

            // No file is written when external storage is unavailable or the directory cannot be
            // created; the logcat output above still happens.
            if (logFile != null) {
                // Opened in append mode and closed on each call; the finally block closes it even
                // if appending throws.
                final FileWriter writer = new FileWriter(logFile, true);
                try {
                    writer.append(timestamp)
                            .append(": ")
                            .append(tag)
                            .append(": ").append(message).append('\n');
                    writer.flush();
                } finally {
                    writer.close();
                }
            }
        } catch (Exception e) {
            Log.e("FileLoggingTree", "Error while logging into file : " + e);
        }
    }

    /**
     * Builds the path files/log/arm_log_debug.txt under the parent of the external cache
     * directory, creating the directories if needed. It returns null when getExternalCacheDir
     * returns null or mkdirs fails.
     */
    private File getLogFile() {
        File logFile = null;
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            final File filesDir = externalCacheDir.getParentFile();
            if (filesDir != null) {
                final File logDir = new File(filesDir, "files/" + "log");
                if (logDir.exists() || logDir.mkdirs()) {
                    logFile = new File(logDir, "arm_log_debug.txt");
                }
            }
        }
        return logFile;
    }
}
