/*
 * Lists category names in an AdapterView, inflating a new row for each position. Tapping a row
 * opens ClassifyListActivity with the type given to the constructor and the row's name, and when
 * that type is null or empty a tap does nothing.
 */
package com.ralvavel.bigbook.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.activity.ClassifyListActivity;
import com.ralvavel.bigbook.bean.ClassifyTypeBean;

import java.util.List;

public class ClassifyDetailTypeAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflate;
    private List<ClassifyTypeBean> mListData;
    private String mClassifyType;
    private FemaleClassifyItemClickListener mListener;

    public ClassifyDetailTypeAdapter(Context context, List<ClassifyTypeBean> data, String classifyType) {
        mContext = context;
        mListData = data;
        mInflate = LayoutInflater.from(mContext);
        mClassifyType = classifyType;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        return mListData == null ? 0 : mListData.size();
    }

    public void setOnClickListener(FemaleClassifyItemClickListener listener) {
        mListener = listener;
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
        // convertView is not reused, so each call inflates a fresh row.
        View view = mInflate.inflate(R.layout.adapter_classify_type_item, null, false);
        TextView tv = (TextView) view.findViewById(R.id.adapter_type_item_tv);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.adapter_type_item);
        tv.setText(mListData.get(position).getName());
        // The listener sits on the row's LinearLayout, so the whole row is the tap target, not
        // just the text.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for both null and an empty string, so no activity
                // starts without a type.
                if (!TextUtils.isEmpty(mClassifyType)) {
                    ClassifyListActivity.newInstance(mContext, mClassifyType, mListData.get(position).getName());
                }
            }
        });
        return view;
    }

    interface FemaleClassifyItemClickListener {
        void onClickListener();
    }
}
