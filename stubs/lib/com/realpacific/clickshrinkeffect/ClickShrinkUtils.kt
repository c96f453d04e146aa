/*
 * Stand-in for the click-shrink-effect library (com.realpacific.clickshrinkeffect), which no
 * registry here serves: the view shrinks while it is pressed and grows back when let go. Kotlin
 * calls view.applyClickShrink(), Java ClickShrinkUtils.applyClickShrink(view).
 */
@file:JvmName("ClickShrinkUtils")

package com.realpacific.clickshrinkeffect

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

@SuppressLint("ClickableViewAccessibility")
fun View.applyClickShrink() {
    setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
        }
        // The touch goes on to the view, so its click listener still fires.
        false
    }
}
