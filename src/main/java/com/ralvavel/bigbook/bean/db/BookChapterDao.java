/*
 * Holds a constant database version of 7 and two private string fields.
 */
package com.ralvavel.bigbook.bean.db;

public class BookChapterDao {

    /**
     * 数据库版本
     */
    private static final int version = 7;

    private String DATABASE_NAME;

    private String _book_id;
}
