/*
 * Holds the state shared by the page-turn animations: slot 0 and 1 bitmaps from a BitmapCache as
 * current and next page, the view size, touch point, vertical offset, and the Scroller and
 * PageView set after construction. Subclasses supply dragging, drawing, touch handling and
 * animation start and stop.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.ralvavel.bigbook.R;
import com.ralvavel.bigbook.read.bean.NewReadStatus;
import com.ralvavel.bigbook.read.page.PageView;

/**
 * Base class for the page turn animations of the reading view.
 */
public abstract class PageAnimation {
	public int pageIndex;
	protected int bottomInset;
	protected int contentHeight;
	protected int offsetY;
	/**
	 * The finger or scroller position that subclasses draw from.
	 */
	protected PointF touchPoint = new PointF();
	protected BitmapCache bitmapPool;
	protected PageView pageView;
	protected PageCallback callback;
	protected NewReadStatus readStatus;
	/**
	 * These are the cache's own slot 0 and 1 bitmaps, so rendering into those slots changes what
	 * is shown. recycleAll frees them, not recycleBitmaps.
	 */
	protected Bitmap currentPage = null;
	protected Bitmap nextPage = null;
	protected Scroller scroller;
	/**
	 * Placeholders that the constructor replaces with the screen size from pageParams.
	 */
	protected int viewWidth = 480;
	protected int viewHeight = 800;
	public int backgroundColor = 0xffaaaaaa;
	protected float downX;
	protected float downY;
	Bitmap firstBitmap;
	Bitmap secondBitmap;

	Bitmap dayBackground;

	public PageAnimation(BitmapCache cache, NewReadStatus pageParams) {
		bitmapPool = cache;
		readStatus = pageParams;
		// getBitmap allocates lazily, so constructing an animation may allocate slots 0 and 1.
		this.currentPage = cache.getBitmap(0);
		this.nextPage = cache.getBitmap(1);
		viewWidth = pageParams.screenWidth;
		viewHeight = pageParams.screenHeight;
	}

	public void setViewSize(int width, int height) {
		viewWidth = width;
		viewHeight = height;
		// contentHeight is recomputed only here, from the current bottomInset.
		contentHeight = viewHeight - bottomInset;
	}

	public void setCallback(PageCallback callback) {
		this.callback = callback;
	}

	public void setPageView(PageView pageView) {
		this.pageView = pageView;
	}

	public void setOffsetY(int value) {
		offsetY = value;
	}

	public void setScroller(Scroller scroller) {
		this.scroller = scroller;
	}

	public abstract void startDrag(int x, int y, boolean forward);

	public abstract void draw(Canvas canvas);

	public void loadBackground(Resources res) {
		// For theme types 55 and 58, dayBackground keeps whatever it held before this call.
		if (ReadSettings.themeType != 55 && ReadSettings.themeType != 58) {
			dayBackground = BitmapFactory.decodeResource(res, R.drawable.content_auto_read_day);
		}
	}

	public abstract void startAnimation(boolean slideLeft);

	public abstract boolean onTouchEvent(MotionEvent event);

	public abstract void stopAnimation();

	/**
	 * Releases only the two extra bitmaps; the page bitmaps belong to the cache.
	 */
	public void recycleBitmaps() {
		if (secondBitmap != null && !secondBitmap.isRecycled()) {
			secondBitmap.recycle();
			secondBitmap = null;
		}
		if (firstBitmap != null && !firstBitmap.isRecycled()) {
			firstBitmap.recycle();
			firstBitmap = null;
		}
	}


	public abstract void onFinish();
}
