package liveaction;

import android.content.Context;

/**
 * Marks the default videos for men as copied once the copy succeeds, so later starts skip it.
 */
public final class ManVideoListener implements LiveActionVideoManager.Listener {

    private final Context context;

    public ManVideoListener(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onFinished(boolean success) {
        if (success) {
            LiveActionVideoManager.setCopied(context, true);
        }
    }
}
