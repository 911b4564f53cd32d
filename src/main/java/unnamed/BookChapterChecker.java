/*
 * Reports whether a chapter is stored locally, and returns false for every input.
 */
package unnamed;

/**
 * 章节缓存检查
 */
public class BookChapterChecker {

    /**
     * 本应用不在本地保存章节内容，章节都从网络读取
     */
    public static boolean isChapterCached(int sequence, String bookId) {
        return false;
    }
}
