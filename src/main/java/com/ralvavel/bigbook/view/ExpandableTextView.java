/*
 * Summary text block that shows at most three lines and switches between three lines and no limit
 * on each tap on the container or the inner TextView. setText resets to the collapsed state, so
 * new text never opens expanded.
 */
package com.ralvavel.bigbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvavel.bigbook.R;

/**
 * 可展开的简介：默认折叠为几行，点击展开/收起
 * 内含 id 为 expandable_text 的 TextView
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 3;

    private TextView mTv;
    private boolean mCollapsed = true;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain a TextView with id expandable_text, or the next line throws on
        // the null lookup.
        mTv = (TextView) findViewById(R.id.expandable_text);
        mTv.setMaxLines(MAX_COLLAPSED_LINES);
        setOnClickListener(this);
        // Both get the listener: once a TextView has a click listener it becomes clickable and
        // takes taps on the text itself, so the container alone would only toggle on its remaining
        // area.
        mTv.setOnClickListener(this);
    }

    public void setText(CharSequence text) {
        mCollapsed = true;
        mTv.setMaxLines(MAX_COLLAPSED_LINES);
        mTv.setText(text);
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;
        // Integer.MAX_VALUE lifts the line limit while expanded.
        mTv.setMaxLines(mCollapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
    }
}
