/*
 * Keeps a completion flag in step with a progress value as an animation runs, and redraws the
 * drawable only when that flag flips.
 */
package app.progress;

import animation.ValueAnimation;

public class ProgressCompletionListener implements ValueAnimation.Listener {
  public final DrawableState drawableState;

  public ProgressCompletionListener(DrawableState drawableState) {
    this.drawableState = drawableState;
  }

  @Override
  public void onValueChanged() {
    DrawableState state = this.drawableState;
    boolean isComplete = state.progress.getProgress() == 1f;
    // An exact comparison with 1f means a progress of 0.999 still counts as incomplete; the redraw
    // is skipped unless the flag changes.
    if (isComplete != state.completed) {
      state.completed = isComplete;
      state.drawable.invalidateSelf();
    }
  }
}
