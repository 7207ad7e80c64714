/*
 * Shows the permission guide dialog with a subtitle naming the app. On each start it records in
 * the shared static showEvent whether this is the first display ever, tracked by a persisted
 * preference flag, and which guide rows are visible.
 */
package zalledex.armworkoutformen.armexercises.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import zalledex.armworkoutformen.armexercises.R;

import core.common.helper.data.PreferencesWrapper;

import kit.app.common.prefs.PreferencesManager;

public class FirstWebGuideDialog extends MyBasePermissionDialog {

    public FirstWebGuideDialog(@NonNull Context context, boolean isFromSetting) {
        super(context, isFromSetting);
    }

    @Override
    public int initContent(Context context, View view, Object dialog) {
        TextView tvSubTitle = view.findViewById(R.id.tv_sub_title);
        // The base constructor calls this before this class's constructor body runs, and it
        // ignores the returned 0; the subtitle string is formatted with the app name as its
        // argument.
        tvSubTitle.setText(context.getString(R.string.pg_permission_dialog_sub_title, context.getString(R.string.app_name)));
        return 0;
    }

    @Override
    public void onStart() {
        super.onStart();

        showEvent = "点击显示";
        Context context = getContext();
        boolean guideFirstShowed;
        // Reads and writes of the flag both lock on PreferencesManager.class; a missing key reads
        // as false, so the first start after install takes the first-display branch.
        synchronized (PreferencesManager.class) {
            guideFirstShowed = ((PreferencesWrapper) PreferencesManager.getPreferences(context)).preferences.getBoolean("key_guide_first_showed", false);
        }
        if (!guideFirstShowed) {
            showEvent = "首次显示";
            Context context1 = getContext();
            synchronized (PreferencesManager.class) {
                // Once this stores true, later starts skip the branch, so only the very first
                // start is labelled 首次显示.
                PreferencesWrapper.Editor editor = (PreferencesWrapper.Editor) ((PreferencesWrapper) PreferencesManager.getPreferences(context1)).edit();
                editor.putBoolean("key_guide_first_showed", true);
                editor.apply();
            }
        }

        // 保护手机应用
        if (protectRow.getVisibility() == View.VISIBLE) {
            // Labels append in a fixed order, e.g. a first display with both rows visible gives
            // 首次显示保护自启.
            showEvent += "保护";
        }

        //开启自启
        if (autoStartRow.getVisibility() == View.VISIBLE) {
            showEvent += "自启";
        }
    }

}
