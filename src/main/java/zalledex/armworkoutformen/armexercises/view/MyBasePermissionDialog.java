/*
 * Base for the permission guide dialogs. The constructor inflates one layout holding a protect-app
 * row, an auto-start row and confirm and cancel buttons, lets the subclass fill in content through
 * initContent, then sets permissionStatus from what the device supports. onViewClick records which
 * rows were tapped and the first action taken, and markProtectClicked swaps the protect row's
 * icons. onStart sizes the window and relabels the confirm button from that state, and onStop
 * assembles a closing summary from the same flags.
 */
package zalledex.armworkoutformen.armexercises.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.utils.PermissionGuideUtils;

import com.cylalor.permissionguide.widget.dialog.BasePermissionDialog;

import kit.app.common.dialog.AutoStartRowDelayTask;
import kit.app.common.dialog.ProtectRowDelayTask;
import kit.app.common.permission.PermissionHelper;

public abstract class MyBasePermissionDialog extends BasePermissionDialog {
    /**
     * Static, so one value is shared by every instance of every subclass, and each subclass start
     * overwrites it.
     */
    public static String showEvent = "";
    public boolean autoStartClicked = false;
    public boolean protectClicked = false;
    /**
     * Set just before the confirm button programmatically clicks a row and cleared when that click
     * reaches onViewClick, so the synthetic row click skips the first-action record.
     */
    public boolean collapseAutoStartDialog = false;
    public boolean isFirstAction = true;
    public String firstActionName = "";
    public TextView confirmButton = null;
    public int permissionStatus = 0;

    public abstract int initContent(Context context, View root, Object dialog);

    public MyBasePermissionDialog(@NonNull Context context, Object fromInner) {
        super(context, R.style.PopUpDialog);
        View permissionDialog = LayoutInflater.from(context).inflate(R.layout.dialog_first_guide, null);
        confirmButton = permissionDialog.findViewById(R.id.tv_confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClick(view);
            }
        });
        permissionDialog.findViewById(R.id.tv_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClick(view);
                dismiss();
            }
        });

        //保护应用
        protectRow = permissionDialog.findViewById(R.id.tr_row_1);
        // protectRow, autoStartRow and their icon fields are inherited; each lookup searches
        // within its own row.
        protectAppIcon = protectRow.findViewById(R.id.iv_protect_app);
        protectAppCheck = protectRow.findViewById(R.id.iv_protect_app_check);
        TextView tvProtect;
        tvProtect = protectRow.findViewById(R.id.tv_protect_app);  //貌似这个没用

        //自动启动权限
        autoStartRow = permissionDialog.findViewById(R.id.tr_row_2);
        autoStartIcon = autoStartRow.findViewById(R.id.iv_auto_start);
        autoStartCheck = autoStartRow.findViewById(R.id.iv_auto_start_check);
        TextView tvAutoStart;
        tvAutoStart = autoStartRow.findViewById(R.id.tv_auto_start);

        // Because this runs inside the base constructor, a subclass's initContent executes before
        // that subclass's own field initialisers and constructor body; fromInner is passed through
        // unchanged.
        initContent(context, permissionDialog, fromInner);

        setView(permissionDialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // 1: only the protect-app guide is available, 2: the auto-start guide as well
        PermissionGuideUtils utils = PermissionGuideUtils.getInstance(context);
        // permissionStatus stays 0 when protect-app is unsupported, whatever the whitelist
        // reports.
        boolean protectSupported = utils.isProtectAppSupported(context);
        if (protectSupported) {
            boolean isAutoStartWhiteAppList = utils.isAutoStartWhiteAppList();
            if (isAutoStartWhiteAppList) {
                permissionStatus = 2;
            } else {
                permissionStatus = 1;
            }
        }
    }

    @Override
    public void onViewClick(View view) {
        String str = "";
        switch (view.getId()) {
            case R.id.tr_row_1:
                protectClicked = true;
                // The task receives this dialog and is posted to run about 100 ms later, after the
                // current click handling returns.
                protectRow.postDelayed(new ProtectRowDelayTask(this), 100);

                // True only when the confirm button caused this click: the flag is cleared and the
                // method returns early, so the confirm case records 设置 as the first action itself.
                if (collapseAutoStartDialog) {
                    collapseAutoStartDialog = false;
                    return;
                }
                str = "保护";
                break;
            case R.id.tr_row_2:
                autoStartClicked = true;
                autoStartRow.postDelayed(new AutoStartRowDelayTask(this), 100);

                if (collapseAutoStartDialog) {
                    collapseAutoStartDialog = false;
                    return;
                }
                str = "自启";
                break;
            case R.id.tv_cancel_button: // 关闭
                str = "关闭";
                break;
            case R.id.tv_confirm_button: // 设置
                // At most one row is opened per press. The order is protect if not yet tapped,
                // then auto-start if not yet tapped, then protect again if PermissionHelper says
                // it should be reopened. For example, with both rows visible and untapped, the
                // first press opens protect and the second opens auto-start.
                if (protectRow.getVisibility() == View.VISIBLE && !protectClicked) {  //如果显示且没有点击过
                    collapseAutoStartDialog = true;
                    protectRow.performClick();
                }
                //自启显示且没有点击
                else if (autoStartRow.getVisibility() == View.VISIBLE && !autoStartClicked) {
                    collapseAutoStartDialog = true;
                    autoStartRow.performClick();
                }
                else if (protectRow.getVisibility() == View.VISIBLE && PermissionHelper.shouldReopenProtectApp(getContext())) {
                    collapseAutoStartDialog = true;
                    protectRow.performClick();
                }
                str = "设置";
                break;
        }

        // Only the first recorded action is kept: a cancel first gives 关闭, and later taps leave
        // firstActionName unchanged.
        if (isFirstAction) {
            isFirstAction = false;
            firstActionName = str; //用于dialog的关闭
        }
    }

    @Override
    public void markProtectClicked() {
        protectClicked = true;
        protectAppIcon.setImageResource(R.drawable.vector_ic_pop_protect_app_clicked);
        protectAppCheck.setImageResource(R.drawable.vector_ic_check);
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getWindow();
        if (window != null) {
            // The window wraps its content and uses the no_color resource as its background.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.color.no_color));
        }

        // onStart runs each time the dialog becomes visible, so once protect is the only guide
        // shown and has been tapped, the confirm button reads done.
        if (protectRow.getVisibility() == View.VISIBLE && autoStartRow.getVisibility() == View.GONE && protectClicked) {
            confirmButton.setText(R.string.done);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        StringBuilder content = new StringBuilder();
        content.append("关闭:");
        // For example, if the first action was the confirm button and the visible protect row was
        // tapped, this builds 关闭:先设置点保护. A hidden row adds nothing even when its clicked flag is
        // set.
        if (firstActionName.length() > 0) {
            content.append("先");
            content.append(firstActionName);
        }
        if (protectRow.getVisibility() == View.VISIBLE) {
            if (protectClicked) {
                content.append("点保护");
            }
        }
        if (autoStartRow.getVisibility() == View.VISIBLE) {
            if (autoStartClicked) {
                content.append("点自启");
            }
        }
    }
}
