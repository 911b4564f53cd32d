/*
 * Listener for a chapter-list request, with a start hook, an HttpChapterListResult of ChapterItem
 * on success and a message string on failure.
 */
package unnamed;

import com.ralvavel.bigbook.net.result.HttpChapterListResult;
import com.ralvavel.bigbook.read.bean.ChapterItem;

/**
 * 章节列表请求回调
 */
public interface ChapterListCallback {

    void onStart();

    void onSuccess(HttpChapterListResult<ChapterItem> result);

    void onError(String message);
}
