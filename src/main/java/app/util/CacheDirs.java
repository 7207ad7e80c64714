/*
 * Static helpers that do not depend on one another: hex encoding and decoding, directories under
 * the app's files folder for exercise videos, UTF-8 decoding of two-, three- and four-byte
 * sequences into UTF-16 chars, method dispatch on script objects, linear range mapping, error-code
 * names and a FIPS compatibility check. The directory helpers chain: getVideoFile calls
 * getExerciseDir, which calls ensureDirectory. The three UTF-8 decoders share
 * isNotContinuationByte and report malformed input by throwing ge2. The instance methods logEvent
 * and zza_4 implement the two interfaces, and the static instance is the shared object that
 * carries them.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.ads.ei0;
import com.google.android.gms.internal.ads.ge2;
import com.google.android.gms.internal.ads.j11;
import com.google.android.gms.internal.ads.os0;
import com.google.android.gms.internal.ads.ss;
import com.google.android.gms.internal.ads.v52;
import com.google.android.gms.internal.ads.vf2;
import com.google.android.gms.internal.ads.wf2;
import com.google.android.gms.internal.ads.WorkoutPlanUtils;

import eb.e1_2;
import eb.f1_2;
import eb.g1_2;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.logging.Level;

import lj.h0_2;
import kotlinx.coroutines.Incomplete;
import lj.p0_2;

import oc.a_2;

import kotlinx.coroutines.internal.Symbol;

import script.ArgChecks;
import script.BooleanValue;
import script.FunctionValue;
import script.ObjectValue;
import script.Scope;
import script.StringValue;
import script.Value;

import za.nb_2;
import za.ob_2;

public class CacheDirs implements a_2, e1_2 {

    public static final ei0 adsHelper = new ei0();

    public static final j11 adsHandler = new j11(1);

    public static final Iterator emptyIterator = new vf2();

    public static final Iterable emptyIterable = new wf2();

    /**
     * Indexed by a 4-bit value from 0 to 15; toUpperHexTrimmed uses this uppercase table and
     * toLowerHex uses the lowercase one below.
     */
    public static final char[] HEX_DIGITS_UPPER = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static final CacheDirs instance = new CacheDirs();

    public static final char[] HEX_DIGITS_LOWER = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static final Symbol COMPLETING_ALREADY = new Symbol("COMPLETING_ALREADY");
    public static final Symbol COMPLETING_WAITING_CHILDREN = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol COMPLETING_RETRY = new Symbol("COMPLETING_RETRY");
    public static final Symbol TOO_LATE_TO_CANCEL = new Symbol("TOO_LATE_TO_CANCEL");
    public static final Symbol SEALED = new Symbol("SEALED");
    public static final h0_2 EMPTY_NEW = new h0_2(false);
    public static final h0_2 EMPTY_ACTIVE = new h0_2(true);

    /**
     * Each byte becomes two chars, high nibble first, so {0x1F, 0xA0} gives "1fa0" and an empty
     * array gives "".
     */
    public static String toLowerHex(byte[] bytes) {
        int len = bytes.length;
        char[] resultChars = new char[len * 2];
        int index = 0;
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xFF;
            resultChars[index++] = HEX_DIGITS_LOWER[b >>> 4];
            resultChars[index++] = HEX_DIGITS_LOWER[b & 0x0F];
        }
        return new String(resultChars);
    }

    /**
     * Only the final byte is checked: with the flag set, {0x12, 0x00} gives "12", but {0x00, 0x12}
     * gives "0012" and {0x00, 0x00} gives "00".
     */
    public static String toUpperHexTrimmed(byte[] bytes,
                                           boolean removeTrailingZero) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            if (removeTrailingZero
                    && i == bytes.length - 1
                    && (bytes[i] & 0xFF) == 0x0) {
                break;
            }
            sb.append(HEX_DIGITS_UPPER[(bytes[i] & 0xF0) >>> 4]);
            sb.append(HEX_DIGITS_UPPER[bytes[i] & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Picks the man or woman folder under the app's files directory, creating it if absent, and
     * returns its absolute path.
     */
    public static final String getExerciseDir(
            Context context,
            boolean isMale) {
        String gender = isMale ? "exercise_liveaction_man" : "exercise_liveaction_woman";
        return ensureDirectory(ensureDirectory(context.getFilesDir() + File.separator + gender));
    }

    public static final File getVideoFile(
            Context context,
            String name,
            boolean isMale) {
        String dirPath = getExerciseDir(context, isMale);
        File dir = new File(dirPath);
        WorkoutPlanUtils.ensureDirectory(dir);

        // The returned file is named after the exercise with "_video" appended, so name "squat"
        // yields "<exercise dir>/squat_video".
        File file = new File(dir + "/" + name + "_video");
        WorkoutPlanUtils.ensureParentDirectory(file);
        return file;
    }

    /**
     * Creates any missing parent folders too, and returns the absolute path whether or not the
     * directory already existed.
     */
    public static final String ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Reads two chars per byte, so "0aff" gives {0x0A, (byte) 0xFF}, that is {10, -1}; a pair that
     * is not hex throws NumberFormatException, and "" gives an empty array.
     */
    public static byte[] hexToBytes(String hexString) {
        int len = hexString.length();
        if (len % 2 != 0) {
            throw new IllegalArgumentException(
                    "Hex string has odd number of characters");
        }
        byte[] result = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            String byteStr = hexString.substring(i, i + 2);
            result[i / 2] = (byte) Integer.parseInt(byteStr, 16);
        }
        return result;
    }

    /**
     * A p0_2 whose field state is non-null is replaced by that field. Anything else, including null,
     * passes through unchanged.
     */
    public static final Object unwrap(Object value) {
        p0_2 receipt = (p0_2) (!(value instanceof p0_2)
                ? null : value);
        if (receipt != null) {
            Incomplete cause = receipt.state;
            if (cause != null) return cause;
        }
        return value;
    }

    public static Value callObjectMethod(
            ObjectValue context,
            Value o,
            Scope uiFlowContext,
            List args) {
        // The method name must arrive as a StringValue; any other Value type fails this cast with
        // ClassCastException.
        StringValue functionCall = (StringValue) o;
        if (!context.has(functionCall.value)) {
            String funcName = functionCall.value;
            // hasOwnProperty is the only built-in fallback, used just when the object has no
            // member of that name, so a member called hasOwnProperty takes precedence; it takes
            // exactly one argument, which is evaluated in the given scope.
            if ("hasOwnProperty".equals(funcName)) {
                ArgChecks.requireMinArgs("hasOwnProperty", 1, args);
                ArgChecks.requireMaxArgs("hasOwnProperty", 1, args);
                // The result is true when the context has a member named after the evaluated
                // first argument, and false otherwise.
                return context.has(uiFlowContext.evaluate((Value) args.get(0)).toString())
                        ? BooleanValue.TRUE
                        : BooleanValue.FALSE;
            } else {
                throw new IllegalArgumentException(
                        String.format("Object has no function %s", functionCall.value));
            }
        }

        Value func = context.get(functionCall.value);
        // A member that exists but is not a function cannot be called.
        if (!(func instanceof FunctionValue)) {
            throw new IllegalArgumentException(
                    String.format("%s is not a function", functionCall.value));
        }

        // Unlike the hasOwnProperty path, the arguments are passed unevaluated together with the
        // scope, so the function itself evaluates them.
        return ((FunctionValue) func).call(uiFlowContext, args);
    }

    /**
     * Writes two chars, a high and a low surrogate, so resultArr needs room at resultPos + 1. For
     * example, F0 9F 98 80 gives code point 0x1F600, then 0x7D + 0xD7C0 = 0xD83D and 0x200 +
     * 0xDC00 = 0xDE00.
     */
    public static void decodeUtf8Quad(byte byte1, byte byte2, byte byte3, byte byte4, char[] resultArr,
                                      int resultPos) throws ge2 {
        // The shifted sum rejects first and second byte pairs whose code point falls outside
        // U+10000 to U+10FFFF, which covers overlong forms and values above the Unicode maximum.
        if (isNotContinuationByte(byte2)
                || ((byte1 << 28) + (byte2 + 112)) >> 30 != 0
                || isNotContinuationByte(byte3)
                || isNotContinuationByte(byte4)) {
            throw ge2.c();
        }
        int codepoint =
                ((byte1 & 0x07) << 18)
                        | ((byte2 & 0x3F) << 12)
                        | ((byte3 & 0x3F) << 6)
                        | (byte4 & 0x3F);
        // Shift to MS17, sub (D800 - (10000 >> 10)) to MSB6.
        resultArr[resultPos] = (char) ((codepoint >>> 10) + (0xD800 - (0x10000 >>> 10)));
        // Extract LS10, add to base of LS16 (DC00).
        resultArr[resultPos + 1] = (char) ((codepoint & 0x03FF) + 0xDC00);
    }

    /**
     * An argument of 1 succeeds only when v52.a() is false. Any other argument succeeds when
     * v52.a() is false, or when v52.a() is true and the reflective check reports a FIPS build.
     */
    public static boolean isFipsCompatible(int enable) {
        if (enable - 1 == 0) {
            return !v52.a();
        }
        // In FIPS-only mode, Conscrypt must run on a FIPS build of BoringSSL.
        if (v52.a()) {
            Boolean fipsBuild;
            try {
                fipsBuild = (Boolean) Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild")
                        .invoke(null);
            } catch (Exception e) {
                // If the reflective lookup or call throws, the exception is logged at INFO and the
                // build is treated as non-FIPS, so the method returns false.
                v52.a.logp(
                        Level.INFO,
                        "com.google.crypto.tink.config.internal.TinkFipsUtil",
                        "checkConscryptIsAvailableAndUsesFipsBoringSsl",
                        "Conscrypt is not available or does not support checking for FIPS build.");
                fipsBuild = Boolean.FALSE;
            }
            if (!fipsBuild) {
                return false;
            }
        }
        return true;
    }

    /**
     * Example: E2 82 AC decodes to 0x20AC. Bytes are signed here, so (byte) 0xA0 is -96, and a
     * byte2 below it is a continuation byte from 0x80 to 0x9F.
     */
    public static void decodeUtf8Triple(byte byte1, byte byte2, byte byte3, char[] resultArr, int resultPos)
            throws ge2 {
        if (isNotContinuationByte(byte2)) {
            throw ge2.c();
        }
        // With lead byte E0, a second byte below A0 would encode a value under 0x800, an overlong
        // form that two bytes could already express.
        if (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0) {
            throw ge2.c();
        }
        // Surrogate code points (byte1 0xED with byte2 >= 0xA0) are rejected.
        else if (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0) {
            throw ge2.c();
        } else if (isNotContinuationByte(byte3)) {
            throw ge2.c();
        } else {
            resultArr[resultPos] = (char) (((byte1 & 0x0F) << 12)
                    | ((byte2 & 0x3F) << 6)
                    | (byte3 & 0x3F));
        }
    }

    public static void decodeUtf8Pair(byte byte1, byte byte2, char[] resultArr, int resultPos)
            throws ge2 {
        // As a signed value, 0xC2 is -62, so this rejects the overlong leads C0 and C1 and also
        // any continuation byte 0x80 to 0xBF used as a lead. Example: C3 A9 gives 0xE9.
        if (byte1 < (byte) 0xC2 || isNotContinuationByte(byte2)) {
            throw ge2.c();
        }
        resultArr[resultPos] = (char) (((byte1 & 0x1F) << 6) | (byte2 & 0x3F));
    }

    /**
     * The Boolean flag returned by ss.a.e() decides the result: false yields an empty set, and
     * true yields a one-element set holding an os0 built from the value and executor. Both sets
     * come from Collections and cannot be modified.
     */
    public static final Set wrapIfEnabled(Object value, Executor executor) {
                Boolean booleanFlagValue =
                (Boolean) ss.a.e();
        if (!booleanFlagValue.booleanValue()) return Collections.emptySet();

        return Collections.singleton(new os0(value, executor));
    }

    /**
     * The event is always dropped; the debug message is written only when the FirebaseCrashlytics
     * tag is loggable at DEBUG.
     */
    @Override
    public void logEvent(String name, Bundle parameters) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public Object zza_4() {
        f1_2 internalApiAdapter = g1_2.b;
        return ((ob_2) nb_2.w.t.zza()).zza();
    }

    /**
     * Java bytes are signed, so only 0x00 to 0x7F are non-negative.
     */
    public static boolean isAscii(byte b) {
        return b >= 0;
    }

    /**
     * Linear interpolation with no clamping, so input outside the source range maps outside the
     * target range. Example: 5 in 0..10 mapped to 100..200 gives t = 0.5 and 150. With inMin equal
     * to inMax, t becomes infinite or NaN.
     */
    public static double mapRange(
            double value,
            double inMin, double inMax,
            double outMin, double outMax
    ) {
        double t = (value - inMin) / (inMax - inMin);
        return outMin + t * (outMax - outMin);
    }

    /**
     * Codes 2 to 8 have their own names. Any other value, including 1, 0 and negatives, falls to
     * the default "WRONG_EXP_SETUP".
     */
    public static String describeErrorCode(int type) {
        String result;
        switch (type) {
            default:
                result = "WRONG_EXP_SETUP";
                break;
            case 2:
                result = "CONTEXT_NOT_AN_ACTIVITY";
                break;
            case 3:
                result = "CONTEXT_NULL";
                break;
            case 4:
                result = "CCT_NOT_SUPPORTED";
                break;
            case 5:
                result = "CCT_READY_TO_OPEN";
                break;
            case 6:
                result = "ACTIVITY_NOT_FOUND";
                break;
            case 7:
                result = "EMPTY_URL";
                break;
            case 8:
                result = "UNKNOWN";
                break;
        }
        return result;
    }

    /**
     * Continuation bytes 0x80 to 0xBF are -128 to -65 when signed, so any byte above -65, ASCII
     * included, counts as not a continuation byte.
     */
    public static boolean isNotContinuationByte(byte b) {
        return b > (byte) 0xBF;
    }
}
