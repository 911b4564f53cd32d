/*
 * Home screen contract that adds nothing beyond BaseView and BasePresenter; all three nested
 * interfaces are empty.
 */
package com.ralvavel.bigbook.contract;

import com.ralvavel.bigbook.base.BasePresenter;
import com.ralvavel.bigbook.base.base.BaseView;

public interface HomeActivityContract {

    interface View extends BaseView{

    }

    interface Presenter extends BasePresenter<HomeActivityContract.View>{

    }

    interface Model{

    }
}
