/*
 * Starts a background audio verification, and runs only one at a time. doVerify first works out
 * the silentDownload value from the default mask. It returns early when the network is
 * unavailable, and again while the previous job is still active. Otherwise it launches an
 * AudioVerifyCoroutine on the shared IO scope and stores the returned Job in the static field, so
 * later calls can see that a run is in progress.
 */
package audio.verify;

import android.content.Context;
import android.util.Log;


import app.permission.guide.GuideConfigProvider;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;

/**
 * 音频校验
 *
 */
public final class AudioVerifier {

    public static final AudioVerifier instance = new AudioVerifier();

    /**
     * Holds the last launched verification; doVerify reads isActive on it to reject overlapping
     * calls.
     */
    public static Job job = null;
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    /**
     * @param defaultMask 默认参数掩码，0x10 位表示 silentDownload 取默认值 false
     */
    public static void doVerify(AudioVerifier verifier, Context context, List resList,
                                boolean repair, String from, boolean silentDownload, int defaultMask) {
        // Example: mask 0x10 forces silent to false even when silentDownload is true, while mask 0
        // keeps the caller's value.
        boolean silent = (defaultMask & 0x10) != 0 ? false : silentDownload;

        Intrinsics.checkParameterIsNotNull(context, "context");
        if (!GuideConfigProvider.isNetworkAvailable(context)) {
            Log.d("Audio_Verify", "doVerify: network unavailable, skip");
            return;
        }

        // 支持多次调用，只进行一次校验
        if (job != null && job.isActive()) {
            Log.d("Audio_Verify", "doVerify: Job is doing now, skip");
            return;
        }

        job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AudioVerifyCoroutine(context, repair, silent, resList, from));
    }
}
