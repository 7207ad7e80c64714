/*
 * Replaces the text to be spoken with a random coach tip for the current exercise, drawn only from
 * tips whose audio is already downloaded. When the flag is true, or no such tip exists, the given
 * text comes back unchanged, with null turned into an empty string. Count display and extra sounds
 * are overridden to do nothing.
 */
package app.dialog;

import android.content.Context;

import app.audio.model.RateConfig;
import app.audio.player2.SoundRegistry;
import app.exercise.ExerciseVo;
import app.exercise.GuideTips;
import app.style.AudioFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import workout.data.SharedData;
import workout.voice.SpeakerVersus;

import kotlin.jvm.internal.Intrinsics;

public final class RandomTipProvider extends SpeakerVersus {
    public final androidx.fragment.app.FragmentActivity activity;
    /**
     * The same SharedData passed to the superclass, read here for the current exercise.
     */
    public final SharedData tipsData;

    public RandomTipProvider(androidx.fragment.app.FragmentActivity activity, SharedData tipsData) {
        super(tipsData);
        this.activity = activity;
        this.tipsData = tipsData;
    }

    @Override
    public String transformText(boolean flag, String s) {
        if (flag) {
            if (s == null) {
                s = "";
            }
            return s;
        }
        androidx.fragment.app.FragmentActivity activity = this.activity;

        // This is the result when no downloaded tip is found.
        String currentText = s == null ? "" : s;
        ExerciseVo currentAction = tipsData.getCurrentExercise();

        if (currentAction != null) {
            // coachTips must not be null, or the loop throws.
            List<GuideTips> tips = currentAction.coachTips;
            ArrayList<GuideTips> availableTips = new ArrayList<>();
            HashMap<String, Integer> tipIndexMap = new HashMap<>();

            int idx = 0;
            for (GuideTips tip : tips) {
                if (tip != null) {
                    // Null entries and alert-type tips are never candidates.
                    if (!GuideTips.isTypeAlert(tip.type)) {
                        // a tip counts as available only when its audio file is downloaded and not empty
                        boolean available = false;
                        try {
                            String key = tip.text;
                            Intrinsics.checkNotNullExpressionValue(key, "tip.tips");

                            Intrinsics.checkParameterIsNotNull(activity, "context");

                            // The tip text is the key for its audio file. A file that does not
                            // exist or has zero bytes leaves the tip out, and an exception while
                            // checking counts the same way.
                            File file = AudioFiles.getDownloadFile(activity, key, false);
                            if (file.exists() && file.length() != 0L) {
                                available = true;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (available) {
                            availableTips.add(tip);
                        }

                        String key = tip.text;
                        Intrinsics.checkNotNullExpressionValue(key, "tip.tips");
                        tipIndexMap.put(key, idx);
                        idx++;
                    }
                }
            }

            if (availableTips.size() > 0) {
                // Each available tip is equally likely; with 3 available, nextInt(3) yields 0, 1
                // or 2.
                int selectIndex = new Random().nextInt(availableTips.size());
                Object selectedObj = availableTips.get(selectIndex);
                Intrinsics.checkNotNullExpressionValue(selectedObj, "downloadedList[selectIndex]");
                GuideTips selectedTip = (GuideTips) selectedObj;

                HashMap<String, RateConfig> loadedSounds = SoundRegistry.loadedSounds;
                String tipText = selectedTip.text;
                Intrinsics.checkNotNullExpressionValue(tipText, "selectTip.tips");
                // Only the tip's text is returned; this method plays nothing.
                currentText = tipText;
            }
        }

        return currentText;
    }

    /**
     * Empty override, so this speaker does nothing for count display, and the next override does
     * nothing for extra sounds.
     */
    @Override
    public void showCount(Context context, int n) {
    }

    @Override
    public void playOtherSound(Context context, int n) {
    }

}
