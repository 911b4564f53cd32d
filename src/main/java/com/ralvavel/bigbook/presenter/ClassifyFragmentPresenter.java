/*
 * Requests the category list for the classify screen and passes the whole result object to the
 * attached view. Unlike the other presenters it takes no id, and the call passes no address, only
 * the subscriber.
 */
package com.ralvavel.bigbook.presenter;

import com.ralvavel.bigbook.base.BasePresenterImpl;
import com.ralvavel.bigbook.bean.ClassifyTypeBean;
import com.ralvavel.bigbook.contract.ClassifyFragmentContract;
import com.ralvavel.bigbook.net.APIFactory;
import com.ralvavel.bigbook.net.result.HttpClassifyResult;

import rx.Subscriber;

import unnamed.AppLogger;

public class ClassifyFragmentPresenter extends BasePresenterImpl<ClassifyFragmentContract.View>
        implements ClassifyFragmentContract.Presenter {

    @Override
    public void getClassifyTypeList() {
        APIFactory.getInstance().getClassifyList(new Subscriber<HttpClassifyResult<ClassifyTypeBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) mView.getClassifyTypeFail("解析失败");
            }

            @Override
            public void onNext(HttpClassifyResult<ClassifyTypeBean> httpClassifyResult) {

                // String.valueOf prints "null" for a missing reply, so logging cannot throw before
                // the null check below.
                AppLogger.debug("ClassifyFragmentPresenter",String.valueOf(httpClassifyResult));
                // Only a null reply counts as a failure. Neither ok nor the four lists is checked
                // before success.
                if(httpClassifyResult != null){
                    mView.getClassifyTypeSuccess(httpClassifyResult);
                }else{
                    mView.getClassifyTypeFail("获取数据失败");
                }
            }
        });
    }
}
