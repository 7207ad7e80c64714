package utils

import permission.guide.UnitConverter

/** The weight in kg shown in the given unit (1 kg, 0 lb), with the unit label when asked. */
fun Double.formatWeight(weightUnit: Int, withUnit: Boolean): String =
    UnitConverter.formatWeight(this, weightUnit, withUnit)

/** Whether a stored weight unit is kg. */
fun Int.isKgUnit(): Boolean = UnitConverter.isKilogram(this)

/** A weight entered in the given unit (1 kg, 0 lb) in lb, as weights are kept: 70.0 with 1 gives 154.3. */
fun Double.roundToScale(weightUnit: Int): Double = UnitConverter.weightToLb(this, weightUnit)

/** A weight kept in lb in kg, as the BMI takes it: 154.3f gives 70.0. */
fun Float.toExactDouble(): Double = UnitConverter.toKg(this)

/** Whether the workout is one of the 30-day plans, shown by day. */
fun Long.isPlanWorkout(): Boolean = UnitConverter.isTrackedWorkout(this)

/** Plan workouts get no sub-name line: their title carries the day and plan name. */
fun Long.hasNoSubName(): Boolean = isPlanWorkout()
