package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.R;

/** View binding of activity_feedback as the photo feedback form uses it. */
public final class ActivityFeedbackBinding {
    public final View rootLayout;
    public final View closeButton;
    public final AppCompatEditText feedbackInput;
    public final TextView submitButton;
    public final View inputContainer;
    public final ViewGroup tagContainer;
    public final RecyclerView imageList;

    private ActivityFeedbackBinding(View root) {
        rootLayout = root;
        closeButton = root.findViewById(R.id.feedback_close);
        feedbackInput = root.findViewById(R.id.etFeedback);
        submitButton = root.findViewById(R.id.btnSend);
        inputContainer = root.findViewById(R.id.feedback_input_container);
        tagContainer = root.findViewById(R.id.feedback_tags);
        imageList = root.findViewById(R.id.feedback_images);
    }

    public static ActivityFeedbackBinding bind(View root) {
        return new ActivityFeedbackBinding(root);
    }
}
