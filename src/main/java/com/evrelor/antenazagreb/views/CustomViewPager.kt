/*
 * A ViewPager that will not swipe until setPagingEnabled(true) is called. Its one-argument
 * setCurrentItem jumps without smooth scrolling, and it ignores key navigation.
 */
package com.evrelor.antenazagreb.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager: ViewPager {

    private var active: Boolean = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // While active is false, touches are neither intercepted nor consumed, so other views
        // receive them.
        return active && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return active && super.onTouchEvent(event)
    }

    fun setPagingEnabled(enabled: Boolean) {
        active = enabled
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }

    override fun executeKeyEvent(event: KeyEvent): Boolean {
        // Returning false means arrow and tab keys never change the page.
        return false
    }
}
