/*
 * One-argument function run when the Google Fit row is clicked: it passes the item's type and
 * selected flag to the row's listener, then tells the item's style listener that the item changed,
 * and returns Unit.
 */
package app.me;

import com.zaldadex.workout.framework.feature.me.GoogleFitRowView;
import com.zj.lib.setting.base.BaseRowView;

import rows.RowListener;
import app.text.style.StyleListener;
import app.text.style.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GoogleFitClickHandler extends Lambda implements Function1 {

    public final GoogleFitRowView view;
    public final ClickableItem item;

    public GoogleFitClickHandler(GoogleFitRowView view, ClickableItem item) {
        super(1);
        this.view = view;
        this.item = item;
    }

    @Override
    public Object invoke(Object it) {
        // The argument is ignored; all data comes from the captured view and item.
        BaseRowView rowView = this.view;
        RowListener rowListener = rowView.listener;

        // Either listener may be null, and each is skipped on its own.
        if (rowListener != null) {
            ClickableItem clickableItem = this.item;
            rowListener.onToggleChanged(clickableItem.type, clickableItem.selected);
        }

        TextStyle style = this.item;
        StyleListener styleListener = style.listener;
        if (styleListener != null) {
            styleListener.onStyleChanged(style);
        }

        return Unit.INSTANCE;
    }
}
