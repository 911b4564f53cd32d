/*
 * Stores the bookshelf in a SQLite table keyed by book id, with each row holding its Book as Gson
 * JSON. A single instance tied to the application context owns the open helper, which opens the
 * database on first use. Reads parse the JSON back into Books, inserts skip ids already present,
 * and updates rewrite the JSON and stamp the reading time. Raising the version drops the table,
 * which empties the shelf.
 */
package com.ralvavel.bigbook.bean.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.ralvavel.bigbook.bean.Book;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架数据库：每本书一行（书籍id，书籍的json）
 */
public class BookDaoHelper {

    private static final String DATABASE_NAME = "bigbook.db";
    /**
     * Changing this number triggers onUpgrade, which deletes every stored book.
     */
    private static final int VERSION = 7;
    private static final String TABLE = "book";

    private static BookDaoHelper instance;

    private final Context mContext;
    private final SQLiteOpenHelper mOpenHelper;
    private final Gson mGson = new Gson();

    private BookDaoHelper(Context context) {
        mContext = context;
        mOpenHelper = new SQLiteOpenHelper(context, DATABASE_NAME, null, VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id TEXT PRIMARY KEY, json TEXT NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Drops the table and recreates it without copying rows, so any version change
                // loses the shelf.
                db.execSQL("DROP TABLE IF EXISTS " + TABLE);
                onCreate(db);
            }
        };
    }

    public static synchronized BookDaoHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Keeps the cached instance while the application context is the same object; a different
        // context gets a fresh helper.
        if (instance == null || instance.mContext != appContext) {
            instance = new BookDaoHelper(appContext);
        }
        return instance;
    }

    /**
     * 书籍是否在书架上
     */
    public boolean isBookSubed(String id) {
        return getBook(id, 0) != null;
    }

    /**
     * 书架上的书，不在书架上时为null
     */
    public Book getBook(String id, int type) {
        // String.valueOf turns a null id into the text "null", so the query runs and normally
        // finds no row.
        Cursor cursor = mOpenHelper.getReadableDatabase().query(TABLE, new String[]{"json"}, "_id = ?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            // The primary key allows at most one match; an empty cursor gives null.
            return cursor.moveToFirst() ? mGson.fromJson(cursor.getString(0), Book.class) : null;
        } finally {
            cursor.close();
        }
    }

    public List<Book> getBooks() {
        List<Book> books = new ArrayList<>();
        // Ordering by rowid returns books in insertion order, and updates keep their rowid, so
        // saving progress does not move a book.
        Cursor cursor = mOpenHelper.getReadableDatabase().query(TABLE, new String[]{"json"}, null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                books.add(mGson.fromJson(cursor.getString(0), Book.class));
            }
        } finally {
            cursor.close();
        }
        return books;
    }

    /**
     * 加入书架，已在书架上时返回false
     */
    public boolean insertBook(Book book) {
        // With CONFLICT_IGNORE, a second insert of the same id returns -1 and leaves the existing
        // row unchanged, so the method returns false.
        return mOpenHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values(book),
                SQLiteDatabase.CONFLICT_IGNORE) != -1;
    }

    /**
     * 保存阅读进度，记下阅读时间
     */
    public void updateBook(Book book) {
        // Stamps the caller's Book too. An id that is not on the shelf updates zero rows and is
        // not inserted.
        book.sequence_time = System.currentTimeMillis();
        mOpenHelper.getWritableDatabase().update(TABLE, values(book), "_id = ?", new String[]{book.get_id()});
    }

    public void deleteBook(String id) {
        mOpenHelper.getWritableDatabase().delete(TABLE, "_id = ?", new String[]{id});
    }

    private ContentValues values(Book book) {
        ContentValues values = new ContentValues();
        values.put("_id", book.get_id());
        // Serializes the whole Book, including the time just stamped, into one column.
        values.put("json", mGson.toJson(book));
        return values;
    }
}
