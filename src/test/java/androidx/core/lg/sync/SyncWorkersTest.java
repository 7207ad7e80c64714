package androidx.core.lg.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.appcompat.widget.k_2;

import com.zaldadex.workout.framework.feature.me.MySyncWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.sync2.UserDataResult;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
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
        assertEquals("", k_2.r());
        // no backup yet is a first sync: it goes on with the local data and has nothing to push
        UserDataResult zip = sync(cont -> new ZipSyncUserDataWorker().doWork(false, cont));
        assertEquals(1, zip.code);
        assertEquals(2, k_2.n().getStatus());
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "sync/remote_data.zip").exists());

        // the missing backups read as empty: nothing to merge or push
        UserDataResult json = sync(cont -> new MySyncWorker().runSync(false, cont));
        assertEquals(1, json.code);
        assertEquals(2, k_2.n().getStatus());
    }
}
