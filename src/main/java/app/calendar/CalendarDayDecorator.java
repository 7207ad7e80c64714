/*
 * Month-change callback for the calendar header. It writes the month name and year into the title
 * text. When workoutDays is not empty, it hides the next arrow on the month of the last workout
 * day and the prev arrow on the month of firstWorkoutDay, and shows each arrow on any other month.
 * The paging range on screen therefore matches the span that holds workouts.
 */
package app.calendar;

import android.widget.ImageView;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;
import com.google.android.gms.internal.ads.WorkoutScreenHelper;
import com.google.android.gms.internal.ads.DateTimeUtils;
import com.cytevex.widget.calendarview.CalendarView;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CalendarDayDecorator implements CalendarView.OnMonthChangeListener {
   public final TextView dateText;
   public final long firstWorkoutDay;
   public final ImageView nextArrow;
   public final ImageView prevArrow;
   /**
    * Holds boxed Number timestamps. Only the last element is read, and it is treated as the latest
    * workout day.
    */
   public final List workoutDays;

   public CalendarDayDecorator(TextView dateText, List workoutDays, ImageView nextArrow, long firstWorkoutDay, ImageView prevArrow) {
      this.dateText = dateText;
      this.workoutDays = workoutDays;
      this.nextArrow = nextArrow;
      this.firstWorkoutDay = firstWorkoutDay;
      this.prevArrow = prevArrow;
   }

   @Override
   public final void onMonthChange(int year, int month) {
      TextView dateText = this.dateText;
      List workoutDays = this.workoutDays;
      ImageView nextArrow = this.nextArrow;
      long firstWorkoutDay = this.firstWorkoutDay;
      ImageView prevArrow = this.prevArrow;
      // The month name comes from WorkoutScreenHelper.getMonthName with false, followed by a space
      // and the year, so the text reads like "<name> 2024".
      dateText.setText(WorkoutScreenHelper.getMonthName(month, false) + " " + year);
      // With an empty list neither arrow is touched, and both keep whatever visibility they
      // already had.
      if(!workoutDays.isEmpty()) {
         // Hide the arrows at the ends of the range that has workouts
         Object lastDay = CollectionsKt.last(workoutDays);
         Intrinsics.checkNotNullExpressionValue(lastDay, "workoutDays.last()");
         if(year == DateTimeUtils.getYear(((Number)lastDay).longValue())) {
            Object lastDayAgain = CollectionsKt.last(workoutDays);
            Intrinsics.checkNotNullExpressionValue(lastDayAgain, "workoutDays.last()");
            if(month == DateTimeUtils.getMonth(((Number)lastDayAgain).longValue())) {
               // 4 is View.INVISIBLE, which keeps the arrow's space so the title does not shift. 0
               // is View.VISIBLE.
               nextArrow.setVisibility(4);
            } else {
               nextArrow.setVisibility(0);
            }
         } else {
            nextArrow.setVisibility(0);
         }

         // Year and month must both match. A first day in month M of year Y hides prev only for
         // (Y, M), not for month M of any other year.
         if(year == DateTimeUtils.getYear(firstWorkoutDay) && month == DateTimeUtils.getMonth(firstWorkoutDay)) {
            prevArrow.setVisibility(4);
         } else {
            prevArrow.setVisibility(0);
         }

      }
   }
}
