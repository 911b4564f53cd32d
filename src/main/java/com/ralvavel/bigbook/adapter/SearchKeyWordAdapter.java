/*
 * Lists search keyword suggestions in a RecyclerView, one text row per entry, and opens the book
 * detail screen for the tapped entry's id. onCreateViewHolder inflates the keyword row and its
 * holder caches the single TextView. onBindViewHolder sets both the text and the click listener on
 * that view.
 */
package com.ralvavel.bigbook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.activity.BookDetailActivity;
import com.ralvavel.bigbook.bean.KeyWordBean;

import java.util.List;

public class SearchKeyWordAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<KeyWordBean> mListData;

    public SearchKeyWordAdapter(Context context, List<KeyWordBean> list) {
        this.mContext = context;
        this.mListData = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_key_word_item, parent, false);
        SearchKeywordHolder holder = new SearchKeywordHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders not built by this adapter are skipped rather than cast.
        if (holder == null || !(holder instanceof SearchKeywordHolder)) {
            return;
        }
        ((SearchKeywordHolder) holder).mKeywordTv.setText(mListData.get(position).getText());
        ((SearchKeywordHolder) holder).mKeywordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyword bean's getId value is handed to the detail screen as the book id.
                BookDetailActivity.newInstance(mContext, mListData.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the keyword list simply shows empty.
        return mListData == null ? 0 : mListData.size();
    }

    class SearchKeywordHolder extends RecyclerView.ViewHolder {

        private TextView mKeywordTv;

        /**
         * The keyword TextView serves as both the label and the tap target, so it is the only view
         * looked up.
         */
        public SearchKeywordHolder(View itemView) {
            super(itemView);
            mKeywordTv = (TextView) itemView.findViewById(R.id.adapter_keyword_item_tv);
        }
    }
}
