/*
 * Downloads voice audio from the TTS server for the current language and for either the man or the
 * woman voice. downloadBaseZip skips the network when the base zip is already marked as done,
 * unless forced. Otherwise it fetches the zip through DownloadManager, and ZipDownloadListener
 * unpacks it before the inner callback records success in the audio_sp preferences and notifies
 * the caller. enqueueMissions turns the names and tags of a QueueState into DownloadMission
 * entries, with URLs from buildDownloadUrl, and hands them to BatchDownloader as one batch. The
 * success key is built from the language current when the download completes, not when it was
 * requested.
 */
package audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import app.backup.AppContextHolder;

import com.google.android.gms.internal.ads.StatusBarUtils;

import app.download3.BatchDownloader;
import app.download3.DownloadManager;

import app.style.AudioFiles;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.listener.DownloadListener;

import app.mission.DownloadMission;

import app.audio.model.QueueState;
import app.audio.model.RateConfig;

import app.audio.AudioPrefs;

import app.audio.player2.SoundRegistry;

import kotlin.jvm.internal.Intrinsics;

import zalledex.armworkoutformen.armexercises.R;

public final class AudioDownloaderKt {

    @SuppressLint("CheckResult")
    public static final void downloadBaseZip(final String fileName, final AudioCallback audioCallback, final boolean isMan, boolean force) {
        // The download runs when force is true or the stored flag for this voice is not set;
        // otherwise the else branch reports success at once.
        if (force || !AudioPrefs.isBaseZipOk(AppContextHolder.getAppContext(), isMan)) {
            File audioFile = AudioFiles.getAudioFile(AppContextHolder.getAppContext(), fileName, isMan);
            // Runs after the zip has been downloaded and extracted. It sets the done flag first,
            // so a later call without force takes the fast path, and then forwards to the caller's
            // callback, which may be null.
            AudioCallback unzipCallback = new AudioCallback() {
                @Override // audio.AudioCallback
                public void onSuccess() {
                    Context context = AppContextHolder.getAppContext();
                    boolean manVoice = isMan;
                    float playRate = AudioPrefs.playRate;
                    Intrinsics.checkParameterIsNotNull(context, "context");
                    // Woman and man voices use separate keys in the private audio_sp file: for
                    // language en the woman key is audio_data_woman_en_base_zip_ok and the man key
                    // is audio_data_en_base_zip_ok.
                    if (!manVoice) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("audio_sp", 0);
                        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere\u2026p\", Context.MODE_PRIVATE)");
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        StringBuilder builder = new StringBuilder("audio_data_woman_");
                        SoundRegistry soundRegistry = SoundRegistry.INSTANCE;
                        String currentLanguage = SoundRegistry.currentLanguage();
                        builder.append(currentLanguage);
                        // apply() writes to disk asynchronously, so the flag is visible in memory
                        // at once but may reach disk after the caller has been notified.
                        edit.putBoolean(builder.toString() + "_base_zip_ok", true).apply();
                    } else {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("audio_sp", 0);
                        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere\u2026p\", Context.MODE_PRIVATE)");
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        StringBuilder builder = new StringBuilder("audio_data_");
                        SoundRegistry soundRegistry = SoundRegistry.INSTANCE;
                        String currentLanguage = SoundRegistry.currentLanguage();
                        builder.append(currentLanguage);
                        edit.putBoolean(builder.toString() + "_base_zip_ok", true).apply();
                    }
                    AudioCallback outerCallback = audioCallback;
                    if (outerCallback != null) {
                        outerCallback.onSuccess();
                    }
                    StringBuilder message = new StringBuilder("BaseZip(");
                    SoundRegistry soundRegistry = SoundRegistry.INSTANCE;
                    String currentLanguage = SoundRegistry.currentLanguage();
                    message.append(currentLanguage);
                    message.append(") 下载并解压成功了");
                    Intrinsics.checkParameterIsNotNull(message.toString(), "message");
                    HashMap<String, RateConfig> hashMap = SoundRegistry.loadedSounds;
                }

                @Override // audio.AudioCallback
                public void onError() {
                    // Only forwards the failure; the done flag stays unset, so the next call tries
                    // the download again.
                    AudioCallback outerCallback = audioCallback;
                    if (outerCallback != null) {
                        outerCallback.onError();
                    }
                    StringBuilder message = new StringBuilder("BaseZip(");
                    SoundRegistry soundRegistry = SoundRegistry.INSTANCE;
                    String currentLanguage = SoundRegistry.currentLanguage();
                    message.append(currentLanguage);
                    message.append(") 下载失败了");
                    Intrinsics.checkParameterIsNotNull(message.toString(), "message");
                    HashMap<String, RateConfig> hashMap = SoundRegistry.loadedSounds;
                }
            };
            Context appContext = AppContextHolder.getAppContext();
            HashMap<String, RateConfig> hashMap = SoundRegistry.loadedSounds;
            Intrinsics.checkParameterIsNotNull(appContext, "context");
            // The URL is tts_server_url, then app/, the package name, the voice folder, the
            // language and the file name with .zip; for example base_data with the man voice and
            // language en ends in app/<package>/man/en/base_data.zip.
            StringBuilder builder = new StringBuilder().append(appContext.getString(R.string.tts_server_url)).append("app/");
            String path;
            if (isMan) {
                SoundRegistry soundRegistry = SoundRegistry.INSTANCE;
                path = appContext.getPackageName() + "/man/" + SoundRegistry.currentLanguage() + '/' + fileName + ".zip";
            } else {
                SoundRegistry soundRegistry = SoundRegistry.INSTANCE;
                path = appContext.getPackageName() + "/woman/" + SoundRegistry.currentLanguage() + '/' + fileName + ".zip";
            }
            String url = builder.append(path).toString();
            DownloadManager.Companion companion = DownloadManager.Companion;
            DownloadManager downloadManager = DownloadManager.getInstance();
            SoundRegistry soundRegistry = SoundRegistry.INSTANCE;
            Intrinsics.checkExpressionValueIsNotNull(audioFile.getName(), "downloadFile.name");
            // The zip is saved to the local audio file for this name and voice, and
            // ZipDownloadListener extracts it into that file's folder before calling
            // unzipCallback; results arrive only through that listener, never as a return value.
            downloadManager.download(url, audioFile, "", new ZipDownloadListener(audioFile, unzipCallback), "", 0, "Audio");
        } else {
            StringBuilder message = new StringBuilder("BaseZip(");
            SoundRegistry soundRegistry = SoundRegistry.INSTANCE;
            String currentLanguage = SoundRegistry.currentLanguage();
            message.append(currentLanguage);
            message.append(") 已经下载并解压过了");
            Intrinsics.checkParameterIsNotNull(message.toString(), "message");
            HashMap<String, RateConfig> hashMap = SoundRegistry.loadedSounds;
            // On the already-done path the caller's callback, if there is one, is told success
            // synchronously, before this method returns.
            if (audioCallback != null) {
                audioCallback.onSuccess();
            }
        }
    }

    // The mask bits select which arguments take their default values.
    public static void downloadBaseZip$default(String fileName, AudioCallback audioCallback, boolean isMan, int mask) {
        String name;
        // Bit 1 replaces fileName with base_data and bit 4 forces the man voice; for example, mask
        // 5 downloads base_data for the man voice whatever fileName and isMan hold.
        if ((mask & 1) != 0) {
            name = "base_data";
        } else {
            name = fileName;
        }
        boolean manVoice = (mask & 4) != 0 ? true : isMan;
        Intrinsics.checkParameterIsNotNull(name, "fileName");
        // Always passes a null callback and force false, so the given audioCallback is ignored and
        // a base zip already marked done is not fetched again.
        downloadBaseZip(name, null, manVoice, false);
    }

    @SuppressLint("CheckResult")
    public static final void enqueueMissions(QueueState audioDownloadMissions, DownloadListener progressListener) {
        Intrinsics.checkParameterIsNotNull(audioDownloadMissions, "audioDownloadMissions");
        // Missions for names are added before missions for tags, and the enabled flag picks the
        // voice for both the local file and the URL.
        ArrayList<DownloadMission> arrayList = new ArrayList<>();
        for (String name : audioDownloadMissions.names) {
            File missionFile = AudioFiles.getMissionFile(AppContextHolder.getAppContext(), name, audioDownloadMissions.enabled);
            String url = buildDownloadUrl(name, audioDownloadMissions.enabled);
            SoundRegistry soundRegistry = SoundRegistry.INSTANCE;
            Intrinsics.checkExpressionValueIsNotNull(missionFile.getName(), "downloadFile.name");
            arrayList.add(new DownloadMission(url, missionFile, "", name, 0, 16));
        }
        for (String name : audioDownloadMissions.tags) {
            File missionFile = AudioFiles.getMissionFile(AppContextHolder.getAppContext(), name, audioDownloadMissions.enabled);
            String url = buildDownloadUrl(name, audioDownloadMissions.enabled);
            SoundRegistry soundRegistry = SoundRegistry.INSTANCE;
            Intrinsics.checkExpressionValueIsNotNull(missionFile.getName(), "downloadFile.name");
            arrayList.add(new DownloadMission(url, missionFile, "", name, 0, 16));
        }
        BatchDownloader instance = BatchDownloader.Companion;
        // The QueueState timestamp and the whole list go to BatchDownloader together, and
        // progressListener is handed over with them; an empty QueueState still reaches
        // startDownload, with an empty list.
        BatchDownloader.getInstance().startDownload(audioDownloadMissions.timestamp, arrayList, progressListener, "Audio");
    }

    /**
     * The URL is tts_server_url, then an optional 0/ prefix, the voice folder, the language, a
     * slash and the encoded name. The 0/ prefix is added only when the current language has an
     * entry in loadedSounds for the man voice or in pendingSounds for the woman voice; for
     * example, the man voice with en present in loadedSounds gives 0/man/en/ followed by the
     * encoded name.
     */
    public static final String buildDownloadUrl(String name, boolean isMan) {
        HashMap<String, RateConfig> hashMap = SoundRegistry.loadedSounds;
        SoundRegistry soundRegistry = SoundRegistry.INSTANCE;
        String currentLanguage = SoundRegistry.currentLanguage();
        Integer folder = null;
        if (isMan) {
            // folder is only ever null or 0, so the prefix is either empty or 0/.
            if (SoundRegistry.loadedSounds.get(currentLanguage) != null) {
                folder = 0;
            }
            String prefix = folder != null ? folder + "/" : "";
            String suffix = SoundRegistry.currentLanguage() + '/' + StatusBarUtils.encodeUrlSegment(name);
            return AppContextHolder.getAppContext().getString(R.string.tts_server_url) + prefix + "man/" + suffix;
        }
        if (SoundRegistry.pendingSounds.get(currentLanguage) != null) {
            folder = 0;
        }
        String prefix = folder != null ? folder + "/" : "";
        String suffix = SoundRegistry.currentLanguage() + '/' + StatusBarUtils.encodeUrlSegment(name);
        return AppContextHolder.getAppContext().getString(R.string.tts_server_url) + prefix + "woman/" + suffix;
    }
}
