/*
 * GridView that asks for its full content height so that it can sit inside a scrolling parent and
 * show every row.
 */
package com.ralvavel.bigbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 展开的GridView：高度取全部行的高度，放在列表里不再自己滚动
 */
public class ExpandeGridView extends GridView {

    public ExpandeGridView(Context context) {
        super(context);
    }

    public ExpandeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting MAX_VALUE right by two keeps the size inside MeasureSpec's size bits, clear of
        // the two mode bits; AT_MOST then lets the grid take the height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
