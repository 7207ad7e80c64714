package app.workout2;

import app.tts.TtsInitializer;

/**
 * The TTS log listener of the workout screen; it logs nothing. The three shared instances are
 * identical.
 */
public final class FramesJsonParser implements TtsInitializer.TtsLogListener {

    public static final FramesJsonParser CURSOR_READER = new FramesJsonParser();
    public static final FramesJsonParser JSON_READER = new FramesJsonParser();
    public static final FramesJsonParser EVENT_LISTENER = new FramesJsonParser();

    @Override
    public void onEvent(String type, String content) {
        int DEFAULT_FLAG = WorkoutActivity.DEFAULT_FLAG;
    }
}
