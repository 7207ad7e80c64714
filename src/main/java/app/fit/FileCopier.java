package app.fit;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the files of one folder into another (used to gather crash logs before feedback is sent)
 * and reports the end to listener: onSuccess when every file was copied, onError otherwise.
 */
public final class FileCopier {
    public static FileCopier instance;

    public interface Listener {
        void onError(String message);

        void onSuccess();
    }

    public final Context context;
    public Listener listener;

    public FileCopier(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A missing source folder copies nothing and counts as success. */
    public void copyDir(String fromDir, String toDir) {
        Listener current = listener;
        try {
            File from = new File(fromDir);
            File to = new File(toDir);
            File[] files = from.listFiles();
            if (files != null) {
                if (!to.exists() && !to.mkdirs()) {
                    throw new IOException("can't create " + toDir);
                }
                for (File file : files) {
                    if (file.isFile()) {
                        copyFile(file, new File(to, file.getName()));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (current != null) {
                current.onError(e.getMessage());
            }
            return;
        }
        if (current != null) {
            current.onSuccess();
        }
    }

    private static void copyFile(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
