/*
 * Static helpers for audio playback and nearby tasks, plus three interface callbacks on shared
 * instances. The helpers rank codecs by name, blend ARGB colors in linear light, retry a call with
 * the Binder caller identity cleared, and write and parse a frame header. They also add ad
 * requests to a list, build a language code from a Locale, and copy an audio file through
 * NativeDecodingInputStream into a play cache. No helper changes shared state: parseFrameInfo
 * reads the constant BITRATE_TABLE, and copyToPlayCache uses sneakyThrow to rethrow failures
 * unchecked.
 */
package app.audio;

import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.av2;
import com.google.android.gms.internal.ads.c51;
import com.google.android.gms.internal.ads.dv2;
import com.google.android.gms.internal.ads.ev2;
import com.google.android.gms.internal.ads.fp2;
import com.google.android.gms.internal.ads.gp2;
import com.google.android.gms.internal.ads.j41;
import com.google.android.gms.internal.ads.mu2;
import com.google.android.gms.internal.ads.o3_2;
import com.google.android.gms.internal.ads.od0;
import com.google.android.gms.internal.ads.p2_2;
import com.google.android.gms.internal.ads.pr;
import com.google.android.gms.internal.ads.s3_2;
import com.google.android.gms.internal.ads.to2;
import com.google.android.gms.internal.ads.vo1;
import com.google.android.gms.internal.ads.xq0;
import com.google.android.gms.internal.ads.WorkoutPlanUtils;
import com.google.android.gms.internal.ads.zm1;
import com.google.android.gms.internal.ads.zq1;

import adposition.AdPosition;

import adrequest.AdRequestItem;

import adsource.AdSource;

import eb.e1_2;
import eb.f1_2;
import eb.g1_2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import za.i5_2;
import za.tb_2;

public class MediaAudioHelper implements ev2, fp2, e1_2 {
    public static int counter;
    /**
     * INSTANCE, SHARED and DEFAULT are three distinct objects. The class declares no instance
     * fields, so they behave the same.
     */
    public static final MediaAudioHelper INSTANCE = new MediaAudioHelper();
    public static final xq0 MODE_ZERO = new xq0(0);
    public static final vo1 MODE_ONE = new vo1(1);
    public static final xq0 MODE_TWO = new xq0(2);
    public static final MediaAudioHelper SHARED = new MediaAudioHelper();
    /**
     * parseFrameInfo indexes this table by rateIndex and reads only indices 0 to 13.
     */
    public static final int[] BITRATE_TABLE = {2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};
    public static final MediaAudioHelper DEFAULT = new MediaAudioHelper();

    /**
     * Ranks a to2 by its name field. Names starting with OMX.google or c2.android get 1. The exact
     * name OMX.MTK.AUDIO.DECODER.RAW gets -1, but only below API 26. Every other name gets 0.
     */
    @Override
    public int d_5(Object obj) {
        int rank;
        to2 codecInfo = (to2) obj;
        Pattern pattern = gp2.a;
        String name = codecInfo.a;
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            rank = 1;
        } else if (Build.VERSION.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
            rank = -1;
        } else {
            return 0;
        }
        return rank;
    }

    /**
     * Standard sRGB-to-linear transfer for a channel in 0..1: a linear segment at or below
     * 0.04045, and a 2.4 power curve above it.
     */
    public static float srgbToLinear(float value) {
        if (value <= 0.04045f) {
            return value / 12.92f;
        }
        return (float) Math.pow((value + 0.055f) / 1.055f, 2.4000000953674316d);
    }

    /**
     * Inverse of srgbToLinear, so a round trip returns the input within float rounding.
     */
    public static float linearToSrgb(float value) {
        if (value <= 0.0031308f) {
            return value * 12.92f;
        }
        return (float) ((1.0549999475479126d * Math.pow(value, 0.4166666567325592d)) - 0.054999999701976776d);
    }

    /**
     * Mixes each RGB channel in linear light and mixes alpha directly, then converts back to sRGB.
     * A fraction of 0 gives startColor and 1 gives endColor, up to rounding. Example: black to
     * white at 0.5 gives linear 0.5, which linearToSrgb turns into about 0.735; times 255 that
     * rounds to 188, so the opaque result is 0xFFBCBCBC rather than the 0xFF808080 of plain sRGB
     * mixing.
     */
    public static int blendArgb(float fraction, int startColor, int endColor) {
        // Equal colors return at once, without going through the float round trip.
        if (startColor == endColor) {
            return startColor;
        }
        float startAlpha = (startColor >> 24 & 0xff) / 255.0F;
        float startRed = srgbToLinear((startColor >> 16 & 0xff) / 255.0F);
        float startGreen = srgbToLinear((startColor >> 8 & 0xff) / 255.0F);
        float startBlue = srgbToLinear((startColor & 0xff) / 255.0F);
        float endRed = srgbToLinear((endColor >> 16 & 0xff) / 255.0F);
        float endGreen = srgbToLinear((endColor >> 8 & 0xff) / 255.0F);
        float endBlue = srgbToLinear((endColor & 0xff) / 255.0F);
        float alpha = ((endColor >> 24 & 0xff) / 255.0F - startAlpha) * fraction + startAlpha;
        float red = (endRed - startRed) * fraction + startRed;
        float green = (endGreen - startGreen) * fraction + startGreen;
        float blue = (endBlue - startBlue) * fraction + startBlue;
        float redValue = linearToSrgb(red) * 255.0F;
        float greenValue = linearToSrgb(green) * 255.0F;
        float blueValue = linearToSrgb(blue) * 255.0F;
        // A rounded alpha of 255 shifted left by 24 sets the sign bit, so opaque results are
        // negative ints, as Android color ints are.
        int alphaBits = Math.round(alpha * 255.0F) << 24;
        int upperBits = Math.round(redValue) << 16 | alphaBits | Math.round(greenValue) << 8;
        return Math.round(blueValue) | upperBits;
    }

    // retries the call with the caller's identity cleared when it is refused
    public static Object callWithClearedIdentity(i5_2 call) {
        Object result;
        try {
            result = call.zza_4();
        } catch (SecurityException e) {
            // A SecurityException from the second attempt propagates to the caller. The finally
            // block restores the identity whether that attempt succeeds or throws.
            long clearCallingIdentity = Binder.clearCallingIdentity();
            try {
                result = call.zza_4();
            } finally {
                Binder.restoreCallingIdentity(clearCallingIdentity);
            }
        }
        return result;
    }

    /**
     * Writes seven bytes into buffer.a: four fixed bytes, then the low 24 bits of frameSize in
     * big-endian order. Example: frameSize 0x012345 fills bytes 4 to 6 with 0x01, 0x23 and 0x45;
     * any bits above 24 are dropped.
     */
    public static void writeSyncHeader(int frameSize, c51 buffer) {
        buffer.c(7);
        byte[] data = buffer.a;
        data[0] = -84;
        data[1] = 64;
        data[2] = -1;
        data[3] = -1;
        data[4] = (byte) ((frameSize >> 16) & 255);
        data[5] = (byte) ((frameSize >> 8) & 255);
        data[6] = (byte) (frameSize & 255);
    }

    /**
     * Adds nothing when ids is null or has an empty adUnitId. The pr request is built from
     * ids.adUnitId, but the list item is tagged with the adUnitId argument, so the two values can
     * differ.
     */
    public static void addAdRequest(ArrayList list, zm1 ids, String adUnitId, AdPosition position, zq1 options) {
        if (ids != null && !TextUtils.isEmpty(ids.adUnitId)) {
            pr request = new pr(ids.adUnitId);
            ((Bundle) request.w).putString("adh_id", ids.adhId);
            ((Bundle) request.w).putString("ads_id", ids.adsId);
            ((Bundle) request.w).putString("ad_position_key", (String) position.key);
            // skip_init is written only when options is given; otherwise the bundle has no such
            // key.
            if (options != null) {
                ((Bundle) request.w).putBoolean("skip_init", options.flag);
            }
            list.add(new AdRequestItem(AdSource.DEFAULT, adUnitId, request));
        }
    }

    /**
     * Returns the bare language, except for pt and zh, which get an underscore and the country.
     * Example: Locale("pt","BR") gives "pt_BR" and Locale("en","US") gives "en". A zh Locale with
     * an empty country gives "zh_".
     */
    public static final String code(Locale $this$code) {
        Intrinsics.checkParameterIsNotNull($this$code, "$this$code");
        String language;
        if (!Intrinsics.areEqual($this$code.getLanguage(), "pt")
                && !Intrinsics.areEqual($this$code.getLanguage(), "zh")) {
            language = $this$code.getLanguage();
            Intrinsics.checkExpressionValueIsNotNull(language, "language");
        } else {
            language = $this$code.getLanguage() + "_" + $this$code.getCountry();
        }
        return language;
    }

    /**
     * Passes file through NativeDecodingInputStream into
     * filesDir/audio_data/play_cache/<name>.mp3, creating both directories if needed, and
     * overwrites any existing target. The File is returned even when the copy failed and the
     * target was deleted, so a caller must check exists(). Any other Throwable leaves through
     * sneakyThrow unchecked.
     */
    public static final File copyToPlayCache(Context context, File file) {
        try {
            String name = file.getName();
            Intrinsics.checkExpressionValueIsNotNull(name, "file.name");
            StringBuilder builder = new StringBuilder();
            StringBuilder filesDirBuilder = new StringBuilder().append(context.getFilesDir());
            String separator = File.separator;
            File audioDir = new File(filesDirBuilder.append(separator).append("audio_data").toString());
            if (!audioDir.exists()) {
                audioDir.mkdirs();
            }
            String absolutePath = audioDir.getAbsolutePath();
            Intrinsics.checkExpressionValueIsNotNull(absolutePath, "file.absolutePath");
            File cacheDir = new File(builder.append(absolutePath).append(separator).append("play_cache").toString());
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            String cachePath = cacheDir.getAbsolutePath();
            Intrinsics.checkExpressionValueIsNotNull(cachePath, "file.absolutePath");
            File target = new File(cachePath, name + ".mp3");
            WorkoutPlanUtils.ensureParentDirectory(target);
            FileInputStream fileInputStream = null;
            BufferedInputStream bufferedInputStream = null;
            FileOutputStream fileOutputStream = null;
            BufferedOutputStream bufferedOutputStream = null;
            try {
                fileInputStream = new FileInputStream(file);
                bufferedInputStream = new BufferedInputStream(new NativeDecodingInputStream(fileInputStream));
                fileOutputStream = new FileOutputStream(target);
                bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                // Copies in 5120-byte chunks. Each chunk has already gone through
                // Decoder.decodeAudioNative inside the wrapper's read whenever Decoder.loaded is
                // set.
                byte[] buffer = new byte[5120];
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    if (Integer.valueOf(read).intValue() == -1) {
                        break;
                    }
                    bufferedOutputStream.write(buffer, 0, read);
                }
                bufferedOutputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // No partial or stale copy is left behind; the player drops a missing file.
                target.delete();
            } finally {
                // An exception while closing is printed and does not change the File that is
                // returned.
                try {
                    bufferedInputStream.close();
                    bufferedOutputStream.close();
                    fileOutputStream.close();
                    fileInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return target;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds an mu2 from sampleRate, totalSize and tableValue. These come from reader calls made
     * in a fixed order, so the order of the calls must not change.
     */
    public static mu2 parseFrameInfo(j41 reader) {
        int syncWord = reader.c(16);
        int frameSize = reader.c(16);
        int headerSize;
        // When the first size value is 65535, a c(24) value replaces it and the header counts 7
        // instead of 4.
        if (frameSize == 65535) {
            frameSize = reader.c(24);
            headerSize = 7;
        } else {
            headerSize = 4;
        }
        int totalSize = frameSize + headerSize;
        // Example: syncWord 44097 with a size of 100 gives 100 + 4 + 2 = 106.
        if (syncWord == 44097) {
            totalSize += 2;
        }
        // When c(2) returns 3, more c(2) values are consumed for as long as j() returns true.
        if (reader.c(2) == 3) {
            do {
                reader.c(2);
            } while (reader.j());
        }
        int sequence = reader.c(10);
        if (reader.j() && reader.c(3) > 0) {
            reader.h(2);
        }
        int sampleRate;
        // j() returning true selects 48000; false selects 44100.
        if (true != reader.j()) {
            sampleRate = 44100;
        } else {
            sampleRate = 48000;
        }
        int rateIndex = reader.c(4);
        int tableValue = 0;
        // At 44100 only rateIndex 13 yields a table value. Every other index there, and rateIndex
        // 14 or 15 at 48000, leaves tableValue at 0.
        if (sampleRate == 44100 && rateIndex == 13) {
            tableValue = BITRATE_TABLE[13];
        } else if (sampleRate == 48000 && rateIndex < 14) {
            tableValue = BITRATE_TABLE[rateIndex];
            // Example: sequence 7 gives 7 % 5 = 2, so rateIndex 8 turns BITRATE_TABLE[8] = 800
            // into 801. A remainder of 0 never adds anything.
            switch (sequence % 5) {
                case 1:
                case 3:
                    if (rateIndex == 3 || rateIndex == 8) {
                        tableValue++;
                    }
                    break;
                case 2:
                    if (rateIndex == 8 || rateIndex == 11) {
                        tableValue++;
                    }
                    break;
                case 4:
                    if (rateIndex == 3 || rateIndex == 8 || rateIndex == 11) {
                        tableValue++;
                    }
                    break;
                default:
                    break;
            }
        }
        return new mu2(sampleRate, totalSize, tableValue);
    }

    /**
     * Ignores uri and map and returns the same set as createDefaultExtractors.
     */
    @Override
    public av2[] a(Uri uri, Map map) {
        int ignored = dv2.a;
        return createDefaultExtractors();
    }

    /**
     * Builds a new array of three new av2 objects on every call, so no two callers share
     * instances.
     */
    public av2[] createDefaultExtractors() {
        int ignored = od0.Q;
        return new av2[]{new s3_2(0), new p2_2(0), new o3_2(0)};
    }

    @Override
    public Object zza_4() {
        f1_2 ignored = g1_2.b;
        return tb_2.w.zza().zza();
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, so the exception is thrown unchanged and no
        // RuntimeException is ever returned. Callers write "throw sneakyThrow(...)" only to
        // satisfy flow analysis.
        throw (T) thrown;
    }
}
