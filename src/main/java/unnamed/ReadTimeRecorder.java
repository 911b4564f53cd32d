/*
 * Holds one global static timestamp, zero until some code assigns it.
 */
package unnamed;

/**
 * 阅读时间记录
 */
public class ReadTimeRecorder {
    public static long lastTime; // 最近一次读取章节的时间(秒)
}
