/*
 * Reports the screen density through a Kotlin no-argument function. Each invoke() reads the held
 * Context's resources, checks they are non-null, and returns the display metrics density boxed as
 * a Float, so later density changes are picked up.
 */
package app.paint;

import android.content.Context;
import android.content.res.Resources;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class DensityProvider extends Lambda implements Function0 {
  public final Context context;

  @Override
  public Object invoke() {
    Resources resources = this.context.getResources();
    Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
    return resources.getDisplayMetrics().density;
  }

  public DensityProvider(Context context) {
    super(0);
    this.context = context;
  }
}
