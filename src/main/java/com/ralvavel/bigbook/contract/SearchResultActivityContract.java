/*
 * Search result contract: the presenter runs a full search and a keyword lookup for a query
 * string, and the view gets a list or a failure string for each.
 */
package com.ralvavel.bigbook.contract;

import com.ralvavel.bigbook.base.BasePresenter;
import com.ralvavel.bigbook.base.base.BaseView;
import com.ralvavel.bigbook.bean.KeyWordBean;
import com.ralvavel.bigbook.bean.SearchBookBean;

import java.util.List;

public interface SearchResultActivityContract {

    interface View extends BaseView{

        void getSearchResultSuccess(List<SearchBookBean> searchResultList);

        /**
         * Failure detail arrives as a bare string.
         */
        void getSearchResultFail(String s);

        void getKeywordSuccess(List<KeyWordBean> keywordResultList);

        void getKeywordFail(String s);

    }

    interface Presenter extends BasePresenter<SearchResultActivityContract.View>{

        void getKeyWordLink(String query);

        void getSearchResultList(String query);

    }

    interface Model{


    }
}
