package app.popup;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import app.debug.DebugErrorCodeDialog;

/**
 * A list of options dropped down from the view showing the current choice. Picking one closes the
 * list and hands its position to the listener.
 */
public final class OptionPopup {

    private OptionPopup() {
    }

    public static ListPopupWindow show(Context context, View anchor, String[] options, int selected, DebugErrorCodeDialog.ErrorCodeListener listener) {
        ListPopupWindow popup = new ListPopupWindow(context);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, options);
        popup.setAdapter(adapter);
        popup.setAnchorView(anchor);
        popup.setModal(true);
        popup.setContentWidth(Math.max(anchor.getWidth(), context.getResources().getDisplayMetrics().widthPixels / 2));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        popup.show();
        if (popup.getListView() != null && selected >= 0 && selected < options.length) {
            popup.getListView().setChoiceMode(android.widget.ListView.CHOICE_MODE_SINGLE);
            popup.getListView().setItemChecked(selected, true);
        }
        return popup;
    }
}
