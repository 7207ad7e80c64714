/*
 * Settings-style row offering two coach choices. It marks the one currently selected in
 * ConfigManager and shows a "new" marker until the row is first tapped. b binds the descriptor and
 * paints that state. A tap records the click, hides the marker and opens the selection screen
 * through the router.
 */
package com.zaldadex.workout.framework.feature.me

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.setting.base.BaseRowView
import zalledex.armworkoutformen.armexercises.R
import unnamed.CoachGuideRowDescriptor
import unnamed.CommonUtils
import unnamed.ConfigManager
import unnamed.RouterProvider
import unnamed.RowDescriptor
import unnamed.ViewBindings
import unnamed.ViewFinder

class CoachGuideRowView : BaseRowView<CoachGuideRowDescriptor>, View.OnClickListener {

    private val layoutView: View by ViewBindings.optional(R.id.ly_coach_type, ViewFinder)
    private val ivCoach: ImageView? by ViewBindings.optional(R.id.iv_coach, ViewFinder)
    private val ivCoachCheck: ImageView? by ViewBindings.optional(R.id.iv_coach_check, ViewFinder)
    private val iv2d: ImageView? by ViewBindings.optional(R.id.iv_2d, ViewFinder)
    private val iv2dCheck: ImageView? by ViewBindings.optional(R.id.iv_2d_check, ViewFinder)
    private val newV: View? by ViewBindings.optional(R.id.v_new, ViewFinder)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, 0)

    override fun a() {
        LayoutInflater.from(a).inflate(R.layout.layout_coach_guide_row, this)

        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Marker visibility is recomputed from coachGuideClicked on every bind, so once onClick sets
     * it the marker also stays hidden on later binds.
     */
    override fun b(descriptor: RowDescriptor) {
        c = descriptor as CoachGuideRowDescriptor

        if (ConfigManager.coachGuideClicked) {
            newV?.visibility = View.GONE
        } else {
            newV?.visibility = View.VISIBLE
        }

        layoutView.setOnClickListener(this)

        // Exactly one check mark is visible. When the animated coach is selected, its image is
        // drawn normally with the check shown and the 2D image turns translucent; otherwise the
        // reverse.
        if (ConfigManager.isCoachAnimSelected()) {
            iv2d?.setImageDrawable(a.getDrawable(R.drawable.img_coach_2d_translucence))
            iv2dCheck?.visibility = View.GONE
            ivCoach?.setImageDrawable(a.getDrawable(R.drawable.img_coach_male_normal))
            ivCoachCheck?.visibility = View.VISIBLE
        } else {
            iv2d?.setImageDrawable(a.getDrawable(R.drawable.img_coach_2d_mormal))
            iv2dCheck?.visibility = View.VISIBLE
            ivCoach?.setImageDrawable(a.getDrawable(R.drawable.img_coach_male_translucence))
            ivCoachCheck?.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        ConfigManager.coachGuideClicked = true
        newV?.visibility = View.GONE
        // The nullable cast passes a null source when c holds no descriptor. The launch happens
        // only when a is an Activity, with request code 3001 to match the result.
        RouterProvider.getRouter().getAnimTypeSelectIntent(a, (c as CoachGuideRowDescriptor?)?.source).let {
            if (a is Activity) {
                try {
                    (a as Activity).startActivityForResult(it, 3001)
                } catch (e: Throwable) {
                }
            }
        }

        // Logged on every tap, whether or not the launch ran or threw.
        CommonUtils.logEvent("guide_click")
    }

}
