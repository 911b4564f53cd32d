/*
 * Fills a RecyclerView of recommended books from a list of ranked-book beans, each row showing a
 * cover and a title. A tap on the row opens that book's detail screen. When onCreateViewHolder
 * inflates the recommend layout, the inner holder caches the row's container, cover and title
 * views. onBindViewHolder reads the bean at the position to fill them.
 */
package com.ralvavel.bigbook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.activity.BookDetailActivity;
import com.ralvavel.bigbook.bean.RankBookBean;

import java.util.List;

import unnamed.ImageLoader;

public class SearchRecommendAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<RankBookBean> mListData;

    public SearchRecommendAdapter(Context context, List<RankBookBean> list) {
        this.mContext = context;
        this.mListData = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params, and attachToRoot is false because
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_search_recommend_layout, parent, false);
        SearchRecommendHolder holder = new SearchRecommendHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only this adapter's own holder type is bound, and anything else returns without change.
        if (holder == null || !(holder instanceof SearchRecommendHolder)) {
            return;
        }
        // The loader gets the fixed host prefix followed by the bean's cover path, and places the
        // image into the cached cover view.
        ImageLoader.loadImage(mContext, "http://statics.api.zhuishushenqi.com" + mListData.get(position).getCover(),
                ((SearchRecommendHolder) holder).mBookCover);
        ((SearchRecommendHolder) holder).mBookTitle.setText(mListData.get(position).getTitle());
        ((SearchRecommendHolder) holder).mBookLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener goes on the row's container, so a tap on either the cover or the
                // title opens the detail screen for this book's id.
                BookDetailActivity.newInstance(mContext, mListData.get(position).get_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports no rows, which keeps onBindViewHolder from being called with an
        // index into it.
        return mListData == null ? 0 : mListData.size();
    }

    class SearchRecommendHolder extends RecyclerView.ViewHolder {

        private LinearLayout mBookLl;
        private ImageView mBookCover;
        private TextView mBookTitle;

        /**
         * The three views are looked up once here, so each later bind only sets their content.
         */
        public SearchRecommendHolder(View itemView) {
            super(itemView);
            mBookLl = (LinearLayout) itemView.findViewById(R.id.search_recommend_book_ll);
            mBookCover = (ImageView) itemView.findViewById(R.id.search_recommend_book_cover);
            mBookTitle = (TextView) itemView.findViewById(R.id.search_recommend_book_title);
        }
    }
}
