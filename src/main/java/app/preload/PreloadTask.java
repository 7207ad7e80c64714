package app.preload;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import app.tts.AppUtils;

/**
 * Reads the file of every workout listed in CacheMap.paths from the assets, so that opening a
 * workout needs no file access. A file that is missing or can't be read is skipped.
 */
public final class PreloadTask implements Runnable {
    public final Context context;

    public PreloadTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        for (Map.Entry<Long, String> entry : CacheMap.paths.entrySet()) {
            if (CacheMap.contents.containsKey(entry.getKey())) {
                continue;
            }
            String text = AppUtils.readAllJson(context.getAssets(), entry.getValue());
            if (!TextUtils.isEmpty(text)) {
                CacheMap.contents.put(entry.getKey(), text);
            }
        }
    }
}
