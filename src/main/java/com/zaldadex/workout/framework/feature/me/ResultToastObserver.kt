/*
 * Shows a success toast in MeFragment's ly_root layout when the observed LiveData emits true. Type
 * 0 shows the feedback reply message and type 1 shows the sharing thanks message.
 */
package com.zaldadex.workout.framework.feature.me

import androidx.lifecycle.Observer

import zalledex.armworkoutformen.armexercises.R

import com.zaldadex.workout.framework.ToastUtils

import kotlinx.android.synthetic.main.fragment_me.*

class ResultToastObserver(private val type: Int, private val fragment: MeFragment) : Observer<Any?> {
    override fun onChanged(result: Any?) {
        when(type) {
            0 -> {
                // The safe cast compared with true treats null, false and non-Boolean values alike
                // as no toast, instead of throwing.
                if(result as? Boolean == true) {
                    ToastUtils.show(fragment.mActivity,
                        fragment.ly_root,
                        fragment.getString(R.string.feedback_success_reply),
                        R.drawable.icon_toast_success)
                }
            }
            1 -> if(result as? Boolean == true) {
                ToastUtils.show(fragment.mActivity,
                    fragment.ly_root,
                    fragment.getString(R.string.thanks_for_sharing),
                    R.drawable.icon_toast_success)
            }
        }
    }

}
