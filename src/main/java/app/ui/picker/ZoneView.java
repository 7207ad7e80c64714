/*
 * Value holder grouping a Context, a background view and a text label, plus one action that
 * restyles the background with a rounded drawable.
 */
package app.ui.picker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import kotlin.jvm.internal.Intrinsics;

public final class ZoneView {
    public Context context;
    public View background;
    public TextView label;

    public ZoneView(Context context, View background, TextView label) {
        // Only context is null-checked on construction.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.background = background;
        this.label = label;
    }

    /**
     * Sets the background's drawable resource; background is dereferenced directly, so it must be
     * non-null when this is called.
     */
    public final void applyBackground() {
        background.setBackgroundResource(R.drawable.bg_round_solid_stroke_white_a_80_r_18);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZoneView)) {
            return false;
        }
        ZoneView zoneView = (ZoneView) obj;
        // Equal when all three fields match under null-aware comparison, or for the same instance.
        return Intrinsics.areEqual(this.context, zoneView.context) && Intrinsics.areEqual(this.background, zoneView.background) && Intrinsics.areEqual(this.label, zoneView.label);
    }

    @Override
    public int hashCode() {
        // The hash is ((context times 31 plus background) times 31) plus label, matching the
        // fields equals compares.
        return this.label.hashCode() + ((this.background.hashCode() + (this.context.hashCode() * 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder e = new StringBuilder("ZoneView(context=");
        e.append(this.context);
        e.append(", bg=");
        e.append(this.background);
        e.append(", textView=");
        e.append(this.label);
        e.append(')');
        return e.toString();
    }
}
