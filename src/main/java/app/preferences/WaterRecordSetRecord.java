package app.preferences;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.ads.gq0;

import app.tts.b_2;

import lj.e0_2;
import lj.y0;

import ti.d_2;

/**
 * INSTANCE is always null. Callers use shared, which is taken from Companion when the class loads.
 */
public final class WaterRecordSetRecord {
    public static final WaterRecordSetRecord INSTANCE = null;
    public static final WaterRecordSetRecord shared;

    static {
        final Companion companion = Companion.INSTANCE;
        shared = Companion.shared;
    }

    /**
     * The job is started and not awaited. A mode of 0 stores cup_unit 0, and any other mode stores
     * 1.
     */
    public final void insert(final FragmentActivity activity, final int mode, final int size) {

        final y0 launch = (y0) gq0.v(b_2.m(activity), e0_2.b, 0, new InsertRecordJob(activity, mode, size, null), 2, null);
        launch.start();
    }

    public final Object query(final Context context, final d_2<? super Integer> continuation) {

        return gq0.A(e0_2.b, new QueryCount(context, null), continuation);
    }

    public static final class Companion {
        public static final Companion INSTANCE = null;
        public static final WaterRecordSetRecord shared;

        static {
            shared = new WaterRecordSetRecord();
        }
    }
}
