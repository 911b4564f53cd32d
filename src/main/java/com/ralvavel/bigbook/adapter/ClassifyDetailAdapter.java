/*
 * Supplies an AdapterView with category names, inflating a fresh row for every position and giving
 * each of the first six its own background shape. A tap opens ClassifyListActivity with the row's
 * name as the filter, sending "male" for positions 0 to 2 and "female" for every later position.
 * Because the gender is chosen by index alone, the order of the list decides which gender each
 * name is sent with.
 */
package com.ralvavel.bigbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.activity.ClassifyListActivity;
import com.ralvavel.bigbook.bean.ClassifyTypeBean;

import java.util.List;

public class ClassifyDetailAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<ClassifyTypeBean> mListData;
    private String mClassifyType;
    private MaleClassifyItemClickListener mListener;

    public ClassifyDetailAdapter(Context context, List<ClassifyTypeBean> data, String classifyType) {
        mContext = context;
        mListData = data;
        mInflater = LayoutInflater.from(mContext);
        mClassifyType = classifyType;
    }

    public void setOnClickListener(MaleClassifyItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a category only while the list order
        // stays the same.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call inflates a new row; with a null parent the row
        // root gets no parent-specific layout params at inflation.
        View view = mInflater.inflate(R.layout.adapter_classify_random_item, null, false);
        TextView tv = (TextView) view.findViewById(R.id.adapter_random_item_tv);
        tv.setText(mListData.get(position).getName());
        // Positions 0 to 5 each get their own background shape; from position 6 on the row keeps
        // the background defined in the layout.
        switch (position) {
            case 0:
                tv.setBackground(mContext.getDrawable(R.drawable.shape_classify_random_bg_1));
                break;
            case 1:
                tv.setBackground(mContext.getDrawable(R.drawable.shape_classify_random_bg_2));
                break;
            case 2:
                tv.setBackground(mContext.getDrawable(R.drawable.shape_classify_random_bg_3));
                break;
            case 3:
                tv.setBackground(mContext.getDrawable(R.drawable.shape_classify_random_bg_4));
                break;
            case 4:
                tv.setBackground(mContext.getDrawable(R.drawable.shape_classify_random_bg_5));
                break;
            case 5:
                tv.setBackground(mContext.getDrawable(R.drawable.shape_classify_random_bg_6));
                break;
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //传限定词和type
                if (position < 3) {
                    ClassifyListActivity.newInstance(mContext, "male", mListData.get(position).getName());
                } else {
                    ClassifyListActivity.newInstance(mContext, "female", mListData.get(position).getName());
                }
            }
        });
        return view;
    }

    interface MaleClassifyItemClickListener {
        void onClickListener(ClassifyTypeBean book);
    }
}
