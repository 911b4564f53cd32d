/*
 * Loads the books of one ranking for the rank detail screen. The rank id is appended to the
 * ranking path, logged, and requested through APIFactory. The reply wraps a RankTypeBean, and its
 * book list reaches the view only when the reply is ok and the list has entries.
 */
package com.ralvavel.bigbook.presenter;

import com.ralvavel.bigbook.base.BasePresenterImpl;
import com.ralvavel.bigbook.bean.RankBookBean;
import com.ralvavel.bigbook.bean.RankTypeBean;
import com.ralvavel.bigbook.contract.RankDetailListActivityContract;
import com.ralvavel.bigbook.net.APIFactory;
import com.ralvavel.bigbook.net.result.HttpResultMaleHot;

import rx.Subscriber;

import unnamed.AppLogger;

/**
 * Desc  书籍排行详细界面
 */
public class RankDetailListActivityPresenter extends BasePresenterImpl<RankDetailListActivityContract.View>
        implements RankDetailListActivityContract.Presenter {

    @Override
    public void getRankDetailList(String rankId) {
        // The logged address is built separately from the request below, so the two strings must
        // be edited together to stay in step.
        AppLogger.debug("RankDetailListActivityPresenter","请求的地址为： http://api.zhuishushenqi.com/ranking/"+rankId);
        APIFactory.getInstance().getRankBookList("http://api.zhuishushenqi.com/ranking/" + rankId,
                new Subscriber<HttpResultMaleHot<RankTypeBean<RankBookBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the view only when mView is non-null.
                        if (mView != null) {
                            mView.getRankDetailFail("解析失败");
                        }
                    }

                    @Override
                    public void onNext(HttpResultMaleHot<RankTypeBean<RankBookBean>> hot) {
                        // Two levels of checks must pass: ok with a non-null ranking, then a
                        // non-empty book list. Failing either gives the same fail message, and a
                        // null reply triggers no callback.
                        if (hot != null) {
                            if (hot.isOk() && hot.getRanking() != null) {
                                if(hot.getRanking().getBooks() != null && hot.getRanking().getBooks().size()>0){
                                    mView.getRankDetailSuccess(hot.getRanking().getBooks());
                                }else{
                                    mView.getRankDetailFail("数据获取失败");
                                }

                            } else {
                                mView.getRankDetailFail("数据获取失败");
                            }
                        }
                    }
                });
    }
}
