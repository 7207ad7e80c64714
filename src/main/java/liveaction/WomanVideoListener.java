package liveaction;

import android.content.Context;

/**
 * Marks the default videos for women as copied once the copy succeeds, so later starts skip it.
 */
public final class WomanVideoListener implements LiveActionVideoManager.Listener {

    private final Context context;

    public WomanVideoListener(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onFinished(boolean success) {
        if (success) {
            LiveActionVideoManager.setCopied(context, false);
        }
    }
}
