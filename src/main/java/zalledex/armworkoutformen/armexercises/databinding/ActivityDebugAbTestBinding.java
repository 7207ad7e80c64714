package zalledex.armworkoutformen.armexercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import zalledex.armworkoutformen.armexercises.R;

/**
 * View binding of activity_debug_ab_test, written by hand over the layout.
 */
public final class ActivityDebugAbTestBinding {
    private final LinearLayout rootView;
    public final TextView versionText;
    public final RadioGroup optionGroup;
    public final AppCompatRadioButton optionN;
    public final AppCompatRadioButton optionY1;
    public final AppCompatRadioButton optionY2;
    public final AppCompatRadioButton optionY3;
    public final AppCompatRadioButton optionY1Y2;
    public final AppCompatRadioButton optionY1Y3;
    public final AppCompatRadioButton optionY2Y3;
    public final AppCompatRadioButton optionY1Y2Y3;

    private ActivityDebugAbTestBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.versionText = rootView.findViewById(R.id.version_text);
        this.optionGroup = rootView.findViewById(R.id.option_group);
        this.optionN = rootView.findViewById(R.id.option_n);
        this.optionY1 = rootView.findViewById(R.id.option_y1);
        this.optionY2 = rootView.findViewById(R.id.option_y2);
        this.optionY3 = rootView.findViewById(R.id.option_y3);
        this.optionY1Y2 = rootView.findViewById(R.id.option_y1_y2);
        this.optionY1Y3 = rootView.findViewById(R.id.option_y1_y3);
        this.optionY2Y3 = rootView.findViewById(R.id.option_y2_y3);
        this.optionY1Y2Y3 = rootView.findViewById(R.id.option_y1_y2_y3);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDebugAbTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_debug_ab_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDebugAbTestBinding bind(View rootView) {
        return new ActivityDebugAbTestBinding((LinearLayout) rootView);
    }
}
