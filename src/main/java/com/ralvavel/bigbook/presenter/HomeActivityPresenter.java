package com.ralvavel.bigbook.presenter;

import com.ralvavel.bigbook.base.BasePresenterImpl;
import com.ralvavel.bigbook.contract.HomeActivityContract;

/**
 * Desc  主界面的逻辑处理
 */
public class HomeActivityPresenter extends BasePresenterImpl<HomeActivityContract.View>
        implements HomeActivityContract.Presenter {
}
