/*
 * Per-second countdown cues on top of SpeakerRest: one announcement on the first tick of the
 * count, and a sound on every positive second.
 */
package app.dialog;

import android.content.Context;

import workout.data.SharedData;
import workout.voice.SpeakerRest;

public final class AdStepHandler extends SpeakerRest {

   public AdStepHandler(SharedData dataMgr) {
      super(dataMgr);
   }

   @Override
   public void speakTick(Context context, int second, int total, boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
      // Fires once, on the tick where second equals total - 1; the first flag is true when total
      // is at least 15, e.g. total 20 gives true, total 10 gives false.
      if(second == total - 1) {
         this.speakUpcoming(context, total >= 15, true);
      }

      // Countdown sounds for the last three seconds
      if(second <= 3 && second > 0) {
         // Second 1 plays sound 2, seconds 2 and 3 play sound 1, and second 0 or below plays
         // nothing.
         if(second == 1) {
            this.playOtherSound(context, 2);
         } else {
            this.playOtherSound(context, 1);
         }
      }

      // Every second above 3 plays sound 0, including the announcement tick.
      if(second > 3) {
         this.playOtherSound(context, 0);
      }

   }
}
