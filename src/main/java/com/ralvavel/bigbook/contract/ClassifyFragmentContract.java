/*
 * Category screen contract: the presenter fetches the category type list with no arguments, and
 * the view gets the whole HttpClassifyResult wrapper on success or an error message string on
 * failure.
 */
package com.ralvavel.bigbook.contract;

import com.ralvavel.bigbook.base.BasePresenter;
import com.ralvavel.bigbook.base.base.BaseView;
import com.ralvavel.bigbook.bean.ClassifyTypeBean;
import com.ralvavel.bigbook.net.result.HttpClassifyResult;

public interface ClassifyFragmentContract {

    interface View extends BaseView{

        void getClassifyTypeSuccess(HttpClassifyResult<ClassifyTypeBean> classifyTypeResult);

        void getClassifyTypeFail(String errorMessage);

    }

    interface Presenter extends BasePresenter<ClassifyFragmentContract.View>{

        void getClassifyTypeList();

    }

    interface Model{

    }
}
