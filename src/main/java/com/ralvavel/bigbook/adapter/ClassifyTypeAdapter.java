/*
 * Shows a three-row classification list built from one HttpClassifyResult given at construction:
 * row 0 is a grid of six picked categories, row 1 the male categories and row 2 the female ones.
 * getItemViewType maps each position to a view type, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder chooses the content by position and hands a list to a child grid
 * adapter. The row count is fixed at three whenever data is present, so no other position is ever
 * bound.
 */
package com.ralvavel.bigbook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.bean.ClassifyTypeBean;
import com.ralvavel.bigbook.net.result.HttpClassifyResult;
import com.ralvavel.bigbook.view.ExpandeGridView;

import java.util.ArrayList;
import java.util.List;

public class ClassifyTypeAdapter extends RecyclerView.Adapter {
    /**
     * View-type ids returned by getItemViewType and tested in onCreateViewHolder; the male and
     * female rows share one layout and holder class but keep separate ids.
     */
    private static int RANDOM_TYPE = 0;
    private static int MALE_TYPE = 1;
    private static int FEMALE_TYPE = 2;
    private HttpClassifyResult<ClassifyTypeBean> mListData;
    private Context mContext;
    /**
     * Both child-adapter fields are replaced on each bind, so each holds only the adapter of the
     * most recently bound row of its kind.
     */
    private ClassifyDetailAdapter mAdapter;
    private ClassifyDetailTypeAdapter mTypeAdapter;

    public ClassifyTypeAdapter(Context context, HttpClassifyResult<ClassifyTypeBean> list) {
        mContext = context;
        mListData = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type outside 0 to 2, which getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == RANDOM_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_classify_random, parent, false);
            holder = new ClassifyRandomHolder(view);
        } else if (viewType == MALE_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_classify_type, parent, false);
            holder = new ClassifyTypeHolder(view);
        } else if (viewType == FEMALE_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_classify_type, parent, false);
            holder = new ClassifyTypeHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            //随便看看
            if (holder != null && holder instanceof ClassifyRandomHolder) {
                // Each gender list must hold at least four entries before any picks are made;
                // otherwise the grid keeps whatever adapter it already had.
                if (mListData != null && mListData.getMale() != null && mListData.getFemale() != null &&
                        mListData.getMale().size() > 3 && mListData.getFemale().size() > 3) {
                    // Picked beans keep list order, with the matching male categories first and
                    // then the matching female ones, so when every name is present the grid gets
                    // six items.
                    List<ClassifyTypeBean> list = new ArrayList<>();
                    for (ClassifyTypeBean bean : mListData.getMale()) {
                        if ("玄幻".equals(bean.getName())) {
                            list.add(bean);
                        } else if ("都市".equals(bean.getName())) {
                            list.add(bean);
                        } else if ("职场".equals(bean.getName())) {
                            list.add(bean);
                        }
                    }
                    for (ClassifyTypeBean bean : mListData.getFemale()) {
                        if ("古代言情".equals(bean.getName())) {
                            list.add(bean);
                        } else if ("现代言情".equals(bean.getName())) {
                            list.add(bean);
                        } else if ("青春校园".equals(bean.getName())) {
                            list.add(bean);
                        }
                    }
                    mAdapter = new ClassifyDetailAdapter(mContext, list, "");
                    ((ClassifyRandomHolder) holder).mRandomEgv.setAdapter(mAdapter);
                }
            }
        } else if (position == 1) {
            if (holder != null && holder instanceof ClassifyTypeHolder) {
                // mListData needs no null check here because getItemCount returns 0 when it is
                // null, so rows 1 and 2 are never bound then. An empty male list leaves the row
                // without an adapter or header text.
                if (mListData.getMale() != null && mListData.getMale().size() > 0) {
                    mTypeAdapter = new ClassifyDetailTypeAdapter(mContext, mListData.getMale(), "male");
                    ((ClassifyTypeHolder) holder).mTypeEgv.setAdapter(mTypeAdapter);
                    ((ClassifyTypeHolder) holder).mTypeName.setText("男生分类");
                }
            }
        } else if (position == 2) {
            if (holder != null && holder instanceof ClassifyTypeHolder) {
                if (mListData.getFemale() != null && mListData.getFemale().size() > 0) {
                    mTypeAdapter = new ClassifyDetailTypeAdapter(mContext, mListData.getFemale(), "female");
                    ((ClassifyTypeHolder) holder).mTypeEgv.setAdapter(mTypeAdapter);
                    ((ClassifyTypeHolder) holder).mTypeName.setText("女生分类");
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past 2 fall back to the random type, though getItemCount never exposes them.
        return position == 0 ? RANDOM_TYPE : position == 1 ? MALE_TYPE : position == 2 ? FEMALE_TYPE : RANDOM_TYPE;
    }

    @Override
    public int getItemCount() {
        // There are three fixed rows whatever the list sizes, and a null result hides the whole
        // list.
        return mListData == null ? 0 : 3;
    }

    class ClassifyRandomHolder extends RecyclerView.ViewHolder {
        private ExpandeGridView mRandomEgv;

        public ClassifyRandomHolder(View itemView) {
            super(itemView);
            mRandomEgv = itemView.findViewById(R.id.adapter_random_classify_egv);
        }
    }

    /**
     * Reused for both gender rows; only the grid adapter, the gender tag and the header text
     * differ.
     */
    class ClassifyTypeHolder extends RecyclerView.ViewHolder {
        private ExpandeGridView mTypeEgv;
        private TextView mTypeName;

        public ClassifyTypeHolder(View itemView) {
            super(itemView);
            mTypeEgv = itemView.findViewById(R.id.adapter_type_classify_egv);
            mTypeName = itemView.findViewById(R.id.adapter_type_classify_tv);
        }
    }
}
