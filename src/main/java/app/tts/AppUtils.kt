/*
 * Gathers unrelated helpers in the companion object: view margins, insets and dp/px conversion,
 * checks that cached video files exist, zip extraction, native file reading through Decoder,
 * analytics and debug logging, byte and number utilities, selection of HPKE parts by identifier,
 * ad loader and WebView script helpers, and coroutine channel and state helpers. Most helpers are
 * independent and keep no state of their own. The only mutable shared state is sourceFile,
 * sourceMethod and sourceLine, which logWithCaller overwrites on each enabled call. toState and
 * recoverResult form a pair: one wraps a failure into lj.q_2 and the other unwraps it. The
 * AppUtils instance implements several callback interfaces, each through a short method that
 * forwards or converts a value.
 */
package app.tts

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.lp.decode.Decoder
import app.util.CacheDirs
import analytics.Analytics
import com.airbnb.lottie.parser.FloatParser
import com.airbnb.lottie.parser.moshi.JsonReader
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.protobuf.ByteString
import parser.ValueParser

import zalledex.armworkoutformen.armexercises.R

import com.google.android.gms.internal.ads.a90
import com.google.android.gms.internal.ads.bo1
import com.google.android.gms.internal.ads.dl1
import com.google.android.gms.internal.ads.dr
import com.google.android.gms.internal.ads.ea0
import com.google.android.gms.internal.ads.fl1
import com.google.android.gms.internal.ads.fx0
import com.google.android.gms.internal.ads.gk0
import com.google.android.gms.internal.ads.gl1
import com.google.android.gms.internal.ads.gz
import com.google.android.gms.internal.ads.il2
import com.google.android.gms.internal.ads.io1
import com.google.android.gms.internal.ads.jo1
import com.google.android.gms.internal.ads.k22
import com.google.android.gms.internal.ads.r9_2
import com.google.android.gms.internal.ads.rl1
import com.google.android.gms.internal.ads.rw1
import com.google.android.gms.internal.ads.ts1
import com.google.android.gms.internal.ads.u90
import com.google.android.gms.internal.ads.uk1
import com.google.android.gms.internal.ads.un1
import com.google.android.gms.internal.ads.wc1
import com.google.android.gms.internal.ads.x7_2
import com.google.android.gms.internal.ads.xk1
import com.google.android.gms.internal.ads.xn1
import com.google.android.gms.internal.ads.xq
import com.google.android.gms.internal.ads.zw1
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.cylalor.workouthelper.vo.ActionFrames

import eb.e1_2
import eb.q2_2

import j9.s_2
import workouthelper.WorkoutHelper

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.Serializable
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.security.InvalidAlgorithmParameterException
import java.security.SecureRandom
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.ZipInputStream

import lj.d0_2
import lj.r_2

import m9.b0_2
import m9.f1_2

import org.json.JSONObject

import qj.u_2

import s9.l0_2

import xa.m6_2
import xa.n6_2
import xa.o6_2
import xa.p6_2
import xa.s6_2
import xa.x6_2
import xa.za_2

import za.c6
import za.d6_2
import za.e6_2
import za.sc_2
import za.tc_2

class AppUtils() : b0_2, Continuation<Any?, Any?>, fx0, e1_2, ValueParser {
    /**
     * The Int argument is ignored, so this builds the same object as the no-argument constructor.
     */
    constructor(i: Int) : this()

    public companion object {
        /** Pushes the view below a display cutout: inset (px) as its top margin, else as top padding. */
        @JvmStatic
        fun applyTopInset(view: android.view.View, inset: Int) {
            val params = view.layoutParams
            if (params is android.view.ViewGroup.MarginLayoutParams) {
                params.topMargin = inset
                // Assigning the params back is what makes the view lay out again with the new
                // margin. This replaces any earlier top margin instead of adding to it, unlike
                // addTopMargin.
                view.layoutParams = params
            } else {
                view.setPadding(view.paddingLeft, inset, view.paddingRight, view.paddingBottom)
            }
        }

        // These three fields hold the caller recorded by the latest enabled logWithCaller call.
        // Each such call overwrites them.
        var sourceFile: String? = null
        var sourceMethod: String? = null
        var sourceLine: Int = 0

        // These companion values are created once, when the companion object is first initialized.
        // INSTANCE through INSTANCE3 are four separate AppUtils objects, not one shared instance.
        val ADS_HANDLER: wc1 = wc1(0)
        val ADS_CONVERTER: gk0 = gk0(2)
        val INSTANCE: AppUtils = AppUtils()
        val INSTANCE1: AppUtils = AppUtils()
        val INSTANCE2: AppUtils = AppUtils()
        // Each symbol is identified only by its name string. All six pass the same second
        // argument.
        val EMPTY: l0_2 = l0_2("EMPTY", 8)
        val OFFER_SUCCESS: l0_2 = l0_2("OFFER_SUCCESS", 8)
        val OFFER_FAILED: l0_2 = l0_2("OFFER_FAILED", 8)
        val POLL_FAILED: l0_2 = l0_2("POLL_FAILED", 8)
        val ENQUEUE_FAILED: l0_2 = l0_2("ENQUEUE_FAILED", 8)
        val ON_CLOSE_HANDLER_INVOKED: l0_2 = l0_2("ON_CLOSE_HANDLER_INVOKED", 8)
        // A one-element attribute array that holds only R.attr.textFont.
        public val FLAG_RECEIVED: IntArray = intArrayOf(R.attr.textFont)
        val INSTANCE3: AppUtils = AppUtils()

        /** Logs an analytics event with its detail text (Analytics.logEvent). */
        @JvmStatic
        public fun logAnalyticsEvent(context: Context, event: String, detail: String) {
            analytics.Analytics.logEvent(context, event, detail)
        }

        /** Whether the video of every id is downloaded (a non-empty file) for the coach gender. */
        @JvmStatic
        public fun areAllFilesCached(context: Context, ids: List<String>, isMan: Boolean): Boolean =
            ids.all { id ->
                val file = CacheDirs.getVideoFile(context, id, isMan)
                // A file that exists but is zero bytes counts as not downloaded. An empty id list
                // gives true, because all holds on no elements.
                file.exists() && file.length() > 0
            }

        public fun unzip(zipPath: String, destDir: String) {
            // The finally block below closes the zip stream even when an entry throws, but files
            // written before the failure stay on disk.
            val stream = ZipInputStream(FileInputStream(zipPath))
            try {
            while (true) {
                val nextEntry = stream.nextEntry ?: break
                val name = nextEntry.name
                val file = File(destDir + File.separator + name)
                // The target directory is resolved to its canonical form for each entry, so it can
                // be compared with the entry's resolved path.
                val canonicalPath = File(destDir).canonicalPath
                // An entry resolving to destDir itself or to a path inside it passes. A name such
                // as ../x resolves outside destDir and throws before anything is written for that
                // entry.
                if (file.canonicalPath != canonicalPath && !file.canonicalPath.startsWith(canonicalPath + File.separator)) {
                    throw Exception(String.format("Found Zip Path Traversal Vulnerability with %s", canonicalPath))
                }
                // Directory entries only create folders. They have no data to copy.
                if (nextEntry.isDirectory) {
                    file.mkdirs()
                    continue
                }
                // Parent folders are created first because entries can list files before their
                // directories.
                if (!file.exists()) {
                    file.parentFile.mkdirs()
                    file.createNewFile()
                }
                // FileOutputStream truncates an existing file, so a repeated extraction overwrites
                // earlier content.
                val output = FileOutputStream(file)
                try {
                val buffer = ByteArray(1024)
                while (true) {
                    // stream.read reads only the current entry's bytes and returns -1 at the end
                    // of that entry. The loop therefore stops per entry, not at the end of the
                    // archive.
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                    output.flush()
                }
                } finally {
                    output.close()
                }
            }
            } finally {
                stream.close()
            }
        }

        // Returns a random non-zero, non-negative int.
        public fun randomPositiveInt(): Int {
            val random = SecureRandom()
            val bytes = ByteArray(4)
            var value = 0
            while (value == 0) {
                random.nextBytes(bytes)
                // Masking the top byte with 0x7f clears the sign bit, so results fall in
                // 1..Int.MAX_VALUE. The loop redraws only when all 31 bits come out zero.
                value = ((bytes[0].toInt() and 0x7f) shl 24) or
                        ((bytes[1].toInt() and 0xff) shl 16) or
                        ((bytes[2].toInt() and 0xff) shl 8) or
                        (bytes[3].toInt() and 0xff)
            }
            return value
        }

        // Murmur3-style mixing of a hash code.
        public fun smear(hashCode: Int): Int {
            // Multiplying as Long and then calling toInt keeps the low 32 bits, which equals Int
            // multiplication with overflow.
            return (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()
        }

        public fun checkedCast(value: Long): Int {
            // toInt keeps only the low 32 bits. For example, 2147483648L becomes Int.MIN_VALUE,
            // which differs when widened back, so the call throws. The message is formatted by
            // zw1.b.
            val result = value.toInt()
            if (result.toLong() != value) {
                throw IllegalArgumentException(zw1.b("Out of range: %s", value))
            }
            return result
        }

        public fun pollResult(context: Context, first: String, second: String): r9_2 {
            val ts = ts1(context, first, second)
            var result: r9_2? = null
            try {
                // The call waits at most 5000 ms on the ts.d queue. A timeout returns null, and
                // that falls back to ts1.a() the same way an interruption does.
                result = ts.d.poll(5000L, TimeUnit.MILLISECONDS) as r9_2?
            } catch (e: InterruptedException) {
                // Falls back to the default result below.
            }
            return result ?: ts1.a()
        }

        public fun getSystemProperty(key: String?): String? {
            try {
                // android.os.SystemProperties is reached by reflection, so a missing class or
                // method, or any invocation error, ends in the catch and the method returns null.
                val value = Class.forName("android.os.SystemProperties")
                    .getDeclaredMethod("get", String::class.java)
                    .invoke(null, key)
                // A non-String value, as well as a null one, also yields null.
                if (value != null && String::class.java.isAssignableFrom(value.javaClass)) {
                    return value as String
                }
            } catch (e: Exception) {
                // Property is unavailable.
            }
            return null
        }

        // Escapes bytes the way C string literals are written.
        public fun escapeBytes(bytes: ByteString): String {
            val builder = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                // byteAt returns a signed byte, so bytes above 127 become negative Ints here. They
                // fail the 32..126 test and are written as three octal digits.
                val value = bytes.byteAt(i).toInt()
                when (value) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        if (value >= 32 && value <= 126) {
                            builder.append(value.toChar())
                        } else {
                            builder.append('\\')
                            // The masks cancel the sign extension. For example, byte 0xC8 is -56:
                            // (ushr 6 and 3)=3, (ushr 3 and 7)=1, (and 7)=0, which gives \310.
                            builder.append(((value ushr 6 and 3) + 48).toChar())
                            builder.append(((value ushr 3 and 7) + 48).toChar())
                            builder.append(((value and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        @Throws(InvalidAlgorithmParameterException::class)
        public fun createAead(params: za_2): p6_2 {
            // Identifiers 3 and 4 both map to m6_2 with different sizes (16 and 32), 5 maps to
            // n6_2, and any other identifier throws.
            if (params.getAeadId() == 3) {
                return m6_2(16)
            }
            if (params.getAeadId() == 4) {
                return m6_2(32)
            }
            if (params.getAeadId() != 5) {
                throw IllegalArgumentException("Unrecognized HPKE AEAD identifier")
            }
            return n6_2()
        }

        public fun memoize(supplier: c6): c6 {
            // A supplier that is already wrapped is returned unchanged, so wrapping never nests.
            // Serializable suppliers get the d6_2 wrapper and all others get e6_2.
            if (supplier !is e6_2 && supplier !is d6_2) {
                return if (supplier is Serializable) d6_2(supplier) else e6_2(supplier)
            }
            return supplier
        }

        public fun logOmidError(message: String?, e: Exception?) {
            // Both message and e are passed straight to Log.e under the OMIDLIB tag.
            Log.e("OMIDLIB", message, e)
        }

        public fun lookup(key: String?, keys: Array<String?>, values: Array<String?>): String? {
            // Keys and values are paired by index. Only the shorter array's length is searched, so
            // extra entries in the longer array are never returned.
            val min = Math.min(keys.size, values.size)
            for (i in 0 until min) {
                val candidate = keys[i]
                // A null key matches a null entry. The first matching index wins, so later
                // duplicate keys are never reached.
                if (key == null && candidate == null || key != null && key == candidate) {
                    return values[i]
                }
            }
            return null
        }

        public fun createKem(params: za_2): s6_2 {
            // Identifier 3 is built on HmacSha256. Identifiers 4 to 6 map to x6_2.fromCurve(1) to
            // x6_2.fromCurve(3), and anything else throws.
            if (params.getKemId() == 3) {
                return x7_2(o6_2("HmacSha256", 0))
            }
            if (params.getKemId() == 4) {
                return x6_2.fromCurve(1)
            }
            if (params.getKemId() == 5) {
                return x6_2.fromCurve(2)
            }
            if (params.getKemId() != 6) {
                throw IllegalArgumentException("Unrecognized HPKE KEM identifier")
            }
            return x6_2.fromCurve(3)
        }

        public fun dispatchAfmaEvent(webView: gz, eventName: String?, data: JSONObject) {
            // The built script calls window.AFMA_ReceiveMessage when it exists and an empty
            // function otherwise, so a page without the handler does not throw. With eventName "x"
            // and data {"a":1}, it yields (window.AFMA_ReceiveMessage || function()
            // {})('x',{"a":1});
            val builder = StringBuilder("(window.AFMA_ReceiveMessage || function() {})('")
                .append(eventName)
                .append("',")
                .append(data.toString())
                .append(");")
            u90.b("Dispatching AFMA event: $builder")
            webView.q(builder.toString())
        }

        // Removes matching items after the end index, then every item in [start, end).
        public fun removeMatching(list: MutableList<Any?>, predicate: rw1, start: Int, end: Int) {
            // The list is walked from the back, so each removal leaves lower indices unchanged.
            // Index end itself is neither tested nor removed. With size 6, start 1 and end 3:
            // indices 5 and 4 are tested, index 3 is kept, and indices 2 and 1 are removed.
            var index = list.size
            while (--index > end) {
                if (predicate.d(list[index])) {
                    list.removeAt(index)
                }
            }
            var position = end
            while (--position >= start) {
                list.removeAt(position)
            }
        }

        public fun createAppOpenLoader(context: Context, adConfig: un1, loaderFactory: jo1): rl1 {
            val enabledFlag: xq = dr.K4
            val settings = k9.o_2.d
            val appSettings: a90?
            if (settings.c.a(enabledFlag) as Boolean) {
                appSettings = (s_2.C.g.c() as f1_2).e()
            } else {
                val util = s_2.C.g.c() as f1_2
                appSettings = synchronized(util.a) {
                    util.p
                }
            }
            // enabled becomes 1 only when settings were found and their j field is set. Null
            // settings count as disabled.
            var enabled = 0
            if (appSettings != null && appSettings.j) {
                enabled = 1
            }
            val countFlag: xq = dr.a5
            // A loader is built only when the dr.a5 value is positive and either dr.J4 is off or
            // settings are enabled. Every other case returns a plain fl1().
            if ((settings.c.a(countFlag) as Int) > 0) {
                val requireFlag: xq = dr.J4
                if (!(settings.c.a(requireFlag) as Boolean) || enabled != 0) {
                    val uk = uk1()
                    val io: io1 = loaderFactory.a(bo1.AppOpen, context, adConfig, q3.e_2(uk, 4))
                    val executor: k22 = ea0.a
                    return xk1(gl1(fl1()), dl1(io.a, executor), io.b, (io.a as xn1).b.B, executor)
                }
            }
            return fl1()
        }

        public fun getGoogleAppId(context: Context, source: String?, packageName: String?): String? {
            Objects.requireNonNull(context, "null reference")
            val resources = context.resources
            // When packageName is null or empty, the package comes from q2_2.a(context).
            // getIdentifier returns 0 when no google_app_id string resource exists, which leads to
            // a null result.
            val identifier = resources.getIdentifier(
                "google_app_id", "string",
                if (TextUtils.isEmpty(packageName)) q2_2.a(context) else packageName
            )
            var appId: String? = null
            if (identifier != 0) {
                try {
                    appId = resources.getString(identifier)
                } catch (e: Resources.NotFoundException) {
                    // Missing resource means no app id.
                }
            }
            return appId
        }

        public fun createKdf(params: za_2): o6_2 {
            // Identifiers 3, 4 and 5 select HmacSha256, HmacSha384 and HmacSha512. Any other
            // identifier throws.
            if (params.getKdfId() == 3) {
                return o6_2("HmacSha256", 0)
            }
            if (params.getKdfId() == 4) {
                return o6_2("HmacSha384", 0)
            }
            if (params.getKdfId() != 5) {
                throw IllegalArgumentException("Unrecognized HPKE KDF identifier")
            }
            return o6_2("HmacSha512", 0)
        }

        public fun callJsFunction(webView: gz, function: String?, args: String?) {
            // Arguments are inserted as raw script text. For example, ("f", "1,2") runs f(1,2);
            webView.q("$function($args);")
        }

        // Applies default arguments selected by the mask bits, then picks the channel type.
        public fun createChannel(
            capacity: Int,
            overflow: Int,
            onUndeliveredElement: bj.l_2<Any?, Any?>?,
            mask: Int
        ): nj.e_2<Any?> {
            var channelCapacity = capacity
            var bufferOverflow = overflow
            var handler = onUndeliveredElement
            // Each mask bit resets one argument to its default: bit 1 sets capacity to 0, bit 2
            // sets overflow to 1, and bit 4 drops the handler. For example, mask 7 yields capacity
            // 0 with overflow 1, which builds nj.p_2(null).
            if ((mask and 1) != 0) {
                channelCapacity = 0
            }
            var bufferSize = 1
            if ((mask and 2) != 0) {
                bufferOverflow = 1
            }
            if ((mask and 4) != 0) {
                handler = null
            }
            val channel: nj.a_2<Any?>
            // Capacity -2 builds nj.c_2 with CHANNEL_DEFAULT_CAPACITY when overflow is 1. With any
            // other overflow it uses a buffer of 1.
            if (channelCapacity != -2) {
                if (channelCapacity != -1) {
                    channel = if (channelCapacity != 0) {
                        if (channelCapacity != Int.MAX_VALUE) {
                            // Capacity 1 with overflow 2 builds the same nj.i_2 type as capacity
                            // -1. Capacity 0 with an overflow other than 1 becomes a one-slot
                            // nj.c_2.
                            if (channelCapacity == 1 && bufferOverflow == 2) {
                                nj.i_2<Any?>(handler)
                            } else {
                                nj.c_2<Any?>(channelCapacity, bufferOverflow, handler)
                            }
                        } else {
                            nj.j_2<Any?>(handler)
                        }
                    } else {
                        if (bufferOverflow == 1) nj.p_2<Any?>(handler) else nj.c_2<Any?>(1, bufferOverflow, handler)
                    }
                } else {
                    // Capacity -1 accepts only overflow 1. Any other overflow throws before a
                    // channel is built.
                    if (bufferOverflow != 1) {
                        throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    }
                    channel = nj.i_2<Any?>(handler)
                }
            } else {
                if (bufferOverflow == 1) {
                    bufferSize = nj.e_2.a_2.CHANNEL_DEFAULT_CAPACITY
                }
                channel = nj.c_2<Any?>(bufferSize, bufferOverflow, handler)
            }
            return channel
        }

        // Adds n to the counter, capped at Long.MAX_VALUE; returns the previous value.
        public fun addCap(requested: AtomicLong, n: Long): Long {
            var current: Long
            var next: Long
            do {
                // The loop repeats until compareAndSet succeeds, so a concurrent change between
                // get and set causes a retry instead of a lost update. For example, current 5 and
                // n 3 stores 8 and returns 5.
                current = requested.get()
                next = Long.MAX_VALUE
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                val sum = current + n
                // A negative sum means the addition overflowed, so next stays at Long.MAX_VALUE.
                // For example, MAX_VALUE-1 plus 5 stores MAX_VALUE.
                if (sum >= 0L) {
                    next = sum
                }
            } while (!requested.compareAndSet(current, next))
            return current
        }

        public fun addTopMargin(view: View, offset: Int) {
            val layoutParams = view.layoutParams
            // The offset is added to the existing margin, so two calls with 24 add 48 in total.
            // Layout params of any other type are left untouched.
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.topMargin = offset + layoutParams.topMargin
                view.layoutParams = layoutParams
            } else if (layoutParams is AppBarLayout.LayoutParams) {
                layoutParams.topMargin = offset + layoutParams.topMargin
                view.layoutParams = layoutParams
            } else if (layoutParams is CollapsingToolbarLayout.LayoutParams) {
                layoutParams.topMargin = offset + layoutParams.topMargin
                view.layoutParams = view.layoutParams
            }
        }

        public fun callUndeliveredHandler(
            handler: bj.l_2<Any?, Any?>,
            element: Any?,
            existing: u_2?
        ): u_2? {
            try {
                // When the handler succeeds, existing is returned unchanged, or null if there was
                // none.
                handler.j(element)
            } catch (e: Throwable) {
                // The first handler failure is wrapped in a new u_2. Later failures are attached
                // to the existing one through addSuppressed.
                if (existing == null || existing.cause === e) {
                    return u_2("Exception in undelivered element handler for $element", e)
                }
                existing.addSuppressed(e)
            }
            return existing
        }

        public fun checkNonNegative(value: Int): Int {
            // Zero is accepted and returned unchanged. Only negative values throw.
            if (value < 0) {
                throw IllegalArgumentException()
            }
            return value
        }

        @JvmStatic
        public fun dpToPx(context: Context, dp: Float): Int {
            // Adding 0.5 before toInt rounds positive results to the nearest integer. For example,
            // 10 dp at density 2.75 is 27.5, which becomes 28.
            return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
        }

        public fun isBuildNotExpired(context: Context): Boolean {
            val buildTime = try {
                // The resource integer is multiplied by 10000 and compared with the current time
                // in milliseconds. If the resource cannot be read, the value is 0, so the method
                // returns false.
                val millis = context.resources.getInteger(R.integer.build_time)
                millis * 10000L
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
            return buildTime > System.currentTimeMillis()
        }

        // Logs the message with the caller's method, file and line when debug logging is on.
        public fun logWithCaller(message: String?) {
            val logConfig = WorkoutHelper.getInstance().logConfig
            if (logConfig == null || !logConfig.isLogEnabled()) {
                return
            }
            // Index 0 of the stack trace is this method, so index 1 is the frame that called
            // logWithCaller. Calling through another wrapper would record that wrapper instead.
            val stackTraceElements = Throwable().stackTrace
            sourceFile = stackTraceElements[1].fileName
            sourceMethod = stackTraceElements[1].methodName
            sourceLine = stackTraceElements[1].lineNumber
            Log.e("workoutHelper:", "$sourceMethod($sourceFile:$sourceLine)$message")
        }

        @JvmStatic
        public fun readAllJson(manager: AssetManager, path: String?): String? {
            try {
                // Any Throwable from the native call is printed and swallowed, so callers see null
                // both when the library is not loaded and when the read fails.
                if (Decoder.loaded) {
                    return Decoder.getAllJsonNative(manager, path)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return null
        }

        @JvmStatic
        public fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope {
            // The returned scope is tied to the owner's lifecycle and is cancelled when the owner
            // is destroyed.
            return owner.lifecycleScope
        }

        public fun getRawType(type: Type): Class<*> {
            if (type is Class<*>) {
                return type
            }
            if (type is ParameterizedType) {
                val rawType = type.rawType
                if (rawType !is Class<*>) {
                    throw IllegalArgumentException()
                }
                return rawType
            }
            if (type is GenericArrayType) {
                // Array types are rebuilt from the raw component type. For example, List<String>[]
                // resolves its component to List, and an empty List array yields the List[] class.
                return java.lang.reflect.Array.newInstance(getRawType(type.genericComponentType), 0).javaClass
            }
            if (type is TypeVariable<*>) {
                return Any::class.java
            }
            if (type !is WildcardType) {
                throw IllegalArgumentException(
                    "Expected a Class, ParameterizedType, or GenericArrayType, but <" + type +
                            "> is of type " + type.javaClass.name
                )
            }
            // A wildcard resolves through its first upper bound. For example, ? extends Number
            // gives Number, and a plain ? gives Object.
            return getRawType(type.upperBounds[0])
        }

        @JvmStatic
        public fun isRtlLocale(c: Context): Boolean {
            val locale = c.resources.configuration.locale
            // Only the four language codes below count as right-to-left. Any other language
            // returns false.
            val language = locale.language.lowercase(Locale.getDefault())
            val arLang = "ar"
            val iwLang = "iw"
            val faLang = "fa"
            val urLang = "ur"
            return language == arLang || language == iwLang || language == faLang || language == urLang
        }

        public fun isActionFileReady(context: Context, actionFrames: ActionFrames, isMan: Boolean): Boolean {
            val fromDownload = actionFrames.isFromDownload
            if (!fromDownload) {
                val name = actionFrames.actionId.toString()
                val file = CacheDirs.getVideoFile(context, name, isMan)
                return file.exists() && file.length() != 0L
            }
            // For downloaded frames, the path string and the action id are joined with no
            // separator added, so manPath and womanPath must already end in one.
            val path = if (isMan) actionFrames.manPath else actionFrames.womanPath
            val file = File("$path${actionFrames.actionId}")
            return file.exists() && file.length() != 0L
        }

        public fun areFilesReady(context: Context, names: List<*>, isMan: Boolean): Boolean {
            val iterator = names.iterator()
            while (iterator.hasNext()) {
                // Each element is cast to String, so a non-String element throws
                // ClassCastException. An empty list returns true.
                val file = CacheDirs.getVideoFile(context, iterator.next() as String, isMan)
                if (!file.exists() || file.length() == 0L) {
                    return false
                }
            }
            return true
        }

        // Alternates the characters of both strings; the first may be one longer.
        public fun interleave(first: String, second: String): String {
            val difference = first.length - second.length
            // For example, "abc" and "de" give "adbec". "ab" with "abc" throws, because the first
            // string may not be shorter.
            if (difference < 0 || difference > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val length = first.length
            val totalLength = second.length + length
            val builder = StringBuilder(totalLength)
            for (i in 0 until first.length) {
                builder.append(first[i])
                if (second.length > i) {
                    builder.append(second[i])
                }
            }
            return builder.toString()
        }

        @JvmStatic
        public fun pxToDp(context: Context, px: Float): Int {
            val density = context.resources.displayMetrics.density
            // For example, 100 px at density 2.75 is about 36.36. Adding 0.5 and truncating gives
            // 36.
            return (px / density + 0.5f).toInt()
        }

        @JvmStatic
        public fun pxToDp(context: Context, px: Int): Int = pxToDp(context, px.toFloat())

        public fun readFile(path: String?): String? {
            try {
                if (Decoder.loaded) {
                    // This follows the same rule as readAllJson: null when Decoder is not loaded
                    // or when the native read throws.
                    return Decoder.readFileNative(path)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return null
        }

        public fun recoverResult(state: Any?, continuation: kotlin.coroutines.Continuation<*>?): Any? {
            // An lj.q_2 state is turned back into a failure carrying its cause. Any other state is
            // returned unchanged, which undoes toState's failure wrapping.
            return if (state is lj.q_2) tf.d_2.createFailure(state.cause) else state
        }

        public fun resumeTask(task: d0_2<Any?>, delegate: kotlin.coroutines.Continuation<Any?>, undispatched: Boolean) {
            val state = task.takeState()
            // A non-null exceptional result takes priority. Otherwise the successful value is
            // extracted from the same taken state.
            val exception = task.getExceptionalResult(state)
            val result: Result<Any?>
            if (exception != null) {
                result = Result.failure(exception)
            } else {
                result = Result.success(task.getSuccessfulResult(state))
            }
            if (undispatched) {
                val continuation = delegate as qj.e_2<Any?>
                val context = continuation.context
                // The continuation's thread context is installed before resuming and restored in
                // the finally block, even when resumeWith throws.
                val oldValue = qj.q_2.updateThreadContext(context, continuation.countOrElement)
                try {
                    continuation.continuation.resumeWith(result)
                } finally {
                    qj.q_2.restoreThreadContext(context, oldValue)
                }
            } else {
                delegate.resumeWith(result)
            }
        }

        @JvmStatic
        public fun getScreenHeight(context: Context): Int {
            val metrics: DisplayMetrics = context.resources.displayMetrics
            // This is the height of the display metrics in pixels, not in dp.
            return metrics.heightPixels
        }

        public fun logAutoAnalytics(context: Context, key: String?, value: String?) {
            // Each call sends a single key/value parameter under the fixed event name
            // auto_analytics.
            Analytics.logEventParams(context, "auto_analytics", arrayOf(key), arrayOf(value))
        }

        public fun toState(result: Any?, onCancellation: bj.l_2<Any?, Any?>?): Any? {
            var state = result
            // A failed result becomes lj.q_2, which recoverResult later unwraps. A success is
            // wrapped in r_2 with onCancellation when one is given, and is otherwise returned as
            // is.
            val exception = qi.g_2.exceptionOrNull(result)
            if (exception == null) {
                if (onCancellation != null) {
                    state = r_2(result, onCancellation)
                }
            } else {
                state = lj.q_2(exception, false, 2)
            }
            return state
        }

        public fun isCancellableMode(mode: Int): Boolean {
            return mode == 1 || mode == 2
        }
    }

    public override fun then(o1: Task<Any?>): Any? {
        // Only the task's success flag is returned. A failed task yields false instead of
        // throwing, and the task's value is never read.
        return o1.isSuccessful
    }

    override fun parse(
        o1: JsonReader,
        o2: Float
    ): Any? {
        // The value read is scaled by o2.
        return FloatParser.INSTANCE.parse(o1, o2)
    }

    public override fun e(
        obtainModelMatrixForBone: Any?,
        animateMaterialsForElement: com.google.android.gms.internal.ads.a_2?
    ) {
        val transform = obtainModelMatrixForBone as il2
    }

    public override fun zza_4(): Any? {
        // The value from sc_2.w.t.zza() must be a tc_2; any other type throws ClassCastException
        // before its zza() is called.
        return (sc_2.w.t.zza() as tc_2).zza()
    }
}
