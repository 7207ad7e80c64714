package app.filedownload;

import android.content.Context;

import app.util.EventParams;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Reads the signed-in account's backup files from Firebase Storage, under
 * <user id>/<folder>/<name> (<user id>/<name> without a folder). Without a user id there is
 * nothing to read. Calls block, so
 * they run off the main thread.
 */
public final class FileDownloader {

    public static final FileDownloader INSTANCE = new FileDownloader();

    /** The largest backup file read. */
    private static final long MAX_BYTES = 50L * 1024 * 1024;

    /** What is known of a remote file: code 0 when found, -1 when not. */
    public static class FileInfoBase {
        public final String generation;
        public final int code;
        public final long updatedTime;

        public FileInfoBase(String generation, int code, long updatedTime) {
            this.generation = generation;
            this.code = code;
            this.updatedTime = updatedTime;
        }

        @Override
        public String toString() {
            return "generation=" + generation + ", code=" + code + ", updatedTime=" + updatedTime;
        }
    }

    /** A remote file with its storage path as url; empty when not found. */
    public static final class FileInfo extends FileInfoBase {
        public final String url;

        public FileInfo(String url, String generation, int code, long updatedTime) {
            super(generation, code, updatedTime);
            this.url = url;
        }

        @Override
        public String toString() {
            return "url=" + url + ", " + super.toString();
        }
    }

    private FileDownloader() {
    }

    private StorageReference reference(String folder, String name) {
        String userId = EventParams.getFirebaseUserId();
        if (userId.length() == 0) {
            return null;
        }
        String path = "/" + userId + "/" + (folder.length() == 0 ? "" : folder + "/") + name;
        return FirebaseStorage.getInstance().getReference().child(path);
    }

    public FileInfo getFileInfo(Context context, String folder, String name) {
        StorageReference reference = reference(folder, name);
        if (reference != null) {
            try {
                StorageMetadata metadata = Tasks.await(reference.getMetadata());
                String generation = metadata.getGeneration();
                return new FileInfo(reference.getPath(), generation != null ? generation : "", 0, metadata.getUpdatedTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new FileInfo("", "", -1, 0L);
    }

    public FileInfoBase fetchFileInfo(Context context, String folder, String name) {
        return getFileInfo(context, folder, name);
    }

    /** Saves the remote file at path; false when it can't be read or written. */
    public boolean download(Context context, String path, String folder, String name) {
        StorageReference reference = reference(folder, name);
        if (reference == null) {
            return false;
        }
        try {
            byte[] bytes = Tasks.await(reference.getBytes(MAX_BYTES));
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean downloadFile(Context context, String path, String folder, String name) {
        return download(context, path, folder, name);
    }
}
