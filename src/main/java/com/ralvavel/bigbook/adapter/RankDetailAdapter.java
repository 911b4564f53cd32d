/*
 * Lists ranked books with one row per RankBookBean, showing the cover, title, short intro and
 * author. Tapping a row passes its bean to the BookItemClickListener given through
 * setOnClickListener. Every row is inflated from one layout, so there is a single view type and a
 * single holder class.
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
import com.ralvavel.bigbook.bean.RankBookBean;

import java.util.List;

import unnamed.AppLogger;
import unnamed.ImageLoader;

public class RankDetailAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<RankBookBean> mListData;
    private BookItemClickListener mClickListener;

    public RankDetailAdapter(Context context, List<RankBookBean> listData) {
        mContext = context;
        mListData = listData;
    }

    /**
     * Must be called before any row is tapped, because the row click handler calls this listener
     * without a null check.
     */
    public void setOnClickListener(BookItemClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_rank_book, parent, false);
        return new RankDetailBookHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder instanceof RankDetailBookHolder) {
            // Logs the cover view's string form on every bind.
            AppLogger.debug("RankDetailAdapter", ((RankDetailBookHolder) holder).mRankBookCover.toString());
            // The bean's cover is a path, and appending it to a fixed host prefix gives the full
            // image address passed to ImageLoader.
            ImageLoader.loadImage(mContext, "http://statics.api.zhuishushenqi.com" +
                            mListData.get(position).getCover(),
                    ((RankDetailBookHolder) holder).mRankBookCover);
            ((RankDetailBookHolder) holder).mRankBookTitle.setText(mListData.get(position).getTitle());
            ((RankDetailBookHolder) holder).mRankBookDesc.setText(mListData.get(position).getShortIntro());
            ((RankDetailBookHolder) holder).mRankBookAuthor.setText(mListData.get(position).getAuthor());
            ((RankDetailBookHolder) holder).mRankLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the bean at the position captured when the row was bound, so after the
                    // list changes the row must be rebound for a tap to report the right bean.
                    mClickListener.onItemClick(mListData.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mListData == null ? 0 : mListData.size();
    }

    /**
     * Receives the bean of the tapped row.
     */
    public interface BookItemClickListener {
        void onItemClick(RankBookBean bean);
    }

    class RankDetailBookHolder extends RecyclerView.ViewHolder {
        public LinearLayout mRankLl;
        public ImageView mRankBookCover;
        public TextView mRankBookTitle;
        public TextView mRankBookDesc;
        public TextView mRankBookAuthor;

        public RankDetailBookHolder(View itemView) {
            super(itemView);
            mRankLl = itemView.findViewById(R.id.adapter_rank_book_ll);
            mRankBookCover = itemView.findViewById(R.id.adapter_rank_book_cover);
            mRankBookTitle = itemView.findViewById(R.id.adapter_rank_book_title);
            mRankBookDesc = itemView.findViewById(R.id.adapter_rank_book_desc);
            mRankBookAuthor = itemView.findViewById(R.id.adapter_rank_book_author);
        }
    }
}
