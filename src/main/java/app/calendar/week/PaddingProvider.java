package app.calendar.week;

import com.zaldadex.daily.view.IndicatorProgressView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The gauge's side padding in pixels: 16dp, room for the circle and its shadow at both ends.
 */
public final class PaddingProvider extends Lambda implements Function0 {
    public final IndicatorProgressView view;

    public PaddingProvider(IndicatorProgressView view) {
        super(0);
        this.view = view;
    }

    @Override
    public Object invoke() {
        return IndicatorProgressView.dpToPxOf(this.view, 16f);
    }
}
