/*
 * Supplies one shared callback whose onResult ignores both status and data, for config syncs whose
 * outcome is not needed.
 */
package com.zaldadex.workout.framework.feature.doaction;

import common.tools.core.config.ConfigSync;

public final class EmptyCallback implements ConfigSync.Callback {
  public static final EmptyCallback INSTANCE = new EmptyCallback();

  @Override
  public final void onResult(String status, String data) {
  }
}
