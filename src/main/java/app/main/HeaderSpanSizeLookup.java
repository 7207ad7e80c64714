/*
 * Tells a grid layout how many columns each position spans, using the ids in the owning
 * WorkoutFragment's workoutIds list.
 */
package app.main;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final WorkoutFragment owner;

    public HeaderSpanSizeLookup(WorkoutFragment workoutFragment) {
        this.owner = workoutFragment;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public int getSpanSize(int i) {
        // The list must be non-null whenever the grid asks for span sizes, and position i indexes
        // it directly, so it must line up with the adapter's items.
        List<Long> list = this.owner.workoutIds;
        Intrinsics.checkNotNull(list);
        // Entries with id 666 take both columns of the grid.
        return ((Number) list.get(i)).longValue() == 666L ? 2 : 1;
    }
}
