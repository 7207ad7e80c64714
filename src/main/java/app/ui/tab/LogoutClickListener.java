/*
 * Dialog button handler that logs the user out through LoginManager using the owning dialog's
 * activity, then records an "account_logout" analytics event.
 */
package app.ui.tab;

import android.content.DialogInterface;

import analytics.AnalyticsHelper;

import app.login.LoginManager;

import com.zaldadex.workout.framework.widget.LoginUIDialog;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
   public final LoginUIDialog owner;

   public LogoutClickListener(LoginUIDialog owner) {
       this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
       // Throws before logout if owner is null, so no event is logged without a logout attempt.
       Intrinsics.checkNotNullParameter(this.owner, "this$0");
       LoginManager.INSTANCE.logout(this.owner.activity);
       AnalyticsHelper.Companion.getInstance().logEvent("account_logout");
   }
}
