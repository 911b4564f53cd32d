/*
 * Binds classified books to a RecyclerView, showing each one's cover, title, author, major
 * category and short intro. A tap on a row opens BookDetailActivity and passes it only that book's
 * id. Covers are loaded by appending the book's cover path to a fixed image host. The list given
 * to the constructor is read directly on each bind and size query, and a null list shows no rows.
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

import java.util.List;

import unnamed.ImageLoader;

public class ClassifyListDetailAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<ClassifyBookBean> mListData;
    private BookItemClickListener mClickListener;

    public ClassifyListDetailAdapter(Context context, List<ClassifyBookBean> data) {
        mContext = context;
        mListData = data;
    }

    public void setOnClickListener(BookItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView adds the row itself while the parent's
        // layout params still apply to it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_classify_list_item, parent, false);
        return new ClassifyListItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder != null) {
            // onCreateViewHolder only creates ClassifyListItemHolder, so this cast check guards
            // the casts below without skipping any row this adapter created.
            if (holder instanceof ClassifyListItemHolder) {
                ((ClassifyListItemHolder) holder).mClassifyAuthor.setText(mListData.get(position).getAuthor());
                ((ClassifyListItemHolder) holder).mClassifydesc.setText(mListData.get(position).getShortIntro());
                ((ClassifyListItemHolder) holder).mClassifymajor.setText(mListData.get(position).getMajorCate());
                ((ClassifyListItemHolder) holder).mClassifyTitle.setText(mListData.get(position).getTitle());
                // The cover field is treated as a path and appended to a fixed host string to form
                // the full image address.
                ImageLoader.loadImage(mContext, "http://statics.api.zhuishushenqi.com" + mListData.get(position).getCover(), ((ClassifyListItemHolder) holder).mClassifyCover);
                ((ClassifyListItemHolder) holder).mClassifyLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点一条分类的小说，进入到详情页面
                        BookDetailActivity.newInstance(mContext, mListData.get(position).get_id());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing on size.
        return mListData == null ? 0 : mListData.size();
    }

    /**
     * Caches the six child views of one book row so each bind does not look them up again.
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

    /**
     * Declared package-private, so only classes in this package can implement it.
     */
    interface BookItemClickListener {
        void onClickListener(ClassifyBookBean book);
    }
}
