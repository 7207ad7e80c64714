package app.backup;

import app.locale.LocaleConfig;

import com.cylalor.workouthelper.vo.WorkoutVo;

import java.io.File;

import xa.mf_2;
import xa.ng_2;
import xa.rg_2;
import xa.ug_2;
import xa.v7_2;
import xa.vf_2;
import xa.wg_2;

public abstract class BackupFileHelper {

    public void onWorkoutLoaded(vf_2 state, mf_2 callback) {
    }

    public void onErrorReported(ug_2 state, mf_2 callback) {
    }

    public void onSettingsChanged(ng_2 state, mf_2 callback) {
    }

    public void onCompleted(wg_2 state, mf_2 callback) {
    }

    public void onStatusChanged(p3.i_2 state, mf_2 callback) {
    }

    public void onProgressUpdated(rg_2 state, mf_2 callback) {
    }

    public void onCleanup() {
    }

    public int getProgress() {
        return 0;
    }

    public void onMediaReady(m1.p_2 state, mf_2 callback) {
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
        String tempFileName = android.support.v4.media.b_2.e("tempbu_").append(downloadFile.getName()).toString();
        return new File(parentPath, tempFileName);
    }

    /**
     * Same as the backup temp but prefixed "tempfb_", so the two temps never share a name.
     */
    public File createFeedbackTempFile(File downloadFile) {
        File tempDir = downloadFile.getParentFile();
        String parentPath = tempDir.getAbsolutePath();
        String tempFileName = android.support.v4.media.b_2.e("tempfb_").append(downloadFile.getName()).toString();
        return new File(parentPath, tempFileName);
    }

    /**
     * When v7_2.b(language, "zh") holds, the country is appended, e.g. "zh_TW". Otherwise only the
     * language code is returned, e.g. "en".
     */
    public String getLanguageTag() {
        return v7_2.b(LocaleConfig.currentLocale.getLanguage(), "zh")
                ? LocaleConfig.currentLocale.getLanguage() + "_" + LocaleConfig.currentLocale.getCountry()
                : LocaleConfig.currentLocale.getLanguage();
    }

}
