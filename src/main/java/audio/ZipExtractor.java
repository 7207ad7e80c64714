/*
 * Unpacks a zip archive into an output folder as the body of an RxJava Single, emitting
 * Boolean.TRUE on success or the caught exception on failure. It reports the start of extraction,
 * and any failure, through SoundRegistry.loader when that is set. Each entry's resolved path must
 * stay inside the output folder; parent folders are created as needed, and file data is copied in
 * 8 KB chunks. Whether extraction succeeds or fails, the zip file is deleted before the emitter is
 * completed.
 */
package audio;

import android.util.Log;

import com.google.android.gms.internal.ads.ug_2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.audio.model.RateConfig;

import app.audio.PairCallback;

import app.audio.player2.SoundRegistry;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class ZipExtractor<T> implements SingleOnSubscribe<T> {

    public final String name;
    public final String zipPath;
    public final String outputDir;

    public ZipExtractor(String name, String zipPath, String outputDir) {
        this.name = name;
        this.zipPath = zipPath;
        this.outputDir = outputDir;
    }

    @Override // io.reactivex.SingleOnSubscribe
    public final void subscribe(SingleEmitter emitter) {
        SoundRegistry soundRegistry = SoundRegistry.INSTANCE;
        String detail = SoundRegistry.currentLanguage() + ", " + this.name;
        Intrinsics.checkParameterIsNotNull(detail, "detail");
        PairCallback pairCallback = SoundRegistry.loader;
        if (pairCallback != null) {
            pairCallback.onPair("语音文件开始解压", detail);
        }
        String zipPath = this.zipPath;
        String outputDir = this.outputDir;
        // var keeps the anonymous class type, so its onSuccess and onError methods can be called
        // directly below; each deletes the zip and then completes the emitter.
        var callback = new Object() {

            public void onSuccess() {
                File file = new File(ZipExtractor.this.zipPath);
                if (file.exists()) {
                    file.delete();
                }
                HashMap<String, RateConfig> hashMap = SoundRegistry.loadedSounds;
                SoundRegistry soundRegistry2 = SoundRegistry.INSTANCE;
                ug_2.o("语音文件解压成功", SoundRegistry.currentLanguage() + ", " + ZipExtractor.this.name);
                emitter.onSuccess(Boolean.TRUE);
            }

            public void onError(Exception exc) {
                HashMap<String, RateConfig> hashMap = SoundRegistry.loadedSounds;
                SoundRegistry soundRegistry2 = SoundRegistry.INSTANCE;
                String errorDetail = SoundRegistry.currentLanguage() + ", " + ZipExtractor.this.name + "，" + exc.getClass() + "  " + exc.getMessage();
                Intrinsics.checkParameterIsNotNull(errorDetail, "detail");
                PairCallback errorCallback = SoundRegistry.loader;
                if (errorCallback != null) {
                    errorCallback.onPair("语音文件解压失败", errorDetail);
                }
                File file = new File(ZipExtractor.this.zipPath);
                if (file.exists()) {
                    file.delete();
                }
                // The archive is deleted before the error is emitted, while files extracted before
                // the failure stay in the output folder.
                emitter.onError(exc);
            }
        };
        Log.i("unzip", "UnZipMain:zipFileString:" + zipPath + ":::outPathString:" + outputDir);
        try {
            ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)));
            try {
                byte[] buffer = new byte[8192];
                while (true) {
                    ZipEntry nextEntry = zipInputStream.getNextEntry();
                    if (nextEntry == null) {
                        break;
                    }
                    // Entry names are resolved relative to outputDir, so a name such as ../x would
                    // resolve to a path above it.
                    File file = new File(outputDir, nextEntry.getName());
                    // For a directory entry the entry itself is the folder to create; for a file
                    // entry it is the file's parent.
                    File parentFile = nextEntry.isDirectory() ? file : file.getParentFile();
                    // Reject entries that would resolve outside the output directory.
                    String canonicalPath = new File(outputDir).getCanonicalPath();
                    String entryPath = file.getCanonicalPath();
                    // An entry passes only if its canonical path equals the output folder or lies
                    // under it plus a separator; the separator stops a sibling such as /data/out2
                    // from matching /data/out. A failing entry stops the whole extraction through
                    // the catch below.
                    if (!entryPath.equals(canonicalPath) && !entryPath.startsWith(canonicalPath + File.separator)) {
                        throw new Exception(String.format("Found Zip Path Traversal Vulnerability with %s", canonicalPath));
                    }
                    // A false return from mkdirs is an error only when the folder still does not
                    // exist, so existing folders and repeated directory entries pass.
                    if (!parentFile.isDirectory() && !parentFile.mkdirs()) {
                        throw new FileNotFoundException("Failed to ensure directory: " + parentFile.getAbsolutePath());
                    }
                    if (nextEntry.isDirectory()) {
                        continue;
                    }
                    // FileOutputStream truncates an existing file, so a file entry that repeats a
                    // name overwrites the earlier copy.
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        int read = zipInputStream.read(buffer);
                        // read returns -1 at the end of the current entry rather than the end of
                        // the archive; getNextEntry then moves to the next entry.
                        while (read != -1) {
                            fileOutputStream.write(buffer, 0, read);
                            fileOutputStream.flush();
                            read = zipInputStream.read(buffer);
                        }
                    } finally {
                        fileOutputStream.close();
                    }
                }
            } finally {
                // Closing in finally releases the archive even when an entry fails, before the
                // catch reports the error.
                zipInputStream.close();
            }
            callback.onSuccess();
        } catch (Exception e) {
            callback.onError(e);
        }
    }
}
