/*
 * Forwards a click on one row of a LinearLayoutForListView to that layout's item listener, with
 * the row's data and position fixed when this listener was built.
 */
package zalledex.armworkoutformen.armexercises.view;

import android.view.View;

public class ListItemClickListener implements View.OnClickListener {
    public final LinearLayoutForListView listView;
    public final Object item;
    public final int position;

    public ListItemClickListener(LinearLayoutForListView v, Object data, int position) {
        listView = v;
        item = data;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still gets clicks; with
        // none set, the click is dropped.
        LinearLayoutForListView.ItemClickListener itemClickListener = listView.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, item, position);
        }
    }
}
