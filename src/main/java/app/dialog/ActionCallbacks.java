package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import callback.Callback;
import app.fit.FlagHolder;
import app.host.HostHolder;
import app.me.MeFragment;
import app.result.ResultTask;
import app.text.style.StyleListener;
import app.text.style.TextStyle;

import com.cylalor.workouthelper.vo.R;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import kotlin.jvm.internal.Intrinsics;

/**
 * The target is cast to a different type in each callback, so an instance must only be used
 * through the interface that matches the object it was built with. Any other call fails with
 * ClassCastException.
 */
public final class ActionCallbacks implements Callback, StyleListener, ResultTask.ResultListener, com.google.android.gms.tasks.Continuation {
   public final Object target;

   public ActionCallbacks(Object t) {
      this.target = t;
   }

   @Override
   public final Object then(com.google.android.gms.tasks.Task task) {
      // The result is a Boolean. It is false, with nothing touched, when task.isSuccessful() is false.
      od.d_2 configManager = (od.d_2)this.target;
      configManager.getClass();
      boolean successful;
      if (task.isSuccessful()) {
         pd.e_2 configCacheHolder = configManager.c;
         synchronized(configCacheHolder) {
            // The cached value is replaced under the holder's lock before the stored file is
            // deleted under the store's own lock.
            configCacheHolder.c = com.google.android.gms.tasks.Tasks.forResult(null);
         }
         pd.m_2 configFileStore = configCacheHolder.b;
         synchronized(configFileStore) {
            configFileStore.a.deleteFile(configFileStore.b);
         }
         if (task.getResult() != null) {
            JSONArray entries = ((pd.f_2)task.getResult()).d;
            // Experiments are forwarded only when configManager.a is set. Parse and update
            // failures are logged, and the method still returns true.
            if (configManager.a != null) {
               try {
                  List<Map<String, String>> list = od.d_2.d(entries);
                  configManager.a.c(list);
               } catch (JSONException jsonException) {
                  Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", jsonException);
               } catch (cc.a_2 abtException) {
                  Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", abtException);
               }
            }
         } else {
            Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
         }

         successful = true;
      } else {
         successful = false;
      }

      return successful;
   }

   @Override
   public final void onComplete(String messageId) {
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
         // The link is appended straight after the share text, with no separator added.
         sb.append("https://share.example/app");
         intent.putExtra("android.intent.extra.TEXT", sb.toString());
         context.startActivity(intent);
         // The flag is set only after startActivity returns. When no app handles SEND, the
         // exception is printed and the flag stays as it was.
         FlagHolder.shared = true;
      } catch (ActivityNotFoundException e) {
         e.printStackTrace();
      }

   }

   @Override
   public final Object onResult() {
      ((HostHolder)this.target).loader.load();
      return null;
   }
}
