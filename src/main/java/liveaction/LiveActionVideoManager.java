package liveaction;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unpacks the exercise videos that ship in the app's assets (default_video/man, default_video/woman)
 * into the folders the video player reads, and tells its listener when a copy is done.
 */
public final class LiveActionVideoManager {

    /** Told on the copying thread when a folder has been copied (or the copy failed). */
    public interface Listener {
        void onFinished(boolean success);
    }

    /** The one manager the splash screen shares between the man and the woman copy. */
    public static LiveActionVideoManager instance;

    public Listener listener;

    private final Context context;

    public LiveActionVideoManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Copies every file of the asset folder assetDir into destDir, keeping the file names. True
     * when all were copied; an absent asset folder copies nothing and is not a failure.
     */
    public boolean copyAssetFolder(String assetDir, String destDir) {
        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list(assetDir);
            if (names == null) {
                return true;
            }
            File dir = new File(destDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            byte[] buffer = new byte[8192];
            for (String name : names) {
                File target = new File(dir, name);
                try (InputStream in = assets.open(assetDir + "/" + name);
                     OutputStream out = new FileOutputStream(target)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Whether the default videos for men (isMan) or women were copied on an earlier start. */
    public static boolean isCopied(Context context, boolean isMan) {
        return context.getSharedPreferences("liveaction_sp", Context.MODE_PRIVATE)
                .getBoolean(isMan ? "default_video_man" : "default_video_woman", false);
    }

    /** Marks the default videos for men (isMan) or women as copied. */
    public static void setCopied(Context context, boolean isMan) {
        context.getSharedPreferences("liveaction_sp", Context.MODE_PRIVATE).edit()
                .putBoolean(isMan ? "default_video_man" : "default_video_woman", true).apply();
    }
}
