package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.zaldadex.workout.framework.feature.me.feedback.FeedbackActivity;
import com.zaldadex.workout.framework.feature.me.feedback.FeedbackViewModel;

/** Keeps the view model's text in step with the feedback input, and the send button with it. */
public final class FeedbackTextWatcher implements TextWatcher {
    private final FeedbackActivity activity;

    public FeedbackTextWatcher(FeedbackActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        FeedbackViewModel viewModel = activity.getViewModel();
        viewModel.getTextState().setValue(s == null ? "" : s.toString());
        viewModel.updateSubmitEnabled();
    }
}
