/*
 * TextView for the transcoding notice; setColor only sets its text color.
 */
package com.ralvavel.bigbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 转码提示
 */
public class TransCodingView extends TextView {

    public TransCodingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        setTextColor(color);
    }
}
