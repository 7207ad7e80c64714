/*
 * Wires permission-guide rows to GuideItems and dismisses the dialog once every bound row has been
 * handled. bindRow hides a row that has no item; otherwise it installs a RowClickListener and adds
 * the row's key to pendingKeys. A battery row whose optimization is already off is marked checked
 * at bind time and its key is removed. A row click opens the matching settings screen and shows
 * the row as checked. After 300 ms it removes the key, and the dialog is dismissed once no keys
 * remain while the host Activity is alive.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import zalledex.armworkoutformen.armexercises.R;

import com.cylalor.permissionguide.activity.PermissionGuideActivity;

import app.core.BatteryOptimizationUtil;
import app.permission.PermissionGuideManager;
import app.permission.guide.GuideConfigProvider;
import guide.GuideItem;
import guidedialog.BaseGuideDialog;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class PermissionRowBinder {

    public GuideItem primaryItem;
    public GuideItem secondaryItem;

    /**
     * Keys of bound rows not yet handled; dismissal waits for the set to be empty. Rows sharing a
     * key collapse to one entry, so clicking either row clears both.
     */
    public Set<String> pendingKeys;
    public Context context;
    public BaseGuideDialog dialog;
    public boolean allowDismiss;

    public PermissionRowBinder(Context context,
                               BaseGuideDialog dialog,
                               GuideItem primaryItem,
                               GuideItem secondaryItem,
                               boolean allowDismiss) {
        this.context = context;
        this.primaryItem = primaryItem;
        this.secondaryItem = secondaryItem;
        this.dialog = dialog;
        this.allowDismiss = allowDismiss;
        pendingKeys = new HashSet<>(3);
    }

    /**
     * The dialog argument, not the field, goes to the listener. ivCheck becomes the row's status
     * icon and pgCheck its check icon.
     */
    public final void bindRow(Context context,
                              Dialog dialog,
                              View row,
                              ImageView ivCheck,
                              ImageView pgCheck,
                              int protectCheckedRes,
                              GuideItem item,
                              String key) {
        if (item != null) {
            int resultCode = item.resultCode;
            // The status icon is disabled, so it only shows state.
            ivCheck.setEnabled(false);
            RowClickListener listener =
                    new RowClickListener(context, resultCode, row, item, dialog,
                            ivCheck, pgCheck, protectCheckedRes, key);
            row.setOnClickListener(listener);
            // The key is added before the battery check so that check can remove it at once.
            pendingKeys.add(key);
            //判断电池
            if (listener.item.batteryItem && listener.item.ignoreBatteryItem) {
                if (BatteryOptimizationUtil.isBatteryOptimizationDisabled(context)) {
                    pendingKeys.remove(listener.key);
                    // A BaseGuideDialog draws its own checked state; any other dialog gets the
                    // icon images set directly.
                    if (listener.dialog instanceof BaseGuideDialog) {
                        ((BaseGuideDialog) listener.dialog).markProtectAppChecked();
                    } else {
                        listener.statusIcon
                                .setImageResource(R.drawable.pg_ic_permission_checked);
                        listener.checkIcon
                                .setImageResource(listener.checkedIconRes);
                    }
                }
            }
        } else {
            // A row with no item is hidden and adds no key, so it never holds back dismissal.
            row.setVisibility(View.GONE);
        }
    }

    /**
     * This is an inner class, so each listener shares the enclosing binder's pendingKeys.
     */
    public class RowClickListener implements View.OnClickListener {
        public GuideItem item;
        public int resultCode;
        public String key;
        public ImageView statusIcon;
        public ImageView checkIcon;
        public int checkedIconRes;
        public View rowView;
        public Dialog dialog;
        public Context context;

        public RowClickListener(Context context,
                                int resultCode,
                                View view,
                                GuideItem item,
                                Dialog dialog,
                                ImageView statusIcon,
                                ImageView checkIcon,
                                int checkedIconRes,
                                String key) {
            this.dialog = dialog;
            this.item = item;
            this.resultCode = resultCode;
            this.key = key;
            this.statusIcon = statusIcon;
            this.checkIcon = checkIcon;
            this.checkedIconRes = checkedIconRes;
            this.rowView = view;
            this.context = context;
        }

        @Override
        public void onClick(View view2) {
            // The clicked item is recorded on the manager as the default guide before any screen
            // is launched.
            PermissionGuideManager.getInstance().defaultGuide = item;
            // Battery rows ask the system to ignore battery optimization for this app's package,
            // and a failed launch is ignored.
            if (item.batteryItem && item.ignoreBatteryItem) {
                Context context = view2.getContext();
                String packageName = context.getPackageName();
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                try {
                    context.startActivity(intent);
                } catch (Throwable ignore) {
                }

            } else if (resultCode == Activity.RESULT_OK) {
                try {
                    rowView.getContext().startActivity(item.intent);
                    Objects.requireNonNull(GuideConfigProvider.getInstance());
                } catch (Exception vivo) {
                    vivo.printStackTrace();
                    Objects.requireNonNull(GuideConfigProvider.getInstance());
                    Objects.requireNonNull(GuideConfigProvider.getInstance());
                }
            } else {
                // Other items are wrapped in PermissionGuideActivity, with the item's intent under
                // the "intent" extra. NEW_TASK lets the launch work from a non-Activity context.
                Intent i = new Intent(rowView.getContext(), PermissionGuideActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("intent", item.intent);
                try {
                    rowView.getContext().startActivity(i);
                } catch (Exception vivo) {
                    vivo.printStackTrace();
                }
            }
            // A BaseGuideDialog updates the row through onGuideClick; a plain dialog gets its
            // check images 100 ms later.
            if (dialog instanceof BaseGuideDialog) {
                ((BaseGuideDialog) dialog).onGuideClick(view2);
            } else {
                statusIcon.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        statusIcon.setImageResource(R.drawable.pg_ic_permission_checked);
                        checkIcon.setImageResource(checkedIconRes);
                    }
                }, 100L);
            }
            // The 300 ms delay is longer than the 100 ms icon swap, so the check appears before
            // any dismissal. For example, with keys a and b bound, clicking a leaves {b} and the
            // dialog stays; clicking b empties the set and the dialog closes.
            statusIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pendingKeys.remove(key);
                    boolean isFinishing = false;
                    boolean isDestroyed = false;
                    // A non-Activity context never dismisses. The key is still removed whether or
                    // not the dialog is dismissed.
                    boolean isActivity = context instanceof Activity;
                    if (isActivity) {
                        isFinishing = ((Activity) context).isFinishing();
                        isDestroyed = ((Activity) context).isDestroyed();
                    }
                    if (pendingKeys.size() == 0
                            && dialog.isShowing()
                            && isActivity
                            && !isFinishing
                            && !isDestroyed) {
                        dialog.dismiss();
                    }
                }
            }, 300L);
        }
    }
}
