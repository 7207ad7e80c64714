/*
 * Abstract base for instruction screens with a collapsing header. onCreate registers with
 * EventBus, sets the subclass layout from getLayoutId, sets up the toolbar, then runs the
 * onInitData and onInitListeners hooks; onDestroy unregisters. Subclasses pass an InstructionInfo
 * to bindInstructionInfo, which fills the header title and cover and shows the title in the
 * toolbar once the app bar is more than half collapsed. findCachedViewById keeps found views in a
 * map that is created on its first use.
 */
package com.zaldadex.workout.instruction.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.helper.ImageLoader
import app.base.helper.model.InstructionInfo
import app.core.utils.ScreenUtils
import app.core.workout.base.binding.bindOptionalView
import app.core.workout.base.binding.bindView
import app.imagetarget.TimeUtils
import app.core.workout.instruction.event.InstructionEvent
import zalledex.armworkoutformen.armexercises.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseInstructionActivity : AppCompatActivity() {

    private var instructionLoaded = false

    val mRecyclerView: RecyclerView by bindView(R.id.recycler_view)

    val toolbar: Toolbar by bindView(R.id.toolbar)

    /**
     * Optional binding: when the layout has no stub this is null, and the safe calls in
     * initToolbar skip the inflate.
     */
    private val toolbarStub: ViewStub? by bindOptionalView(R.id.toolbar_stub)

    private val collapsingToolbarLayout: CollapsingToolbarLayout by bindView(
        R.id.collapsing_toolbar
    )

    private val coordinatorLayout: CoordinatorLayout by bindView(R.id.coordinator_layout)

    private val appBarLayout: AppBarLayout by bindView(
        R.id.app_bar_layout
    )

    val headerCover: ImageView by bindView(R.id.header_cover_iv)

    val headerIcon: ImageView by bindView(R.id.header_title_right_icon)

    val headerTitle: TextView by bindView(R.id.header_title_name_tv)

    private val headerContent: TextView by bindView(R.id.header_content_tv)

    /**
     * Maps a view id to the view found for it; it stays null until findCachedViewById first runs.
     */
    private var viewCache: HashMap<Int, View?>? = null

    open fun onInitData() {}

    open fun onInitListeners() {}

    /**
     * Inflates the light toolbar into the stub if one exists, makes the toolbar the action bar
     * with an empty title and an up arrow, then pushes it below the status bar.
     */
    open fun initToolbar() {
        toolbarStub?.setLayoutResource(R.layout.layout_light_toolbar)
        toolbarStub?.inflate()
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ScreenUtils.setupStatusBar(this)
        adjustToolbarMargin()
    }

    /**
     * This layout goes to setContentView, so it must contain every id bound above.
     */
    abstract fun getLayoutId(): Int

    /**
     * A null argument returns before any view is touched.
     */
    open fun bindInstructionInfo(b: InstructionInfo?) {
        if (b == null) return
        collapsingToolbarLayout.setContentScrimColor(resources.getColor(R.color.colorPrimary))
        ScreenUtils.setupBackIcon(findCachedViewById(R.id.back_iv_place_holder) as ImageView)
        headerContent.text = null
        headerTitle.text = b.title
        // Posted so lineCount is read after the title has been laid out. Five or more lines set
        // 18sp, three or four set 20sp, and fewer keep the size from the layout.
        headerTitle.post {
            if (headerTitle.lineCount >= 5) {
                headerTitle.textSize = 18f
            } else if (headerTitle.lineCount >= 3) {
                headerTitle.textSize = 20f
            }
        }
        // Any Throwable from image loading is printed and swallowed, so the offset listener below
        // is still added.
        try {
            // A null or empty coverUrl falls back to the bundled background, decoded as an
            // ARGB_8888 bitmap.
            if (TextUtils.isEmpty(b.coverUrl)) {
                Glide.with(this)
                    .asBitmap()
                    .load(R.drawable.instruction_bg)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .into(headerCover)
                if (TextUtils.isEmpty(null)) {
                    headerIcon.visibility = View.INVISIBLE
                } else {
                    ImageLoader.load(this, null).into(headerIcon)
                }
            } else {
                ImageLoader.load(this, b.coverUrl).into(headerCover)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed. With a
        // range of 400 and an offset of -250 the ratio is 0.625, so the toolbar shows the title;
        // at -150 it is 0.375 and the title is cleared.
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (Math.abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange) > 0.5) {
                    toolbar.title = b.title
                } else {
                    toolbar.title = ""
                }
            }
        })
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(TimeUtils.wrapContext(newBase))
    }

    /**
     * The layout must be set before initToolbar and the hooks, because they read the bound views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        setContentView(getLayoutId())
        initToolbar()
        onInitData()
        onInitListeners()
    }

    /**
     * Pairs with the register call in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: InstructionEvent) {
    }

    /**
     * The up arrow (android.R.id.home) acts as back; every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item != null) {
            when (item.itemId) {
                android.R.id.home -> {
                    onBackPressed()
                    return true
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The first call creates the map. A lookup that returns null is stored but looked up again
     * next time, because a null entry counts as a miss.
     */
    fun findCachedViewById(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        if (view == null) {
            view = findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }

    /**
     * On API 23 and above, the top margin is set to the status bar height. The cast requires the
     * toolbar's parent to be a FrameLayout.
     */
    open fun adjustToolbarMargin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val params = toolbar.layoutParams as FrameLayout.LayoutParams
            params.setMargins(0, ScreenUtils.getStatusBarHeight(this), 0, 0)
            toolbar.layoutParams = params
        }
    }

}
