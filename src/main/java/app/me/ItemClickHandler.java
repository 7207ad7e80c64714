/*
 * One-argument function that forwards a click on the given View to the item's clickListener, doing
 * nothing when no listener is set, and returns Unit.
 */
package app.me;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemClickHandler extends Lambda implements Function1 {

    public final ClickableItem item;

    public ItemClickHandler(ClickableItem item) {
        super(1);
        this.item = item;
    }

    @Override
    public Object invoke(Object it) {
        // The argument must be a View, or the cast throws.
        View view = (View) it;
        View.OnClickListener listener = this.item.clickListener;
        if (listener != null) {
            listener.onClick(view);
        }

        return Unit.INSTANCE;
    }
}
