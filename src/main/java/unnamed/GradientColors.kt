package unnamed

/** The two colours of a bar's gradient, top and bottom. */
data class GradientColors(val startColor: Int, val endColor: Int)
