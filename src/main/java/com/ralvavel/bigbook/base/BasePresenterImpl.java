/*
 * Keeps the attached view in mView until detachView sets it back to null, so presenter code must
 * check for null.
 */
package com.ralvavel.bigbook.base;

import com.ralvavel.bigbook.base.base.BaseView;

public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
