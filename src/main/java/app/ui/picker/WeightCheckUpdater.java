/*
 * Runnable that, when run, sets the weight guide fragment's checkbox switch to the boolean
 * captured at construction.
 */
package app.ui.picker;

import androidx.appcompat.widget.SwitchCompat;

import com.cylalor.workouthelper.vo.R;

import kotlin.jvm.internal.Intrinsics;

public final class WeightCheckUpdater implements Runnable {

    public final WeightGuideFragment this$0;

    public final boolean checked;
    public WeightCheckUpdater(WeightGuideFragment weightGuideFragment, boolean z) {
        this.this$0 = weightGuideFragment;
        this.checked = z;

    }

    @Override
    public final void run() {
        WeightGuideFragment weightGuideFragment = this.this$0;
        boolean z = false;
        Intrinsics.checkNotNullParameter(weightGuideFragment, "this$0");
        // The switch is looked up through the fragment's view cache; if it is missing, as when the
        // view is gone, the run does nothing.
        SwitchCompat switchCompat = (SwitchCompat) weightGuideFragment.findCachedView(R.id.checkbox);
        if (switchCompat != null) {
            if (this.checked) {
                z = true;
            }
            switchCompat.setChecked(z);
        }
    }
}
