/*
 * Lays out tab views in equal-width slots inside a coloured horizontal strip and reports taps to
 * one listener. addTab numbers each tab by its slot and wires its click handler. The handler,
 * setCurrentItem and state restoration all move the selected flag and currentPosition, and tabs
 * and tabContainer children share the same indexes. Tabs must be added before a saved position is
 * restored or an item is set.
 */
package com.zaldadex.workout.framework.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import zalledex.armworkoutformen.armexercises.R;

import app.ui.tab.TabItemView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {
  public LinearLayout tabContainer;
  public LinearLayout.LayoutParams tabLayoutParams;
  public List<TabItemView> tabs = new ArrayList<>();
  /**
   * Holds the index of the selected tab; it starts at 0, although addTab marks no tab as selected.
   */
  public int currentPosition = 0;
  public OnTabSelectedListener onTabSelectedListener;

  public BottomBar(Context context) {
    this(context, null);
  }

  public BottomBar(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    new AccelerateDecelerateInterpolator();

    setOrientation(VERTICAL);
    tabContainer = new LinearLayout(context);
    tabContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
    tabContainer.setOrientation(HORIZONTAL);
    addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT));

    tabLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
    tabLayoutParams.weight = 1;
  }

  public BottomBar addTab(TabItemView tab) {
    tab.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // With no listener set, taps change neither the selection nor currentPosition.
        if (onTabSelectedListener == null) {
          return;
        }
        int position = tab.getTabPosition();

        // With tab 0 current and tab 2 tapped, the handler calls onTabChanged(2, 0), selects tab
        // 2, calls onTabSelected(0) with the old index, clears tab 0 and sets currentPosition to
        // 2.
        if (currentPosition == position) {
          onTabSelectedListener.onTabReselected(position);
        } else {
          onTabSelectedListener.onTabChanged(position, currentPosition);
          tab.setSelected(true);
          onTabSelectedListener.onTabSelected(currentPosition);
          tabs.get(currentPosition).setSelected(false);
          currentPosition = position;
        }
      }
    });
    // The position equals the child count before adding, so the slot index, the tabs list index
    // and getTabPosition stay equal as long as tabs are added only through this method.
    tab.setTabPosition(tabContainer.getChildCount());
    tab.setLayoutParams(tabLayoutParams);
    tabContainer.addView(tab);
    tabs.add(tab);
    return this;
  }

  public int getCurrentItemPosition() {
    return currentPosition;
  }

  @Override public void onRestoreInstanceState(Parcelable state) {
    SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());

    // Flips selected flags only when the restored index differs, and that index must name an
    // existing child.
    if (currentPosition != savedState.position) {
      tabContainer.getChildAt(currentPosition).setSelected(false);
      tabContainer.getChildAt(savedState.position).setSelected(true);
    }
    currentPosition = savedState.position;
  }

  @Override public Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    return new SavedState(superState, currentPosition);
  }

  /**
   * Carries only the selected index across save and restore, written after the superclass state in
   * the parcel; writeToParcel and the Parcel constructor must keep that order.
   */
  public static class SavedState extends BaseSavedState {
    public int position;

    public SavedState(Parcelable superState, int position) {
      super(superState);
      this.position = position;
    }

    public SavedState(Parcel in) {
      super(in);
      position = in.readInt();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeInt(position);
    }

    public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
      @Override public SavedState createFromParcel(Parcel in) {
        return new SavedState(in);
      }

      @Override public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };
  }

  public void setCurrentItem(final int position) {
    tabContainer.post(new Runnable() {
      @Override
      public void run() {
        // Posted to run later on the UI thread, and sent through performClick so that the listener
        // and selection logic in addTab apply as they would for a real tap.
        tabContainer.getChildAt(position).performClick();
      }
    });
  }

  public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
    this.onTabSelectedListener = onTabSelectedListener;
  }

  public interface OnTabSelectedListener {
    /**
     * On tab changed
     *
     * @param newPosition newPosition
     */
    void onTabChanged(int newPosition, int oldPosition);

    /**
     * On tab selected
     *
     * @param position previous Position
     */
    void onTabSelected(int position);

    /**
     * On tab reselected.
     *
     * @param position item position
     */
    void onTabReselected(int position);
  }
}
