package unnamed

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zaldadex.workout.framework.widget.roundview.DJRoundClipConstraintLayout
import com.zaldadex.workout.framework.widget.roundview.DJRoundTextView

/**
 * Binding of the satisfied_ask_dialog (textView = btnGreat, button = btnNotReally) and
 * satisfied_thanks_dialog (button = btnOk, textView = tvTitle) layouts.
 */
class SatisfiedDialogBinding private constructor(
    val root: ConstraintLayout,
    val textView: TextView,
    val button: View,
    val layout: DJRoundClipConstraintLayout,
    val topLine: View
) {
    constructor(
        root: ConstraintLayout,
        btnGreat: DJRoundTextView,
        btnNotReally: DJRoundTextView,
        layout: DJRoundClipConstraintLayout,
        topLine: View
    ) : this(root, btnGreat as TextView, btnNotReally as View, layout, topLine)

    constructor(
        root: ConstraintLayout,
        btnOk: DJRoundTextView,
        layout: DJRoundClipConstraintLayout,
        topLine: View,
        title: TextView
    ) : this(root, title, btnOk as View, layout, topLine)
}
