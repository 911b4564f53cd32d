/*
 * Chapter loading overlay: loading() removes the page from any parent, shows a modal
 * PageLoadingDialog and runs the task synchronously. onSuccess closes the dialog and removes the
 * page; onError closes the dialog and adds the page over the activity's content view as a
 * full-screen retry prompt. A tap on the page reruns the last task, or only removes the page if no
 * task was given. The task and the dialog are kept between calls, so one instance serves repeated
 * retries.
 */
package com.ralvavel.bigbook.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.concurrent.Callable;

import unnamed.PageLoadingDialog;

/**
 * 章节加载页：加载时显示加载提示框，失败时盖在阅读页上，点击重试
 */
public class LoadingPage extends FrameLayout {

    private Activity activity;
    /**
     * Value from 0 to 100; setCustomBackgroud scales it to the 0–255 alpha channel.
     */
    private int backgroundAlpha; // 自定义背景的不透明度(百分比)
    private PageLoadingDialog loadingDialog;
    private Callable task;

    public LoadingPage(Activity activity, int backgroundAlpha) {
        super(activity);
        this.activity = activity;
        this.backgroundAlpha = backgroundAlpha;
        TextView errorView = new TextView(activity);
        errorView.setGravity(Gravity.CENTER);
        errorView.setTextSize(16);
        errorView.setTextColor(Color.GRAY);
        errorView.setText("加载失败，点击重试");
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (task != null) {
                    loading(task);
                } else {
                    detach();
                }
            }
        });
    }

    public void setCustomBackgroud() {
        // Integer scaling from percent to alpha: 85 gives 85*255/100 = 216 after truncation, a
        // mostly opaque black.
        setBackgroundColor(Color.argb(backgroundAlpha * 255 / 100, 0, 0, 0));
    }

    /**
     * 显示加载提示并执行加载任务
     */
    public void loading(Callable task) {
        // Stored before running so that a tap on the error page can rerun the same task.
        this.task = task;
        // Takes down an error page that is showing before the new attempt starts.
        detach();
        // The dialog is skipped once the activity is finishing, but the task still runs.
        if (!activity.isFinishing()) {
            if (loadingDialog == null) {
                // Built once and reused by later retries.
                loadingDialog = new PageLoadingDialog.Builder(activity).setMessage("正在加载…")
                        .setCanceledOnTouchOutside(false).build();
            }
            loadingDialog.show();
        }
        try {
            // call() runs on the calling thread, and only an exception thrown here counts as
            // failure; work the task starts elsewhere has to report through onSuccess or onError
            // itself.
            task.call();
        } catch (Exception e) {
            e.printStackTrace();
            onError();
        }
    }

    /**
     * 显示章节来源
     */
    public void setNovelSource(final String source) {
        // Posted to the UI thread so a loader thread can call this; nothing changes if the dialog
        // was never built.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.setMessage("来源：" + source);
                }
            }
        });
    }

    public void onSuccess() {
        dismissDialog();
        detach();
    }

    public void onError() {
        dismissDialog();
        // The getParent check keeps the page from being added twice, since a view can have only
        // one parent; android.R.id.content is the activity's root content frame, so the page
        // covers the screen.
        if (getParent() == null && !activity.isFinishing()) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void detach() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
