/*
 * Value holder pairing a Context with a background view, with equality, hashing and a debug string
 * built from both fields.
 */
package app.ui.picker;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LevelView {

    public Context context;
    public View background;

    public LevelView(Context context, View background) {
        // Only the context argument is null-checked; background is stored as given.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.background = background;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LevelView)) {
            return false;
        }
        LevelView levelView = (LevelView) obj;
        return Intrinsics.areEqual(this.context, levelView.context) && Intrinsics.areEqual(this.background, levelView.background);
    }

    @Override
    public int hashCode() {
        // Combines the hashes as background plus 31 times context, matching equals, which compares
        // the same two fields.
        return this.background.hashCode() + (this.context.hashCode() * 31);
    }

    @Override
    public String toString() {
        // Prints as LevelView(context=..., bg=...).
        StringBuilder e = new StringBuilder("LevelView(context=");
        e.append(this.context);
        e.append(", bg=");
        e.append(this.background);
        e.append(')');
        return e.toString();
    }
}
