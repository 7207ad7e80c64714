/*
 * Gathers static helpers for deleting files and directories, for laying out the workouts_data tree
 * under the app's files directory, for half-up decimal rounding and formatting, for copying
 * collections into arrays, for filtering and reducing script arrays, for converting between sm1
 * values and AdSizeConfig, and for a FIPS availability check. The path helpers build on each
 * other: getWorkoutsDataPath feeds getWorkoutDir and then getLanguageDir, while getWorkoutsDataDir
 * feeds getPetZipFile. The number-to-text helpers all go through formatToPlaces. The companion
 * also holds the mutable workout and actionList fields, which any caller can read or replace.
 */
package app.utils

import android.content.Context

import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.ads.j11
import com.google.android.gms.internal.ads.lr0
import com.google.android.gms.internal.ads.sm1
import com.google.android.gms.internal.ads.zq0
import com.cylalor.workouthelper.vo.ActionListVo
import com.cylalor.workouthelper.vo.WorkoutVo

import measurement.VersionProvider

import flags.FlagSnapshot
import flags.FlagSnapshots

import featureconfig.FeatureConfig

import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.security.interfaces.ECPublicKey
import java.util.ArrayList
import java.util.Arrays
import java.util.logging.Level

import adconfig.AdSizeConfig
import adsize.AdDimension

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException

import markers.Marker

import crypto.CurvePoints
import crypto.EncryptPrimitive
import crypto.EncryptionHelper
import crypto.FipsSupport

import script.ArgChecks
import script.ArrayValue
import script.FailureValue
import script.FunctionValue
import script.NumberValue
import script.Scope
import script.Value

/**
 * Instances only add d, getVersion and an EC key check in the secondary constructor; all the
 * helpers are in the companion, so they need no instance.
 */
class MathUtils : lr0, VersionProvider, EncryptPrimitive {
    companion object {
        val defaultInstance: MathUtils = MathUtils()
        val sharedInstance: MathUtils = MathUtils()
        /**
         * Process-wide mutable slot with no synchronisation; whoever sets it last wins.
         */
        @JvmField var workout: WorkoutVo? = null
        @JvmField var actionList: ActionListVo? = null
        val guard = j11(2)
        val resumeToken: Marker = Marker("RESUME_TOKEN", 8)
        /**
         * Shared zero-length result that toObjectArray returns for empty collections, so no new
         * array is allocated for them.
         */
        val EMPTY_ARRAY: Array<Any?> = emptyArray()

        @JvmStatic
        fun deleteDirectory(fileName: String): Boolean {
            var iRetValue = false
            // The separator is added so that the File built from rootDir names the folder itself
            // whether or not the caller ended the path with one.
            var rootDir = fileName
            //判断为目录
            if (!rootDir.endsWith(File.separator)) {
                rootDir =
                    rootDir + File.separator
            }

            val file = File(rootDir)
            if (!file.exists() || !file.isDirectory) {
                // A missing path or a plain file gives false, and nothing is deleted.
                return iRetValue
            }

            iRetValue = true
            val files = file.listFiles()

            var i = 0
            while (i < files!!.size) {
                //删除子文件文件
                if (files[i].isFile) {
                    iRetValue = deleteFile(files[i].absolutePath)
                    if (!iRetValue) break
                } else if (files[i].isDirectory) {
                    iRetValue =
                        deleteDirectory(files[i].absolutePath)
                    if (!iRetValue) break
                }
                i++
            }
            //判断文件夹是否需要删除
            if (!iRetValue) return iRetValue
            // The folder is only removed once every child went, since File.delete() fails on a
            // non-empty directory.
            return file.delete()
        }

        @JvmStatic
        fun deleteFile(fileName: String): Boolean {
            val file = File(fileName)
            // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
            return if (file.exists() && file.isFile) {
                file.delete()
            } else false
        }


        @JvmStatic
        fun toApiResult(result: Status): ApiException {
            // A status carrying a resolution becomes the resolvable subtype, so callers can check
            // for it and start the resolution.
            return if (result.resolution !== null) ResolvableApiException(result) else ApiException(result)
        }


        @JvmStatic
        fun getWorkoutsDataPath(context: Context): String {
            // Gives filesDir/workouts_data with no trailing separator, which getWorkoutDir then
            // extends.
            return context.filesDir.toString() + File.separator + "workouts_data"
        }

        @JvmStatic
        fun getWorkoutsDataDir(context: Context): File {
            val workoutsDataDir = File(getWorkoutsDataPath(context))
            // The mkdirs results are ignored; a second attempt is made only when the path still is
            // not a directory.
            if (!workoutsDataDir.exists()) {
                workoutsDataDir.mkdirs()
                if (!workoutsDataDir.isDirectory) {
                    workoutsDataDir.mkdirs()
                }
            }
            return workoutsDataDir
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getPetZipFile(
            context: Context,
            workoutId: Long,
            vs: Int
        ): File {
            val workoutsDataDir = getWorkoutsDataDir(context)
            var file = File(workoutsDataDir.toString() + File.separator + workoutId)
            if (!file.exists()) {
                file.mkdirs()
                if (!file.isDirectory) {
                    file.mkdirs()
                }
            }
            file = File(file.toString() + File.separator + vs)
            if (!file.exists()) {
                file.mkdirs()
                if (!file.isDirectory) {
                    file.mkdirs()
                }
            }
            file = File(file.toString() + File.separator + "pet.zip")
            if (!file.exists()) {
                file.createNewFile()
            }
            return file
        }

        @JvmStatic
        fun getDecimalPart(value: Double): String {
            val splitResult: List<String>
            val strResult =
                formatToPlaces(value, 1)
            splitResult = strResult.split(".")
            return "." + splitResult[1]
        }


        @JvmStatic
        fun roundToPlaces(value: Double, places: Int): Double {
            try {
                var bigDecimal = BigDecimal(value)
                bigDecimal = bigDecimal.setScale(places, BigDecimal.ROUND_HALF_UP)
                return bigDecimal.toDouble()
            } catch (ex: Exception) {
            }

            return 0.0
        }

        @JvmStatic
        fun roundFloatToPlaces(value: Float, places: Int): Double {
            return roundToPlaces(value.toDouble(), places)
        }

        @JvmStatic
        fun formatToPlaces(
            value: Double,
            places: Int
        ): String {
            try {
                var bigDecimal = BigDecimal(value)
                bigDecimal = bigDecimal.setScale(places, BigDecimal.ROUND_HALF_UP)
                return bigDecimal.toString()
            } catch (ex: Exception) {
            }
            return "0"
        }

        @JvmStatic
        fun formatFloatToPlaces(value: Float, places: Int): String {
            return formatToPlaces(value.toDouble(), places)
        }

        @JvmStatic
        fun getWorkoutDir(
            context: Context,
            wId: Long
        ): String {
            // Ends with a separator so that getLanguageDir can append the language number
            // directly, giving workouts_data/<wId>/<language>/.
            return getWorkoutsDataPath(context) + File.separator + wId + File.separator
        }


        @JvmStatic
        fun getLanguageDir(
            context: Context,
            wId: Long,
            language: Int
        ): String {
            return getWorkoutDir(context, wId) + language + File.separator
        }

        @JvmStatic
        fun getIntegerPart(
            value: Double,
            decimalPlaces: Int
        ): String {
            val result = formatToPlaces(value, decimalPlaces)
            return result.split(".")[0]
        }

        @JvmStatic
        fun formatIntegerPart(
            value: Double,
            dec: Int, flags: Int
        ): String {
            var decimalPlaces = dec
            // bit 0 of flags selects the default of one decimal place
            if ((flags and 1) != 0) {
                decimalPlaces = 1
            }
            return getIntegerPart(value, decimalPlaces)
        }

        @JvmStatic
        fun isWorkoutDataComplete(
            context: Context,
            id: Long,
            language: Int
        ): Boolean {
            var result = false
            val workoutDir = File(getLanguageDir(context, id, language))
            val checklist: MutableMap<String, String> = HashMap()
            checklist["workout"] = ""
            checklist["language"] = ""
            checklist["wimages"] = ""
            checklist["mimages"] = ""
            try {
                // File.list() returns null for a missing folder; iterating it then throws, the
                // catch prints the trace, and the method returns false.
                val fileList =
                    workoutDir.list()
                for (s in fileList) {
                    checklist.remove(s)
                }
                if (checklist.size == 0 || checklist.size == 1 && (checklist.containsKey("wimages") || checklist.containsKey(
                        "mimages"
                    ))
                ) {
                    result = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }


        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var array: Array<Any?> = arrayOfNulls<Any>(size)
                    var i = 0
                    while (true) {
                        val j = i + 1
                        array[i] = iterator.next()
                        if (j >= array.size) {
                            if (!iterator.hasNext()) {
                                return array
                            }
                            // grow by about half when the collection yields more than its size
                            var m = j * 3 + 1 ushr 1
                            if (m <= j) {
                                if (j >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                m = 2147483645
                            }
                            array = Arrays.copyOf(array, m)
                        } else if (!iterator.hasNext()) {
                            return Arrays.copyOf(array, j)
                        }
                        i = j
                    }
                }
            }
            return MathUtils.EMPTY_ARRAY
        }

        @JvmStatic
        fun toTypedArray(
            collection: Collection<*>,
            typedArray: Array<Any?>
        ): Array<Any?> {
            val ts = typedArray
            val size = collection.size
            if (size == 0) {
                // With nothing to copy, a non-empty caller array still gets a null in slot 0 to
                // mark the end.
                if (ts.size > 0) {
                    ts[0] = null
                }
                return ts
            }
            val iterator = collection.iterator()
            if (!iterator.hasNext()) {
                if (ts.size > 0) {
                    ts[0] = null
                }
                return ts
            }
            var ts2: Array<Any?>
            var i: Int
            if (size <= ts.size) {
                ts2 = ts
                i = 0
            } else {
                @Suppress("UNCHECKED_CAST")
                ts2 = java.lang.reflect.Array.newInstance(ts.javaClass.componentType, size) as Array<Any?>
                i = 0
            }
            while (true) {
                val j = i + 1
                ts2[i] = iterator.next()
                if (j >= ts2.size) {
                    if (!iterator.hasNext()) {
                        return ts2
                    }
                    var m = j * 3 + 1 ushr 1
                    if (m <= j) {
                        if (j >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        m = 2147483645
                    }
                    ts2 = Arrays.copyOf(ts2, m)
                } else if (!iterator.hasNext()) {
                    // the caller's array is null-terminated after the last element
                    if (ts2 === ts) {
                        ts[j] = null
                        return ts
                    }
                    // A newly allocated array is trimmed to the count actually read, so it has no
                    // trailing nulls.
                    return Arrays.copyOf(ts2, j)
                }
                i = j
            }
        }

        @JvmStatic
        fun buildSessionRequest(
            context: Context,
            activityTypes: List<sm1?>
        ): AdSizeConfig {
            val dataTypes: MutableList<AdDimension> = ArrayList<AdDimension>()
            for (activityType in activityTypes) {
                if (activityType!!.c) {
                    dataTypes.add(AdDimension.SPECIAL)
                } else {
                    dataTypes.add(AdDimension(activityType.a, activityType.b))
                }
            }
            return AdSizeConfig(context, dataTypes.toTypedArray())
        }


        @JvmStatic
        fun isFipsModeAvailable(type: Int): Boolean {
            if (type != 1) {
                if (FipsSupport.onlyFipsAllowed()) {
                    var fipsBuild: Boolean
                    try {
                        // Conscrypt is looked up by reflection, so a missing class or method lands
                        // in the catch, is logged at INFO, and counts as no FIPS build.
                        fipsBuild =
                            Class.forName("org.conscrypt.Conscrypt")
                                .getMethod("isBoringSslFIPSBuild")
                                .invoke(null) as Boolean
                    } catch (e: Exception) {
                        FipsSupport.logger.logp(
                            Level.INFO,
                            "com.google.crypto.tink.config.internal.TinkFipsUtil",
                            "checkConscryptIsAvailableAndUsesFipsBoringSsl",
                            "Conscrypt is not available or does not support checking for FIPS build."
                        )
                        fipsBuild = false
                    }
                    if (!fipsBuild) {
                        return false
                    }
                }
                return true
            }
            return !FipsSupport.onlyFipsAllowed()
        }


        @JvmStatic
        fun filterArray(
            array: ArrayValue,
            state: Scope,
            callback: FunctionValue,
            defaultValue: Boolean?,
            excludeNull: Boolean?,
        ): ArrayValue {
            val result = ArrayValue()
            val keysIterator = array.indices()
            while (keysIterator.hasNext()) {
                val key = keysIterator.next() as Int
                if (array.has(key)) {
                    val value = array.get(key)
                    val outcome = callback.call(
                        state, Arrays.asList<Value?>(
                            value, NumberValue(key.toDouble()), array
                        )
                    )
                    // An outcome whose boolean equals defaultValue ends the walk at once and
                    // returns what has been collected so far.
                    if (outcome.asBoolean() == defaultValue) {
                        return result
                    }
                    // When excludeNull is set, only outcomes whose boolean matches it are kept.
                    if (excludeNull != null && outcome.asBoolean() != excludeNull) {
                        continue
                    }
                    result.set(key, outcome)
                }
            }
            return result
        }

        @JvmStatic
        fun reduceArray(
            array: ArrayValue,
            state: Scope,
            args: List<Value>,
            forward: Boolean,
        ): Value? {
            ArgChecks.requireMinArgs("reduce", 1, args)
            ArgChecks.requireMaxArgs("reduce", 2, args)
            val function = state.evaluate(args[0])
            var initialValue: Value? = null
            if (function !is FunctionValue) {
                throw IllegalArgumentException("Callback should be a method")
            }
            if (args.size == 2) {
                initialValue = state.evaluate(args[1])
                if (initialValue is FailureValue) {
                    throw IllegalArgumentException("Failed to parse initial value")
                }
            } else if (array.length() == 0) {
                throw IllegalStateException("Empty array with no initial value error")
            }

            var previousValue: Value? = initialValue
            val length = array.length()
            val stopIndex = if (forward) (length - 1) else 0
            val startIndex = if (forward) 0 else (length - 1)
            val step = if (forward == true) 1 else -1

            var index = startIndex
            // without an initial value the first visited element seeds the result
            if (previousValue == null) {
                previousValue = array.get(index)
                index += step
            }
            // Multiplying by step makes one test serve both directions. Forward over length 3 runs
            // indices 0 to 2 while 2 - index >= 0; backward runs 2 down to 0 while index >= 0.
            while ((stopIndex - index) * step >= 0) {
                if (array.has(index)) {
                    val currentValue = array.get(index)
                    previousValue =
                        (function as FunctionValue).call(
                            state,
                            Arrays.asList<Value?>(
                                previousValue,
                                currentValue,
                                NumberValue(index.toDouble()),
                                array,
                            ),
                        )
                    if (previousValue is FailureValue) {
                        throw IllegalStateException("Reduce operation failed")
                    }
                }
                index += step
            }
            return previousValue
        }


        @JvmStatic
        fun toResponse(request: AdSizeConfig): sm1 {
            return if (request.isSpecialSize) {
                sm1(-3, 0, true)
            } else {
                sm1(request.width, request.height, false)
            }
        }
    }

    constructor()

    constructor(
        key: ECPublicKey?,
        outputSuffix: ByteArray?,
        hkdfhmac: String?,
        demId: Int,
        tmatval: EncryptionHelper?
    ) {
        // The key is required (the !! throws on null), and its point w is passed with its curve to
        // CurvePoints.checkOnCurve during construction.
        CurvePoints.checkOnCurve(key!!.w, key.params.curve)
    }

    /**
     * Any target that is not a zq0 fails the cast with ClassCastException.
     */
    override fun d(target: Any?) {
        (target as zq0).zza()
    }

    override fun getVersion(): Any {
        val holder: FlagSnapshot? = FlagSnapshots.latest
        // The configured value must be a Number; a fractional value is truncated by toInt, and
        // anything else throws ClassCastException.
        return (FeatureConfig.instance.source.get().value() as Number).toInt()
    }
}

/**
 * This value rounded half up to places decimals, as text; 1.25.formatToPlaces(1) gives "1.3".
 */
fun Double.formatToPlaces(places: Int): String = MathUtils.formatToPlaces(this, places)
