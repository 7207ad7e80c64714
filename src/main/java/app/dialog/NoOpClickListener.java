package app.dialog;

import android.view.View;

/**
 * Swallows clicks so they don't fall through to views underneath.
 */
public final class NoOpClickListener implements View.OnClickListener {
   /**
    * The listener is stateless, so this one shared instance serves every view.
    */
   public static final NoOpClickListener INSTANCE;

   static {
      NoOpClickListener instance = new NoOpClickListener();
      INSTANCE = instance;
   }

   public final void onClick(View view) {
   }
}
