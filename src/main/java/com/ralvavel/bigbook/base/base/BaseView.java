/*
 * Minimal view contract extended by each contract's View: context plus loading dialog control.
 */
package com.ralvavel.bigbook.base.base;

import android.content.Context;

public interface BaseView {

    Context getContext();

    void showLoading(Context context,String message,boolean isHorizontal,boolean isCancel);

    void dismissLoading();
}
