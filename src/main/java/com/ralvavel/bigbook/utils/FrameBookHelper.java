/*
 * Orders bookshelf books so that the one with the largest sequence_time comes first; hand
 * BookSortComparator to a sort of a Book list.
 */
package com.ralvavel.bigbook.utils;

import com.ralvavel.bigbook.bean.Book;

import java.util.Comparator;

public class FrameBookHelper {

    /**
     * 书架排序：最近阅读的在前（sequence_time，阅读页保存进度时记下）
     */
    public static class BookSortComparator implements Comparator<Book> {
        @Override
        public int compare(Book book1, Book book2) {
            // The operands are swapped to get descending order, and Long.compare avoids the
            // overflow that subtracting two longs could cause.
            return Long.compare(book2.sequence_time, book1.sequence_time);
        }
    }
}
