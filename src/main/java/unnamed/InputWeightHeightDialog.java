package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Locale;

import permission.guide.UnitConverter;
import zalledex.armworkoutformen.armexercises.R;

/**
 * Asks for the weight and, in input mode 1, the height, each in its unit (weight 1 kg, 0 lb;
 * height 0 cm, 3 inches); the unit buttons switch the unit and tell the listener. Save hands the
 * listener the weight in lb and the height in cm, 0 for a field left empty.
 */
public class InputWeightHeightDialog extends DialogFragment {

    public interface Listener {
        void onSave(double weight, double height);

        void onWeightUnitChanged(int unit);

        void onHeightUnitChanged(int unit);
    }

    private int weightUnit;
    private double weight;
    private int heightUnit;
    private double height;
    private Listener listener;
    private String title;
    private int inputMode;
    private EditText weightInput;
    private EditText heightInput;

    /** weight in lb and height in cm, as the settings keep them; 0 leaves the field empty. */
    public void setup(int weightUnit, double weight, int heightUnit, double height, Listener listener, String title) {
        this.weightUnit = weightUnit;
        this.weight = weight;
        this.heightUnit = heightUnit;
        this.height = height;
        this.listener = listener;
        this.title = title;
    }

    public void setInputMode(int inputMode) {
        this.inputMode = inputMode;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.lw_input_weight_height, null);
        weightInput = view.findViewById(R.id.lw_weight_input);
        heightInput = view.findViewById(R.id.lw_height_input);
        Button weightUnitButton = view.findViewById(R.id.lw_weight_unit);
        Button heightUnitButton = view.findViewById(R.id.lw_height_unit);
        view.findViewById(R.id.lw_height_row).setVisibility(inputMode == 1 ? View.VISIBLE : View.GONE);
        showValues(weightUnitButton, heightUnitButton);
        weightUnitButton.setOnClickListener(v -> {
            weight = readWeight();
            weightUnit = weightUnit == 1 ? 0 : 1;
            showValues(weightUnitButton, heightUnitButton);
            if (listener != null) {
                listener.onWeightUnitChanged(weightUnit);
            }
        });
        heightUnitButton.setOnClickListener(v -> {
            height = readHeight();
            heightUnit = heightUnit == 3 ? 0 : 3;
            showValues(weightUnitButton, heightUnitButton);
            if (listener != null) {
                listener.onHeightUnitChanged(heightUnit);
            }
        });
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onSave(readWeight(), inputMode == 1 ? readHeight() : 0.0D);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void showValues(Button weightUnitButton, Button heightUnitButton) {
        String[] weightUnits = getResources().getStringArray(R.array.unit_weight_values);
        weightUnitButton.setText(weightUnits[weightUnit == 1 ? 1 : 0]);
        heightUnitButton.setText(getString(heightUnit == 3 ? R.string.id : R.string.hz));
        double shownWeight = UnitConverter.convertWeight(weight, weightUnit);
        weightInput.setText(weight > 0.0D ? String.format(Locale.US, "%.1f", shownWeight) : "");
        heightInput.setText(height > 0.0D ? String.format(Locale.US, "%.1f", UnitConverter.convertHeight(height, heightUnit)) : "");
    }

    /** The weight field in lb; 0 when empty or not a number. */
    private double readWeight() {
        double value = parse(weightInput);
        return UnitConverter.weightToLb(value, weightUnit);
    }

    /** The height field in cm; 0 when empty or not a number. */
    private double readHeight() {
        return UnitConverter.heightToCm(parse(heightInput), heightUnit);
    }

    private static double parse(EditText input) {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return 0.0D;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0.0D;
        }
    }
}
