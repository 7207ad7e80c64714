/*
 * Builds a bottom-tab item entirely in code: a centred vertical column with a 24dp icon and a 10sp
 * label, plus a badge bubble and a 4dp new-arrival dot layered over it in the same FrameLayout.
 * setSelected swaps the icon and label colour between the resources given to the constructor,
 * setUnreadCount drives the badge's text and visibility, and getUnreadCount parses that text back.
 * setTabPosition selects the tab only when position 0 is assigned.
 */
package app.ui.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cylalor.workouthelper.vo.R;

import androidx.core.content.res.ResourcesCompat;

public class TabItemView extends FrameLayout {
  /**
   * Stays -1 until setTabPosition assigns a position.
   */
  public int tabPosition;
  public Context context;
  public int unselectedIconRes;
  public int selectedIconRes;
  /**
   * Both text colours are colour resource ids resolved through ContextCompat.getColor, not ARGB
   * values.
   */
  public int unselectedTextColor;
  public int selectedTextColor;
  public ImageView iconView;
  public TextView labelView;
  public TextView badgeView;
  public View newArrivalDot;
  
  public TabItemView(
    Context context,
    int unselectedIconRes,
    int selectedIconRes,
    int unselectedTextColor,
    int selectedTextColor,
    int textStyleRes,
    CharSequence labelText,
    boolean showNewArrival) {
    super(context, null, 0);
    this.tabPosition = -1;
    this.context = context;
    this.unselectedIconRes = unselectedIconRes;
    this.selectedIconRes = selectedIconRes;
    this.unselectedTextColor = unselectedTextColor;
    this.selectedTextColor = selectedTextColor;

        // Borderless ripple from the theme attribute; the TypedArray is recycled right after its
        // one entry is read.
        TypedArray ta = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
        this.setBackgroundDrawable(ta.getDrawable(0));
        ta.recycle();

    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.CENTER;
        layout.setLayoutParams(flp);

        // 24dp in pixels, for example 72 px at density 3.0; the icon is square.
        int iconWidth = (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 24.0F, this.getResources().getDisplayMetrics());
    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(iconWidth, iconWidth);
        iconView = new ImageView(context);
        iconView.setImageResource(unselectedIconRes);
        iconView.setLayoutParams(llp);
        layout.addView(iconView);

        labelView = new TextView(context);
        labelView.setText(labelText);
        llp = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llp.topMargin = (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 2.0F, this.getResources().getDisplayMetrics());

        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);

    Typeface iconTf;
    // Font loading errors are caught and printed, so a bad textStyleRes leaves the default
    // typeface instead of failing construction.
    try {
      iconTf = ResourcesCompat.getFont(this.getContext(), textStyleRes);
      labelView.setTypeface(iconTf);
    } catch (Exception e) {
      e.printStackTrace();
    }

        // Every tab starts in unselected colours until setSelected(true) or setTabPosition(0)
        // runs.
        labelView.setTextColor(ContextCompat.getColor(context, unselectedTextColor));

        labelView.setLayoutParams(llp);
        layout.addView(labelView);
        // The column is added first, so the badge and dot added later draw above it.
        addView(layout);

        // The badge is fixed at 20dp high and at least 20dp wide, and 5dp side padding lets "99+"
        // widen it.
        int badgeWidth = dpToPx(context, 20.0F);
    int badgePadding = dpToPx(context, 5.0F);
        badgeView = new TextView(context);
        badgeView.setBackgroundResource(zalledex.armworkoutformen.armexercises.R.drawable.bg_msg_bubble);
        badgeView.setMinWidth(badgeWidth);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setPadding(badgePadding, 0, badgePadding, 0);
        badgeView.setGravity(Gravity.CENTER);

        flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, badgeWidth);
    flp.gravity = Gravity.CENTER;
        // With centre gravity, the left margin shifts the badge right by 17dp and the bottom
        // margin shifts it up by 14dp, placing it over the icon's upper-right area.
        flp.leftMargin = dpToPx(context, 17.0F);
        flp.bottomMargin = dpToPx(context, 14.0F);
        badgeView.setLayoutParams(flp);
        // Hidden until setUnreadCount receives a positive count.
        badgeView.setVisibility(GONE);
        addView(badgeView);

        newArrivalDot = new View(context);
        newArrivalDot.setBackgroundResource(zalledex.armworkoutformen.armexercises.R.drawable.bg_new_arrival);
    int dotWidth = dpToPx(context, 4.0F);
        flp = new FrameLayout.LayoutParams(dotWidth, dotWidth);
    flp.gravity = Gravity.CENTER;
        // The dot is shifted right 9dp and up 16dp from the centre, offset from the badge.
        flp.leftMargin = dpToPx(context, 9.0F);
        flp.bottomMargin = dpToPx(context, 16.0F);
        newArrivalDot.setLayoutParams(flp);
    int newArrivalVisibility = showNewArrival ? VISIBLE : GONE;
        newArrivalDot.setVisibility(newArrivalVisibility);
        addView(newArrivalDot);
  }

  /**
   * The int cast truncates, for example 5dp at density 2.75 gives 13.75 and becomes 13.
   */
  public final int dpToPx(Context context, float dp) {
    return (int) TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
  }

  public int getTabPosition() {
    return tabPosition;
  }

  /**
   * Reverses setUnreadCount: empty text gives 0, "99+" gives 99 so any count above 99 reads back
   * as 99, and text that fails to parse also gives 0.
   */
  public int getUnreadCount() {
    if (TextUtils.isEmpty(badgeView.getText())) {
      return 0;
    } else {
      if (badgeView.getText().toString().equals("99+")) {
        return 99;
      }

      int result = 0;
      try {
        result = Integer.valueOf(badgeView.getText().toString());
      } catch (Exception e) {
      }
      return result;
    }

  }

  /**
   * Only toggles visibility; the dot's size and position are set once in the constructor.
   */
  public void setNewArrival(boolean isNewArrival) {
    newArrivalDot.setVisibility(isNewArrival ? VISIBLE : GONE);
  }

  /**
   * Also reached through setTabPosition(0); the selected and unselected resources from the
   * constructor are applied on every call.
   */
  @Override
  public void setSelected(boolean selected) {
    super.setSelected(selected);
    if (selected) {
      iconView.setImageResource(selectedIconRes);
      labelView.setTextColor(ContextCompat.getColor(context, selectedTextColor));
    } else {
      iconView.setImageResource(unselectedIconRes);
      labelView.setTextColor(ContextCompat.getColor(context, unselectedTextColor));
    }
  }

  public void setTabPosition(int position) {
    this.tabPosition = position;
    // Only position 0 triggers selection; other positions leave the current state as it is and
    // never deselect.
    if (position == 0) {
      setSelected(true);
    }
  }

  /**
   * A count of zero or less stores "0" and hides the badge, 1 to 99 is shown as is, and anything
   * larger, such as 150, shows "99+".
   */
  public void setUnreadCount(int count) {
    if (count <= 0) {
      badgeView.setText(String.valueOf(0));
      badgeView.setVisibility(GONE);
    } else {
      badgeView.setVisibility(VISIBLE);
      if (count > 99) {
        badgeView.setText("99+");
      } else {
        badgeView.setText(String.valueOf(count));
      }
    }
  }
  
}
