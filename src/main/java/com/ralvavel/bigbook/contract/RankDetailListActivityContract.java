/*
 * Ranking detail contract: the presenter loads one ranking by id, and the view receives the
 * resulting book list or an error message string.
 */
package com.ralvavel.bigbook.contract;

import com.ralvavel.bigbook.base.BasePresenter;
import com.ralvavel.bigbook.base.base.BaseView;
import com.ralvavel.bigbook.bean.RankBookBean;

import java.util.List;

public interface RankDetailListActivityContract {

    interface View extends BaseView{

        void getRankDetailSuccess(List<RankBookBean> rankBookList);

        void getRankDetailFail(String errorMessage);
    }

    interface Presenter extends BasePresenter<RankDetailListActivityContract.View>{

        void getRankDetailList(String rankDetailId);
    }

    interface Model{

    }
}
