package unnamed

/** Told when the weekly chart's type switch is clicked. */
interface WeeklyChartClickListener {
    fun onSelectType()
}
