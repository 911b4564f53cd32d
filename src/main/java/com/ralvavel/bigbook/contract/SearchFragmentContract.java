/*
 * Ranking overview contract with twelve presenter loaders, six ranking kinds for each of male and
 * female, each matched by a view callback of the same name plus Success that takes a RankBookBean
 * list. Unlike sibling contracts there are no per-ranking failure callbacks; errors, empty results
 * and progress go through four shared view methods.
 */
package com.ralvavel.bigbook.contract;

import com.ralvavel.bigbook.base.BasePresenter;
import com.ralvavel.bigbook.base.base.BaseView;
import com.ralvavel.bigbook.bean.RankBookBean;
import com.ralvavel.bigbook.net.ExceptionReason;

import java.util.List;

public interface SearchFragmentContract {

    interface View extends BaseView{

        void getMaleHotRankSuccess(List<RankBookBean> rankBookList);

        void getMaleRetainedRankSuccess(List<RankBookBean> rankBookList);

        void getMaleSeekRankSuccess(List<RankBookBean> rankBookList);

        void getMalePraiseRankSuccess(List<RankBookBean> rankBookList);

        void getMalePotentialRankSuccess(List<RankBookBean> rankBookList);

        void getMaleDoneRankSuccess(List<RankBookBean> rankBookList);

        void getFemaleHotRankSuccess(List<RankBookBean> rankBookList);

        void getFemaleRetainedRankSuccess(List<RankBookBean> rankBookList);

        void getFemaleSeekRankSuccess(List<RankBookBean> rankBookList);

        void getFemalePraiseRankSuccess(List<RankBookBean> rankBookList);

        void getFemalePotentialRankSuccess(List<RankBookBean> rankBookList);

        void getFemaleDoneRankSuccess(List<RankBookBean> rankBookList);

        void showProgress();

        void dismissProgress();

        /**
         * One error callback serves all twelve loaders, so the ExceptionReason alone does not say
         * which ranking failed.
         */
        void getError(ExceptionReason message);

        void getEmptyData();

    }

    interface Presenter extends BasePresenter<View>{

        /**
         * Loaders take no arguments, so the method called fixes which ranking is fetched.
         */
        void getMaleHotRank();

        void getMaleRetainedRank();

        void getMaleSeekRank();

        void getMalePraiseRank();

        void getMalePotentialRank();

        void getMaleDoneRank();

        void getFemaleHotRank();

        void getFemaleRetainedRank();

        void getFemaleSeekRank();

        void getFemalePraiseRank();

        void getFemalePotentialRank();

        void getFemaleDoneRank();

    }

    interface Model{

    }
}
