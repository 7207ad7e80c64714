package app.style;

import android.content.Context;

import java.io.File;

import app.audio.player2.SoundRegistry;

/**
 * Layout settings shared by the explore modules, in dp.
 */
public class AudioFiles {

    private static AudioFiles instance;

    /** side margin of a module's content */
    public int margin = 16;
    /** side margin of a card list, each card adds its own margin inside it */
    public int screenWidth = 16;
    /** margin before the first item of a list */
    public int startMargin = 16;
    /** side margin of a paged list */
    public int pageMargin = 16;

    public static synchronized AudioFiles getInstance() {
        if (instance == null) {
            instance = new AudioFiles();
        }
        return instance;
    }

    /**
     * The downloaded voice clip of name (an exercise name or a tip text) for the man or woman
     * voice of the current language: files/audio_data/man|woman/<language>/name. The base zip is
     * downloaded into the same folder and unpacked there.
     */
    public static File getAudioFile(Context context, String name, boolean isMan) {
        File dir = new File(context.getFilesDir(), "audio_data" + File.separator + (isMan ? "man" : "woman")
                + File.separator + SoundRegistry.currentLanguage());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    /**
     * Makes the folders of both voices for the current language, so that the first downloads of
     * the guide's clips have their place.
     */
    public static void prepare(Context context) {
        getAudioFile(context, "", true);
        getAudioFile(context, "", false);
    }

    /** Deletes every downloaded voice clip and base zip (files/audio_data), as reset app does. */
    public static void deleteAll(Context context) {
        kotlin.io.FilesKt.deleteRecursively(new File(context.getFilesDir(), "audio_data"));
    }

    /** Where a queued voice download of name is saved: the clip itself. */
    public static File getMissionFile(Context context, String name, boolean isMan) {
        return getAudioFile(context, name, isMan);
    }

    /** The clip that the voice player plays for name. */
    public static File getFile(Context context, String name, boolean isMan) {
        return getAudioFile(context, name, isMan);
    }

    /** The downloaded clip of name, checked before a tip is offered. */
    public static File getDownloadFile(Context context, String name, boolean isMan) {
        return getAudioFile(context, name, isMan);
    }

    /** The base zip fileName of the voice, as downloadBaseZip saves it. */
    public static File getBaseDataFile(Context context, String fileName, boolean isMan) {
        return getAudioFile(context, fileName, isMan);
    }
}
