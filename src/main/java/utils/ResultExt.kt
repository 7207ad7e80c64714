package utils

import permission.guide.UnitConverter
import java.math.BigDecimal
import java.math.RoundingMode

/** The weight in kg shown in the given unit (1 kg, 0 lb), with the unit label when asked. */
fun Double.formatWeight(weightUnit: Int, withUnit: Boolean): String =
    UnitConverter.formatWeight(this, weightUnit, withUnit)

/** Whether a stored weight unit is kg. */
fun Int.isKgUnit(): Boolean = UnitConverter.isKilogram(this)

/** Rounded half-up to the given number of decimals: 75.46 with 1 gives 75.5. */
fun Double.roundToScale(scale: Int): Double =
    BigDecimal(toString()).setScale(scale, RoundingMode.HALF_UP).toDouble()

/** The float's decimal value as written (60.1f gives 60.1, not 60.099998...). */
fun Float.toExactDouble(): Double = BigDecimal(toString()).toDouble()

/** Whether the workout is one of the 30-day plans, shown by day. */
fun Long.isPlanWorkout(): Boolean = UnitConverter.isTrackedWorkout(this)

/** Plan workouts get no sub-name line: their title carries the day and plan name. */
fun Long.hasNoSubName(): Boolean = isPlanWorkout()
