/*
 * Declares a StyleJsonBase subclass with an empty Item type and a Callback that clears, adds and
 * lists items.
 */
package app.fragment;

import androidx.fragment.app.StyleJsonBase;

import java.util.List;

public final class ItemSelectFragment extends StyleJsonBase {

    public static class Item {}
    public interface Callback {
        void clear();
        void addItem(Item item);
        List<Item> getItems();
    }

}
