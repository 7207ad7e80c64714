/*
 * Shows a dialog for choosing one of three reminder modes (turn off, mute or auto) and saves the
 * choice to LanreDorPrefs when OK is pressed. setUpDialog builds and shows the dialog, then finds
 * the three option views, labels them, wires their clicks to the select methods and preselects the
 * stored mode. Each select method sets selectedMode and redraws all three options, so exactly one
 * is marked as selected. OK saves selectedMode and then calls onConfirmListener if one is set;
 * Cancel changes nothing.
 */
package com.zaldadex.workout.lanredor.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import zalledex.armworkoutformen.armexercises.R;

import kotlin.jvm.functions.Function0;
import app.preferences.LanreDorPrefs;

public class ModeAlertDialog extends ThemedAlertDialog {
    public static final int DEFAULT_VALUE = 0;
    public Context context;
    /**
     * Mode codes that are stored in preferences: 0 means turned off, 1 mute and 2 auto;
     * setUpDialog compares the stored mode with these same values.
     */
    public int MODE_MUTE = 1;
    public int MODE_AUTO = 2;
    /**
     * Starts at turn-off and is overwritten by the preselection in setUpDialog before the user can
     * choose.
     */
    public int selectedMode = 0;
    public View turnOffOption = null;
    public View muteOption = null;
    public View autoOption = null;
    /**
     * Optional; runs after the mode is saved, and null skips it.
     */
    public Function0 onConfirmListener = null;

    public ModeAlertDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * For example, a tap on auto sets selectedMode to 2, gives auto its selected icon and colour,
     * and resets the other two options to their normal icons and the off colour.
     */
    public final void selectAuto() {
        this.selectedMode = this.MODE_AUTO;
        updateOption(this.turnOffOption, R.drawable.wt_turn_off_normal, false);
        updateOption(this.muteOption, R.drawable.wt_mute_normal, false);
        updateOption(this.autoOption, R.drawable.wt_auto_selected, true);
    }

    public final void selectMute() {
        this.selectedMode = this.MODE_MUTE;
        updateOption(this.turnOffOption, R.drawable.wt_turn_off_normal, false);
        updateOption(this.muteOption, R.drawable.wt_mute_selected, true);
        updateOption(this.autoOption, R.drawable.wt_auto_normal, false);
    }

    public final void selectTurnOff() {
        this.selectedMode = 0;
        updateOption(this.turnOffOption, R.drawable.wt_turn_off_selected, true);
        updateOption(this.muteOption, R.drawable.wt_mute_normal, false);
        updateOption(this.autoOption, R.drawable.wt_auto_normal, false);
    }

    /**
     * Each option layout has its own title view with this id, so the lookup is limited to the
     * given option.
     */
    public final void setOptionTitle(View view, int strRes) {
        ((TextView) view.findViewById(R.id.wt_reminder_mode_title)).setText(strRes);
    }

    public final void setUpDialog() {
        View dialogView = LayoutInflater.from(this.context).inflate(R.layout.wt_reminder_mode_dialog, null);
        // The dialog that appears is a new AlertDialog made by this builder; this
        // ThemedAlertDialog instance is never shown itself and only holds state and callbacks.
        Builder dialog = new Builder(this.context);
        dialog.setView(dialogView);

        dialog.setPositiveButton(this.context.getString(R.string.wt_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int mode = ModeAlertDialog.this.selectedMode;
                // Saves the last selection, which is the preselected stored mode if the user
                // tapped nothing.
                LanreDorPrefs.INSTANCE.setReminderMode(mode);
                Function0 provider2 = ModeAlertDialog.this.onConfirmListener;
                if (provider2 != null) {
                    provider2.invoke();
                }
            }
        });

        dialog.setNegativeButton(this.context.getString(R.string.wt_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog dialogAlert = dialog.setTitle(R.string.wt_reminder_mode).create();
        dialogAlert.show();
        // The option views come from dialogView, which is already inflated, so they can be looked
        // up after show; if any is missing, the listener setup throws and show catches the
        // exception.
        this.turnOffOption = dialogView.findViewById(R.id.wt_reminder_mode_turn_off);
        this.muteOption = dialogView.findViewById(R.id.wt_reminder_mode_mute);
        this.autoOption = dialogView.findViewById(R.id.wt_reminder_mode_auto);
        setOptionTitle(this.turnOffOption, R.string.wt_reminder_mode_turn_off);
        setOptionTitle(this.muteOption, R.string.wt_reminder_mode_mute);
        setOptionTitle(this.autoOption, R.string.wt_reminder_mode_auto);
        this.turnOffOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModeAlertDialog.this.selectTurnOff();
            }
        });
        this.muteOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModeAlertDialog.this.selectMute();
            }
        });
        this.autoOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModeAlertDialog.this.selectAuto();
            }
        });
        // Any stored value other than 1 or 2 is shown as turned off, so pressing OK then saves 0.
        int preMode = LanreDorPrefs.INSTANCE.getReminderMode();
        if (preMode == this.MODE_AUTO) {
            selectAuto();
        } else if (preMode == this.MODE_MUTE) {
            selectMute();
        } else {
            selectTurnOff();
        }
    }

    /**
     * Swaps the option's icon and colours its title with the selected colour or the off colour;
     * the colours are resolved from the view's own context.
     */
    public final void updateOption(View view, int imageRes, boolean selected) {
        ImageView image = (ImageView) view.findViewById(R.id.wt_reminder_mode_icon);
        TextView title = (TextView) view.findViewById(R.id.wt_reminder_mode_title);
        image.setImageResource(imageRes);
        Context context = view.getContext();
        int selectColor = ContextCompat.getColor(context, R.color.wt_reminder_mode_selected);
        int offColor = ContextCompat.getColor(context, R.color.wt_reminder_mode_off);
        title.setTextColor(selected ? selectColor : offColor);
    }

    @Override
    public void show() {
        // Setup errors are printed and swallowed, so a failure shows no dialog instead of
        // crashing.
        try {
            setUpDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
