/*
 * Inflates the not-hear layout into a title-less dialog with a light background. It wires the
 * download and select buttons to handlers that each run the matching host listener and then
 * dismiss this fragment.
 */
package app.tts;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import zalledex.armworkoutformen.armexercises.R;

/**
 * Offers buttons to download or select a TTS engine. The host sets downloadClickListener and
 * selectClickListener before the dialog is shown, and both buttons end by dismissing it.
 */
public class NotHearDialogFragment extends DialogFragment {

    /**
     * Both listeners stay null until the host assigns them. The button handlers check for null, so
     * an unset button still dismisses the dialog.
     */
    public View.OnClickListener downloadClickListener = null;
    public View.OnClickListener selectClickListener = null;
    public View downloadButton, selectButton;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the container's layout parameters are not
        // applied to the root view.
        View view = inflater.inflate(R.layout.ttslib_dialog_nothear, null);

        downloadButton = view.findViewById(R.id.btn_download_tts);
        selectButton = view.findViewById(R.id.btn_select_tts);

        downloadButton.setOnClickListener(new DownloadClickListener(this));
        selectButton.setOnClickListener(new SelectClickListener(this));

        getDialog().getWindow()
                .setBackgroundDrawableResource(R.drawable.ttslib_dialog_material_background_light);
        // The no-title feature can still be requested here, because the dialog's content view has
        // not been set while onCreateView runs.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }
}
