package util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.internal.ads.StatusBarUtils;

import org.json.JSONObject;

import zalledex.armworkoutformen.armexercises.R;

import app.style.AudioFiles;
import app.style.TextStyle;

/**
 * Helpers shared by the explore modules: the module's title and subtitle, its card size and its
 * bottom margin.
 */
public class ModuleUtils {

    /**
     * Fills the module's title (explore_module_title_tv) and subtitle (explore_module_content_tv);
     * a line without a style or text is hidden.
     */
    public static void applyTitles(View view, TextStyle moduleName, TextStyle moduleContent) {
        if (view == null) {
            return;
        }
        applyTitle((TextView) view.findViewById(R.id.explore_module_title_tv), moduleName);
        applyTitle((TextView) view.findViewById(R.id.explore_module_content_tv), moduleContent);
    }

    private static void applyTitle(TextView textView, TextStyle style) {
        if (textView == null) {
            return;
        }
        if (style != null && !TextUtils.isEmpty(style.text) && style.applyTo(textView)) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * "marginbottom" of the module's "style", in dp; 0 when absent.
     */
    public static int parseMarginBottom(JSONObject moduleObj) {
        if (moduleObj == null) {
            return 0;
        }
        JSONObject style = moduleObj.optJSONObject("style");
        return style == null ? 0 : style.optInt("marginbottom", 0);
    }

    /**
     * Gives the card its height (dp) and bottom margin (dp); side margins come from
     * AudioFiles.margin unless the card spans the full width.
     */
    public static void setCardSize(Activity activity, View card, int cardHeight, boolean fullWidth, int marginBottom) {
        if (activity == null || card == null) {
            return;
        }
        ViewGroup.LayoutParams params = card.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = StatusBarUtils.dpToPx(activity, cardHeight);
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            int margin = fullWidth ? 0 : StatusBarUtils.dpToPx(activity, AudioFiles.getInstance().margin);
            marginParams.leftMargin = margin;
            marginParams.rightMargin = margin;
            marginParams.bottomMargin = StatusBarUtils.dpToPx(activity, marginBottom);
        }
        card.setLayoutParams(params);
    }
}
