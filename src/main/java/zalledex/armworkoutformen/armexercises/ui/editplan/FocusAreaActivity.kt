/*
 * Shows a bottom-sheet picker of focus areas that slides up to 85% of the screen height, lets the
 * user toggle areas, and returns the chosen area ids to the caller. Taps become intents passed to
 * FocusAreaVM.handleIntent. The activity only renders what the view model's state flow emits: it
 * rebuilds the list when selectedAreaIds changes and relabels the Done button when filteredCount
 * changes. On first creation it seeds the view model from intent extras with a SearchIntent. Done
 * and Search both finish with RESULT_OK but put the ids under different extra keys, while Reset
 * finishes with no data.
 */
package zalledex.armworkoutformen.armexercises.ui.editplan

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.databinding.ActivityFocusAreaBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import analytics.Analytics as AnalyticsTracker
import unnamed.BaseActivity
import unnamed.ClearIntent
import unnamed.FocusAreaItem
import unnamed.FocusAreas
import unnamed.ItemBinder
import unnamed.MultiTypeAdapter
import unnamed.SearchIntent
import unnamed.StatusBarHelper
import unnamed.ToggleIntent
import unnamed.dp2px
import unnamed.dp2pxF
import unnamed.onClick
import unnamed.screenHeight
import unnamed.viewBinding

class FocusAreaActivity : BaseActivity() {

    private val vb by viewBinding<ActivityFocusAreaBinding>()
    private val viewModel by viewModels<FocusAreaVM>()
    /**
     * One adapter instance is shared by the state collector, which replaces its items, and by the
     * reset button.
     */
    private val adapter = MultiTypeAdapter()

    override fun getLayoutId(): Int = R.layout.activity_focus_area

    /**
     * finish and onCreate apply the same slide pair, so opening and closing use matching
     * bottom-sheet transitions. The call has to follow super.finish() to affect the closing
     * transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_bottom_sheet_slide_in,
            R.anim.anim_bottom_sheet_slide_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.anim_bottom_sheet_slide_in,
            R.anim.anim_bottom_sheet_slide_out)
        super.onCreate(savedInstanceState)
    }

    override fun observeState() {
        lifecycleScope.launch {
            viewModel.effect.collect { effect ->
                when (effect) {

                }
            }
        }

        lifecycleScope.launch {
            // distinctUntilChanged keeps query or count updates from rebuilding the list. Every
            // category is wrapped again with a selected flag; for example, ids [3] marks only the
            // category whose id is 3.
            viewModel.state.map { it.selectedAreaIds }.distinctUntilChanged().collect { ids ->
                adapter.items = FocusAreas.categories.map {
                    FocusAreaItem(
                        it,
                        ids.contains(it.id)
                    )
                }
                // The whole item list is replaced, so a full refresh is needed rather than
                // per-item updates.
                adapter.notifyDataSetChanged()
            }
        }

        lifecycleScope.launch {
            // filteredCount starts at 0 in initState, so the button reads NO MATCHING until a
            // SearchIntent produces a count above zero. Toggling or clearing areas leaves the
            // count as it was.
            viewModel.state.map { it.filteredCount }.distinctUntilChanged()
                .collect {
                    vb.tvDone.text = if (it == 0) {
                        "NO MATCHING"
                    } else {
                        "DONE"
                    }

                }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.setupStatusBar(this, needChange = false)
        // This runs only on first creation. After recreation the view model keeps its state, and
        // sending the search again would overwrite selections made since then. Missing extras fall
        // back to no areas, an empty query and excludeId -1.
        if (savedInstanceState == null) {
            val ids = intent?.getIntArrayExtra("focusAreaIdList")?.toList() ?: emptyList()
            val query = intent?.getStringExtra("query") ?: ""
            val excludeId = intent?.getIntExtra("excludeId", -1) ?: -1
            viewModel.handleIntent(SearchIntent(excludeId, ids, query))
        }


        // For example, a 2000 px screen gives a 1700 px sheet. The same value is used as the
        // starting offset below, so the sheet begins pushed down by its own height.
        val targetHeight = (screenHeight() * 0.85).toInt()
        val rootLayout = vb.contentLayout
        rootLayout.updateLayoutParams<ViewGroup.LayoutParams> {
            height = targetHeight
        }
        // Waits until the activity reaches STARTED, so the slide-up and the header animations
        // begin when the screen is visible.
        lifecycleScope.launchWhenStarted {
            // slide the sheet up from below, then reveal the header
            vb.contentLayout.translationY = targetHeight.toFloat()
            vb.contentLayout.animate().translationY(0f).start()
            startAnimations()
        }

        // Both callbacks toggle one area. onItem receives a FocusAreaItem and its id is used,
        // while onArea already receives the id.
        adapter.register(FocusAreaItem::class.java, ItemBinder(onItem = {
            viewModel.handleIntent(ToggleIntent(it.id))
        }, onArea = {
            viewModel.handleIntent(ToggleIntent(it))
        }))

        vb.recyclerView.layoutManager = LinearLayoutManager(this)
        vb.recyclerView.adapter = adapter

        vb.ivClear.onClick {
            // Empties the view model's selection, and the list redraws through the selectedAreaIds
            // collector.
            viewModel.handleIntent(ClearIntent)
        }
        // consumes touches on the panel itself
        vb.layoutPanel.setOnClickListener { }
        // Reset only unticks the rows on screen and finishes with RESULT_OK and no data intent.
        // The view model's selection is not cleared, so the caller sees a null result intent
        // rather than an empty id array.
        vb.tvReset.onClick {
            adapter.items = FocusAreas.categories.map {
                FocusAreaItem(
                    it,
                    false
                )
            }
            adapter.notifyDataSetChanged()
            setResult(Activity.RESULT_OK)
            finish()
        }
        vb.tvDone.onClick {
            // Reads state.value at click time and returns it under the key selectedAreaIds.
            val ids = viewModel.state.value.selectedAreaIds.toIntArray()

            val returnIntent = Intent().apply {
                putExtra("selectedAreaIds", ids)
            }
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }

        vb.btnSearch.onClick {
            btnSearch()
        }
        // Logged on every initView call, including after recreation.
        AnalyticsTracker.logEvent(this, "abs_filter_show", "")
    }

    private fun btnSearch() {
        // Works like Done but puts the ids under the key ids. The caller must read the key that
        // matches the button used.
        val ids = viewModel.state.value.selectedAreaIds.toIntArray()

        // 返回结果，即刻退出
        val returnIntent = Intent().apply {
            putExtra("ids", ids)
        }
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    // 动画播放控制函数
    fun startAnimations() {
        val tvTitle = vb.tvTitle
        val divider = vb.divider
        val ivClear = vb.ivClear

        // Posting to the divider delays the animations until the view is laid out. The four steps
        // play one after another at 400 ms each, about 1.6 s in all.
        divider.post {
            val duration = 2 * 200L

            // 动画组合
            AnimatorSet().apply {
                // 顺序执行动画组合
                playSequentially(

                    // 1. 分割线高度从0到55 (线性插值)
                    ValueAnimator.ofInt(0, dp2px(55)).apply {
                        this.duration = duration
                        this.interpolator = LinearInterpolator()
                        addUpdateListener { valueAnimator ->
                            divider.updateLayoutParams<ViewGroup.LayoutParams> {
                                // Each frame writes the animated pixel height into the divider's
                                // layout params, which requests a new layout. dp2px(55) sets the
                                // end height in pixels.
                                height = valueAnimator.animatedValue as Int
                            }
                        }
                    },

                    // 2. 分割线透明度从0到1 (使用减速插值器)
                    ObjectAnimator.ofFloat(
                        divider, View.ALPHA,
                        0f,  // 起始值
                        1f   // 结束值
                    ).apply {
                        this.duration = duration
                        interpolator = DecelerateInterpolator()
                    },

                    // 3. 文本位移和透明度动画组合
                    AnimatorSet().apply {
                        playTogether(
                            // 平移动画 - X轴正向移动100dp
                            ObjectAnimator.ofFloat(
                                tvTitle, View.TRANSLATION_X,
                                0f,             // 起始X位置
                                dp2pxF(100)     // 结束位置
                            ).apply {
                                this.duration = duration
                                // A factor of 2f eases out more sharply than the default factor of
                                // 1 used for the divider and button fades.
                                interpolator = DecelerateInterpolator(2f)
                            },

                            // 透明度动画
                            ObjectAnimator.ofFloat(
                                tvTitle, View.ALPHA,
                                0f,  // 起始值
                                1f   // 结束值
                            ).apply {
                                this.duration = duration
                                interpolator = DecelerateInterpolator(2f)
                            }
                        )
                    },

                    // 4. 按钮透明度动画
                    ObjectAnimator.ofFloat(
                        ivClear, View.ALPHA,
                        0f,  // 起始值
                        1f   // 结束值
                    ).apply {
                        this.duration = duration
                        interpolator = DecelerateInterpolator()
                    }
                )

                // A null interpolator on the set leaves each child animator's own interpolator in
                // place.
                interpolator = null
            }.start()
        }
    }
}
