package audio.verify;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.ads.f8_2;
import com.google.android.gms.internal.ads.gq0;

import app.permission.guide.GuideConfigProvider;

import java.util.List;

import lj.e0_2;
import lj.t0_2;
import lj.x_2;

import xa.v7_2;

/**
 * 音频校验
 *
 */
public final class AudioVerifier {

    public static final AudioVerifier instance = new AudioVerifier();

    public static t0_2 job = null;
    public static final x_2 scope = f8_2.b(e0_2.b);

    /**
     * @param defaultMask 默认参数掩码，0x10 位表示 silentDownload 取默认值 false
     */
    public static void doVerify(AudioVerifier verifier, Context context, List resList,
                                boolean repair, String from, boolean silentDownload, int defaultMask) {
        // Bit 0x10 of defaultMask forces silent to false whatever silentDownload says; no other
        // mask bit is read here.
        boolean silent = (defaultMask & 0x10) != 0 ? false : silentDownload;

        v7_2.g(context, "context");
        // The network check comes before the job check, so while offline no job is created and an
        // existing one is left alone.
        if (!GuideConfigProvider.isNetworkAvailable(context)) {
            Log.d("Audio_Verify", "doVerify: network unavailable, skip");
            return;
        }

        // 支持多次调用，只进行一次校验
        if (job != null && job.a()) {
            Log.d("Audio_Verify", "doVerify: Job is doing now, skip");
            return;
        }

        job = gq0.v(scope, null, 0, new AudioVerifyCoroutine(context, repair, silent, resList, from, null), 3, null);
    }
}
