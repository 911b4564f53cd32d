/*
 * Event object that carries a Book, set with setBook and read with getBook.
 */
package unnamed;

import com.ralvavel.bigbook.bean.Book;

/**
 * 阅读页退出时发出，带上刚读过的书
 */
public class BookReadEvent {

    private Book book;

    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }
}
