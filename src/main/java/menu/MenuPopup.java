package menu;

import android.widget.ListView;

/**
 * A menu shown as a popup window whose items sit in a ListView.
 */
public interface MenuPopup {
    /**
     * @return <code>true</code> if the popup is currently showing
     */
    boolean isShowing();

    /**
     * Display the popup window
     */
    void show();

    /**
     * Dismiss the popup window
     */
    void dismiss();

    /**
     * @return The ListView containing this popup's set of menu items.
     */
    ListView getListView();
}
