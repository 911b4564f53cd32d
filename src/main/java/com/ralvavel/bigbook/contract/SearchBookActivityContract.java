/*
 * Search entry contract: the presenter loads the male hot ranking and keyword links for a query,
 * and each load has its own success and failure view callback.
 */
package com.ralvavel.bigbook.contract;

import com.ralvavel.bigbook.base.BasePresenter;
import com.ralvavel.bigbook.base.base.BaseView;
import com.ralvavel.bigbook.bean.KeyWordBean;
import com.ralvavel.bigbook.bean.RankBookBean;

import java.util.List;

public interface SearchBookActivityContract {

    interface View extends BaseView{

        void getMaleHotRankSuccess(List<RankBookBean> rankBookList);

        void getMaleHotRankFail(String errorMessage);

        void getKeywordSuccess(List<KeyWordBean> keyWordList);

        void getKeywordFail(String errorMessage);

    }

    /**
     * View here resolves to this contract's nested View, not BaseView.
     */
    interface Presenter extends BasePresenter<View>{

        void getMaleHotRank();

        void getKeyWordLink(String query);

    }

    interface Model{

    }
}
