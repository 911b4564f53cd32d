/*
 * Listener for a book-source list request, with a start hook, a BookSource list on success and an
 * ExceptionReason on failure.
 */
package unnamed;

import com.ralvavel.bigbook.bean.BookSource;
import com.ralvavel.bigbook.net.ExceptionReason;

import java.util.List;

/**
 * 书源列表请求回调
 */
public interface BookResourceCallback {

    void onStart();

    void onSuccess(List<BookSource> bookSources);

    void onError(ExceptionReason reason);
}
