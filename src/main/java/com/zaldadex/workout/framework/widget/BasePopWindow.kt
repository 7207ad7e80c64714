/*
 * Base popup that inflates its content lazily on first show. Every show method first calls
 * ensureContentView, which inflates the edit-workout menu layout, makes the window wrap its
 * content, focusable and outside-touchable with a transparent background, and then passes the view
 * to the subclass's bindContent. Show and dismiss failures are caught, so a bad anchor or window
 * state does not reach the caller. Most of these overrides are final; only the single-argument
 * showAsDropDown stays open.
 */
package com.zaldadex.workout.framework.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import zalledex.armworkoutformen.armexercises.R

abstract class BasePopWindow(val context: Context) : PopupWindow(context) {

    /**
     * Runs its body at most once per window: after the first call, contentView is set and later
     * calls return at once. bindContent runs last, so the subclass binds views on an already
     * configured window.
     */
    fun ensureContentView() {
        if (contentView != null) return

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.pop_menu_edit_workout, null)
        contentView = view

        // 布局参数
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT

        // PopupWindow配置
        isFocusable = true
        isOutsideTouchable = true
        update()
        setBackgroundDrawable(ColorDrawable(0x00000000)) // 透明背景

        // 让子类完成 View 绑定
        bindContent(view)
    }

    /**
     * 子类绑定内容视图
     */
    abstract fun bindContent(view: View)

    final override fun dismiss() {
        try {
            // Exceptions from the base dismiss are logged instead of thrown.
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The only show method left open to subclasses; it still inflates and binds before showing.
     */
    override fun showAsDropDown(anchor: View) {
        try {
            ensureContentView()
            super.showAsDropDown(anchor)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    final override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        try {
            ensureContentView()
            super.showAsDropDown(anchor, xoff, yoff)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    final override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        try {
            ensureContentView()
            super.showAsDropDown(anchor, xoff, yoff, gravity)
        } catch (_: Throwable) {
        }
    }

    final override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        try {
            ensureContentView()
            super.showAtLocation(parent, gravity, x, y)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
