package unnamed

import android.content.Context
import app.dialog2.CalorieMarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import zalledex.armworkoutformen.armexercises.R

/** The weekly chart's marker: a day's duration (dataType 0, value in seconds) or its calories. */
class ChartMarker(context: Context, private val dataType: Int) : CalorieMarkerView(context, R.layout.custom_marker_view) {
    override fun refreshContent(e: Entry, highlight: Highlight?) {
        super.refreshContent(e, highlight)
        if (dataType == 0) {
            contentText.text = TimeUtils.formatDuration((e.y * 1000).toLong())
        }
    }
}
