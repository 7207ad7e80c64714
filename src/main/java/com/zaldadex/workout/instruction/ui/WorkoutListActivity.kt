/*
 * Shows a list of workouts received through the intent, under a collapsing header with a cover
 * image, title and description. The lazy adapter reads workoutListData, so readIntentData must
 * assign it before initRecyclerView first touches the adapter. initRecyclerView binds the list and
 * then builds the header, whose toolbar title appears only once the app bar is more than half
 * collapsed. Tapping a row opens WorkoutDownloadInsActivity with that row's entry.
 */
package com.zaldadex.workout.instruction.ui

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.instruction.adapter.InstructionListAdapter
import com.google.android.material.appbar.AppBarLayout
import app.base.helper.ImageLoader

import zalledex.armworkoutformen.armexercises.R

import app.core.utils.ScreenUtils

import workout.WorkoutListData

import org.jetbrains.anko.startActivity

import com.bumptech.glide.load.DecodeFormat

import kotlin.math.abs

class WorkoutListActivity : WorkoutBaseActivity(), BaseQuickAdapter.OnItemClickListener {

    lateinit var workoutListData: WorkoutListData
    /**
     * Lazy, so it is built on first access; any access before readIntentData runs throws because
     * the lateinit property is still unassigned.
     */
    private val mAdapter by lazy { InstructionListAdapter(workoutListData.workoutDataList) }


    override fun getLayoutId(): Int {
        return R.layout.activity_workout_list
    }


    override fun readIntentData() {
        // A missing or differently typed extra makes this non-null cast throw.
        this.workoutListData =
            intent.getSerializableExtra("workout_list_data") as WorkoutListData
    }


    override fun initRecyclerView() {
        getRecyclerView().layoutManager = LinearLayoutManager(this)
        getRecyclerView().adapter = mAdapter.apply {
            // Inside apply, this is the adapter, so the activity must be named explicitly as the
            // click listener.
            setOnItemClickListener(this@WorkoutListActivity)
        }

        initHeader()
    }

    fun initHeader() {
        try {
            val coverUrl: String? = null
            if (!coverUrl.isNullOrEmpty()) {
                ImageLoader.load(this, coverUrl).into(getBgImageView())
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        getCollapsingToolbarLayout().setContentScrimColor(resources.getColor(R.color.colorPrimary))
        val backIv = findViewById<ImageView>(R.id.back_iv_place_holder)
        ScreenUtils.setupBackIcon(backIv)


        val title: String? = null

        getTitleTextView().text = title
        val content: String? = null

        getContentTextView().text = content

        // Shrink the content text when it wraps onto many lines
        getContentTextView().post {
            // Runs after layout, when lineCount is known; the larger threshold is tested first, so
            // six lines gives 18 sp, three or four give 20 sp, and fewer keep the layout's size.
            if (getContentTextView().lineCount >= 5) {
                getContentTextView().textSize = 18f
            } else if (getContentTextView().lineCount >= 3) {
                getContentTextView().textSize = 20f
            }
        }

        try {
            val coverUrl: String? = null
            // With no cover URL, the bundled drawable fills the background and the foreground
            // image is hidden.
            if (TextUtils.isEmpty(coverUrl)) {
                Glide.with(this).asBitmap().load(R.drawable.instruction_bg)
                    .format(DecodeFormat.PREFER_ARGB_8888).into(getBgImageView())
                if (TextUtils.isEmpty(coverUrl)) {
                    getForegroundImageView().visibility = View.INVISIBLE
                } else {
                    ImageLoader.load(this, coverUrl).into(getForegroundImageView())
                }
            } else {
                ImageLoader.load(this, coverUrl).into(getBgImageView())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        getAppBarLayout().addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val offset = abs(verticalOffset / appBarLayout.totalScrollRange.toFloat()).toDouble()
            if (offset > 0.5) {
                getToolbar().title = title
            } else {
                getToolbar().title = ""
            }
        })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the same list the adapter was built from.
        val workoutData = workoutListData.workoutDataList[position]
        startActivity<WorkoutDownloadInsActivity>("workout_data" to workoutData)
    }


}
