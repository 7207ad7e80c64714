/*
 * Daily screen fragment. It inflates fragment_daily, sets its title to the uppercased daily string
 * and refreshes its cards on every resume. It draws the weight card from HealthPrefs and DailySp.
 * Weight dialog callbacks call updateWeightCard and updateWeightProgress after saving. The card's
 * click listener switches between a no-op and navigation, depending on whether weight tracking is
 * unlocked. The card-view fields are assigned outside this class, and their getters throw when
 * read before that.
 */
package app.calendar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import zalledex.armworkoutformen.armexercises.R;
import app.base.BaseFragment;
import app.debug.NavigationClickListener;
import com.zaldadex.daily.data.DailySp;
import com.google.android.gms.internal.ads.ug_2;
import com.cytevex.widget.RoundProgressBar;
import androidx.core.content.ContextCompat;
import health.HealthPrefs;
import kotlin.jvm.internal.Intrinsics;
import locale.LocaleConfig;
import permission.guide.UnitConverter;
import app.utils.MathUtils;

import java.util.LinkedHashMap;

public class DailyFragment extends BaseFragment {
   /**
    * Read by NoOpClickListener; it is assigned only in the static block, so it is always 0.
    */
   public static final int DEFAULT_VALUE;
   public View mStepTrackCard;
   public View mWaterCard;
   public CardView mWorkoutCard;
   public CardView mCaloriesCard;
   public CardView mWeightCard;

   static {
      DEFAULT_VALUE = 0;
   }

   public DailyFragment() {
      new LinkedHashMap<>();
   }

   // Default-argument variant: bit 4 of mask means the size was not given
   public static void setTextDrawableDefault(DailyFragment fragment, TextView view, int drawableRes, int size, int mask, Object marker) {
      // When the mask bit is clear, the given size is used unchanged. The marker argument is not
      // read.
      fragment.setTextDrawable(view, drawableRes, (mask & 4) != 0 ? ug_2.k(fragment.getHostActivity(), 18.0F) : size);
   }

   @Override
   public void updateTitle() {
      super.updateTitle();
      String title = this.getString(R.string.daily);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.daily)");
      // toUpperCase is locale-sensitive, so the title's casing follows LocaleConfig.currentLocale
      // rather than the JVM default locale.
      String upperTitle = title.toUpperCase(LocaleConfig.currentLocale);
      Intrinsics.checkNotNullExpressionValue(upperTitle, "this as java.lang.String).toUpperCase(locale)");
      this.setTitleText(upperTitle);
   }

   public void updateWeightCard() {
      // Returns early when the fragment is detached, because getString and the view lookups below
      // need an attached fragment.
      if (!this.isAdded()) {
         return;
      }
      // Any exception is printed and swallowed, so a failure partway through leaves the views as
      // changed up to that point.
      try {
         // Locked state: the empty layout is shown, the value layout is GONE (8), and taps on the
         // card do nothing.
         if (!DailySp.INSTANCE.getHasUnlockWeight2()) {
            RelativeLayout emptyLayout = (RelativeLayout)this.findViewById3(R.id.weightEmptyLayout);
            if (emptyLayout != null) {
               emptyLayout.setVisibility(0);
            }
            RelativeLayout weightLayout = (RelativeLayout)this.findViewById3(R.id.weightLayout);
            if (weightLayout != null) {
               weightLayout.setVisibility(8);
            }
            FrameLayout weightCard = (CardView)this.findViewById3(R.id.weightCard);
            if (weightCard != null) {
               weightCard.setOnClickListener(NoOpClickListener.INSTANCE);
            }
         } else {
            RelativeLayout emptyLayout = (RelativeLayout)this.findViewById3(R.id.weightEmptyLayout);
            if (emptyLayout != null) {
               emptyLayout.setVisibility(8);
            }
            RelativeLayout weightLayout = (RelativeLayout)this.findViewById3(R.id.weightLayout);
            if (weightLayout != null) {
               weightLayout.setVisibility(0);
            }
            FrameLayout weightCard = (CardView)this.findViewById3(R.id.weightCard);
            if (weightCard != null) {
               // Unlocked state: the layouts swap, and a tap on the card goes through
               // NavigationClickListener with argument 1.
               weightCard.setOnClickListener(new NavigationClickListener(this, 1));
            }
            int unit = HealthPrefs.getWeightUnit();
            TextView unitView = (TextView)this.findViewById3(R.id.tvCurWeightUnit);
            if (unitView != null) {
               unitView.setText(UnitConverter.getUnitLabel(unit));
            }
            float currentWeight = HealthPrefs.getLastInputWeightValue2();
            TextView currentWeightView = (TextView)this.findViewById3(R.id.tvCurWeight);
            if (currentWeightView != null) {
               // The stored weight is converted to the chosen unit and formatted to one decimal
               // place.
               currentWeightView.setText(MathUtils.formatToPlaces(UnitConverter.convertWeight(currentWeight, unit), 1));
            }
            float goalWeight = HealthPrefs.getWeightGoal2();
            float startWeight = HealthPrefs.getWeightStart2();
            // direction is 1 when the goal is below the start (losing), -1 when it is above
            // (gaining), and 0 when they are equal.
            int direction = startWeight > goalWeight ? 1 : startWeight == goalWeight ? 0 : -1;
            // The remaining distance is floored at 0. Start 80, goal 70, current 75 gives 5. A
            // gain from 60 to 70 at current 65 also gives 5. Passing the goal gives 0.
            float weightLeft = direction >= 0 ? Math.max(currentWeight - goalWeight, 0.0F) : Math.max(goalWeight - currentWeight, 0.0F);
            TextView weightLeftView = (TextView)this.findViewById3(R.id.tvWeightLeft);
            if (weightLeftView != null) {
               Object[] args = new Object[2];
               // The distance is converted, rounded to one place and floored at 0, then passed
               // with the unit label as the two format arguments of xx_dist_left.
               args[0] = String.valueOf(Math.max(MathUtils.roundToPlaces(UnitConverter.convertWeight(weightLeft, unit), 1), 0.0));
               args[1] = UnitConverter.getUnitLabel(unit);
               weightLeftView.setText(this.getString(R.string.xx_dist_left, args));
            }
            // Share of the way from the start weight to the goal, in percent
            float progress = (direction > 0 ? Math.max(startWeight - currentWeight, 0.0F) / (startWeight - goalWeight)
                    : startWeight < goalWeight ? Math.max(currentWeight - startWeight, 0.0F) / (goalWeight - startWeight) : 1.0F) * 100;
            // With the numbers above, progress is (80-75)/(80-70)*100 = 50. The gain case 60→70 at
            // 65 is also 50. A start equal to the goal gives 100. Moving away from the goal gives
            // 0.
            RoundProgressBar progressBar = (RoundProgressBar)this.findViewById3(R.id.pbWeight);
            if (progressBar != null) {
               // Max is set to 100 on each call, so the percentage maps straight onto the bar.
               progressBar.setMax(100);
            }
            RoundProgressBar progressBarToFill = (RoundProgressBar)this.findViewById3(R.id.pbWeight);
            if (progressBarToFill != null) {
               // Progress is rounded to a whole percent and floored at 0 before it is shown.
               progressBarToFill.setProgress(Math.max((int)MathUtils.roundFloatToPlaces(progress, 0), 0));
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final View getStepTrackCard() {
      View view = this.mStepTrackCard;
      if (view == null) {
         // Reading the card before it is assigned throws UninitializedPropertyAccessException
         // naming the field.
         Intrinsics.throwUninitializedPropertyAccessException("mStepTrackCard");
         throw null;
      }
      return view;
   }

   public final View getWaterCard() {
      View view = this.mWaterCard;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mWaterCard");
         throw null;
      }
      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      ((DailyHomeFragment)this).viewCache.clear();
   }

   public void refreshCards() {
      throw null;
   }

   public final void setTextDrawable(TextView view, int drawableRes, int size) {
      Activity activity = this.getHostActivity();
      // If the resource yields no drawable, the text view is left unchanged.
      Drawable drawable = ContextCompat.getDrawable(activity, drawableRes);
      if (drawable != null) {
         // setCompoundDrawables draws nothing without bounds, so a size-by-size square is set
         // first. The drawable is placed on the left and any other compound drawables are cleared.
         drawable.setBounds(0, 0, size, size);
         view.setCompoundDrawables(drawable, null, null, null);
      }
   }

   public void updateWeightProgress(float weight) {
      throw null;
   }

   public View findViewById3(int id) {
      throw null;
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_daily;
   }

   @Override
   public void onResume() {
      super.onResume();
      // Cards are refreshed on every resume, so values saved on other screens show up when the
      // user returns.
      this.refreshCards();
   }
}
