/*
 * When the guide dialog starts, it builds a label in the inherited sharedLabel. The label is one
 * text normally and a different one the first time the dialog is ever shown, with a suffix added
 * for each visible permission row.
 */
package app.dialog2;

import android.content.Context;

import app.core.XmlDataCache;
import app.prefs.TimestampedPreferences;

public class GuideDialog extends PermissionGuideDialog {
    public GuideDialog(Context ctx, boolean flag) {
        super(ctx, flag);
    }

    @Override
    public void onStart() {
        super.onStart();
        sharedLabel = "点击显示";
        Context context = getContext();
        boolean firstShowed;
        // The first-shown flag is read and written under the same lock on XmlDataCache.class. A
        // missing key reads as false, which means this is the first show.
        synchronized (XmlDataCache.class) {
            firstShowed = ((TimestampedPreferences) XmlDataCache.getPrefs(context)).preferences.getBoolean("key_guide_first_showed", false);
        }
        if (!firstShowed) {
            sharedLabel = "首次显示";
            Context context2 = getContext();
            synchronized (XmlDataCache.class) {
                // Saving true here makes every later start use the normal label.
                TimestampedPreferences.EditorImpl editor = (TimestampedPreferences.EditorImpl) ((TimestampedPreferences) XmlDataCache.getPrefs(context2)).edit();
                editor.putBoolean("key_guide_first_showed", true);
                editor.apply();
            }
        }
        // Visibility 0 is View.VISIBLE, so hidden or gone rows add no suffix.
        if (this.protectRow.getVisibility() == 0) {
            sharedLabel = sharedLabel + "保护";
        }
        if (this.autoStartRow.getVisibility() == 0) {
            sharedLabel = sharedLabel + "自启";
        }
    }
}
