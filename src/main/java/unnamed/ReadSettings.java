/*
 * Holds two global static page settings that any code can change.
 */
package unnamed;

/**
 * 翻页绘制相关设置
 */
public class ReadSettings {
    public static boolean hasShadow = false; // 页面底部是否留阴影
    public static int themeType = 51; // 当前阅读背景(51-61)
}
