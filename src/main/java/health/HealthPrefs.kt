package health

import com.chibatching.kotpref.KotprefModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zaldadex.workout.health.UserWeightInfo

/**
 * The user's body data: gender (1 male, 2 female), birthday, units (weight 1 kg / 0 lb, height
 * 0 cm / 3 ft), the last weight and height entered (lb, cm), the weight plan and the weight
 * records (a JSON list of UserWeightInfo).
 */
object HealthPrefs : KotprefModel() {

    override val kotprefName: String = "health_prefs"

    @JvmStatic
    var gender by intPref(0, "gender")

    @JvmStatic
    val gender2: Int
        get() = gender

    @JvmStatic
    var birthday by longPref(0L, "birthday")

    @JvmStatic
    val birthday2: Long
        get() = birthday

    @JvmStatic
    var weightUnit by intPref(1, "weight_unit")

    @JvmStatic
    var heightUnit by intPref(0, "height_unit")

    /** When the weight unit was last set (ms); 0 until then. */
    var weightUnitTime by longPref(0L, "weight_unit_time")

    /** When the units were last changed; a restored backup compares its unit time with it. */
    var heightUnitTime by longPref(0L, "height_unit_time")

    @JvmStatic
    var lastInputWeightValue2 by floatPref(0f, "last_input_weight")

    @JvmStatic
    var lastInputHeightValue2 by floatPref(0f, "last_input_height")

    @JvmStatic
    var lastInputHeightTime by longPref(0L, "last_input_height_time")

    @JvmStatic
    val lastInputHeightTime2: Long
        get() = lastInputHeightTime

    @JvmStatic
    var weightStart2 by floatPref(0f, "weight_start")

    @JvmStatic
    var weightGoal2 by floatPref(0f, "weight_goal")

    @JvmStatic
    var weights2 by stringPref("[]", "weights")

    @JvmStatic
    fun setLastInputHeightValue(height: Float) {
        lastInputHeightValue2 = height
        lastInputHeightTime = System.currentTimeMillis()
    }

    @JvmStatic
    fun setWeightStart(weight: Float) {
        weightStart2 = weight
    }

    @JvmStatic
    fun setWeightGoal(weight: Float) {
        weightGoal2 = weight
    }

    /** The last height entered, in the height unit (5'9" for ft/in); withUnit adds " cm". */
    @JvmStatic
    fun getHeightText(withUnit: Boolean): String =
        permission.guide.UnitConverter.formatHeight(lastInputHeightValue2.toDouble(), heightUnit, withUnit)

    /** The last weight entered, in the weight unit with one decimal; withUnit adds " kg" or " lb". */
    @JvmStatic
    fun getWeightText(withUnit: Boolean): String =
        permission.guide.UnitConverter.formatWeight(permission.guide.UnitConverter.convertWeightFromLb(lastInputWeightValue2.toDouble(), 1), weightUnit, withUnit)

    /** The weight records, oldest first. */
    @JvmStatic
    fun loadWeights(): MutableList<UserWeightInfo> {
        val type = object : TypeToken<MutableList<UserWeightInfo>>() {}.type
        return try {
            Gson().fromJson<MutableList<UserWeightInfo>>(weights2, type) ?: mutableListOf()
        } catch (e: Exception) {
            mutableListOf()
        }
    }

    /**
     * Records weight (lb) for the day of time, replacing a record of the same day, and makes it
     * the last weight entered.
     */
    @JvmStatic
    fun recordWeight(weight: Double, time: Long) {
        val day = com.google.android.gms.internal.ads.DateTimeUtils.startOfDay(time)
        val records = loadWeights()
        records.removeAll { com.google.android.gms.internal.ads.DateTimeUtils.startOfDay(it.date) == day }
        records.add(UserWeightInfo(weight, time, System.currentTimeMillis()))
        records.sortBy { it.date }
        weights2 = Gson().toJson(records)
        lastInputWeightValue2 = weight.toFloat()
    }

    /** Makes weight (lb) the last weight entered, recorded for the day of time (now when bit 2 of mask is set). */
    @JvmStatic
    fun setLastInputValue(weight: Float, time: Long, mask: Int) {
        recordWeightDefault(weight.toDouble(), time, mask)
    }

    /** recordWeight with time defaulted to now when bit 2 of mask is set. */
    @JvmStatic
    fun recordWeightDefault(weight: Double, time: Long, mask: Int) {
        recordWeight(weight, if (mask and 2 != 0) System.currentTimeMillis() else time)
    }
}
