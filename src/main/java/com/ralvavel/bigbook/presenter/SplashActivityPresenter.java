/*
 * An empty presenter for the splash screen; it declares no members, so all its behaviour is
 * inherited from BasePresenterImpl.
 */
package com.ralvavel.bigbook.presenter;

import com.ralvavel.bigbook.base.BasePresenterImpl;
import com.ralvavel.bigbook.contract.SplashActivityContract;

public class SplashActivityPresenter extends BasePresenterImpl<SplashActivityContract.View> implements SplashActivityContract.Presenter {
}
