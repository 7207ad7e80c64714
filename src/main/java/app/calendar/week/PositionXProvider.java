package app.calendar.week;

import com.zaldadex.daily.view.IndicatorProgressView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Where the gauge's track starts, in pixels from the left: right after the side padding.
 */
public final class PositionXProvider extends Lambda implements Function0 {
    public final IndicatorProgressView view;

    public PositionXProvider(IndicatorProgressView view) {
        super(0);
        this.view = view;
    }

    @Override
    public Object invoke() {
        return IndicatorProgressView.paddingOf(this.view);
    }
}
