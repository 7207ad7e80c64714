/*
 * Value holder grouping a Context, a background view and a text label, with equality, hashing and
 * a debug string over all three fields.
 */
package app.ui.picker;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class TypeView {

    public Context context;
    public View background;
    public TextView label;

    public TypeView(Context context, View background, TextView label) {
        // Only the context argument is null-checked; the views are stored as given.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.background = background;
        this.label = label;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeView)) {
            return false;
        }
        TypeView typeView = (TypeView) obj;
        // Two holders are equal when all three fields are equal, or when they are the same object.
        return Intrinsics.areEqual(this.context, typeView.context) && Intrinsics.areEqual(this.background, typeView.background) && Intrinsics.areEqual(this.label, typeView.label);
    }

    @Override
    public int hashCode() {
        // Folds the hashes as ((context times 31 plus background) times 31) plus label, consistent
        // with the fields equals compares.
        return this.label.hashCode() + ((this.background.hashCode() + (this.context.hashCode() * 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder e = new StringBuilder("TypeView(context=");
        e.append(this.context);
        e.append(", bg=");
        e.append(this.background);
        e.append(", textView=");
        e.append(this.label);
        e.append(')');
        return e.toString();
    }
}
