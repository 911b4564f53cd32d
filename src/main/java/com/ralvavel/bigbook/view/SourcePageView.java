/*
 * TextView for the change-source prompt; setColor only sets its text color.
 */
package com.ralvavel.bigbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 换源提示页
 */
public class SourcePageView extends TextView {

    public SourcePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        setTextColor(color);
    }
}
