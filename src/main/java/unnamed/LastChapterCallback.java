/*
 * Reports a LastNewChapter request's start, then its list on success or a message on error.
 */
package unnamed;

import com.ralvavel.bigbook.read.bean.LastNewChapter;

import java.util.List;

/**
 * 最新章节（书源概要）请求回调
 */
public interface LastChapterCallback {

    void onStart();

    void onSuccess(List<LastNewChapter> list);

    void onError(String message);
}
