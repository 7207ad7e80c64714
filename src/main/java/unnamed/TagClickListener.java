package unnamed;

import android.view.View;

import com.zaldadex.workout.framework.feature.me.feedback.FeedbackActivity;
import com.zaldadex.workout.framework.feature.me.feedback.FeedbackViewModel;

import java.util.ArrayList;
import java.util.List;

/** Ticks or unticks the feedback tag at its index. */
public final class TagClickListener implements View.OnClickListener {
    private final int index;
    private final FeedbackActivity activity;

    public TagClickListener(int index, int kind, FeedbackActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FeedbackViewModel viewModel = activity.getViewModel();
        List<Boolean> tags = new ArrayList<>(viewModel.getTagsState().getValue());
        if (index < tags.size()) {
            tags.set(index, !tags.get(index));
            viewModel.getTagsState().setValue(tags);
            v.setSelected(tags.get(index));
            viewModel.updateSubmitEnabled();
        }
    }
}
