/*
 * Supplies one shared TtsLogListener that ignores every event and its two strings, for callers
 * that must pass a listener but want no logging.
 */
package app.listener;

import app.tts.TtsInitializer;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseActivity;

public final class NoOpListener implements TtsInitializer.TtsLogListener {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override // app.tts.TtsInitializer.TtsLogListener
    public final void onEvent(String str, String str2) {
        int i = ExerciseActivity.defaultCode;
    }
}
