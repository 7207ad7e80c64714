/*
 * Builds and shows a themed feedback dialog from the dialog_feedback layout. The send button
 * passes the typed text to FeedbackSender.sendFeedbackWithCrashLog, stores a rate count of 10 and
 * dismisses the dialog; cancel only dismisses it. Any exception while building or showing is
 * printed and swallowed, so in that case no dialog appears.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.utils.RateSharePreferenceUtil;

import app.fit.FeedbackSender;
import locale.LocaleConfig;

import com.zaldadex.workout.lanredor.dialog.ThemedAlertDialog;

public class FeedbackDialog {

    public static void showFeedbackDialog(Context context) {
        try {
            final AlertDialog dialog = new ThemedAlertDialog.Builder(context).create();
            // Inflated with no parent because the view is attached later through setView.
            View customView = LayoutInflater.from(context).inflate(R.layout.dialog_feedback, null);

            final EditText mFeedback = (EditText) customView.findViewById(R.id.edit_text);
            TextView sendButton = (TextView) customView.findViewById(R.id.rate_3_send);
            TextView cancelButton = (TextView) customView.findViewById(R.id.rate_3_cancle);

            // Labels are upper-cased with the fixed LocaleConfig.DEFAULT_LOCALE rather than the
            // context's locale.
            sendButton.setText(context.getString(R.string.send_review).toUpperCase(LocaleConfig.DEFAULT_LOCALE));
            cancelButton.setText(context.getString(R.string.action_cancel).toUpperCase(LocaleConfig.DEFAULT_LOCALE));

            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is read at click time, so an empty field sends an empty string.
                    FeedbackSender.sendFeedbackWithCrashLog(context, mFeedback.getText().toString());

                    new RateSharePreferenceUtil(context).saveRateCount(10);

                    dialog.dismiss();
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // 直接在对话框上设置自定义视图（无额外间距）
            dialog.setView(customView);

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
