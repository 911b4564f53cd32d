/*
 * ViewPager whose swipe paging can be switched off: with the flag false, both touch overrides
 * return false, so the pager neither intercepts nor handles touches and children still receive
 * them.
 */
package com.ralvavel.bigbook.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关闭左右滑动翻页的ViewPager
 */
public class CustomViewPage extends ViewPager {

    private boolean isPagingEnabled = true;

    public CustomViewPage(Context context) {
        super(context);
    }

    public CustomViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        isPagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Short-circuit evaluation means super never sees the event while paging is disabled, so
        // no drag starts.
        return isPagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isPagingEnabled && super.onInterceptTouchEvent(event);
    }
}
