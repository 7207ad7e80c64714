/*
 * A debug screen for the A/B test version. It fills in a version label and eight radio options,
 * marks the option that matches the version stored in AbTestPrefs, and only then attaches the
 * group's change listener.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.setting;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.fit.AbTestPrefs;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.databinding.ActivityDebugAbTestBinding;

import com.zaldadex.workout.base.BaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DebugAbTestActivity extends BaseActivity {
    /**
     * Resolved on first getValue by binding the first child of the content frame, so it can only
     * be read once the activity's layout is in place; initViews is where it is first read.
     */
    public final Lazy binding = LazyKt.lazy(() -> ActivityDebugAbTestBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)));

    @Override
    public final int getLayoutId() {
        return R.layout.activity_debug_ab_test;
    }

    @Override
    public final void initViews() {
        ActivityDebugAbTestBinding activityDebugAbTestBinding = (ActivityDebugAbTestBinding) this.binding.getValue();
        activityDebugAbTestBinding.versionText.setText("2.3.6-\u65b0\u7248\u62a5\u544a/\u8bbe\u7f6e\u9875\u4f18\u5316/\u5f15\u5bfc\u9875\u4f18\u5316\u5b9e\u9a8c");
        AppCompatRadioButton optionN = activityDebugAbTestBinding.optionN;
        optionN.setText("N 40% \uff1a\u540c\u7ebf\u4e0a\u7248\u672c");
        AppCompatRadioButton optionY1 = activityDebugAbTestBinding.optionY1;
        optionY1.setText("Y1 20%\uff1aReport\u9875\u6539\u7248");
        AppCompatRadioButton optionY2 = activityDebugAbTestBinding.optionY2;
        optionY2.setText("Y2 20%\uff1a\u8bbe\u7f6e\u9875+Workout\u9875\u4f18\u5316+plan\u8bad\u7ec3\u8bbe\u7f6e\u4f18\u5316");
        AppCompatRadioButton optionY3 = activityDebugAbTestBinding.optionY3;
        optionY3.setText("Y3 20%\uff1a\u5f15\u5bfc\u6d41\u7a0b\u6837\u5f0f\u4f18\u5316");
        AppCompatRadioButton optionY1Y2 = activityDebugAbTestBinding.optionY1Y2;
        optionY1Y2.setText("Y1+Y2");
        AppCompatRadioButton optionY1Y3 = activityDebugAbTestBinding.optionY1Y3;
        optionY1Y3.setText("Y1+Y3");
        AppCompatRadioButton optionY2Y3 = activityDebugAbTestBinding.optionY2Y3;
        optionY2Y3.setText("Y2+Y3");
        AppCompatRadioButton optionY1Y2Y3 = activityDebugAbTestBinding.optionY1Y2Y3;
        optionY1Y2Y3.setText("Y1+Y2+Y3");
        // 0 is View.VISIBLE, so the three combined options are shown whatever visibility the
        // layout gives them.
        optionY1Y3.setVisibility(0);
        optionY2Y3.setVisibility(0);
        optionY1Y2Y3.setVisibility(0);
        // Stored versions 0 to 7 map in order onto N, Y1, Y2, Y3, Y1+Y2, Y1+Y3, Y2+Y3 and
        // Y1+Y2+Y3. For example, a stored 5 checks the Y1+Y3 option.
        int intValue = AbTestPrefs.getVersion(this);
        switch (intValue) {
            case 0:
                optionN.setChecked(true);
                break;
            case 1:
                optionY1.setChecked(true);
                break;
            case 2:
                optionY2.setChecked(true);
                break;
            case 3:
                optionY3.setChecked(true);
                break;
            case 4:
                optionY1Y2.setChecked(true);
                break;
            case 5:
                optionY1Y3.setChecked(true);
                break;
            case 6:
                optionY2Y3.setChecked(true);
                break;
            case 7:
                optionY1Y2Y3.setChecked(true);
                break;
            // Any value outside 0 to 7 leaves every option unchecked.
            default:
                break;
        }
        // The listener is attached after the initial setChecked call, so restoring the stored
        // choice does not reach it as a user change.
        activityDebugAbTestBinding.optionGroup.setOnCheckedChangeListener(new CheckedChangeListener());
    }
}
