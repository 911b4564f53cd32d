/*
 * Listener for a chapter-content request; success carries what, the chapter sequence and the
 * loaded CurrentChapter, and failure carries a message string.
 */
package unnamed;

import com.ralvavel.bigbook.read.bean.CurrentChapter;

/**
 * 章节内容请求回调
 */
public interface ChapterContentCallback {

    void onStart();

    void onSuccess(int what, int sequence, CurrentChapter chapter);

    void onError(String message);
}
