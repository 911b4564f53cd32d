/*
 * Splash screen contract adding nothing beyond BaseView and BasePresenter; View, Presenter and
 * Model are empty.
 */
package com.ralvavel.bigbook.contract;

import com.ralvavel.bigbook.base.BasePresenter;
import com.ralvavel.bigbook.base.base.BaseView;

public interface SplashActivityContract {

    interface View extends BaseView{

    }

    interface Presenter extends BasePresenter<SplashActivityContract.View>{

    }

    interface Model{

    }
}
