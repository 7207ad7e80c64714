package com.cylalor.workoutprocesslib.view;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.TtsSettings;

import app.tts.SoundEffects;

import zalledex.armworkoutformen.armexercises.R;

/**
 * The session's sound switch: one checkbox that mutes or unmutes the sound, stored under
 * "sound_mute" as the sound settings screen does. w hears a() on a change and onDismiss() on close.
 */
public class DialogSound {

    public interface c_2 {
        void onDismiss();

        void a();
    }

    public interface Listener {
        void onAction();

        void onDismiss();
    }

    public final Context context;
    public c_2 w;
    /** The session's listener (DialogSoundListener): onAction on a change, onDismiss on close. */
    public Listener listener;

    public DialogSound(Context context) {
        this.context = context;
    }

    /** Shows the dialog. */
    public void a() {
        boolean[] checked = {!SoundEffects.soundMute};
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.tts_option)
                .setMultiChoiceItems(new CharSequence[]{context.getString(R.string.wp_sound)}, checked,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
                                boolean muted = SoundEffects.soundMute = !isChecked;
                                TtsSettings store = TtsSettings.INSTANCE;
                                store.putBoolean(store.getPrefs(), "sound_mute", muted);
                                if (w != null) {
                                    w.a();
                                }
                                if (listener != null) {
                                    listener.onAction();
                                }
                            }
                        })
                .setPositiveButton(R.string.wp_continue_text, null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (w != null) {
                    w.onDismiss();
                }
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        dialog.show();
    }

    /** Shows the dialog, as the session's sound button names it. */
    public void show() {
        a();
    }
}
