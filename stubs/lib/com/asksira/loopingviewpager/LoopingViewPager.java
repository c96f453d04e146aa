/*
 * Stand-in for the LoopingViewPager library (com.asksira.loopingviewpager), which no registry here
 * serves. Only what FragmentKanali and its layout use: androidx's ViewPager does the paging.
 */
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class LoopingViewPager extends ViewPager {

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
