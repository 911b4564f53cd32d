/*
 * Shelf facade over the BookDaoHelper database: reading, adding and deleting books go straight to
 * the DAO. The singleton is rebuilt whenever BookDaoHelper.getInstance returns a different helper
 * from the one it holds.
 */
package unnamed;

import android.content.Context;

import com.ralvavel.bigbook.bean.Book;
import com.ralvavel.bigbook.bean.db.BookDaoHelper;

import java.util.List;

/**
 * 书架管理，书存在BookDaoHelper的数据库中（与阅读页共用）
 */
public class BookshelfManager {

    public static BookshelfManager instance;

    private final BookDaoHelper mDaoHelper;

    private BookshelfManager(Context context) {
        mDaoHelper = BookDaoHelper.getInstance(context);
    }

    public static synchronized BookshelfManager getInstance(Context context) {
        // Comparing against the current DAO instance by identity makes the cached manager follow a
        // replaced DAO; synchronized keeps two threads from building two managers at once.
        if (instance == null || instance.mDaoHelper != BookDaoHelper.getInstance(context)) {
            instance = new BookshelfManager(context);
        }
        return instance;
    }

    public List<Book> getBooks() {
        return mDaoHelper.getBooks();
    }

    /**
     * 书架上的书；不在书架上时返回_id为空的书
     */
    public Book getBook(String id) {
        Book book = mDaoHelper.getBook(id, 0);
        // Callers get a Book with an empty _id instead of null, so a missing book is detected by
        // its id, not by a null check.
        if (book == null) {
            book = new Book();
            book.set_id("");
        }
        return book;
    }

    public void addBook(Book book) {
        mDaoHelper.insertBook(book);
    }

    public void removeBook(String id) {
        mDaoHelper.deleteBook(id);
    }
}
