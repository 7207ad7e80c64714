/*
 * Shows one countdown digit on the challenge screen and animates the text size toward a quarter of
 * the screen height (2000 pixels gives 500). When canShow is false, BackupHelper shows the
 * fragment's current count.
 */
package app.challenge;

import android.widget.TextView;

import app.backup.AppContextHolder;

import app.audio.player.BackupHelper;

import java.util.Objects;

import app.request.RequestUtils;

public class CountdownRunnable implements Runnable {
    public final ChallengeFragment fragment;
    public final int value;

    public CountdownRunnable(ChallengeFragment fragment, int value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void run() {
        fragment.countdownText.setText("" + value);

        int targetSize = fragment.getActivity().getResources().getDisplayMetrics().heightPixels / 4;
        TextView countdownText = fragment.countdownText;
        AppContextHolder.animateTextSize(countdownText, countdownText.getTextSize(), targetSize).start();

        BackupHelper backupHelper = BackupHelper.instance;
        if (!backupHelper.canShow(fragment.getActivity())) {
            backupHelper.show(fragment.getActivity(),
                    RequestUtils.appendIntAndString(new StringBuilder(), fragment.countdownValue, ""), false);
        } else {
            Objects.requireNonNull(fragment);
        }

        // This decrement moves onTimerEvent to the next step, so the step the next event sees
        // depends on this runnable having run.
        fragment.countdownValue--;
    }
}
