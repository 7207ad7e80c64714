package guidedata;

import android.content.Context;

import app.permission.guide.GuideDataManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the zip of one kind of guide from GuideDataManager.guideDataUrl into zipFile, then
 * lets the manager start another download.
 */
public final class GuideZipDownloadTask implements Runnable {
    public final GuideDataManager manager;
    public final String baseDir;
    public final Context context;
    public final String guideType;
    public final File zipFile;

    public GuideZipDownloadTask(GuideDataManager manager, String baseDir, Context context, String guideType, File zipFile, Object marker) {
        this.manager = manager;
        this.baseDir = baseDir;
        this.context = context;
        this.guideType = guideType;
        this.zipFile = zipFile;
    }

    @Override
    public void run() {
        // Written beside the target first, so a broken download never passes for a whole zip.
        File temp = new File(zipFile.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(GuideDataManager.guideDataUrl + "/" + guideType + ".zip").openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                zipFile.getParentFile().mkdirs();
                try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                    }
                }
                temp.renameTo(zipFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
            temp.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            manager.downloading = false;
        }
    }
}
