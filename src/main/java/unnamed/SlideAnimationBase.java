/*
 * Base for page animations that move a page horizontally with the finger and then glide it to an
 * edge. startDrag records the start, onTouchEvent records each touch point, and calcOffset turns
 * that point into offsetX for drawing. startAnimation drives touchPoint.x with the shared
 * Scroller, stepping it every 20 ms through a Handler that calls the page view's computeScroll,
 * which must route back to this class's computeScroll. stopAnimation reports to the callback on
 * every call.
 */
package unnamed;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.ralvavel.bigbook.read.bean.NewReadStatus;

/**
 * 平移类翻页动画：当前页随手指左右移动
 */
public abstract class SlideAnimationBase extends PageAnimation {
    protected Paint paint;
    protected float offsetX; // 当前页(currentPage)的横向位置，-viewWidth..0
    private boolean forward = true; // true:翻到下一页 false:翻到上一页

    public SlideAnimationBase(BitmapCache cache, NewReadStatus pageParams) {
        super(cache, pageParams);
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        initShadows();
    }

    /**
     * 阴影由子类创建
     */
    protected void initShadows() {
    }

    /**
     * 由触摸点计算当前页的位置：向后翻页时当前页从0左移，向前翻页时上一页从左侧移入
     */
    protected void calcOffset() {
        // Forward: the offset is the finger's distance from downX, so 400 - 600 = -200. Backward:
        // startDrag got x = 0, so a touch at 300 on a 1080 px view gives 300 - 0 - 1080 = -780,
        // with the previous page partly moved in.
        offsetX = touchPoint.x - downX - (forward ? 0 : viewWidth);
        if (offsetX > 0) {
            offsetX = 0;
        } else if (offsetX < -viewWidth) {
            offsetX = -viewWidth;
        }
    }

    @Override
    public void startDrag(int x, int y, boolean forward) {
        this.forward = forward;
        downX = x;
        downY = y;
        touchPoint.x = x;
        touchPoint.y = y;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchPoint.x = event.getX();
        touchPoint.y = event.getY();
        return true;
    }

    @Override
    public void startAnimation(boolean slideLeft) {
        calcOffset();
        // Distance to the end offset (-viewWidth or 0), with a duration of 100 ms plus up to 300
        // ms by distance: offsetX -200 sliding left on 1080 px gives dx -880 and 100 + 264000 /
        // 1080 = 344 ms.
        int dx = (int) ((slideLeft ? -viewWidth : 0) - offsetX);
        int duration = viewWidth > 0 ? 100 + Math.abs(dx) * 300 / viewWidth : 300;
        // The scroller moves touchPoint.x by dx, and offsetX follows it one to one, so the page
        // ends exactly at the target.
        scroller.startScroll((int) touchPoint.x, (int) touchPoint.y, dx, 0, duration);
        scheduleScrollFrame();
    }

    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            touchPoint.x = scroller.getCurrX();
            pageView.invalidate();
            // The frame where the scroller reaches its end still updates the point and redraws
            // before stopping.
            if (scroller.isFinished()) {
                stopAnimation();
            } else {
                scheduleScrollFrame();
            }
        }
    }

    private void scheduleScrollFrame() {
        // Dropping the pending message keeps only one frame queued.
        scrollHandler.removeMessages(0);
        scrollHandler.sendEmptyMessageDelayed(0, 20);
    }

    /**
     * Created at construction, so it binds to the constructing thread's Looper.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pageView.computeScroll();
        }
    };

    @Override
    public void stopAnimation() {
        scrollHandler.removeMessages(0);
        if (scroller != null && !scroller.isFinished()) {
            scroller.abortAnimation();
        }
        if (callback != null) {
            callback.onAnimationStopped();
        }
    }

    @Override
    public void onFinish() {
    }
}
