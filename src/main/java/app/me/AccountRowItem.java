/*
 * Row model for an account entry: title and subtitle default to empty strings, and the sync status
 * is captured once when the item is built.
 */
package app.me;

import androidx.core.lg.sync.SyncStatus;

import app.text.style.TextStyle;

public final class AccountRowItem extends TextStyle {
    public String title = "";
    public String subtitle = "";
    public int count;
    public SyncStatus syncStatus;

    public AccountRowItem(int viewType) {
        super(viewType);
        this.syncStatus = androidx.appcompat.widget.AccountHelper.getSyncStatus();
    }
}
