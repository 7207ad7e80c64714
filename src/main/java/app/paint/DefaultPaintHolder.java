/*
 * Supplies Paint objects through a Kotlin no-argument function: invoke() on the shared INSTANCE
 * builds a new default-flag Paint on every call.
 */
package app.paint;

import android.graphics.Paint;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class DefaultPaintHolder extends Lambda implements Function0 {
  public static final DefaultPaintHolder INSTANCE = new DefaultPaintHolder();

  @Override
  public Object invoke() {
    return new Paint();
  }

  public DefaultPaintHolder() {
    super(0);
  }
}
