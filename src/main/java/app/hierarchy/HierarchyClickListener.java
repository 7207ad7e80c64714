/*
 * Opens the owner's fragment hierarchy dialog on click; the owner ignores this while the dialog is
 * showing.
 */
package app.hierarchy;

import android.view.View;

public class HierarchyClickListener implements View.OnClickListener {
    public final FragmentHierarchyDialog owner;

    public HierarchyClickListener(FragmentHierarchyDialog debugHierarchyDialog) {
        this.owner = debugHierarchyDialog;
    }

    @Override
    public void onClick(View view) {
        this.owner.showHierarchyDialog();
    }
}
