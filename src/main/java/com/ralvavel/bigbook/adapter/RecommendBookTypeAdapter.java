/*
 * Shows up to four ranked books in an AdapterView, each as a cover, a title and a tap area that
 * opens the book's detail screen. The caller passes the list and the cover size once, and getView
 * builds each cell from that same list.
 */
package com.ralvavel.bigbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.activity.BookDetailActivity;
import com.ralvavel.bigbook.bean.RankBookBean;

import java.util.List;

import unnamed.ImageLoader;

public class RecommendBookTypeAdapter extends BaseAdapter {

    private Context mContext;
    private List<RankBookBean> mListData;
    /**
     * Cover size in pixels, written into every cell's ImageView layout params so all covers come
     * out the same size.
     */
    private int mWidth;
    private int mHeight;

    public RecommendBookTypeAdapter(Context context, List<RankBookBean> list, int width, int height) {
        this.mContext = context;
        this.mListData = list;
        this.mWidth = width;
        this.mHeight = height;
    }

    /**
     * A null list counts as empty. With ten books this returns 4 and with two it returns 2, so
     * getView is only asked for positions below that number.
     */
    @Override
    public int getCount() {
        // At most four books are shown
        return mListData == null ? 0 : Math.min(4, mListData.size());
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new cell and does not use convertView, so the cover size, text and
        // listener below go onto a fresh view every time.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_recommend_book_type_item, null,
                false);
        ImageView cover = (ImageView) view.findViewById(R.id.recommend_book_cover);
        ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
        layoutParams.width = mWidth;
        layoutParams.height = mHeight;
        cover.setLayoutParams(layoutParams);
        TextView bookName = (TextView) view.findViewById(R.id.recommend_book_name);
        bookName.setText(mListData.get(position).getTitle());
        // The bean's cover path is appended to a fixed host prefix to build the image address
        // passed to the loader.
        ImageLoader.loadImage(mContext, "http://statics.api.zhuishushenqi.com" + mListData.get(position).getCover(), cover);
        LinearLayout rankLl = (LinearLayout) view.findViewById(R.id.recommend_book_ll);
        rankLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The book id is read from the list when the tap happens, not when the cell is
                // built.
                BookDetailActivity.newInstance(mContext, mListData.get(position).get_id());
            }
        });
        return view;
    }
}
