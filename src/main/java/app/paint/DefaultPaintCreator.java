/*
 * Supplies Paint objects through a Kotlin no-argument function: invoke() on the shared INSTANCE
 * builds a new default-flag Paint on every call.
 */
package app.paint;

import android.graphics.Paint;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class DefaultPaintCreator extends Lambda implements Function0 {
  public static final DefaultPaintCreator INSTANCE = new DefaultPaintCreator();

  @Override
  public Object invoke() {
    return new Paint();
  }

  public DefaultPaintCreator() {
    super(0);
  }
}
