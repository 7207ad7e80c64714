/*
 * Click action for a card. It takes the router from AppRouter.INSTANCE and asks it for the
 * workout-data detail intent, built from the fragment's host activity. It then starts that intent
 * from the fragment and returns Unit, as Function1 requires.
 */
package app.calendar;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.zaldadex.daily.router.DailyRouter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.Unit;
import zalledex.armworkoutformen.armexercises.router.AppRouter;
import kotlin.jvm.internal.Lambda;

public final class WorkoutDetailAction extends Lambda implements Function1 {
   public final DailyFragment fragment;

   public WorkoutDetailAction(DailyFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object arg) {
      CardView view = (CardView)arg;
      Fragment fragment = this.fragment;
      Object router = AppRouter.INSTANCE;
      Intrinsics.checkNotNullExpressionValue(router, "<get-dailyRouter>(...)");
      // AppRouter.INSTANCE is cast to DailyRouter at this call, so a router of any other type
      // throws ClassCastException here.
      fragment.startActivity(((DailyRouter)router).getWorkoutDataDetailIntent(this.fragment.getHostActivity()));
      return Unit.INSTANCE;
   }
}
