/*
 * Binds chapter titles from a list owned by its caller. It marks the row whose position equals the
 * sequence given at construction, and reports a tap as that row's position through
 * ChapterClickListener. Positions index the list directly, so row n is chapter n.
 */
package com.ralvavel.bigbook.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.read.bean.ChapterItem;

import java.util.List;

/**
 * 目录界面的章节列表：标记当前阅读章节，点击章节交给 ChapterClickListener
 */
public class CatalogueAdapter extends RecyclerView.Adapter<CatalogueAdapter.CatalogueHolder> {

    private Context mContext;
    /**
     * Held by reference and never copied, so the caller fills or clears it and must notify the
     * adapter afterwards.
     */
    private List<ChapterItem> mListData;
    /**
     * Set once in the constructor; it is compared against each bound position to pick the current
     * chapter.
     */
    private int mSequence;
    private ChapterClickListener mClickListener;

    public CatalogueAdapter(Context context, List<ChapterItem> list, int sequence, ChapterClickListener clickListener) {
        mContext = context;
        mListData = list;
        mSequence = sequence;
        mClickListener = clickListener;
    }

    @Override
    public CatalogueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_catalogue_item, parent, false);
        return new CatalogueHolder(view);
    }

    @Override
    public void onBindViewHolder(CatalogueHolder holder, final int position) {
        holder.mChapterTv.setText(mListData.get(position).getTitle());
        // 标记当前阅读章节
        holder.mChapterTv.setSelected(position == mSequence);
        // Both the selected state and the colour are set on every bind, because a recycled holder
        // keeps the state of the row it showed before; setting them only for the match would leave
        // stale red rows.
        holder.mChapterTv.setTextColor(mContext.getResources().getColor(position == mSequence ? R.color.color_red_e0533a : R.color.text_color));
        holder.mChapterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed on as the chapter sequence.
                mClickListener.onChapterClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Looks up the title view once per holder so that binding only sets text and state.
     */
    class CatalogueHolder extends RecyclerView.ViewHolder {

        private TextView mChapterTv;

        public CatalogueHolder(View itemView) {
            super(itemView);
            mChapterTv = (TextView) itemView.findViewById(R.id.catalogue_item_title);
        }
    }

    public interface ChapterClickListener {
        // 点击第sequence章
        void onChapterClick(int sequence);
    }
}
