package app.dialog;

import app.event.EventBusHolder;
import app.functions.Function1Callback;
import app.model.CheckOption;
import app.result.UnitResult;
import app.utils.FunctionBase2;

/**
 * Ignores its argument, posts a new CheckOption on the default event bus and returns the unit
 * result. The 1 passed to super is the arity.
 */
public final class EventPostLambda extends FunctionBase2 implements Function1Callback {
   public static final EventPostLambda INSTANCE = new EventPostLambda();

   public EventPostLambda() {
      super(1);
   }

   @Override
   public Object invoke(Object view) {
      EventBusHolder.getDefault().post(new CheckOption());
      return UnitResult.INSTANCE;
   }
}
