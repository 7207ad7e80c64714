/*
 * Debug touch listener: logs each touched view under a fixed tag and returns false, so the touch
 * is not consumed and the view's normal handling still runs.
 */
package app.dialog3;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public final class TouchLogListener implements View.OnTouchListener {
   public static final TouchLogListener INSTANCE = new TouchLogListener();

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      Log.d("marlo", view.toString());
      return false;
   }
}
