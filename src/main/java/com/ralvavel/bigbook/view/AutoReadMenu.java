/*
 * Menu view for auto-read mode whose three buttons forward slower, faster and stop to an
 * AutoReadMenuListener and then refresh a speed label. The label reads the speed from the
 * application's NewReadStatus each time the menu becomes visible and after each click, so it shows
 * whatever the listener left. Child views are looked up in onFinishInflate, so the menu has to be
 * inflated from a layout that contains those ids.
 */
package com.ralvavel.bigbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.common.BaseBookApplication;
import com.ralvavel.bigbook.read.bean.NewReadStatus;

/**
 * 自动阅读菜单：减速、加速、退出自动阅读
 */
public class AutoReadMenu extends LinearLayout implements View.OnClickListener {

    private TextView speedView;
    private AutoReadMenuListener listener;

    public AutoReadMenu(Context context) {
        super(context);
    }

    public AutoReadMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are looked up here because they exist only once inflation has finished; if an
        // id is missing, the setOnClickListener calls below throw on the null result.
        speedView = (TextView) findViewById(R.id.auto_read_speed);
        findViewById(R.id.auto_read_speed_down).setOnClickListener(this);
        findViewById(R.id.auto_read_speed_up).setOnClickListener(this);
        findViewById(R.id.auto_read_stop).setOnClickListener(this);
    }

    public void setOnAutoMemuListener(AutoReadMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Overridden so the speed label is refreshed every time the menu is shown, not only after a
     * click.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            showSpeed();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored before a listener is set or after recycleResource has cleared it, and
        // the label is not refreshed in that case.
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.auto_read_speed_down:
                listener.speedDown();
                break;
            case R.id.auto_read_speed_up:
                listener.speedUp();
                break;
            case R.id.auto_read_stop:
                listener.autoStop();
                break;
            default:
                break;
        }
        // Runs after the listener call so the label shows the speed as the listener left it.
        showSpeed();
    }

    /**
     * 显示当前自动阅读速度
     */
    private void showSpeed() {
        NewReadStatus readStatus = BaseBookApplication.getInstance().getNewReadStatus();
        // Nothing is shown while the application has no NewReadStatus yet.
        if (speedView != null && readStatus != null) {
            speedView.setText(String.valueOf(readStatus.autoReadSpeed()));
        }
    }

    /**
     * Drops the listener and all child views, so later clicks hit onClick's null check and do
     * nothing.
     */
    public void recycleResource() {
        listener = null;
        removeAllViews();
    }

    public interface AutoReadMenuListener {
        void speedUp();

        void speedDown();

        void autoStop();
    }
}
