/*
 * Base activity that builds its presenter by reflection from the subclass's second type argument
 * and attaches itself as the presenter's view. It then sets the layout, binds ButterKnife, and
 * calls initView, initData and initEvents in that order. One loading dialog is created on first
 * use and reused after that. onDestroy dismisses the dialog, detaches the presenter and unbinds
 * the views.
 */
package com.ralvavel.bigbook.base;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvavel.bigbook.base.base.BaseActivity;
import com.ralvavel.bigbook.base.base.BaseView;

import java.lang.reflect.ParameterizedType;

import unnamed.LoadingDialog;

/**
 * MVP Activity基类：创建泛型指定的Presenter并绑定视图
 */
public abstract class MVPBaseActivity<V extends BaseView, T extends BasePresenterImpl<V>> extends BaseActivity implements BaseView {

    public T mPresenter;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before setContentView and the init hooks run, so initView and
        // initData can call mPresenter.
        mPresenter = newPresenter(this);
        mPresenter.attachView((V) this);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks up views in the layout
        // that has just been set.
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        initData();
        initEvents();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    public void initData() {
    }

    protected void initEvents() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading(Context context, String message, boolean isHorizontal, boolean isCancel) {
        loadingDialog = MVPBaseFragment.showLoadingDialog(loadingDialog, context, message, isCancel);
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops a dialog that is still showing from outliving the activity.
        dismissLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 实例化类声明的第二个泛型参数（Presenter）
     */
    @SuppressWarnings("unchecked")
    static <P> P newPresenter(Object owner) {
        try {
            // Reads the second type argument of the direct generic superclass. For
            // CataloguesActivity that is CataloguesActivityPresenter. A superclass without type
            // arguments fails the cast, and a presenter without an accessible no-arg constructor
            // fails newInstance; either way the error becomes the IllegalStateException below.
            Class<P> type = (Class<P>) ((ParameterizedType) owner.getClass().getGenericSuperclass()).getActualTypeArguments()[1];
            return type.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create presenter of " + owner.getClass(), e);
        }
    }
}
