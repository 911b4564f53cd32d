/*
 * Backs the bookshelf RecyclerView with two modes switched by isDelete. In normal mode a row tap
 * opens ReadingActivity with the book, its id and a chapter sequence in the extras, and a long
 * press switches the adapter into delete mode and tells the BookshelfLongClickListener. In delete
 * mode each row shows a check icon whose state comes from mSelectedIds, the set of checked book
 * ids shared by all rows, and each toggle updates that set and reports the id and new state to the
 * listener. The adapter does not notify itself after a long press, so the icons appear only once
 * rows are rebound.
 */
package com.ralvavel.bigbook.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.activity.ReadingActivity;
import com.ralvavel.bigbook.bean.Book;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppLogger;
import unnamed.DateUtils;
import unnamed.ImageLoader;

public class BookshelfItemAdapter extends RecyclerView.Adapter {
    private List<Book> mListData;
    private Context mContext;
    /**
     * Delete mode flag, set by the constructor and turned on by a long press; nothing in this
     * class turns it back off.
     */
    private boolean isDelete = false;
    /**
     * Holds the state of the most recent toggle only; each click writes it just before passing it
     * to the listener.
     */
    private boolean isSelected = false;
    /**
     * Ids of books checked for deletion; it outlives view recycling, so a rebound row recovers its
     * checked state from here rather than from the reused view.
     */
    private Set<String> mSelectedIds = new HashSet<>();
    private BookshelfLongClickListener mLongClickListener;

    public void setLongClickListener(BookshelfLongClickListener longClickListener) {
        mLongClickListener = longClickListener;
    }

    public BookshelfItemAdapter(boolean isDelete, Context context, List<Book> bookList) {
        mContext = context;
        mListData = bookList;
        this.isDelete = isDelete;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_bookshelf_item, parent, false);
        return new BookshelfItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder != null && holder instanceof BookshelfItemHolder) {
            // The cover field is treated as a path and appended to a fixed host string to build
            // the image address.
            ImageLoader.loadImage(mContext, "http://statics.api.zhuishushenqi.com" + mListData.get(position).getCover(), ((BookshelfItemHolder) holder).mBookCover);
            ((BookshelfItemHolder) holder).mBookTitle.setText(mListData.get(position).getTitle());
            if (mListData.get(position) != null && mListData.get(position).getUpdated() != null) {
                // The timestamp's 'T' separator becomes a space and a 'Z' is removed before
                // formatting, so a date T time Z value reaches DateUtils.format as date space
                // time; with no updated value the text is cleared so a recycled row does not keep
                // another book's date.
                String dateString = DateUtils.format(mListData.get(position).getUpdated().replace("T", " ").replace("Z", ""));
                ((BookshelfItemHolder) holder).mBookUpdate.setText(dateString);
            } else {
                ((BookshelfItemHolder) holder).mBookUpdate.setText("");
            }
            ((BookshelfItemHolder) holder).mBookChapter.setText(mListData.get(position).getLastChapter());
            ((BookshelfItemHolder) holder).mBookAuthor.setText(mListData.get(position).getAuthor());

            if (isDelete) {
                ((BookshelfItemHolder) holder).mBookDelete.setVisibility(View.VISIBLE);
                // Selection is read from the id set, and both the selected flag and the icon are
                // set here, so a reused view never shows the previous book's state.
                boolean checked = mSelectedIds.contains(mListData.get(position).get_id());
                ((BookshelfItemHolder) holder).mBookDelete.setSelected(checked);
                ((BookshelfItemHolder) holder).mBookDelete.setBackground(mContext.getDrawable(checked ? R.drawable.icon_delete_checked : R.drawable.icon_delete_uncheck));
                ((BookshelfItemHolder) holder).mBookDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view's own selected flag decides which way to toggle; it was synced
                        // with mSelectedIds when the row was bound.
                        if (!v.isSelected()) {
                            v.setSelected(isSelected = true);
                            mSelectedIds.add(mListData.get(position).get_id());
                            // The listener is called on every toggle with the book id and the new
                            // state.
                            mLongClickListener.isBookSelected(isSelected, mListData.get(position).get_id());
                            ((BookshelfItemHolder) holder).mBookDelete.setBackground(mContext.getDrawable(R.drawable.icon_delete_checked));
                        } else {
                            v.setSelected(isSelected = false);
                            mSelectedIds.remove(mListData.get(position).get_id());
                            mLongClickListener.isBookSelected(isSelected, mListData.get(position).get_id());
                            ((BookshelfItemHolder) holder).mBookDelete.setBackground(mContext.getDrawable(R.drawable.icon_delete_uncheck));
                        }
                    }
                });
            } else {
                ((BookshelfItemHolder) holder).mBookDelete.setVisibility(View.GONE);
            }

            ((BookshelfItemHolder) holder).mBookLl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only the first long press in normal mode notifies the listener; once
                    // isDelete is true, later long presses are consumed without any effect.
                    if (mLongClickListener != null && !isDelete) {
                        mLongClickListener.longClickDeleteListener();
                        isDelete = true;
                        AppLogger.debug("BookshelfItemAdapter ", "  : on long click ");
                    }
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire for the same touch.
                    return true;
                }
            });

            ((BookshelfItemHolder) holder).mBookLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In delete mode a row tap does nothing; only the check icon reacts.
                    if (!isDelete) {
                        Intent intent = new Intent(mContext, ReadingActivity.class);
                        Bundle bundle = new Bundle();
                        // A stored sequence of -2 is sent as -1 and any other value passes through
                        // unchanged, e.g. 5 stays 5 while -2 becomes -1.
                        if (mListData.get(position) != null && mListData.get(position).getSequence() != -2) {
                            bundle.putInt("sequence", mListData.get(position).getSequence());
                        } else {
                            bundle.putInt("sequence", -1);
                        }
                        if (mListData.get(position) != null) {
                            // The whole Book goes into the extras as a Serializable, with its id
                            // added separately under "gid".
                            bundle.putSerializable("book", mListData.get(position));
                            bundle.putSerializable("gid", mListData.get(position).get_id());
                        }
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the shelf shows no rows instead of failing.
        return mListData == null ? 0 : mListData.size();
    }

    class BookshelfItemHolder extends RecyclerView.ViewHolder {
        private LinearLayout mBookLl;
        private TextView mBookAuthor;
        private TextView mBookChapter;
        private ImageView mBookCover;
        private TextView mBookTitle;
        private TextView mBookUpdate;
        private ImageView mBookDelete;

        public BookshelfItemHolder(View view) {
            super(view);
            mBookLl = (LinearLayout) view.findViewById(R.id.adapter_bookshelf_item_ll);
            mBookAuthor = (TextView) view.findViewById(R.id.adapter_bookshelf_item_author);
            mBookChapter = (TextView) view.findViewById(R.id.adapter_bookshelf_item_chapter);
            mBookCover = (ImageView) view.findViewById(R.id.adapter_bookshelf_item_cover);
            mBookTitle = (TextView) view.findViewById(R.id.adapter_bookshelf_item_title);
            mBookUpdate = (TextView) view.findViewById(R.id.adapter_bookshelf_item_update);
            mBookDelete = (ImageView) view.findViewById(R.id.adapter_bookshelf_item_delete);
        }
    }

    /**
     * Implemented by the screen hosting the shelf; both callbacks are made from view listeners, so
     * they run on the main thread.
     */
    public interface BookshelfLongClickListener {
        //长按
        void longClickDeleteListener();
        // 是否被选中
        void isBookSelected(boolean isSelected, String gid);
    }
}
