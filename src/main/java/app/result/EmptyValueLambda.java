package app.result;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Singleton lambda used as callback when no result is needed.
 */
public final class EmptyValueLambda extends Lambda implements Function0 {
   public static final EmptyValueLambda INSTANCE = new EmptyValueLambda();

   /**
    * Arity 0 matches Function0; invoke only returns Unit.
    */
   public EmptyValueLambda() { super(0); }

   @Override
   public Object invoke() {
      return Unit.INSTANCE;
   }
}
