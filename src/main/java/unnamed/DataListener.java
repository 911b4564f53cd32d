/*
 * Callbacks from the data factory to the layout side: toast messages, end of book, and laying out
 * a chapter, where isReload asks to keep the reading position.
 */
package unnamed;

import android.content.Context;

import com.ralvavel.bigbook.bean.Book;
import com.ralvavel.bigbook.read.bean.CurrentChapter;

/**
 * 数据工厂通知排版(NovelHelper)
 */
public interface DataListener {
    void showToast(int resId); // 提示

    void gotoOver(); // 已读到全书最后

    void loadChapter(Context context, CurrentChapter chapter, Book book, boolean isReload); // 章节排版
}
