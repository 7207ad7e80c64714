/*
 * Singleton Kotlin one-argument function that ignores its argument, posts a fresh CheckOption
 * event on the default EventBus and returns Unit.
 */
package app.dialog;

import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function1;
import app.model.CheckOption;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class EventPostLambda extends Lambda implements Function1 {
   public static final EventPostLambda INSTANCE = new EventPostLambda();

   public EventPostLambda() {
      // super(1) declares an arity of one.
      super(1);
   }

   @Override
   public Object invoke(Object view) {
      EventBus.getDefault().post(new CheckOption());
      return Unit.INSTANCE;
   }
}
