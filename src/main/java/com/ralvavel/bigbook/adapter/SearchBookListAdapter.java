/*
 * Binds search results to a RecyclerView, with one row per book showing author, short intro,
 * category, title and cover, and a tap on the row opening that book's detail screen.
 * onCreateViewHolder inflates the shared classify row layout and wraps it in the inner holder,
 * which looks up its six child views once. onBindViewHolder then fills those views from the list
 * entry at the given position. The constructor's list is read directly on every bind and count, so
 * the caller must notify the adapter after changing it.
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
import com.ralvavel.bigbook.bean.ClassifyBookBean;
import com.ralvavel.bigbook.bean.SearchBookBean;

import java.util.List;

import unnamed.ImageLoader;

public class SearchBookListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<SearchBookBean> mListData;
    private BookItemClickListener mClickListener;

    public SearchBookListAdapter(Context context, List<SearchBookBean> list) {
        this.mContext = context;
        this.mListData = list;
    }

    public void setOnClickListener(BookItemClickListener classifyItemclickListener) {
        this.mClickListener = classifyItemclickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the parent's layout
        // params without adding it, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_classify_list_item, parent, false);
        ClassifyListItemHolder holder = new ClassifyListItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder of any other type is left as it is instead of failing on the cast below.
        if (holder == null || !(holder instanceof ClassifyListItemHolder)) {
            return;
        }
        ((ClassifyListItemHolder) holder).mClassifyAuthor.setText(mListData.get(position).getAuthor());
        ((ClassifyListItemHolder) holder).mClassifydesc.setText(mListData.get(position).getShortIntro());
        ((ClassifyListItemHolder) holder).mClassifymajor.setText(mListData.get(position).getCat());
        ((ClassifyListItemHolder) holder).mClassifyTitle.setText(mListData.get(position).getTitle());
        // The cover path is joined to a fixed host prefix to form the image address. The loader
        // fills the holder's ImageView from that address.
        ImageLoader.loadImage(mContext, "http://statics.api.zhuishushenqi.com" + mListData.get(position).getCover(),
                ((ClassifyListItemHolder) holder).mClassifyCover);
        ((ClassifyListItemHolder) holder).mClassifyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen for the id of the book bound at this position.
                BookDetailActivity.newInstance(mContext, mListData.get(position).get_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no bind runs before data is supplied.
        return mListData == null ? 0 : mListData.size();
    }

    interface BookItemClickListener {
        void onClickListener(ClassifyBookBean bookBean);
    }

    /**
     * Caches the row's container, cover, title, author, category and description views once per
     * inflated row, so rebinding a recycled row needs no further lookups.
     */
    class ClassifyListItemHolder extends RecyclerView.ViewHolder {

        private LinearLayout mClassifyLl;
        private ImageView mClassifyCover;
        private TextView mClassifyTitle;
        private TextView mClassifyAuthor;
        private TextView mClassifymajor;
        private TextView mClassifydesc;

        public ClassifyListItemHolder(View itemView) {
            super(itemView);
            mClassifyLl = (LinearLayout) itemView.findViewById(R.id.classify_item_book_ll);
            mClassifyCover = (ImageView) itemView.findViewById(R.id.classify_item_book_cover);
            mClassifyTitle = (TextView) itemView.findViewById(R.id.classify_item_book_name);
            mClassifyAuthor = (TextView) itemView.findViewById(R.id.classify_item_book_author);
            mClassifymajor = (TextView) itemView.findViewById(R.id.classify_item_book_type);
            mClassifydesc = (TextView) itemView.findViewById(R.id.classify_item_book_desc);
        }
    }
}
