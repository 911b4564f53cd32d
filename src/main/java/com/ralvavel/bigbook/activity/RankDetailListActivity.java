/*
 * Shows the book list of one ranking. Callers start it through newInstance, which puts a ranking
 * id and name into the intent. initView reads them, sets the title and attaches an adapter over
 * mRankBookList. initData then asks the presenter for the list, either by the given id or by an id
 * looked up from the name. The presenter answers through getRankDetailSuccess, which appends to
 * the shared list and refreshes the adapter. Tapping a book opens its detail screen.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.adapter.RankDetailAdapter;
import com.ralvavel.bigbook.base.MVPBaseActivity;
import com.ralvavel.bigbook.bean.RankBookBean;
import com.ralvavel.bigbook.contract.RankDetailListActivityContract;
import com.ralvavel.bigbook.presenter.RankDetailListActivityPresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLogger;

/**
 * ClassName: RankDetailListActivity<br/>
 * Description: 某分类列表界面<br/>
 *
 */

public class RankDetailListActivity extends MVPBaseActivity<RankDetailListActivityContract.View, RankDetailListActivityPresenter> implements RankDetailListActivityContract.View {

    private String TAG = "RankDetailListActivity";

    @BindView(R.id.activity_rank_detail_back)
    public ImageView mBack;
    @BindView(R.id.activity_rank_detail_title)
    public TextView mTitle;
    @BindView(R.id.activity_rank_detail_rv)
    public RecyclerView mRankListRv;

    private RankDetailAdapter mAdapter;
    /**
     * Owned by this activity and shared with the adapter. Results are appended here and then the
     * adapter is told to redraw.
     */
    private List<RankBookBean> mRankBookList = new ArrayList<>();
    private String mTypeId;
    private String mTypeName;

    /**
     * The extra keys must match, character for character, the strings initView reads back. A null
     * id or name is carried through and sorted out by initData.
     */
    public static void newInstance(Context context, String typeId, String typeName) {
        Intent intent = new Intent(context, RankDetailListActivity.class);
        intent.putExtra("rankTypeId", typeId);
        intent.putExtra("rankTypeNmae", typeName);
        context.startActivity(intent);
    }

    @Override
    protected void initEvents() {

        // Uses mAdapter, so this depends on initView having created the adapter first; otherwise
        // this line throws a NullPointerException.
        mAdapter.setOnClickListener(new RankDetailAdapter.BookItemClickListener() {
            @Override
            public void onItemClick(RankBookBean bean) {

                BookDetailActivity.newInstance(RankDetailListActivity.this, bean.get_id());
            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        Intent intent = getIntent();
        mTypeId = intent.getStringExtra("rankTypeId");
        mTypeName = intent.getStringExtra("rankTypeNmae");
        // A missing name extra gives null here, which the TextView shows as empty text.
        mTitle.setText(mTypeName);

        mAdapter = new RankDetailAdapter(this, mRankBookList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRankListRv.setLayoutManager(layoutManager);
        mRankListRv.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(new ColorDrawable(Color.TRANSPARENT));
        mRankListRv.addItemDecoration(itemDecoration);
        mRankListRv.setHasFixedSize(true);
        mRankListRv.setNestedScrollingEnabled(true);
        mRankListRv.setAdapter(mAdapter);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank_list_layout;
    }

    @Override
    public void initData() {

        // A request goes out if either value is present. A non-empty id is sent as is. Otherwise
        // the name must equal one of the fixed ranking names below, each mapped to a fixed id
        // string. A name that matches none of them sends no request, so the list stays empty. In
        // the else branch the name is known to be non-empty, so calling equals on it cannot meet
        // null.
        if(!TextUtils.isEmpty(mTypeId) || !TextUtils.isEmpty(mTypeName)) {
            //排行榜id不为null
            if(!TextUtils.isEmpty(mTypeId)){
                AppLogger.debug(TAG, "mTyppeId不为null : "+ mTypeId);
                mPresenter.getRankDetailList(mTypeId);
            }
            else{       //根据排行榜名称获取id进行异步请求
                if(mTypeName.equals("男生最热榜")){
                    mPresenter.getRankDetailList("54d42d92321052167dfb75e3");
                }
                else if(mTypeName.equals("男生好评榜")){
                    mPresenter.getRankDetailList("5a6844aafc84c2b8efaa6b6e");
                }
                else if(mTypeName.equals("男生潜搜榜")){
                    mPresenter.getRankDetailList("54d42e72d9de23382e6877fb");
                }
                else if(mTypeName.equals("男生留存榜")){
                    mPresenter.getRankDetailList("564547c694f1c6a144ec979b");
                }
                else if(mTypeName.equals("男生热搜榜")){
                    mPresenter.getRankDetailList("5a6844f8fc84c2b8efaa8bc5");
                }
                else if(mTypeName.equals("男生完结榜")){
                    mPresenter.getRankDetailList("564eb878efe5b8e745508fde");
                }
                else if(mTypeName.equals("女生最热榜")){
                    mPresenter.getRankDetailList("54d43437d47d13ff21cad58b");
                }
                else if(mTypeName.equals("女生好评榜")){
                    mPresenter.getRankDetailList("5a684551fc84c2b8efaab179");
                }
                else if(mTypeName.equals("女生潜搜榜")){
                    mPresenter.getRankDetailList("54d43709fd6ec9ae04184aa5");
                }
                else if(mTypeName.equals("女生留存榜")){
                    mPresenter.getRankDetailList("5645482405b052fe70aeb1b5");
                }
                else if(mTypeName.equals("女生热搜榜")){
                    mPresenter.getRankDetailList("5a684515fc84c2b8efaa9875");
                }
                else if(mTypeName.equals("女生完结榜")){
                    mPresenter.getRankDetailList("564eb8a9cf77e9b25056162d");
                }
            }
        }
    }

    @Override
    public void getRankDetailSuccess(List<RankBookBean> rankBookList) {

        // Results are added to what is already in the list rather than replacing it. A null list
        // changes nothing and skips the refresh. With 12 books the log shows index 10, the
        // eleventh book; with 10 or fewer nothing is logged.
        if (rankBookList != null) {
            mRankBookList.addAll(rankBookList);
            if (mRankBookList.size() > 10) {
                AppLogger.debug(TAG, mRankBookList.get(10).toString());
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getRankDetailFail(String msg) {

    }

    /**
     * The back icon simply closes this screen and returns to whatever started it.
     */
    @OnClick({R.id.activity_rank_detail_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_rank_detail_back:
                finish();
                break;
            default:
        }
    }
}
