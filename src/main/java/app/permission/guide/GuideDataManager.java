package app.permission.guide;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Fetches and unpacks the zips of the permission guides. guideDataUrl is the server they come
 * from; none is set by default, so nothing is fetched.
 */
public class GuideDataManager {

    public static String guideDataUrl = "";

    public static GuideDataManager instance;

    /** True while a guide zip is being downloaded. */
    public boolean downloading;

    public static synchronized GuideDataManager getInstance() {
        if (instance == null) {
            instance = new GuideDataManager();
        }
        return instance;
    }

    /**
     * A download may start when a server is set and the network is up.
     */
    public static boolean canDownload(Context context) {
        return !TextUtils.isEmpty(guideDataUrl) && GuideConfigProvider.isNetworkAvailable(context);
    }

    /**
     * Unpacks zip into dir; an entry that would land outside dir is skipped. The zip is deleted
     * afterwards when deleteZip is set.
     */
    public void unzipGuideData(File zip, File dir, boolean deleteZip) throws IOException {
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream input = new ZipInputStream(new java.io.FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = input.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream output = new FileOutputStream(target)) {
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                    }
                }
            }
        }
        if (deleteZip) {
            zip.delete();
        }
    }
}
