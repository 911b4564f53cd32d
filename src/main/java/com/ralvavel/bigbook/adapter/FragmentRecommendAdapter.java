/*
 * RecyclerView adapter that reports zero items and returns no holder, so a list using it stays
 * empty; RecommendItemHolder only wraps the item view it is given.
 */
package com.ralvavel.bigbook.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FragmentRecommendAdapter extends RecyclerView.Adapter<FragmentRecommendAdapter.RecommendItemHolder> {
    @Override
    public RecommendItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecommendItemHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With a count of 0, RecyclerView never calls onCreateViewHolder or onBindViewHolder.
        return 0;
    }

    public class RecommendItemHolder extends RecyclerView.ViewHolder {

        public RecommendItemHolder(View itemView) {
            super(itemView);
        }
    }
}
