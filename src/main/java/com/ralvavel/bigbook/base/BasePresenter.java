/*
 * Contract for attaching a presenter to its view and releasing it.
 */
package com.ralvavel.bigbook.base;

import com.ralvavel.bigbook.base.base.BaseView;

public interface BasePresenter<V extends BaseView> {

    void attachView(V view);

    void detachView();
}
