/*
 * Shows a chapter as a vertical strip of pages, scrolled by finger drag or volume keys. The scroll
 * position is readStatus.currentPage, which runs from 1 to pageCount, plus pageScrollY, the pixels
 * of that page scrolled off the top. onDraw draws the current page shifted up and, when it is
 * partly scrolled, the next page below it. scrollContent turns the offset into whole pages and,
 * past either end of the chapter, asks dataFactory for the next or previous chapter, then resets
 * through getChapter. A touch that never moves past the touch slop toggles the menu.
 */
package com.ralvavel.bigbook.read.page;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.ralvavel.bigbook.read.bean.CurrentChapter;

/**
 * 滚动模式的阅读页：章节的各页上下相接，随手指上下滚动，滚过章首章尾时换章
 */
public class ScrollPageView extends PageView {

    public CurrentChapter tempChapter; // 正在显示的章节
    private float pageScrollY; // 当前页(readStatus.currentPage)顶部滚出屏幕的高度
    private float downY;
    private float lastY;
    private boolean moved;
    /**
     * System distance a finger must travel before a touch counts as a drag.
     */
    private int touchSlop;

    public ScrollPageView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void getChapter(boolean reload) {
        if (dataFactory != null) {
            // Takes the chapter dataFactory now holds and returns to the top of the current page.
            tempChapter = dataFactory.currentChapter;
        }
        pageScrollY = 0;
        invalidate();
    }

    @Override
    public void drawCurrentPage() {
        invalidate();
    }

    @Override
    public void drawNextPage() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (readStatus == null) {
            return;
        }
        canvas.drawColor(pageBackColor);
        int page = readStatus.currentPage;
        canvas.save();
        canvas.translate(0, -pageScrollY);
        drawPage(canvas, page);
        // Every page is screenHeight tall. With a height of 1920 and pageScrollY of 300, the
        // current page starts at -300 and the next at 1620; nothing is drawn after the last page.
        if (pageScrollY > 0 && page < readStatus.pageCount) {
            canvas.translate(0, readStatus.screenHeight);
            drawPage(canvas, page + 1);
        }
        canvas.restore();
    }

    /**
     * 滚动dy像素(向下读为正)；滚到章尾、章首时读取下一章、上一章
     */
    private void scrollContent(float dy) {
        // With no laid-out lines there is no page to move through, so the scroll is ignored.
        if (readStatus.mLineList == null) {
            return;
        }
        int height = readStatus.screenHeight;
        pageScrollY += dy;
        // Carries whole pages forward. With a height of 1000, page 2 of 5, an offset of 200 and dy
        // of 1900, the offset reaches 2100, then page 3 at 1100, then page 4 at 100.
        while (pageScrollY >= height && readStatus.currentPage < readStatus.pageCount) {
            readStatus.currentPage++;
            pageScrollY -= height;
        }
        // A negative offset steps back a page at a time, stopping at page 1 with the offset still
        // negative.
        while (pageScrollY < 0 && readStatus.currentPage > 1) {
            readStatus.currentPage--;
            pageScrollY += height;
        }
        // On the last page, any forward offset is clamped to 0 and the next chapter is requested.
        // A negative offset left here can only be on page 1, so the previous chapter is requested.
        // If dataFactory returns false, the view stays at the chapter's edge.
        if (readStatus.currentPage >= readStatus.pageCount && pageScrollY > 0) {
            pageScrollY = 0;
            if (dataFactory != null && dataFactory.next()) {
                getChapter(false);
            }
        } else if (pageScrollY < 0) {
            pageScrollY = 0;
            if (dataFactory != null && dataFactory.previous()) {
                getChapter(false);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (readStatus == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves within touchSlop of the down point are ignored, so a slightly shaky tap
                // still toggles the menu.
                if (!moved && Math.abs(event.getY() - downY) < touchSlop) {
                    break;
                }
                moved = true;
                // A finger moving up gives a positive dy, which reads forward.
                scrollContent(lastY - event.getY());
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Only a touch that never turned into a drag toggles the menu.
                if (!moved && callBack != null) {
                    callBack.onShowMenu(!readStatus.isMenuShow);
                }
                break;
            default:
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean setKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Keys other than the volume keys return false, so they stay unhandled here.
        if (readStatus == null || (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP)) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Each key press scrolls one screen height, forward for volume down and back for
            // volume up. True is returned for both the press and the release, so both report the
            // key as handled.
            scrollContent(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ? readStatus.screenHeight : -readStatus.screenHeight);
        }
        return true;
    }
}
