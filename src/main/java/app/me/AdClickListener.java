/*
 * Click handler that starts a default account sync from the owning row's activity, passing the
 * shared AccountSyncHelper instance, a null argument and the value 2.
 */
package app.me;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.internal.ads.AccountSyncHelper;

public final class AdClickListener implements View.OnClickListener {

    public final AccountRowItem dialog;
    public final AccountRowView owner;

    public AdClickListener(AccountRowItem dialog, AccountRowView owner) {
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        AccountRowView owner = this.owner;
        Activity activity = owner.mActivity;
        AccountSyncHelper.syncDefault(AccountSyncHelper.INSTANCE, activity, null, 2);
    }
}
