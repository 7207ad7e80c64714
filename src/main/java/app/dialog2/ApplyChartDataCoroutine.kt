/*
 * Swaps a prepared BarData into the calorie chart, highlights the bar at lastBarX, hides left-axis
 * labels and clears isLoading even when any step throws.
 */
package app.dialog2

import zalledex.armworkoutformen.armexercises.view.CalorieChartLayout
import com.github.mikephil.charting.data.BarData

internal fun CalorieChartLayout.applyChartData(cd: BarData) {
    try {
        chart.clear()
        chart.data = cd
        chart.highlightValue(lastBarX, 0)
        chart.axisLeft.setDrawLabels(false)
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        isLoading = false
    }
}
