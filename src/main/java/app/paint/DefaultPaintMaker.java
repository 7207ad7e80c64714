/*
 * Supplies Paint objects through a Kotlin no-argument function: invoke() on the shared INSTANCE
 * builds a new default-flag Paint on every call.
 */
package app.paint;

import android.graphics.Paint;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class DefaultPaintMaker extends Lambda implements Function0 {
  public static final DefaultPaintMaker INSTANCE = new DefaultPaintMaker();

  @Override
  public Object invoke() {
    return new Paint();
  }

  public DefaultPaintMaker() {
    super(0);
  }
}
