package androidx.core.lg.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.net.Uri;

import androidx.appcompat.widget.AccountHelper;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.zaldadex.workout.framework.feature.me.MySyncWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.sync2.UserDataResult;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import permission.guide.UnitConverter;
import testing.AppTestRunner;

/** The cloud sync workers on the sign-in and storage stand-ins: nobody signed in, no cloud. */
@RunWith(AppTestRunner.class)
public class SyncWorkersTest {

    private static UserDataResult sync(Function1<Continuation<? super UserDataResult>, Object> work) throws Exception {
        Future<UserDataResult> result = Executors.newSingleThreadExecutor().submit(
                () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> work.invoke(cont)));
        // the storage tasks answer on the main thread
        while (!result.isDone()) {
            ShadowLooper.idleMainLooper();
        }
        return result.get();
    }

    @Test
    public void withNobodySignedInTheWorkersFindNoCloudBackup() throws Exception {
        assertEquals("", AccountHelper.getUserId());
        // no backup yet is a first sync: it goes on with the local data and has nothing to push
        UserDataResult zip = sync(cont -> new ZipSyncUserDataWorker().doWork(false, cont));
        assertEquals(1, zip.code);
        assertEquals(2, AccountHelper.getSyncStatus().getStatus());
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "sync/remote_data.zip").exists());

        // the missing backups read as empty: nothing to merge or push
        UserDataResult json = sync(cont -> new MySyncWorker().runSync(false, cont));
        assertEquals(1, json.code);
        assertEquals(2, AccountHelper.getSyncStatus().getStatus());
    }

    @Test
    public void aDownloadedBackupIsUnpackedForTheMerge() throws Exception {
        File zip = File.createTempFile("backup", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("remote_backup.json"));
            out.write("{\"weights\":[]}".getBytes(StandardCharsets.UTF_8));
        }
        StorageReference backup = FirebaseStorage.getInstance().getReference().child(AccountHelper.getRemoteBackupPath());
        backup.putFile(Uri.fromFile(zip));
        try {
            UserDataResult result = sync(cont -> new ZipSyncUserDataWorker().doWork(true, cont));
            assertEquals(1, result.code);
            File unpacked = new File(UnitConverter.getUserDataDownloadDir(RuntimeEnvironment.getApplication(), "remote_data_files"),
                    "remote_backup.json");
            assertEquals("{\"weights\":[]}", new String(Files.readAllBytes(unpacked.toPath()), StandardCharsets.UTF_8));
        } finally {
            backup.delete();
        }
    }
}
