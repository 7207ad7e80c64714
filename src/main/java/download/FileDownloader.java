/*
 * Handles a request for a named audio file. When the downloader is disabled or already loaded, it
 * defers to BaseDownloader. Otherwise it checks the global mute switches and the cache, then
 * resolves the file, copies it to a play cache and hands it to SoundPlayer, all under one lock.
 * release performs the superclass cleanup and then frees the sound pool.
 */
package download;

import app.audio.model.SoundConfig;
import app.audio.MediaAudioHelper;
import player.BaseDownloader;
import app.audio.player2.AccountLoginHandler;
import app.audio.player2.SoundCaches;
import app.audio.player2.SoundPlayer;
import app.audio.player2.SoundRegistry;
import app.style.AudioFiles;
import app.tts.TtsInitializer;

import android.content.Context;

import callback.Callback;

import java.io.File;

public final class FileDownloader extends BaseDownloader {


    public boolean enabled = true;


    public boolean loaded;


    public FileDownloader() {

    }

    @Override
    public boolean isAllowed() {
        // True when the toggle is off or loading has finished; download tests the same condition
        // inline.
        return !enabled || loaded;
    }


    @Override
    public void download(Context context, String file, boolean muted, Callback callback, boolean force) {

        if (!enabled || loaded) {
            try {
                // Exceptions from the superclass are printed and swallowed, so the caller's
                // callback may never be invoked.
                super.download(context, file, muted, callback, force);
            }
            catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            if (TtsInitializer.isAllSoundMuted()) {
                return;
            }
            if (TtsInitializer.isVoiceMuted()) {
                return;
            }
            // A forced call skips the cache check and continues to file resolution.
            if (!force) {

                if (isCached(context)) {
                    return;
                }
            }

            // A null name is replaced before it reaches the file lookup and the sound config.
            if (file == null) {
                file = "";
            }

            FetchCallback fetchCallback = new FetchCallback(callback);

            // File lookup, copying and queueing happen under one class-wide lock, so concurrent
            // calls synchronizing on it run these steps one at a time.
            synchronized (AccountLoginHandler.class) {

                File audio = AudioFiles.getFile(context, file, AccountLoginHandler.enabled);

                File copy = MediaAudioHelper.copyToPlayCache(context, audio);

                if (SoundRegistry.enabled) {

                    // The caller's callback is wrapped so a string result from the player reaches
                    // its onComplete.
                    SoundConfig config = new SoundConfig(0, copy, 0, file, muted, 0L, fetchCallback,  5);

                    SoundPlayer.playSound(config);
                }
                else {
                    SoundCaches soundCaches = SoundCaches.INSTANCE;
                }
            }
        }
    }

    @Override
    public void release(Context context) {
        super.release(context);

        if (SoundRegistry.enabled) {

            // The sound pool is freed only when SoundRegistry is enabled, the same flag that gates
            // playback in download.
            SoundPlayer.INSTANCE.releaseSoundPool();
        }
        else {

            SoundCaches soundCaches = SoundCaches.INSTANCE;
        }
    }
}
