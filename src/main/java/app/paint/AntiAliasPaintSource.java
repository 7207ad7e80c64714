/*
 * Supplies Paint objects through a Kotlin no-argument function: invoke() on the shared INSTANCE
 * returns a new anti-aliased Paint (flag 1) on every call.
 */
package app.paint;

import android.graphics.Paint;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class AntiAliasPaintSource extends Lambda implements Function0 {
  public static final AntiAliasPaintSource INSTANCE = new AntiAliasPaintSource();

  @Override
  public Object invoke() {
    return new Paint(1);
  }

  public AntiAliasPaintSource() {
    super(0);
  }
}
