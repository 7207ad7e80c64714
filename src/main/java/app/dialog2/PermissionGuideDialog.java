/*
 * Shows a permission guide dialog with two rows, app protection and auto-start, plus confirm and
 * cancel buttons, and tracks which rows have been tapped. Button clicks, and row clicks forwarded
 * to onGuideClick, mark a row as tapped and post a delayed runnable that swaps the row to its
 * checked images. The confirm button clicks the next row that needs attention. autoClickPending
 * then makes that nested row click return before the label step. selectedLabel keeps the source of
 * the first click only, and onStart relabels confirm once protection is the only visible row and
 * has been tapped.
 */
package app.dialog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.utils.PermissionGuideUtils;

import app.core.BatteryOptimizationUtil;
import guidedialog.BaseGuideDialog;

public abstract class PermissionGuideDialog extends BaseGuideDialog {

    public TextView confirmButton = null;
    public boolean protectClicked = false;
    public boolean autoStartClicked = false;
    /**
     * Set just before a programmatic performClick, so the nested row branch clears it and returns
     * without recording a label.
     */
    public boolean autoClickPending = false;
    /**
     * Stays true until the first click records its source; after that, selectedLabel is fixed.
     */
    public boolean labelPending = true;
    /**
     * Stays 0 unless checkGuideState passes. It is then 2 when a guide key exists and 1 when none
     * does.
     */
    public int permissionState = 0;
    public String selectedLabel = "";
    public static String sharedLabel = "";

    public PermissionGuideDialog(Context context, Object t) {
        super(context, R.style.PopUpDialog);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The view is inflated without a parent, and onStart later sizes the window to wrap its
        // content.
        View content = layoutInflater.inflate(R.layout.dialog_first_guide, null);

        confirmButton = content.findViewById(R.id.tv_confirm_button);
        confirmButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View view) {
                onGuideClick(view);
            }
        });
        content.findViewById(R.id.tv_cancel_button).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View view) {
                // onGuideClick runs before dismiss so that cancel can still record its label if it
                // is the first click.
                onGuideClick(view);
                dismiss();
            }
        });

        // protectRow, autoStartRow and their icon and check views are fields from BaseGuideDialog,
        // filled here from the inflated layout.
        protectRow = content.findViewById(R.id.tr_row_1);
        protectIcon = protectRow.findViewById(R.id.iv_protect_app);
        protectCheck = protectRow.findViewById(R.id.iv_protect_app_check);
        TextView tvProtect = protectRow.findViewById(R.id.tv_protect_app);

        autoStartRow = content.findViewById(R.id.tr_row_2);
        autoStartIcon = autoStartRow.findViewById(R.id.iv_auto_start);
        autoStartCheck = autoStartRow.findViewById(R.id.iv_auto_start_check);
        TextView tvAutoStart = autoStartRow.findViewById(R.id.tv_auto_start);

        ((TextView)content.findViewById(R.id.tv_sub_title)).setText(context.getString(R.string.pg_permission_dialog_sub_title,
                context.getString(com.cylalor.workouthelper.vo.R.string.app_name)));

        // The inflated view is installed directly, with no layout resource and no custom spacing.
        setView(content);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // permissionState is decided once, at construction.
        PermissionGuideUtils instance = PermissionGuideUtils.getInstance(context);
        if (instance.checkGuideState(context)){
            if (instance.hasGuideKey()){
                permissionState = 2;
            } else {
                permissionState = 1;
            }
        }
    }

    @Override
    public void onGuideClick(View view) {

        String fromSource = "";

        switch (view.getId()) {
            case R.id.tr_row_1:
                fromSource = "保护";
                protectClicked = true;
                // protectClicked is set right away. The icon swap is posted 100 ms later on the
                // row, and the runnable sets the flag again.
                protectRow.postDelayed(new ProtectAppCheckRunnable(this), 100);
                // A click triggered by confirm returns here, so the confirm label recorded
                // afterward is not overwritten.
                if (autoClickPending) { autoClickPending = false; return; }
                break;
            case R.id.tr_row_2:
                fromSource = "自启";
                autoStartClicked = true;
                autoStartRow.postDelayed(new AutoStartCheckRunnable(this), 100);
                if (autoClickPending) { autoClickPending = false; return; }
                break;
            case R.id.tv_confirm_button:
                fromSource = "设置";
                // Confirm picks the first visible protect row not yet tapped, then the first
                // visible auto-start row not yet tapped. Once both are done, it clicks protect
                // again only if battery optimization is reported disabled. With both rows visible,
                // the first confirm taps protect, the second taps auto-start, and a third re-taps
                // protect if optimization is off.
                if (protectRow.getVisibility() == View.VISIBLE && !protectClicked) {
                    autoClickPending = true;
                    protectRow.performClick();
                } else if (autoStartRow.getVisibility() == View.VISIBLE && !autoStartClicked) {
                    autoClickPending = true;
                    autoStartRow.performClick();
                } else if (protectRow.getVisibility() == View.VISIBLE) {
                    if(BatteryOptimizationUtil.isBatteryOptimizationDisabled(getContext())){
                        autoClickPending = true;
                        protectRow.performClick();
                    }
                }
                break;
            case R.id.tv_cancel_button:
                fromSource = "关闭";
                break;
        }

        // Only the first click in the dialog's lifetime sets selectedLabel.
        if (labelPending) {
            selectedLabel = fromSource;
            labelPending = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = getWindow();
        if (window != null) {
            // -2 is WRAP_CONTENT for both width and height.
            window.setLayout(-2, -2);
            Context context = getContext();
            window.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.no_color));
        }

        // Checked on every start: confirm shows the done text only when protection is the only
        // visible row and has been tapped.
        if (protectRow.getVisibility() == View.VISIBLE
                && autoStartRow.getVisibility() == View.GONE
                && protectClicked) {
            confirmButton.setText(R.string.done);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        boolean hasSelection = !selectedLabel.isEmpty();
        boolean protectVisible = protectRow.getVisibility() == View.VISIBLE;
        boolean autoStartVisible = autoStartRow.getVisibility() == View.VISIBLE;
    }

    /**
     * Called by PermissionRowBinder when battery optimization is already off. It shows protection
     * as checked at once and counts it as tapped for confirm's order.
     */
    @Override
    public void markProtectAppChecked() {
        protectClicked = true;
        protectIcon.setImageResource(R.drawable.vector_ic_pop_protect_app_clicked);
        protectCheck.setImageResource(R.drawable.vector_ic_check);
    }
}
