/*
 * Contract for a paged category book list, keyed by gender, type, start offset and limit.
 */
package com.ralvavel.bigbook.contract;

import com.ralvavel.bigbook.base.BasePresenter;
import com.ralvavel.bigbook.base.base.BaseView;
import com.ralvavel.bigbook.bean.ClassifyBookBean;
import com.ralvavel.bigbook.net.ExceptionReason;

import java.util.List;

public interface ClassifyListActivityContract {

    interface View extends BaseView{

        void getClassifyBookSuccess(List<ClassifyBookBean> classifyBookList);

        void showProgress();

        void dismissProgress();

        /**
         * Failures arrive as an ExceptionReason rather than a string, and an empty result has its
         * own callback.
         */
        void getError(ExceptionReason reason);

        void getEmptyData();

    }

    interface Presenter extends BasePresenter<ClassifyListActivityContract.View>{

        void getClassifyBookList(String gender,String type,int start,int limit);

    }

    interface Model{

    }
}
