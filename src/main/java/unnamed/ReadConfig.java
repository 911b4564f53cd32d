package unnamed;

/**
 * 阅读页设置（运行时的当前值，由阅读页和设置菜单读写）
 */
public class ReadConfig {
    public static int fontSize = 18; // 字号(sp)
    public static float lineSpace = 0.5f; // 行间距(字高的倍数)
    public static float paragraphSpace = 1.0f; // 段间距(行间距的倍数)
    public static int topSpace = 45; // 上下页边距(dp)
    public static int leftSpace = 16; // 左右页边距(dp)
    public static int pageMode = 0; // 翻页模式 0:覆盖 1:仿真 2:平移 3:滚动
    public static boolean scrollMode = false; // 滚动模式
    public static boolean fullWindow = true; // 全屏
    public static boolean landscape = false; // 横屏
    public static boolean soundTurnover = true; // 音量键翻页
    public static int novelMode = 51; // 初始阅读背景
    public static int currentMode = 51; // 当前阅读背景
    public static int restTime = 30 * 60 * 1000; // 休息提醒间隔(毫秒)
    public static int screenOffTime = 5 * 60 * 1000; // 灭屏时间(毫秒)
    public static int readedCount = 0; // 已读页数
    public static int manualDialogCount = 0; // 手动翻页次数
    public static boolean needReload = false; // 返回阅读页时重新加载当前章
}
