/*
 * Base fragment that inflates the layout given by layoutId, keeps it in rootView, and calls
 * initViews once the host activity is created. Subclasses supply both the layout id and initViews.
 */
package app.tts.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zj.lib.tts.ui.notts.TTSNotFoundActivity

abstract class BaseTtsFragment : Fragment() {
    /**
     * 功能： 布局id
     */
    abstract val layoutId: Int

    /**
     * 功能： 初始化UI
     */
    abstract fun initViews()

    /**
     * 功能： 刷新页面数据
     */
    open fun refreshData() {}

    open fun `_$_clearFindViewByIdCache`() {}

    lateinit var rootView: View
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. rootView is lateinit, so it must not be read before this runs.
        rootView = inflater.inflate(layoutId, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // refreshData runs when the view is torn down, after the superclass call.
        refreshData()
        refreshData()
    }

    /**
     * Null unless isAdded is true and activity is a TTSNotFoundActivity.
     */
    val ttsActivity: TTSNotFoundActivity?
        get() = if (isAdded) {
            if (activity != null && activity is TTSNotFoundActivity) {
                activity as TTSNotFoundActivity
            } else null
        } else null
}
