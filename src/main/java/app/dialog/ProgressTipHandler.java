/*
 * Speaks on each countdown tick. One tick before the end it announces the next exercise, passing
 * whether the total is at least 15, and each tick plays a sound chosen by its position.
 */
package app.dialog;

import android.content.Context;

import workout.data.SharedData;
import workout.voice.SpeakerReady;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressTipHandler extends SpeakerReady {
    public ProgressTipHandler(SharedData tipsData) {
        super(tipsData);
    }

    @Override
    public void speakTick(Context context, int tickProgress, int totalProgress, boolean isPreTick, boolean shouldAnnounceRest, boolean isLastTick) {
        Intrinsics.checkNotNullParameter(context, "context");

        if (tickProgress == totalProgress - 1) {
            speakUpcoming(context, totalProgress >= 15, true);
        }

        // Tick 1 plays sound 2, ticks 2 and 3 play sound 1, ticks above 3 play sound 0, and 0 or
        // below play none. With a total of 20, tick 19 both announces and plays sound 0.
        if (tickProgress <= 3) {
            if (tickProgress > 0) {
                if (tickProgress == 1) {
                    playOtherSound(context, 2);
                } else {
                    playOtherSound(context, 1);
                }
            }
        }

        if (tickProgress > 3) {
            playOtherSound(context, 0);
        }
    }
}
