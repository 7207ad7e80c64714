package app.backup;

import app.locale.LocaleConfig;

import com.cylalor.workouthelper.vo.WorkoutVo;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public abstract class BackupFileHelper {

    // The Play billing client's request methods that the shrinker merged into this class (taking
    // shrunk billing types, called by nothing here) are left out: the billing stand-in has them.

    public void onCleanup() {
    }

    public int getProgress() {
        return 0;
    }

    public WorkoutVo getWorkout() {
        return null;
    }

    /**
     * downloadFile must have a parent directory. The temp file sits beside it with a prefix, e.g.
     * /x/data.json gives /x/tempbu_data.json.
     */
    public File createBackupTempFile(File downloadFile) {
        File tempDir = downloadFile.getParentFile();
        String parentPath = tempDir.getAbsolutePath();
        String tempFileName = new StringBuilder("tempbu_").append(downloadFile.getName()).toString();
        return new File(parentPath, tempFileName);
    }

    /**
     * Same as the backup temp but prefixed "tempfb_", so the two temps never share a name.
     */
    public File createFeedbackTempFile(File downloadFile) {
        File tempDir = downloadFile.getParentFile();
        String parentPath = tempDir.getAbsolutePath();
        String tempFileName = new StringBuilder("tempfb_").append(downloadFile.getName()).toString();
        return new File(parentPath, tempFileName);
    }

    /**
     * When the language is "zh", the country is appended, e.g. "zh_TW". Otherwise only the
     * language code is returned, e.g. "en".
     */
    public String getLanguageTag() {
        return Intrinsics.areEqual(LocaleConfig.locale.getLanguage(), "zh")
                ? LocaleConfig.locale.getLanguage() + "_" + LocaleConfig.locale.getCountry()
                : LocaleConfig.locale.getLanguage();
    }

}
