package unnamed;

/**
 * 阅读页面(PageView/ScrollPageView)通知阅读界面
 */
public interface ReadPageListener {
    void onShowMenu(boolean show); // 显示/隐藏设置菜单

    /**
     * The page was already moved when the turn began, so the reader must move it back.
     */
    void onCancelPage(); // 取消翻页

    void onResize(); // 页面大小改变

    void onShowAutoMenu(boolean show); // 自动阅读时显示/隐藏自动阅读菜单
}
