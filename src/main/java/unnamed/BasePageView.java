/*
 * Reading-surface contract that BaseDataFactory and NovelHelper drive: after a chapter loads, the
 * factory calls getChapter in scroll mode and drawCurrentPage then drawNextPage otherwise, and
 * NovelHelper checks isAutoReadMode before laying out. The other methods cover colours, battery
 * and time display, volume-key turns and auto reading.
 */
package unnamed;

import android.app.Activity;
import android.view.KeyEvent;

import com.ralvavel.bigbook.read.bean.NewReadStatus;

/**
 * 阅读页面：翻页模式(PageView)和滚动模式(ScrollPageView)
 */
public interface BasePageView {

    void init(Activity activity, NewReadStatus readStatus, NovelHelper novelHelper);

    void setReadFactory(BaseDataFactory factory);

    void setCallBack(ReadPageListener callBack);

    void drawCurrentPage(); // 绘制当前页

    void drawNextPage(); // 绘制下一页

    void getChapter(boolean reload); // 显示当前章节

    void setTextColor(int color);

    void setPageBackColor(int color);

    void setBackground(); // 按新的颜色重绘

    void changeBatteryBg(int resId);

    void freshBattery(float percent);

    void freshTime(CharSequence time);

    boolean setKeyEvent(KeyEvent event); // 音量键翻页，处理了返回true

    void startAutoRead();

    void pauseAutoRead();

    void resumeAutoRead();

    void exitAutoRead();

    boolean isAutoReadMode();

    void setisAutoMenuShowing(boolean showing);

    void removeAdView();

    void clear(); // 释放页面资源
}
