/*
 * One object serves two callbacks against the single stored target, and each callback needs its
 * own target type. onComplete casts the target to ExerciseFragment and forwards to onCountdownEnd.
 * onStyleChanged casts it to MeFragment and sends a plain-text share intent built from that
 * fragment's context and the app name. Calling a method on an object built with the other kind of
 * target throws ClassCastException at the cast.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import callback.Callback;
import app.me.MeFragment;
import app.text.style.StyleListener;
import app.text.style.TextStyle;

import com.cylalor.workouthelper.vo.R;
import com.zaldadex.workout.framework.utils.EmailUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ActionCallbacks implements Callback, StyleListener {
   public final Object target;

   public ActionCallbacks(Object t) {
      this.target = t;
   }

   @Override
   public final void onComplete(String messageId) {
      // The message id is not used, so every completion goes to onCountdownEnd.
      ExerciseFragment this$0 = (ExerciseFragment)this.target;
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.onCountdownEnd();
   }

   @Override
   public final void onStyleChanged(TextStyle textStyle) {
      MeFragment fragment = (MeFragment)this.target;
      int state = MeFragment.DEFAULT_STATE;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Context context = fragment.b1();
      String appName = fragment.getString(R.string.app_name);
      Intrinsics.checkNotNullExpressionValue(appName, "getString(R.string.app_name)");
      Intrinsics.checkNotNullParameter(context, "context");

      try {
         Intent intent = new Intent("android.intent.action.SEND");
         intent.setType("text/plain");
         String subject = context.getString(zalledex.armworkoutformen.armexercises.R.string.share_email_title, new Object[]{appName});
         intent.putExtra("android.intent.extra.SUBJECT", subject);
         StringBuilder sb = new StringBuilder();
         String shareText = context.getString(zalledex.armworkoutformen.armexercises.R.string.resultpage_share, new Object[]{appName});
         sb.append(shareText);
         // The link is appended right after the formatted share text with no separator, so any
         // spacing must come from the string resource.
         sb.append("https://share.example/app");
         intent.putExtra("android.intent.extra.TEXT", sb.toString());
         context.startActivity(intent);
         // This is set only when startActivity returns. If no activity handles the send, the
         // exception skips this line and the flag keeps its prior value.
         EmailUtils.shareCompleted = true;
      } catch (ActivityNotFoundException e) {
         e.printStackTrace();
      }

   }
}
