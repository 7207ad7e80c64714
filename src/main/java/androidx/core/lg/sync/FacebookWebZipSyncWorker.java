/*
 * Downloads a zipped copy of user data into a local file, then extracts every entry under a
 * "remote_data_files" directory. If the download reports failure, or any step of extraction
 * throws, a BackupException is raised. Entries whose canonical path falls outside that directory
 * end extraction with an error, even if earlier entries were already written. The outer catch
 * sends every throwable, checked or not, through rethrow, so callers get the original object
 * without sync declaring it.
 */
package androidx.core.lg.sync;

import expansion.ExpansionUtils;

import android.content.Context;
import android.util.Log;

import permission.guide.UnitConverter;

import kotlin.io.CloseableKt;

import app.filedownload.FileDownloader;

import app.sync2.BackupException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookWebZipSyncWorker {
    public final Context context;

    public FacebookWebZipSyncWorker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void sync() {
        try {
            File downloadFile = UnitConverter.getDownloadFile(this.context, "remote_data.zip");
            Context context = this.context;
            String absolutePath = downloadFile.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "downloadFile.absolutePath");
            // A false result means nothing usable was downloaded, and the else branch throws
            // BackupException("getFirebaseBackup error").
            if (FileDownloader.INSTANCE.downloadFile(context, absolutePath, "user_data", "user_data.zip")) {
                if (ExpansionUtils.debugLogging) {
                    Log.i("--sync-log--", "getFirebaseBackup success");
                }
                // Each extracted entry is resolved against this directory path.
                String destDirPath = UnitConverter.getUserDataDownloadDir(this.context, "remote_data_files").getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(destDirPath, "getUserDataDownloadDir(context).absolutePath");
                try {
                    ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(downloadFile)));
                    try {
                        // One 8192-byte buffer is reused for every entry in the archive.
                        byte[] buffer = new byte[8192];
                        while (true) {
                            ZipEntry nextEntry = zipInputStream.getNextEntry();
                            if (nextEntry == null) {
                                break;
                            }
                            String name = nextEntry.getName();
                            File file = new File(destDirPath, name);
                            // A directory entry such as "a/" is itself the directory to create,
                            // giving dest/a. A file entry such as "a/b.json" needs its parent,
                            // which is also dest/a.
                            File parentFile = nextEntry.isDirectory() ? file : file.getParentFile();
                            Intrinsics.checkNotNullExpressionValue(parentFile, "file.parentFile");
                            // Canonical paths resolve ".." and symbolic links. An entry "../x"
                            // resolves to the parent of the destination and fails both tests. The
                            // separator appended to the prefix stops a sibling such as
                            // "remote_data_files2" from passing the startsWith test.
                            String canonicalPath = new File(destDirPath).getCanonicalPath();
                            String outputFileCanonicalPath = file.getCanonicalPath();
                            Intrinsics.checkNotNullExpressionValue(outputFileCanonicalPath, "outputFileCanonicalPath");
                            Intrinsics.checkNotNullExpressionValue(canonicalPath, "destDirCanonicalPath");
                            // Rejects entries that resolve outside the destination directory.
                            if (!outputFileCanonicalPath.equals(canonicalPath) && !StringsKt.startsWith(outputFileCanonicalPath, canonicalPath + File.separator, false)) {
                                String format = String.format("Found Zip Path Traversal Vulnerability with %s", Arrays.copyOf(new Object[]{canonicalPath}, 1));
                                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                                throw new Exception(format);
                            }
                            // A failed mkdirs becomes a FileNotFoundException, which the catch
                            // below turns into a BackupException like any other extraction error.
                            if (!parentFile.isDirectory() && !parentFile.mkdirs()) {
                                throw new FileNotFoundException("Failed to ensure directory: " + parentFile.getAbsolutePath());
                            }
                            // Once a directory entry's directory exists, it has nothing left to
                            // write.
                            if (nextEntry.isDirectory()) {
                                continue;
                            }
                            // FileOutputStream truncates an existing file, so a second sync
                            // overwrites earlier extracted files.
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            try {
                                while (true) {
                                    // read returns -1 at the end of the current entry, not at the
                                    // end of the archive. The outer loop then moves on with
                                    // getNextEntry.
                                    int read = zipInputStream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    fileOutputStream.write(buffer, 0, read);
                                    fileOutputStream.flush();
                                }
                            } catch (Throwable th) {
                                // closeFinally closes the stream and adds any close failure to th
                                // as a suppressed exception, so th stays the exception that is
                                // thrown.
                                CloseableKt.closeFinally(fileOutputStream, th);
                                throw th;
                            }
                            CloseableKt.closeFinally(fileOutputStream, null);
                        }
                    } catch (Throwable th) {
                        // Closing the ZipInputStream also closes the buffered stream and the
                        // FileInputStream under it.
                        CloseableKt.closeFinally(zipInputStream, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(zipInputStream, null);
                    if (ExpansionUtils.debugLogging) {
                        Log.i("--sync-log--", "getFirebaseBackup unzip success");
                    }
                } catch (Exception e) {
                    // Every exception from unzipping surfaces as the same BackupException message,
                    // including the traversal rejection and a missing directory.
                    e.getMessage();
                    throw new BackupException("getFirebaseBackup unzip error");
                }
            } else {
                throw new BackupException("getFirebaseBackup error");
            }
        } catch (Throwable undeclared) {
            // The BackupException thrown above also reaches this catch and is rethrown as the same
            // object.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because the type is erased, the cast checks nothing and the original throwable is thrown
        // unchanged. The RuntimeException return type lets the call site write "throw
        // rethrow(...)".
        throw (T) thrown;
    }
}
