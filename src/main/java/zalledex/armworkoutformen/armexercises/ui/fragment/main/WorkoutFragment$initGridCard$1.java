/*
 * Tells a grid how many spans each item takes by reading its type from the fragment's itemTypes
 * list at layout time, so that list must hold an entry for every adapter position.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.main;

import androidx.recyclerview.widget.GridLayoutManager;

public final class WorkoutFragment$initGridCard$1 extends GridLayoutManager.SpanSizeLookup {

  public WorkoutFragment$initGridCard$1(WorkoutFragment fragment) {
    super();
    this.fragment = fragment;
  }

  // Items of type 666 take the full row of two spans.
  @Override
  public int getSpanSize(int position) {
    if (((Number) this.fragment.itemTypes.get(position)).longValue() != 666L) {
      return 1;
    }
    return 2;
  }

  public final WorkoutFragment fragment;

}
