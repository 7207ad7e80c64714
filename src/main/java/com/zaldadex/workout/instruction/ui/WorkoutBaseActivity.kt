package com.zaldadex.workout.instruction.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import zalledex.armworkoutformen.armexercises.R

/**
 * Base of the workout list screens: a collapsing header over a list. onCreate shows the layout,
 * reads the intent, sets up the toolbar and then the list.
 */
abstract class WorkoutBaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    open fun readIntentData() {}

    open fun initRecyclerView() {}

    fun getRecyclerView(): RecyclerView = findViewById(R.id.recycler_view)

    fun getToolbar(): Toolbar = findViewById(R.id.toolbar)

    fun getAppBarLayout(): AppBarLayout = findViewById(R.id.app_bar_layout)

    fun getCollapsingToolbarLayout(): CollapsingToolbarLayout = findViewById(R.id.collapsing_toolbar)

    fun getBgImageView(): ImageView = findViewById(R.id.header_cover_iv)

    fun getForegroundImageView(): ImageView = findViewById(R.id.header_title_right_icon)

    fun getTitleTextView(): TextView = findViewById(R.id.header_title_name_tv)

    fun getContentTextView(): TextView = findViewById(R.id.header_content_tv)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        readIntentData()
        setSupportActionBar(getToolbar())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initRecyclerView()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
