/*
 * Shows a list of book categories built locally from two fixed name arrays, one male and one
 * female, wrapped in an HttpClassifyResult and passed to ClassifyTypeAdapter. initData sends no
 * request, so the local list stays unless the presenter calls getClassifyTypeSuccess, which swaps
 * in the received result with a new adapter. A tap on the search field opens SearchBookActivity.
 */
package com.ralvavel.bigbook.Fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.activity.SearchBookActivity;
import com.ralvavel.bigbook.adapter.ClassifyTypeAdapter;
import com.ralvavel.bigbook.base.MVPBaseFragment;
import com.ralvavel.bigbook.bean.ClassifyTypeBean;
import com.ralvavel.bigbook.contract.ClassifyFragmentContract;
import com.ralvavel.bigbook.net.result.HttpClassifyResult;
import com.ralvavel.bigbook.presenter.ClassifyFragmentPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppLogger;

/**
 * <pre>
 *     类别碎片
 * </pre>
 */
public class ClassifyFragment extends MVPBaseFragment<ClassifyFragmentContract.View, ClassifyFragmentPresenter> implements ClassifyFragmentContract.View {
    public static final String TAG = "ClassifyFragment";
    @BindView(R.id.category_search_et)
    public EditText mSearchEt;
    @BindView(R.id.category_rv)
    public RecyclerView mCategoryRv;

    /**
     * Holds the locally built lists at first and is replaced whole when a result arrives.
     */
    private HttpClassifyResult<ClassifyTypeBean> mListData = new HttpClassifyResult<>();
    private ClassifyTypeAdapter mAdapter;

    private HashMap<String, String> cats = new HashMap<>();

    /**
     * Filled in initView and then set on mListData as the male and female categories.
     */
    private List<ClassifyTypeBean> maleList = new ArrayList<>();
    private List<ClassifyTypeBean> femaleList = new ArrayList<>();


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Each name becomes a ClassifyTypeBean with only its name set, in the order given by the
        // array.
        String maleName[] = {"玄幻", "奇幻", "武侠", "仙侠", "都市", "职场", "历史", "军事", "游戏", "竞技", "科幻", "灵异", "同人", "轻小说"};
        String femaleName[] = {"古代言情", "现代言情", "青春校园", "纯爱", "玄幻奇幻", "武侠仙侠", "科幻", "游戏竞技", "悬疑灵异", "同人", "女尊", "莉莉"};

        for(String name:maleName){
            ClassifyTypeBean classifyTypeBean=new ClassifyTypeBean();
            classifyTypeBean.setName(name);
            maleList.add(classifyTypeBean);
        }
        for(String name:femaleName){
            ClassifyTypeBean classifyTypeBean=new ClassifyTypeBean();
            classifyTypeBean.setName(name);
            femaleList.add(classifyTypeBean);
        }

        mListData.setMale(maleList);
        mListData.setFemale(femaleList);

        mAdapter = new ClassifyTypeAdapter(getActivity(), mListData);
        // The "未更新" marker in the log tells the local list apart from the "更新" log written when a
        // result is received.
        AppLogger.debug(TAG,mListData+"未更新");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mCategoryRv.setLayoutManager(manager);
        mCategoryRv.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(new ColorDrawable(Color.TRANSPARENT));
        mCategoryRv.addItemDecoration(decoration);
        mCategoryRv.setHasFixedSize(true);
        mCategoryRv.setNestedScrollingEnabled(true);
        mCategoryRv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_layout;
    }

    /**
     * A click on the search field opens SearchBookActivity.
     */
    @OnClick({R.id.category_search_et})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.category_search_et:
                SearchBookActivity.newInstance(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void getClassifyTypeSuccess(HttpClassifyResult<ClassifyTypeBean> mListData) {
        // A null result is ignored, and the current list stays on screen.
        if (mListData != null) {
            AppLogger.debug(TAG,mListData.toString());
            if(this.mListData!=null){
                this.mListData=null;
              }
            this.mListData=mListData;
            AppLogger.debug(TAG,this.mListData+"更新");
            // A new adapter is built because the old one holds the previous result object.
            mAdapter = new ClassifyTypeAdapter(getActivity(), this.mListData);
            mCategoryRv.setAdapter(mAdapter);
        }
    }

    @Override
    public void getClassifyTypeFail(String errorMsg) {
    }
}
