package androidx.core.lg.sync;

import android.content.Context;

import app.filedownload.FileDownloader;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import permission.guide.UnitConverter;

public final class FacebookWebFileSyncWorker {
    public final Context context;

    /**
     * Holds the given context as is; construction does no other work.
     */
    public FacebookWebFileSyncWorker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Reads one remote backup file: the old one (app.data) or the new one (remote_backup.json).
     * Gives "" when the file is not there or can't be read.
     */
    public final String readRemoteData(boolean old, FileDownloader.FileInfoBase info) {
        if (info.code == -1) {
            return "";
        }
        String name = old ? "app.data" : "remote_backup.json";
        try {
            File file = UnitConverter.getDownloadFile(this.context, name);
            if (FileDownloader.INSTANCE.download(this.context, file.getAbsolutePath(), "", name)) {
                return FilesKt.readText(file, Charsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
