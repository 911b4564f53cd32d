/*
 * Fragment version of the MVP base. The presenter is created and attached in onCreate, the layout
 * is inflated and bound in onCreateView, and the init hooks run in onViewCreated. As a result the
 * hooks run again each time the view is recreated, while the presenter lives until onDestroy. It
 * also holds showLoadingDialog, which MVPBaseActivity uses as well.
 */
package com.ralvavel.bigbook.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvavel.bigbook.base.base.BaseFragment;
import com.ralvavel.bigbook.base.base.BaseView;

import unnamed.LoadingDialog;

/**
 * MVP Fragment基类：创建泛型指定的Presenter并绑定视图
 */
public abstract class MVPBaseFragment<V extends BaseView, T extends BasePresenterImpl<V>> extends BaseFragment implements BaseView {

    public T mPresenter;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = MVPBaseActivity.newPresenter(this);
        mPresenter.attachView((V) this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binds against the fragment's own inflated view, not the activity.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once for every new view, so setup here repeats if the view is destroyed and rebuilt
        // while the fragment lives.
        initView(savedInstanceState);
        initData();
        initEvents();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected void initData() {
    }

    protected void initEvents() {
    }

    @Override
    public void showLoading(Context context, String message, boolean isHorizontal, boolean isCancel) {
        loadingDialog = showLoadingDialog(loadingDialog, context, message, isCancel);
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissLoading();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared after unbinding, so a later onDestroyView only unbinds a binding made for a
            // newer view.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached in onDestroy rather than onDestroyView, to match the attach in onCreate, so the
        // presenter survives view rebuilds.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Builds the dialog on the first call, with both cancel flags taken from isCancel. Later calls
     * only replace the message, so the first call's flags stay: a dialog first built with false
     * stays uncancelable even when true is passed later. The caller must store the returned
     * dialog.
     */
    static LoadingDialog showLoadingDialog(LoadingDialog dialog, Context context, String message, boolean isCancel) {
        if (dialog == null) {
            dialog = new LoadingDialog.Builder(context).setMessage(message).setCancelable(isCancel).setCanceledOnTouchOutside(isCancel).build();
        } else {
            dialog.setMessage(message);
        }
        dialog.show();
        return dialog;
    }
}
