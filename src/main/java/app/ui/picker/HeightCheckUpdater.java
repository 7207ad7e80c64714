/*
 * Runnable that, when run, sets the height guide fragment's checkbox switch to the boolean
 * captured at construction.
 */
package app.ui.picker;

import androidx.appcompat.widget.SwitchCompat;

import com.cylalor.workouthelper.vo.R;

import kotlin.jvm.internal.Intrinsics;

public final class HeightCheckUpdater implements Runnable {

    public final HeightGuideFragment owner;

    public final boolean checked;

    public HeightCheckUpdater(HeightGuideFragment heightGuideFragment, boolean z) {
        this.owner = heightGuideFragment;
        this.checked = z;
    }

    @Override
    public final void run() {
        HeightGuideFragment heightGuideFragment = this.owner;
        boolean z = false;
        Intrinsics.checkNotNullParameter(heightGuideFragment, "this$0");
        // The lookup goes through the fragment's view cache and returns null when the view is not
        // present, in which case the run does nothing.
        SwitchCompat switchCompat = (SwitchCompat) heightGuideFragment.findCachedView(R.id.checkbox);
        if (switchCompat != null) {
            if (this.checked) {
                z = true;
            }
            switchCompat.setChecked(z);
        }
    }
}
