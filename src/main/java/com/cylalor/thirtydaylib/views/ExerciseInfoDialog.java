package com.cylalor.thirtydaylib.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import app.config.AppConfig;
import app.exercise.ExerciseVo;
import unnamed.ExerciseItem;
import zalledex.armworkoutformen.armexercises.R;

/**
 * An exercise of the legacy day list with its time: opened from the day screen (from 1) its time
 * can be changed, 5 seconds a step for a timed exercise (at least 5) or one repeat (at least 1),
 * and Save hands the new time to the screen (OnValueSelectedListener) and closes.
 */
public class ExerciseInfoDialog extends DialogFragment {

    public interface OnValueSelectedListener {
        void onValueSelected(int position, int rep, int time);
    }

    private static final String ARG_LIST = "list";
    private static final String ARG_POSITION = "position";
    private static final String ARG_FROM = "from";

    private ExerciseItem item;
    private int position;
    private int value;
    private TextView timeView;

    public static ExerciseInfoDialog newInstance(ArrayList<ExerciseItem> list, int position, int from) {
        ExerciseInfoDialog dialog = new ExerciseInfoDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_LIST, list);
        args.putInt(ARG_POSITION, position);
        args.putInt(ARG_FROM, from);
        dialog.setArguments(args);
        return dialog;
    }

    private boolean isTimed() {
        return "s".equals(item.type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lw_exercise_info, container, false);
        ArrayList<ExerciseItem> list = (ArrayList<ExerciseItem>) requireArguments().getSerializable(ARG_LIST);
        position = requireArguments().getInt(ARG_POSITION);
        item = list.get(position);
        value = item.count;
        Map<Integer, ExerciseVo> exercises = AppConfig.getInstance().getExerciseData(requireContext());
        ExerciseVo exercise = exercises == null ? null : exercises.get(item.id);
        ((TextView) view.findViewById(R.id.lw_info_name)).setText(exercise == null || exercise.name == null ? "" : exercise.name);
        timeView = view.findViewById(R.id.lw_info_time);
        showValue();
        boolean editable = requireArguments().getInt(ARG_FROM) == 1;
        int visibility = editable ? View.VISIBLE : View.GONE;
        view.findViewById(R.id.lw_info_minus).setVisibility(visibility);
        view.findViewById(R.id.lw_info_plus).setVisibility(visibility);
        view.findViewById(R.id.lw_info_save).setVisibility(visibility);
        view.findViewById(R.id.lw_info_minus).setOnClickListener(v -> {
            int step = isTimed() ? 5 : 1;
            value = Math.max(step, value - step);
            showValue();
        });
        view.findViewById(R.id.lw_info_plus).setOnClickListener(v -> {
            value += isTimed() ? 5 : 1;
            showValue();
        });
        view.findViewById(R.id.lw_info_save).setOnClickListener(v -> {
            if (getActivity() instanceof OnValueSelectedListener) {
                ((OnValueSelectedListener) getActivity()).onValueSelected(position, isTimed() ? 0 : value, value);
            }
            dismiss();
        });
        return view;
    }

    private void showValue() {
        timeView.setText(isTimed() ? String.format(Locale.US, "%02d:%02d", value / 60, value % 60) : "x " + value);
    }
}
