/*
 * Keeps the exercise info dialog in step with its pager, recording the shown page in showRequest.
 */
package app.dialog;

import androidx.viewpager.widget.ViewPager;

import app.workout.WebVideoPlayer;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
   public final ExerciseInfoDialog host;

   public PageChangeListener(ExerciseInfoDialog host) {
      this.host = host;
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onPageSelected(int position) {
      // Page 0 sets showRequest to 0 and pauses the popup video player if one exists; any other
      // page sets showRequest to 1 and asks the dialog to show the popup.
      if(position == 0) {
         ExerciseInfoDialog dialog = this.host;
         dialog.showRequest = 0;
         WebVideoPlayer player = this.host.popup;
         if(player != null) {
            player.pause();
         }
      } else {
         ExerciseInfoDialog dialog = this.host;
         dialog.showRequest = 1;
         this.host.showPopup();
      }
   }
}
