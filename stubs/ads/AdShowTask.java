// Stand-in for a callback type of the ads SDK's internals (renamed; not served here) that the
// shrinker put on app.audio.player.BackupHelper: onActivity receives the activity an ad would show
// over. No ad SDK runs here, so nothing calls it.
package ads;

import android.app.Activity;

public interface AdShowTask {
    void onActivity(Activity activity);
}
