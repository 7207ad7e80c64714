package zalledex.armworkoutformen.armexercises.views;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Picks a day, starting from the given date; the listener gets the picked day's millis.
 */
public class DatePickerDialogFragment extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(long date);
    }

    private long date = System.currentTimeMillis();
    private OnDateSetListener listener;

    public void setDate(long date) {
        this.date = date;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        return new DatePickerDialog(requireContext(), (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.setTimeInMillis(date);
            picked.set(year, month, dayOfMonth);
            if (listener != null) {
                listener.onDateSet(picked.getTimeInMillis());
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
}
