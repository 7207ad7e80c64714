package unnamed;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/**
 * The exit-retain screen's lazy values; none of them is read. What each held is not known: 0 and 1
 * give the two extras that the screen reads (cur_ex_index and total_ex_count, 1 when missing),
 * 2 and 3 the same extras as text.
 */
public final class ExitRetainLazyProvider implements Function0<Object> {
    private final Activity activity;
    private final int which;

    public ExitRetainLazyProvider(Activity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public Object invoke() {
        int value = activity.getIntent().getIntExtra(which % 2 == 0 ? "cur_ex_index" : "total_ex_count", 1);
        return which < 2 ? (Object) value : String.valueOf(value);
    }
}
