/*
 * Supplies Paint objects through a Kotlin no-argument function: invoke() on the shared INSTANCE
 * returns a new anti-aliased Paint (flag 1) on every call.
 */
package app.paint;

import android.graphics.Paint;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class AntiAliasPaintFactory extends Lambda implements Function0 {
  public static final AntiAliasPaintFactory INSTANCE = new AntiAliasPaintFactory();

  @Override
  public Object invoke() {
    return new Paint(1);
  }

  public AntiAliasPaintFactory() {
    super(0);
  }
}
