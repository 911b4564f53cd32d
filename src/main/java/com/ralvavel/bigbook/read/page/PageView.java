/*
 * Draws a book's pages for page-turn reading and turns them by drag, tap, volume key or timed
 * auto-read. drawPage renders pages into the two bitmaps of a BitmapCache: bitmap 0 is shown when
 * idle, and bitmap 1 holds the other page of a turn. startTurn moves the data factory to the new
 * page and fills both bitmaps, finishTurn plays the animation chosen by currentAnimation, and
 * onAnimationStopped ends the turn and redraws. init must run before layout or touch, since most
 * entry points return early while readStatus or the cache is null; clear frees the bitmaps.
 */
package com.ralvavel.bigbook.read.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.ralvavel.bigbook.read.bean.NewReadStatus;

import unnamed.BaseDataFactory;
import unnamed.BasePageView;
import unnamed.BitmapCache;
import unnamed.CurlAnimation;
import unnamed.NovelHelper;
import unnamed.PageAnimation;
import unnamed.PageCallback;
import unnamed.ReadConfig;
import unnamed.ReadPageListener;
import unnamed.SlideAnimation;
import unnamed.SlideAnimationBase;

/**
 * 翻页模式的阅读页：页面画在BitmapCache的位图上(0:当前页 1:翻页时的另一页)，用仿真或覆盖动画翻页
 */
public class PageView extends View implements BasePageView, PageCallback {
    private static final int AUTO_READ_TICK = 50; // 自动阅读刷新间隔(毫秒)
    private static final int AUTO_READ_PAGE_TIME = 20000; // 默认速度下读完一页的时间(毫秒)

    protected NewReadStatus readStatus;
    protected NovelHelper novelHelper;
    protected BaseDataFactory dataFactory;
    protected ReadPageListener callBack;
    protected int textColor = Color.BLACK;
    protected int pageBackColor = Color.WHITE;
    private BitmapCache bitmapCache;
    private PageAnimation animation;
    private SlideAnimation autoAnimation;
    /**
     * Mode the cached animation was built for (1 curl, 0 slide); -1 forces a build on first use.
     */
    private int animationMode = -1;
    private Scroller scroller;
    private Paint footPaint;
    private Bitmap batteryBitmap;
    /**
     * Fraction of the battery bar drawn filled; it stays full until freshBattery is called.
     */
    private float batteryPercent = 1;
    private CharSequence timeText = "";

    private int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging; // 正在拖动翻页
    private boolean animating; // 正在播放翻页动画
    /**
     * Direction of the turn in progress (true means to the next page); finishTurn and the
     * ACTION_UP test both read it.
     */
    private boolean turnForward;
    /**
     * Set when a released turn goes back; onAnimationStopped then asks the listener to undo the
     * page move that startTurn made.
     */
    private boolean turnCanceled;
    private int touchOffsetX; // 向前翻页时传给动画的触摸点从0开始

    private boolean autoReadMode;
    /**
     * While set, resumeAutoRead posts no tick.
     */
    private boolean autoMenuShowing;
    /**
     * True once the factory has moved to the next page and bitmap 1 holds it; exitAutoRead uses it
     * to undo that move.
     */
    private boolean autoPageReady;
    /**
     * How many pixels the next page has slid down over the current one in auto-read; at 0, onDraw
     * shows bitmap 0 unchanged.
     */
    private float autoOffset;
    /**
     * Handler() binds to the Looper of the constructing thread, so the view must be built on a
     * thread that has one, normally the UI thread.
     */
    private Handler autoHandler = new Handler();
    private Runnable autoReadRunnable = new Runnable() {
        @Override
        public void run() {
            autoReadStep();
        }
    };

    public PageView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        footPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Footer and title text is 12 sp, converted to pixels with the font scale so it follows
        // the user's text size setting.
        footPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public void init(Activity activity, NewReadStatus readStatus, NovelHelper novelHelper) {
        this.readStatus = readStatus;
        this.novelHelper = novelHelper;
        createPages();
    }

    /**
     * 按readStatus中的页面大小创建位图和动画
     */
    private void createPages() {
        // The old animations point at the old cache, so animation is cleared here
        // (currentAnimation rebuilds it) and autoAnimation is recreated.
        if (bitmapCache != null) {
            bitmapCache.recycleAll();
        }
        bitmapCache = new BitmapCache(readStatus.screenWidth, readStatus.screenHeight);
        animation = null;
        autoAnimation = new SlideAnimation(bitmapCache, readStatus);
        setupAnimation(autoAnimation);
        autoAnimation.loadBackground(getResources());
    }

    private void setupAnimation(PageAnimation pageAnimation) {
        pageAnimation.setPageView(this);
        pageAnimation.setScroller(scroller);
        pageAnimation.setCallback(this);
        pageAnimation.setViewSize(readStatus.screenWidth, readStatus.screenHeight);
        pageAnimation.backgroundColor = pageBackColor;
    }

    /**
     * 当前翻页模式的动画：1仿真，其它覆盖
     */
    private PageAnimation currentAnimation() {
        // Every mode other than 1 (0, 2, 3) maps to the slide animation. The instance is rebuilt
        // only when the mode changes, and the background colour is refreshed on each call so
        // setPageBackColor reaches it without a rebuild.
        int mode = ReadConfig.pageMode == 1 ? 1 : 0;
        if (animation == null || animationMode != mode) {
            animation = mode == 1 ? new CurlAnimation(bitmapCache, readStatus) : new SlideAnimation(bitmapCache, readStatus);
            setupAnimation(animation);
            animationMode = mode;
        }
        animation.backgroundColor = pageBackColor;
        return animation;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Ignores size changes before init, and zero sizes from a view that is not yet laid out.
        if (readStatus == null || w <= 0 || h <= 0) {
            return;
        }
        // Rebuilds the bitmaps when the size differs from readStatus or none exist (after clear),
        // then reports the change through onResize.
        if (w != readStatus.screenWidth || h != readStatus.screenHeight || bitmapCache == null) {
            readStatus.screenWidth = w;
            readStatus.screenHeight = h;
            createPages();
            if (callBack != null) {
                callBack.onResize();
            }
        }
        // Runs even when the size is unchanged, so the first layout shows the page.
        drawCurrentPage();
    }

    @Override
    public void setReadFactory(BaseDataFactory factory) {
        this.dataFactory = factory;
    }

    @Override
    public void setCallBack(ReadPageListener callBack) {
        this.callBack = callBack;
    }

    /**
     * 把第page页画到canvas上：背景、章节名、正文、页码、时间和电量
     */
    protected void drawPage(Canvas canvas, int page) {
        // The background is painted first, so a page outside 1..mLineList.size() (page is 1-based)
        // leaves a blank page, for example drawNextPage on the last page.
        canvas.drawColor(pageBackColor);
        if (readStatus.mLineList == null || page < 1 || page > readStatus.mLineList.size()) {
            return;
        }
        novelHelper.drawLines(canvas, readStatus.mLineList.get(page - 1), textColor);
        // Margins are in dp; a density of 0 or less falls back to 1 so the margins still get a
        // width.
        float density = readStatus.screenDensity > 0 ? readStatus.screenDensity : 1;
        float left = ReadConfig.leftSpace * density;
        float margin = ReadConfig.topSpace * density;
        int width = readStatus.screenWidth;
        int height = readStatus.screenHeight;
        footPaint.setColor(textColor);
        // setColor also replaces the alpha, so the 160-of-255 opacity must be set after it.
        footPaint.setAlpha(160);
        float textHeight = footPaint.descent() - footPaint.ascent();
        if (!TextUtils.isEmpty(readStatus.getTitle())) {
            // Centres the title in the top margin: with a 90 px margin and 30 px text height, the
            // text top lands at (90 - 30) / 2 = 30 px, and subtracting the negative ascent puts
            // the baseline below it.
            canvas.drawText(readStatus.getTitle(), left, (margin - textHeight) / 2 - footPaint.ascent(), footPaint);
        }
        if (readStatus.isCanDrawFootView) {
            // Mirrors the title: the footer text's bottom sits (margin - textHeight) / 2 above the
            // bottom edge, and the page number is right-aligned to the right margin.
            float baseline = height - (margin - textHeight) / 2 - footPaint.descent();
            String pageText = page + "/" + readStatus.pageCount;
            canvas.drawText(pageText, width - left - footPaint.measureText(pageText), baseline, footPaint);
            // 电池
            float batteryWidth = 2 * textHeight;
            // The battery box is twice the text height wide and spans the text's ascent to
            // descent, inset 2 px.
            RectF battery = new RectF(left, baseline + footPaint.ascent() + 2, left + batteryWidth, baseline + footPaint.descent() - 2);
            if (batteryBitmap != null) {
                canvas.drawBitmap(batteryBitmap, null, battery, footPaint);
            }
            footPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(battery, footPaint);
            footPaint.setStyle(Paint.Style.FILL);
            // The fill is inset 2 px and scaled by batteryPercent: a 60 px box at 0.5 fills (60 -
            // 4) * 0.5 = 28 px.
            canvas.drawRect(battery.left + 2, battery.top + 2, battery.left + 2 + (battery.width() - 4) * batteryPercent, battery.bottom - 2, footPaint);
            // The time starts half a text height to the right of the battery box.
            canvas.drawText(timeText.toString(), battery.right + textHeight / 2, baseline, footPaint);
        }
    }

    @Override
    public void drawCurrentPage() {
        if (bitmapCache == null || readStatus == null) {
            return;
        }
        // A redraw during a turn ends the animation instead; stopAnimation calls
        // onAnimationStopped, which clears animating and calls back here to draw.
        if (animating) {
            currentAnimation().stopAnimation();
            return; // onAnimationStopped重绘当前页
        }
        // Also drops a drag in progress, so onDraw goes back to showing bitmap 0.
        dragging = false;
        drawPage(new Canvas(bitmapCache.getBitmap(0)), readStatus.currentPage);
        invalidate();
    }

    @Override
    public void drawNextPage() {
        // During a drag or animation, bitmap 1 holds that turn's other page and must not be
        // overwritten.
        if (bitmapCache == null || readStatus == null || animating || dragging) {
            return;
        }
        // Pre-renders the following page into bitmap 1; on the last page this draws only the
        // background.
        drawPage(new Canvas(bitmapCache.getBitmap(1)), readStatus.currentPage + 1);
    }

    @Override
    public void getChapter(boolean reload) {
        drawCurrentPage();
        drawNextPage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmapCache == null) {
            return;
        }
        // Auto-read comes first: the slide animation is given the incoming page's vertical offset.
        // With an offset of 0, the plain bitmap 0 is shown.
        if (autoReadMode && autoOffset > 0) {
            autoAnimation.setOffsetY((int) autoOffset);
            autoAnimation.draw(canvas);
        } else if (dragging || animating) {
            currentAnimation().draw(canvas);
        } else {
            canvas.drawBitmap(bitmapCache.getBitmap(0), 0, 0, null);
        }
    }

    @Override
    public void computeScroll() {
        // Checks the field instead of calling currentAnimation(), so nothing is built here; the
        // slide animation's frame handler calls this method to advance its scroller.
        if (animation instanceof CurlAnimation) {
            ((CurlAnimation) animation).computeScroll();
        } else if (animation instanceof SlideAnimationBase) {
            ((SlideAnimationBase) animation).computeScroll();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (readStatus == null || bitmapCache == null) {
            return false;
        }
        // In auto-read every touch is consumed; each ACTION_UP flips the auto-read menu and
        // reports the new state to the listener.
        if (autoReadMode) {
            if (event.getAction() == MotionEvent.ACTION_UP && callBack != null) {
                autoMenuShowing = !autoMenuShowing;
                callBack.onShowAutoMenu(autoMenuShowing);
            }
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch first ends a running animation, which finalises the previous turn
                // before another can start.
                if (animating) {
                    currentAnimation().stopAnimation();
                }
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A turn starts only once the finger has moved touchSlop horizontally, the menu is
                // hidden and startTurn succeeds; moving left means forward. If startTurn refuses,
                // this move is skipped and the next move tries again.
                if (!dragging) {
                    if (Math.abs(event.getX() - downX) < touchSlop || readStatus.isMenuShow
                            || !startTurn(event.getX() < downX, (int) downX, (int) downY)) {
                        break;
                    }
                }
                dragTo(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragTo(event);
                    // A turn completes if the finger ends on the side it was moving toward. A
                    // forward drag from x = 600 released at x = 650 has x > downX, so it is
                    // cancelled and slides back.
                    finishTurn(turnForward ? event.getX() < downX : event.getX() > downX);
                } else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) < touchSlop) {
                    onTap(event.getX());
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 点击：菜单显示时关闭菜单，右侧下一页，左侧上一页，中间显示菜单
     */
    private void onTap(float x) {
        if (readStatus.isMenuShow) {
            if (callBack != null) {
                callBack.onShowMenu(false);
            }
        } else if (x > getWidth() * 2 / 3) {
            turnPage(true);
        } else if (x < getWidth() / 3) {
            turnPage(false);
        } else if (callBack != null) {
            callBack.onShowMenu(true);
        }
    }

    /**
     * 准备翻页：向后翻时位图0是当前页、位图1是下一页；向前翻时位图0是上一页、位图1是当前页
     */
    private boolean startTurn(boolean forward, int x, int y) {
        // Returns false without touching the bitmaps when there is no factory or no text.
        if (dataFactory == null || readStatus.mLineList == null) {
            return false;
        }
        if (forward) {
            // After next() succeeds, currentPage is drawn into bitmap 1 as the incoming page,
            // while bitmap 0 keeps the page from the last drawCurrentPage.
            if (!dataFactory.next()) {
                return false;
            }
            drawPage(new Canvas(bitmapCache.getBitmap(1)), readStatus.currentPage);
        } else {
            // The current page must be drawn into bitmap 1 before previous() changes currentPage;
            // afterwards the previous page goes into bitmap 0.
            drawPage(new Canvas(bitmapCache.getBitmap(1)), readStatus.currentPage);
            if (!dataFactory.previous()) {
                return false;
            }
            drawPage(new Canvas(bitmapCache.getBitmap(0)), readStatus.currentPage);
        }
        turnForward = forward;
        turnCanceled = false;
        dragging = true;
        // For a backward turn, the animation is told the touch started at x = 0 and later events
        // are shifted left by downX: a drag from 200 to 500 reaches it as 300.
        touchOffsetX = forward ? 0 : x;
        currentAnimation().startDrag(forward ? x : 0, y, forward);
        return true;
    }

    private void dragTo(MotionEvent event) {
        // The event is shifted back afterwards because onTouchEvent still compares event.getX()
        // with downX to decide whether the turn completes.
        event.offsetLocation(-touchOffsetX, 0);
        currentAnimation().onTouchEvent(event);
        event.offsetLocation(touchOffsetX, 0);
        invalidate();
    }

    /**
     * 松手后完成或取消翻页
     */
    private void finishTurn(boolean complete) {
        dragging = false;
        animating = true;
        turnCanceled = !complete;
        // slideLeft is true for a completed forward turn (the current page leaves to the left) and
        // for a cancelled backward turn (the previous page slides back out to the left).
        currentAnimation().startAnimation(turnForward == complete);
    }

    /**
     * 点击或音量键翻页
     */
    private void turnPage(boolean forward) {
        if (animating) {
            currentAnimation().stopAnimation();
        }
        int width = readStatus.screenWidth;
        int height = readStatus.screenHeight;
        // Tap and key turns simulate a touch 10 px inside the bottom corner on the turning side
        // and complete at once; nothing happens if startTurn refuses.
        if (startTurn(forward, forward ? width - 10 : 10, height - 10)) {
            finishTurn(true);
        }
    }

    @Override
    public void onAnimationStopped() {
        // stopAnimation reports here on every call, so calls without a running turn are ignored.
        if (!animating) {
            return;
        }
        animating = false;
        // A cancelled turn had already moved the factory in startTurn, so the listener must move
        // it back.
        if (turnCanceled && callBack != null) {
            callBack.onCancelPage();
        }
        drawCurrentPage();
    }

    @Override
    public boolean setKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only volume keys are handled, and not during auto-read; volume down goes forward.
        if (autoReadMode || readStatus == null
                || (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP)) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            turnPage(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN);
        }
        // Both the down and up events of a volume key are reported as handled, but only the down
        // event turns the page.
        return true;
    }

    @Override
    public void setTextColor(int color) {
        // Colour changes appear at the next redraw, for example through setBackground.
        textColor = color;
    }

    @Override
    public void setPageBackColor(int color) {
        pageBackColor = color;
    }

    @Override
    public void setBackground() {
        drawCurrentPage();
    }

    @Override
    public void changeBatteryBg(int resId) {
        batteryBitmap = BitmapFactory.decodeResource(getResources(), resId);
        drawCurrentPage();
    }

    @Override
    public void freshBattery(float percent) {
        batteryPercent = percent;
        // The value is always stored but drawn only when idle, because drawCurrentPage would stop
        // a running turn or drop a drag.
        if (!autoReadMode && !dragging && !animating) {
            drawCurrentPage();
        }
    }

    @Override
    public void freshTime(CharSequence time) {
        timeText = time == null ? "" : time;
        if (!autoReadMode && !dragging && !animating) {
            drawCurrentPage();
        }
    }

    /**
     * 自动阅读：下一页从上往下逐渐盖住当前页
     */
    @Override
    public void startAutoRead() {
        if (autoReadMode || bitmapCache == null) {
            return;
        }
        // An unfinished turn is ended first so that both bitmaps are free for auto-read.
        if (animating) {
            currentAnimation().stopAnimation();
        }
        autoReadMode = true;
        autoMenuShowing = false;
        autoOffset = 0;
        prepareAutoPage();
        resumeAutoRead();
    }

    /**
     * 翻到下一页并画到位图1，位图0留着当前页
     */
    private void prepareAutoPage() {
        // False when there is no factory or next() refuses; autoReadStep then retries on every
        // tick.
        autoPageReady = dataFactory != null && dataFactory.next();
        if (autoPageReady) {
            drawPage(new Canvas(bitmapCache.getBitmap(1)), readStatus.currentPage);
        }
    }

    private void autoReadStep() {
        if (!autoReadMode || bitmapCache == null) {
            return;
        }
        if (!autoPageReady) {
            prepareAutoPage(); // 下一章还在读取
        } else {
            // With autoReadFactor() = 1 and a 2000 px screen, each 50 ms tick adds 2000 * 50 /
            // 20000 = 5 px, so a page is covered in 400 ticks, or 20 s; a factor of 2 halves that.
            autoOffset += readStatus.screenHeight * AUTO_READ_TICK * (float) readStatus.autoReadFactor() / AUTO_READ_PAGE_TIME;
            // Once the page is fully covered, the incoming page becomes current: it is drawn into
            // bitmap 0 (currentPage already points at it), and the page after it is prepared in
            // bitmap 1.
            if (autoOffset >= readStatus.screenHeight) {
                autoOffset = 0;
                drawPage(new Canvas(bitmapCache.getBitmap(0)), readStatus.currentPage);
                prepareAutoPage();
            }
            invalidate();
        }
        // Reposts itself while auto-read is on, including while waiting for the next page.
        autoHandler.postDelayed(autoReadRunnable, AUTO_READ_TICK);
    }

    @Override
    public void pauseAutoRead() {
        autoHandler.removeCallbacks(autoReadRunnable);
    }

    @Override
    public void resumeAutoRead() {
        // Removing first keeps at most one tick pending when resume is called repeatedly.
        autoHandler.removeCallbacks(autoReadRunnable);
        if (autoReadMode && !autoMenuShowing) {
            autoHandler.postDelayed(autoReadRunnable, AUTO_READ_TICK);
        }
    }

    @Override
    public void exitAutoRead() {
        autoReadMode = false;
        autoMenuShowing = false;
        autoOffset = 0;
        autoHandler.removeCallbacks(autoReadRunnable);
        // The factory has already moved to the partly shown page, so the listener moves it back to
        // the page being read.
        if (autoPageReady && callBack != null) {
            callBack.onCancelPage(); // 下一页只是盖上了一部分：回到正在读的页
        }
        drawCurrentPage();
    }

    @Override
    public boolean isAutoReadMode() {
        return autoReadMode;
    }

    @Override
    public void setisAutoMenuShowing(boolean showing) {
        autoMenuShowing = showing;
    }

    /**
     * 阅读页不显示广告
     */
    @Override
    public void removeAdView() {
    }

    @Override
    public void clear() {
        // Stops ticks and aborts the scroller without the stop callback, then frees the bitmaps;
        // after this, drawing and touch return early until init or a new size recreates them.
        autoReadMode = false;
        autoHandler.removeCallbacks(autoReadRunnable);
        if (animating) {
            scroller.abortAnimation();
            animating = false;
        }
        animation = null;
        autoAnimation = null;
        if (bitmapCache != null) {
            bitmapCache.recycleAll();
            bitmapCache = null;
        }
    }
}
