package app.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a short message with an icon inside the given parent view, and takes it away again after
 * a while. Used for the app's success and alert notices.
 */
public final class ToastHelper {
    public static final long SHOW_DURATION_MS = 2000L;

    private ToastHelper() {
    }

    public static void show(Context context, ViewGroup parent, String text, int iconRes) {
        if (context == null || parent == null) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        LinearLayout toastView = new LinearLayout(context);
        toastView.setOrientation(LinearLayout.HORIZONTAL);
        toastView.setGravity(Gravity.CENTER_VERTICAL);
        toastView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6212121);
        background.setCornerRadius(8 * density);
        toastView.setBackground(background);

        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            int size = (int) (24 * density);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
            iconParams.rightMargin = padding;
            toastView.addView(icon, iconParams);
        }
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        message.setTextSize(15);
        toastView.addView(message);

        ViewGroup.LayoutParams params;
        if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            frameParams.topMargin = (int) (64 * density);
            params = frameParams;
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        parent.addView(toastView, params);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            View attached = toastView;
            if (attached.getParent() == parent) {
                parent.removeView(attached);
            }
        }, SHOW_DURATION_MS);
    }

    /** The message of a string resource, with no icon. */
    public static void showMessage(Context context, ViewGroup parent, int textRes) {
        if (context == null) {
            return;
        }
        show(context, parent, context.getString(textRes), 0);
    }
}
