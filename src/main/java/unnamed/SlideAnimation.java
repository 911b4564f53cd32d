/*
 * Draws a slide turn. When offsetY is nonzero, the current page shows only from row offsetY down
 * over the next page, with dayBackground drawn at that boundary. Otherwise the current page is
 * shifted horizontally by offsetX, which calcOffset updates, over the full next page, and a 16 px
 * gradient marks its edge. The paint, offsetX and calcOffset come from SlideAnimationBase.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

import com.ralvavel.bigbook.read.bean.NewReadStatus;

public class SlideAnimation extends SlideAnimationBase {
	private GradientDrawable shadowLeft;
	private GradientDrawable shadowRight;
	/**
	 * The gradient strip width in pixels, shared by all instances.
	 */
	private static int shadowWidth = 16;

	public SlideAnimation(BitmapCache bitmapPool, NewReadStatus pageParams) {
		super(bitmapPool, pageParams);
	}

	@Override
	public void draw(Canvas canvas) {
		// In this mode offsetX is ignored. With offsetY 300, rows 0 to 299 show the next page and
		// the rest show the current one.
		if (offsetY != 0) {
			canvas.drawBitmap(nextPage, 0, 0, paint);
			canvas.save();
			canvas.clipRect(0, offsetY, readStatus.screenWidth, readStatus.screenHeight);
			canvas.drawBitmap(currentPage, 0, 0, paint);
			if (dayBackground != null) {
				Rect src = new Rect();
				Rect dest = new Rect();
				src.left = 0;
				src.right = dayBackground.getWidth();
				src.top = 0;
				src.bottom = dayBackground.getHeight();
				dest.left = 0;
				dest.right = readStatus.screenWidth;
				dest.top = offsetY;
				// dayBackground keeps its own height but is stretched to the screen width,
				// starting at offsetY.
				dest.bottom = offsetY + dayBackground.getHeight();
				canvas.drawBitmap(dayBackground, src, dest, paint);
			}
			canvas.restore();
			return;
		}
		canvas.drawBitmap(nextPage, 0, 0, paint);
		// The offset is recalculated only in horizontal mode, after the next page is drawn.
		this.calcOffset();
		if (offsetX > 0.0f) {
			if (offsetX <= 0.0f) {
				canvas.drawBitmap(currentPage, offsetX, 0, paint);
			} else {
				// Moving right, the page starts 16 px past offsetX, and the strip fills the gap
				// from offsetX to that edge.
				canvas.drawBitmap(currentPage, offsetX + shadowWidth, 0, paint);
			}
			shadowRight.setBounds((int) offsetX, 0, ((int) offsetX) + shadowWidth, viewHeight);
			shadowRight.draw(canvas);
		} else if (offsetX >= 0.0f) {
			canvas.drawBitmap(currentPage, offsetX, 0, paint);
		} else {
			// Moving left, the page shifts a further 16 px, and the strip fills the space to its
			// right. With offsetX -100 and width 480, the page spans -116 to 364 and the strip 364
			// to 380.
			canvas.drawBitmap(currentPage, new Rect(0, 0, viewWidth, viewHeight), new Rect(((int) offsetX) - shadowWidth, 0, (viewWidth + ((int) offsetX)) - shadowWidth, viewHeight), paint);
			shadowLeft.setBounds((viewWidth + ((int) offsetX)) - shadowWidth, 0, viewWidth + ((int) offsetX), viewHeight);
			shadowLeft.draw(canvas);
		}
	}

	@Override
	protected void initShadows() {
		super.initShadows();
		int[] shadowColors = new int[]{0x333333, 0x80333333};
		shadowLeft = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, shadowColors);
		shadowLeft.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		shadowRight = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, shadowColors);
		shadowRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	}
}
