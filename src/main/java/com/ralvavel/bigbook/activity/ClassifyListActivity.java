/*
 * Lists the books of one category for a gender, both passed in the launching intent, in a vertical
 * RecyclerView. initView reads the extras, sets the title and sets up the list and the retry
 * button; initData asks the presenter for the books, and results come back through the contract
 * callbacks. A success shows the content panel and adds the books to the list. An empty result or
 * an error hides the content and shows the error panel, with an icon and message chosen by the
 * failure reason. The retry button reissues the same request.
 */
package com.ralvavel.bigbook.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.adapter.ClassifyListDetailAdapter;
import com.ralvavel.bigbook.base.MVPBaseActivity;
import com.ralvavel.bigbook.bean.ClassifyBookBean;
import com.ralvavel.bigbook.contract.ClassifyListActivityContract;
import com.ralvavel.bigbook.net.ExceptionReason;
import com.ralvavel.bigbook.presenter.ClassifyListActivityPresenter;

import java.util.ArrayList;
import java.util.List;

public class ClassifyListActivity extends MVPBaseActivity<ClassifyListActivityContract.View, ClassifyListActivityPresenter>
        implements ClassifyListActivityContract.View {

    @BindView(R.id.activity_classify_detail_back)
    public ImageView mBack;

    @BindView(R.id.activity_classify_detail_title)
    public TextView mTitle;

    @BindView(R.id.activity_classify_detail_rv)
    public RecyclerView mclassifyListRv;

    @BindView(R.id.loading_success)
    public LinearLayout mLoadSuccess;

    @BindView(R.id.error_loading_frameLayout)
    public FrameLayout mFrame;

    @BindView(R.id.error_loading_iv)
    public ImageView mErrorIv;

    @BindView(R.id.error_loading_tv)
    public TextView mErrorTv;

    @BindView(R.id.error_loading_refresh)
    public TextView mRefresh;

    private String TAG = "ClassifyListActivity";

    private String gender;

    private ClassifyListDetailAdapter mAdapter;

    private String mTypeName;


    /**
     * Handed to mAdapter; the success callback adds to this same list, so the adapter sees the new
     * items after notifyDataSetChanged.
     */
    private List<ClassifyBookBean> mClassifyBookList = new ArrayList<>();
    /**
     * 开启ClassifyListActivity
     */

    public static void newInstance(Context context, String gender, String typeName){
        // The extra keys here must match the ones initView reads, character for character.
        Intent intent = new Intent(context, ClassifyListActivity.class);
        intent.putExtra("gender", gender);
        intent.putExtra("classifyTypeNmae",typeName);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Issues the same request with 0 and 20 on every call, so a retry repeats the first
        // request. It depends on gender and mTypeName, which initView sets.
        mPresenter.getClassifyBookList(gender,mTypeName,0,20);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        gender = intent.getStringExtra("gender");
        mTypeName = intent.getStringExtra("classifyTypeNmae");
        mTitle.setText(mTypeName);
        mAdapter = new ClassifyListDetailAdapter(this,mClassifyBookList);
        //布局方式
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mclassifyListRv.setLayoutManager(linearLayoutManager);
        //动画
        mclassifyListRv.setItemAnimator(new DefaultItemAnimator());

        // The divider is painted with a transparent drawable, so no line shows between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(new ColorDrawable(Color.TRANSPARENT));
        mclassifyListRv.addItemDecoration(dividerItemDecoration);

        mclassifyListRv.setHasFixedSize(true);
        mclassifyListRv.setNestedScrollingEnabled(true);
        mclassifyListRv.setAdapter(mAdapter);
        // Retrying from the error panel simply reruns initData.
        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加载数据
                initData();
            }
        });
    }

    @Override
    protected void initEvents() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassifyListActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify_list_layout;
    }

    @Override
    public void getClassifyBookSuccess(List<ClassifyBookBean> list) {
        // Each success shows the content and hides the error frame, and also resets the frame's
        // icon and text to the generic failure state.
        mLoadSuccess.setVisibility(View.VISIBLE);
        mFrame.setVisibility(View.GONE);
        mErrorIv.setImageResource(R.drawable.loading_error_icon);
        mErrorTv.setText("数据请求失败");

        // A null or empty list changes nothing beyond the visibility above. Otherwise the books
        // are appended after those already shown; for example, two successes of 20 books each
        // leave 40 rows.
        if(list != null && list.size() > 0){
            if(mClassifyBookList == null){
                mClassifyBookList = list;
            }else{
                mClassifyBookList.addAll(list);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getEmptyData() {
        mLoadSuccess.setVisibility(View.GONE);
        mFrame.setVisibility(View.VISIBLE);
        mErrorIv.setImageResource(R.drawable.loading_error_icon);
        mErrorTv.setText("数据请求失败");
    }

    @Override
    public void getError(ExceptionReason reason) {
        // Every reason hides the content and shows the error frame; they differ only in icon and
        // message. The timeout case uses the loading-error icon and the other cases use the
        // network-error icon, with default covering any reason not listed.
        switch (reason){
            case CONNECT_ERROR:
                mLoadSuccess.setVisibility(View.GONE);
                mFrame.setVisibility(View.VISIBLE);
                mErrorIv.setImageResource(R.drawable.network_error_icon);
                mErrorTv.setText("网络连接错误");
                break;

            case CONNECT_TIMEOUT:
                mLoadSuccess.setVisibility(View.GONE);
                mFrame.setVisibility(View.VISIBLE);
                mErrorIv.setImageResource(R.drawable.loading_error_icon);
                mErrorTv.setText("网络连接超时");
                break;

            case BAD_NETWORK:
                mLoadSuccess.setVisibility(View.GONE);
                mFrame.setVisibility(View.VISIBLE);
                mErrorIv.setImageResource(R.drawable.network_error_icon);
                mErrorTv.setText("网络错误");
                break;

            case PARSE_ERROR:
                mLoadSuccess.setVisibility(View.GONE);
                mFrame.setVisibility(View.VISIBLE);
                mErrorIv.setImageResource(R.drawable.network_error_icon);
                mErrorTv.setText("数据解析错误");
                break;

            default:
                mLoadSuccess.setVisibility(View.GONE);
                mFrame.setVisibility(View.VISIBLE);
                mErrorIv.setImageResource(R.drawable.network_error_icon);
                mErrorTv.setText("未知异常");
                break;


        }
    }

    /**
     * Contract hooks that show and hide the base class's loading dialog.
     */
    @Override
    public void showProgress() {
        showLoading(this,"加载中",false,false);
    }

    @Override
    public void dismissProgress() {
        dismissLoading();
    }
}
