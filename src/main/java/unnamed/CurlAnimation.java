/*
 * Draws a page-curl turn in which the corner (cornerX, cornerY) of currentPage folds toward
 * touchPoint, revealing nextPage and a mirrored, faded back of the flap. startDrag picks the
 * corner and decides whether to use a flat turn with a vertical edge. draw runs calcPoints, then
 * paints in order the unfolded current page, the revealed next page, the curl shadow and the
 * flap's back. Later steps reuse pathCurrent and shadowAngle set by earlier ones. startAnimation
 * launches the Scroller; each scheduled message calls pageView.computeScroll after 20 ms.
 * computeScroll here moves touchPoint, invalidates the view and schedules the next frame until the
 * scroll ends or touchPoint.x passes the edge.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.ralvavel.bigbook.read.bean.NewReadStatus;

public class CurlAnimation extends PageAnimation {
	/**
	 * With 0, computeScroll stops only once x reaches -viewWidth (left) or viewWidth (right).
	 */
	private static int scrollLimit = 0;
	private Path pathCurrent;
	private ColorMatrixColorFilter foldColorFilter;
	private Matrix foldMatrix;
	private boolean scrollingLeft;
	/**
	 * cornerA/cornerB are curve endpoints on the corner's horizontal and vertical edges.
	 * controlA/controlB are the quadratic Bezier control points. midpointA/midpointB are the
	 * curves' t=0.5 points. intersectA/intersectB are where lines from touchPoint through each
	 * control point meet line cornerA–cornerB.
	 */
	private PointF cornerA = new PointF();
	private PointF controlA = new PointF();
	private PointF midpointA = new PointF();
	private PointF intersectA = new PointF();
	private PointF cornerB = new PointF();
	private PointF controlB = new PointF();
	private PointF midpointB = new PointF();
	private PointF intersectB = new PointF();
	private Path pathShadow;
	private float maxRadius;
	private GradientDrawable shadowLeftLight;
	private GradientDrawable shadowRightLight;
	private int[] darkColors;
	private GradientDrawable shadowRightFold;
	private GradientDrawable shadowLeftFold;
	private int[] lightColors;
	private GradientDrawable shadowLeftCorner;
	private GradientDrawable shadowRightCorner;
	private GradientDrawable shadowTopDown;
	private GradientDrawable shadowBottomUp;
	private float touchY;
	/**
	 * Used as a 3x3 android Matrix array. Entries 0, 1, 3 and 4 are rewritten each frame with a
	 * reflection, and the translation entries stay 0.
	 */
	private float[] colorMatrixValues = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f};
	private long lastDrawTime;
	private float touchDistance;
	private float shadowAngle;
	private Paint paint;
	/**
	 * The corner being peeled; setTouchPoint always sets cornerX to viewWidth.
	 */
	private int cornerX = 0;
	private int cornerY = 0;
	private float midX;
	private float midY;
	/**
	 * True when the top corner is peeled; it flips which gradients are used and which side they
	 * sit on.
	 */
	private boolean reverseDirection;
	/**
	 * A turn with a straight vertical edge instead of a corner curl.
	 */
	private boolean isFlatTurn = false;

	public CurlAnimation(BitmapCache cache, NewReadStatus pageParams) {
		super(cache, pageParams);
		this.initPaths();
	}

	/**
	 * Creates the paths, paint, fold color filter and shadows used for drawing.
	 */
	private void initPaths() {
		pathCurrent = new Path();
		pathShadow = new Path();
		paint = new Paint();
		// The page diagonal, used as the length of every shadow strip so that it spans the page at
		// any angle.
		maxRadius = (float) Math.hypot(viewWidth, viewHeight);
		ColorMatrix colorMatrix = new ColorMatrix();
		// Maps each color channel to 0.55·c + 80 and alpha to 0.2·a, giving the flap's back its
		// washed-out look.
		colorMatrix.set(new float[]{0.55f, 0.0f, 0.0f, 0.0f, 80.0f, 0.0f, 0.55f, 0.0f, 0.0f, 80.0f, 0.0f, 0.0f, 0.55f, 0.0f, 80.0f, 0.0f, 0.0f, 0.0f, 0.2f, 0.0f});
		foldColorFilter = new ColorMatrixColorFilter(colorMatrix);
		foldMatrix = new Matrix();
		// The corner starts at (0, 0), so a touch point of exactly 0 would make cornerX - midX
		// zero in calcPoints.
		touchPoint.x = 0.01f;
		touchPoint.y = 0.01f;
		initShadows();
	}

	/**
	 * Computes the curl points and draws both pages with their shadows.
	 * @param canvas
	 */
	@Override
	public void draw(Canvas canvas) {
		// A flat turn keeps the touch one pixel above the bottom corner, so the fold line stays
		// almost vertical and cornerY - midY stays nonzero.
		if (isFlatTurn) {
			touchPoint.y = viewHeight - 1;
		}
		canvas.drawColor(backgroundColor);
		// calcPoints must run first, and drawCurrentPage must precede the rest because they clip
		// with the pathCurrent it builds.
		this.calcPoints();
		this.drawCurrentPage(canvas, currentPage, pathCurrent);
		this.drawNextPage(canvas, nextPage);
		this.drawFoldShadow(canvas);
		this.drawCurrentPageBack(canvas, currentPage);
	}

	/**
	 * 在绘制动画界面的时候需要给shadow设置渐变色
	 */
	private void initShadows() {
		int[] foldShadowColors = new int[]{0x333333, 0xb0333333};
		shadowLeftFold = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, foldShadowColors);
		shadowLeftFold.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		shadowRightFold = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, foldShadowColors);
		shadowRightFold.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		darkColors = new int[]{0xff111111, 0x00111111};
		shadowLeftLight = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, darkColors);
		shadowLeftLight.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		shadowRightLight = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, darkColors);
		shadowRightLight.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		lightColors = new int[]{0x80111111, 0x00111111};
		shadowRightCorner = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, lightColors);
		shadowRightCorner.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		shadowLeftCorner = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, lightColors);
		shadowLeftCorner.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		shadowTopDown = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, lightColors);
		shadowTopDown.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		shadowBottomUp = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, lightColors);
		shadowBottomUp.setGradientType(GradientDrawable.LINEAR_GRADIENT);
	}

	/**
	 * Takes the midpoint of touch and corner, and puts each control point where the perpendicular
	 * bisector of that segment meets a page edge. Each curve endpoint lies half the control's
	 * distance farther from the corner. Example: width 480, corner (480, 800), touch (240, 700)
	 * gives mid (360, 750), controlA.x ≈ 339.2, cornerA.x ≈ 268.8, controlB.y = 462 and cornerB.y
	 * = 293.
	 */
	private void calcPoints() {
		midX = (touchPoint.x + cornerX) / 2.0f;
		midY = (touchPoint.y + cornerY) / 2.0f;
		controlA.x = midX - ((cornerY - midY) * (cornerY - midY)) / (cornerX - midX);
		controlA.y = cornerY;
		controlB.x = cornerX;
		controlB.y = midY - ((cornerX - midX) * (cornerX - midX)) / (cornerY - midY);
		cornerA.x = controlA.x - ((cornerX - controlA.x) / 2.0f);
		cornerA.y = cornerY;
		// When cornerA leaves the page while the touch is inside it, the touch is pulled toward
		// the corner along the same line. Both distances are scaled by viewWidth / cornerA.x,
		// which is below 1, so the fold stays on the page. The adjusted touchPoint persists into
		// later frames.
		if (touchPoint.x > 0.0f && touchPoint.x < viewWidth && (cornerA.x < 0.0f || cornerA.x > viewWidth)) {
			if (cornerA.x < 0.0f) {
				cornerA.x = viewWidth - cornerA.x;
			}
			float cornerDistance = Math.abs(cornerX - touchPoint.x);
			float scaledDistance = (viewWidth * cornerDistance) / cornerA.x;
			touchPoint.x = Math.abs(cornerX - scaledDistance);
			touchPoint.y = Math.abs(cornerY - ((Math.abs(cornerX - touchPoint.x) * Math.abs(cornerY - touchPoint.y)) / cornerDistance));
			midX = (touchPoint.x + cornerX) / 2.0f;
			midY = (touchPoint.y + cornerY) / 2.0f;
			controlA.x = midX - ((cornerY - midY) * (cornerY - midY)) / (cornerX - midX);
			controlA.y = cornerY;
			controlB.x = cornerX;
			controlB.y = midY - ((cornerX - midX) * (cornerX - midX)) / (cornerY - midY);
			cornerA.x = controlA.x - ((cornerX - controlA.x) / 2.0f);
		}
		cornerB.x = cornerX;
		// Mirrors cornerA on the vertical edge: half the corner-to-control distance beyond
		// controlB.
		cornerB.y = controlB.y - ((cornerY - controlB.y) / 2.0f);
		touchDistance = (float) Math.hypot(touchPoint.x - cornerX, touchPoint.y - cornerY);
		intersectA = getCrossPoint(touchPoint, controlA, cornerA, cornerB);
		intersectB = getCrossPoint(touchPoint, controlB, cornerA, cornerB);
		// (P0 + 2·P1 + P2) / 4 is the quadratic Bezier at t = 0.5.
		midpointA.x = ((cornerA.x + (controlA.x * 2.0f)) + intersectA.x) / 4.0f;
		midpointA.y = (((controlA.y * 2.0f) + cornerA.y) + intersectA.y) / 4.0f;
		midpointB.x = ((cornerB.x + (controlB.x * 2.0f)) + intersectB.x) / 4.0f;
		midpointB.y = (((controlB.y * 2.0f) + cornerB.y) + intersectB.y) / 4.0f;
	}

	/**
	 * pathCurrent outlines the part peeled off: from cornerA along curve A to the touch point,
	 * back along curve B, then to the corner. A flat turn uses the rectangle from the touch x to
	 * the right edge.
	 */
	private void drawCurrentPage(Canvas canvas, Bitmap image, Path clip) {
		pathCurrent.reset();
		float x;
		if (isFlatTurn) {
			if (touchPoint.x > 0.0f) {
				x = touchPoint.x;
			} else {
				x = 0.0f;
			}
			pathCurrent.moveTo(x, 0.0f);
			pathCurrent.lineTo(viewWidth, 0.0f);
			pathCurrent.lineTo(viewWidth, viewHeight);
			pathCurrent.lineTo(x, viewHeight);
		} else {
			pathCurrent.moveTo(cornerA.x, cornerA.y);
			pathCurrent.quadTo(controlA.x, controlA.y, intersectA.x, intersectA.y);
			pathCurrent.lineTo(touchPoint.x, touchPoint.y);
			pathCurrent.lineTo(intersectB.x, intersectB.y);
			pathCurrent.quadTo(controlB.x, controlB.y, cornerB.x, cornerB.y);
			pathCurrent.lineTo(cornerX, cornerY);
		}
		pathCurrent.close();
		canvas.save();
		// The XOR clip leaves everything outside the peeled area. When cornerA is far off the
		// page, the unclipped page is drawn whole.
		if (cornerA.x > -viewWidth / 2 && cornerA.x < viewWidth * 3 / 2 - 1) {
			canvas.clipPath(clip, Region.Op.XOR);
		}
		canvas.drawBitmap(image, 0.0f, 0.0f, null);
		canvas.restore();
	}

	/**
	 * Draws gradient strips along both curl edges, each clipped to a triangle outside the peeled
	 * area. A flat turn draws nothing here.
	 */
	public void drawFoldShadow(Canvas canvas) {
		if (!isFlatTurn) {
			float shadowX;
			float shadowY;
			double shadowWidth = 35.35d;
			double atan;
			if (reverseDirection) {
				// π/4 minus the angle from controlA to the touch point; the y difference is
				// reversed for top-corner curls, so the offset point lands on the correct side.
				atan = 0.7853981633974483d - Math.atan2(controlA.y - touchPoint.y, touchPoint.x - controlA.x);
			} else {
				atan = 0.7853981633974483d - Math.atan2(touchPoint.y - controlA.y, touchPoint.x - controlA.x);
			}
			double cos = Math.cos(atan) * shadowWidth;
			double sin = Math.sin(atan) * shadowWidth;
			shadowX = (float) (touchPoint.x + cos);
			if (reverseDirection) {
				shadowY = (float) (touchPoint.y + sin);
			} else {
				shadowY = (float) (touchPoint.y - sin);
			}
			pathShadow.reset();
			pathShadow.moveTo(shadowX, shadowY);
			pathShadow.lineTo(touchPoint.x, touchPoint.y);
			pathShadow.lineTo(controlA.x, controlA.y);
			pathShadow.lineTo(cornerA.x, cornerA.y);
			pathShadow.close();
			canvas.save();
			canvas.clipPath(pathCurrent, Region.Op.XOR);
			canvas.clipPath(pathShadow, Region.Op.INTERSECT);
			GradientDrawable shadow;
			int shadowLeft;
			int shadowRight;
			if (reverseDirection) {
				shadowLeft = (int) controlA.x;
				shadowRight = ((int) controlA.x) + 25;
				shadow = shadowRightCorner;
			} else {
				shadowLeft = (int) (controlA.x - 25.0f);
				shadowRight = ((int) controlA.x) + 1;
				shadow = shadowLeftCorner;
			}
			// Rotates around controlA so the axis-aligned gradient lines up with the edge from
			// controlA to the touch point.
			canvas.rotate((float) Math.toDegrees(Math.atan2(touchPoint.x - controlA.x, controlA.y - touchPoint.y)), controlA.x, controlA.y);
			shadow.setBounds(shadowLeft, (int) (controlA.y - maxRadius), shadowRight, (int) controlA.y);
			shadow.draw(canvas);
			canvas.restore();
			pathShadow.reset();
			pathShadow.moveTo(shadowX, shadowY);
			pathShadow.lineTo(touchPoint.x, touchPoint.y);
			pathShadow.lineTo(controlB.x, controlB.y);
			pathShadow.lineTo(cornerB.x, cornerB.y);
			pathShadow.close();
			canvas.save();
			canvas.clipPath(pathCurrent, Region.Op.XOR);
			canvas.clipPath(pathShadow, Region.Op.INTERSECT);
			int shadowTop;
			int shadowBottom;
			if (reverseDirection) {
				shadowTop = (int) controlB.y;
				shadowBottom = (int) (controlB.y + 25.0f);
				shadow = shadowTopDown;
			} else {
				shadowTop = (int) (controlB.y - 25.0f);
				shadowBottom = (int) (controlB.y + 1.0f);
				shadow = shadowBottomUp;
			}
			canvas.rotate((float) Math.toDegrees(Math.atan2(controlB.y - touchPoint.y, controlB.x - touchPoint.x)), controlB.x, controlB.y);
			float temp;
			// When controlB is above the page, the distance is measured from the bottom instead.
			// If that distance exceeds the diagonal, the strip is shifted left so it stays on the
			// visible edge.
			if (controlB.y < 0.0f) {
				temp = controlB.y - viewHeight;
			} else {
				temp = controlB.y;
			}
			int distance = (int) Math.hypot(controlB.x, temp);
			if (distance > maxRadius) {
				shadow.setBounds(((int) (controlB.x - 25.0f)) - distance, shadowTop, ((int) (controlB.x + maxRadius)) - distance, shadowBottom);
			} else {
				shadow.setBounds((int) (controlB.x - maxRadius), shadowTop, (int) controlB.x, shadowBottom);
			}
			shadow.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * Draws nextPage only inside the peeled area, up to the straight line through the two curve
	 * midpoints. A gradient of touchDistance / 4 width is added along that line, so a 400 px drag
	 * gives a 100 px shadow.
	 */
	private void drawNextPage(Canvas canvas, Bitmap image) {
		pathShadow.reset();
		float left;
		if (isFlatTurn) {
			left = midpointA.x;
			pathShadow.moveTo(left, 0.0f);
			pathShadow.lineTo(viewWidth, 0.0f);
			pathShadow.lineTo(viewWidth, viewHeight);
			pathShadow.lineTo(left, viewHeight);
		} else {
			pathShadow.moveTo(cornerA.x, cornerA.y);
			pathShadow.lineTo(midpointA.x, midpointA.y);
			pathShadow.lineTo(midpointB.x, midpointB.y);
			pathShadow.lineTo(cornerB.x, cornerB.y);
			pathShadow.lineTo(cornerX, cornerY);
		}
		pathShadow.close();
		if (isFlatTurn) {
			shadowAngle = -180.0f;
		} else {
			// The angle of the line from controlA to controlB. drawCurrentPageBack reuses it, so
			// this method must run before that one.
			shadowAngle = (float) Math.toDegrees(Math.atan2(controlA.x - cornerX, controlB.y - cornerY));
		}
		int shadowRight;
		int shadowLeft;
		GradientDrawable shadowDrawable;
		if (reverseDirection) {
			shadowLeft = (int) cornerA.x;
			shadowRight = (int) (cornerA.x + (touchDistance / 4.0f));
			shadowDrawable = shadowRightLight;
		} else {
			shadowLeft = (int) (cornerA.x - (touchDistance / 4.0f));
			shadowRight = (int) cornerA.x;
			shadowDrawable = shadowLeftLight;
		}
		canvas.save();
		canvas.clipPath(pathCurrent);
		canvas.clipPath(pathShadow, Region.Op.INTERSECT);
		canvas.drawBitmap(image, 0.0f, 0.0f, null);
		canvas.rotate(shadowAngle, cornerA.x, cornerA.y);
		shadowDrawable.setBounds(shadowLeft, (int) cornerA.y, shadowRight, (int) (cornerA.y + maxRadius));
		shadowDrawable.draw(canvas);
		canvas.restore();
	}

	private void drawCurrentPageBack(Canvas canvas, Bitmap image) {
		float foldCos = 0.0f;
		// The flap shadow width is the smaller of the half-distances from each curve endpoint to
		// its control point, with integer truncation.
		float hypotenuse = Math.min(Math.abs(((((int) (cornerA.x + controlA.x)) / 2) - controlA.x)), Math.abs(((((int) (cornerB.y + controlB.y)) / 2) - controlB.y)));
		pathShadow.reset();
		float left;
		if (isFlatTurn) {
			if (touchPoint.x > 0.0f) {
				left = touchPoint.x;
			} else {
				left = 0.0f;
			}
			pathShadow.moveTo(left, 0.0f);
			pathShadow.lineTo(midpointA.x, 0.0f);
			pathShadow.lineTo(midpointA.x, viewHeight);
			pathShadow.lineTo(left, viewHeight);
		} else {
			// The flap's back is bounded by the midpoint line, both intersect points and the touch
			// point.
			pathShadow.moveTo(midpointB.x, midpointB.y);
			pathShadow.lineTo(midpointA.x, midpointA.y);
			pathShadow.lineTo(intersectA.x, intersectA.y);
			pathShadow.lineTo(touchPoint.x, touchPoint.y);
			pathShadow.lineTo(intersectB.x, intersectB.y);
		}
		pathShadow.close();
		int shadowRight;
		int shadowLeft;
		GradientDrawable shadowDrawable;
		if (reverseDirection) {
			shadowLeft = (int) (cornerA.x - 1.0f);
			shadowRight = (int) ((cornerA.x + hypotenuse) + 1.0f);
			shadowDrawable = shadowRightFold;
		} else {
			shadowLeft = (int) ((cornerA.x - hypotenuse) - 1.0f);
			shadowRight = (int) (cornerA.x + 1.0f);
			shadowDrawable = shadowLeftFold;
		}
		canvas.save();
		canvas.clipPath(pathCurrent);
		canvas.clipPath(pathShadow, Region.Op.INTERSECT);
		paint.setColorFilter(foldColorFilter);
		float foldLength = (float) Math.hypot(cornerX - controlA.x, controlB.y - cornerY);
		if (!isFlatTurn) {
			// (foldCos, foldSin) is the unit direction of the line from controlA to controlB. The
			// matrix [1-2s², 2cs; 2cs, 1-2c²] reflects across that line. The translations below
			// make the line pass through controlA.
			foldCos = (cornerX - controlA.x) / foldLength;
		}
		float foldSin;
		if (isFlatTurn) {
			// For a flat turn, cos 0 and sin -1 give a horizontal flip about x = controlA.x.
			foldSin = -1.0f;
		} else {
			foldSin = (controlB.y - cornerY) / foldLength;
		}
		float xSqr = foldSin * foldSin;
		colorMatrixValues[0] = 1.0f - (2.0f * xSqr);
		colorMatrixValues[1] = (2.0f * foldCos) * foldSin;
		colorMatrixValues[3] = colorMatrixValues[1];
		colorMatrixValues[4] = 1.0f - ((2.0f * foldCos) * foldCos);
		foldMatrix.reset();
		foldMatrix.setValues(colorMatrixValues);
		foldMatrix.preTranslate(-controlA.x, -controlA.y);
		foldMatrix.postTranslate(controlA.x, controlA.y);
		canvas.drawBitmap(image, foldMatrix, paint);
		// The filter is removed so that paint does not tint later drawing.
		paint.setColorFilter(null);
		canvas.rotate(shadowAngle, cornerA.x, cornerA.y);
		shadowDrawable.setBounds(shadowLeft, (int) cornerA.y, shadowRight, (int) (cornerA.y + maxRadius));
		shadowDrawable.draw(canvas);
		canvas.restore();
	}

	/**
	 * Intersects line AB with line CD using slope-intercept form; neither line may be vertical,
	 * since float division by zero does not throw.
	 */
	private PointF getCrossPoint(PointF crossA, PointF crossB, PointF crossC, PointF crossD) {
		PointF crossPoint = new PointF();
		float a1 = (crossB.y - crossA.y) / (crossB.x - crossA.x);
		float b1 = ((crossA.x * crossB.y) - (crossB.x * crossA.y)) / (crossA.x - crossB.x);
		float a2 = (crossD.y - crossC.y) / (crossD.x - crossC.x);
		crossPoint.x = (((crossC.x * crossD.y) - (crossD.x * crossC.y)) / (crossC.x - crossD.x) - b1) / (a1 - a2);
		crossPoint.y = (a1 * crossPoint.x) + b1;
		return crossPoint;
	}

	private void setTouchPoint(float x, float y, boolean isRt) {
		touchPoint.x = x;
		// y is clamped to [1, viewHeight - 1], while the corner test below uses the raw y.
		touchPoint.y = Math.max(Math.min(y, viewHeight - 1), 1.0f);
		cornerX = viewWidth;
		isFlatTurn = false;
		// With isRt true and height 800: y below 266 curls the top corner, y from 266 to 532 gives
		// a flat turn, and higher y curls the bottom corner. With isRt false, the turn is always
		// flat from the bottom.
		if (y < viewHeight / 3 && isRt) {
			cornerY = 0;
		} else {
			cornerY = viewHeight;
			if (!isRt || y < viewHeight * 2 / 3) {
				isFlatTurn = true;
			}
		}
		// Because cornerX is always viewWidth here, this is true exactly when the top corner is
		// chosen.
		if ((cornerX == 0 && cornerY == viewHeight) || (cornerX == viewWidth && cornerY == 0)) {
			reverseDirection = true;
		} else {
			reverseDirection = false;
		}
	}

	/**
	 * Copies the event position into touchPoint. A flat turn pins y to the top or bottom row
	 * depending on touchY.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchPoint.x = event.getX();
		touchPoint.y = event.getY();
		if (isFlatTurn && touchY < viewHeight / 2) {
			touchPoint.y = 1.0f;
		} else if (isFlatTurn && touchY >= viewHeight / 2) {
			touchPoint.y = viewHeight - 1.0f;
		}
		return true;
	}

	private void startScroll(boolean slideLeft) {
		scrollingLeft = slideLeft;
		int dy;
		int dx;
		if (scrollingLeft) {
			// Moves the touch point to x = -viewWidth (left) or viewWidth (right). From x 200 with
			// width 480, that is dx -680 or +280.
			dx = -((int) (viewWidth + touchPoint.x));
		} else {
			dx = (int) (viewWidth - touchPoint.x);
		}
		if (cornerY > 0) {
			dy = (int) ((viewHeight - touchPoint.y) - 1.0f);
		} else {
			dy = (int) (1.0f - touchPoint.y);
		}
		this.lastDrawTime = 0;
		// Duration grows with the square root of the distance: dx -680 gives about 952 ms, and dx
		// 280 about 611 ms.
		int duration = (int) (Math.sqrt(Math.abs(((double) dx)) / ((double) viewWidth)) * 800.0d);
		scroller.startScroll((int) touchPoint.x, (int) touchPoint.y, dx, dy, duration);
		scheduleScrollFrame();
	}

	private void scheduleScrollFrame() {
		// Clearing pending messages keeps at most one frame queued.
		scrollHandler.removeMessages(0);
		scrollHandler.sendEmptyMessageDelayed(0, 20);
	}


	@Override
	public void startDrag(int x, int y, boolean forward) {
		setTouchPoint(x, y, forward);
	}

	@Override
	public void startAnimation(boolean left) {
		startScroll(left);
	}

	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so the animation must be
	 * built on a thread that has one.
	 */
	private Handler scrollHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			pageView.computeScroll();
		}
	};

	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			float x = scroller.getCurrX();
			float y = scroller.getCurrY();
			touchPoint.x = x;
			touchPoint.y = y;
			// Any scroll that crosses the edge stops immediately; otherwise frames continue until
			// the scroller finishes.
			if ((scrollingLeft && x > scrollLimit - viewWidth) || (!scrollingLeft && x < viewWidth - scrollLimit)) {
				long now = System.currentTimeMillis();
				// Redraws are limited to one every 10 ms. Resetting lastDrawTime to 0 in
				// startScroll forces the first one.
				if (this.lastDrawTime + 10 < now) {
					this.pageView.invalidate();
					this.lastDrawTime = now;
				}
				if (this.scroller.isFinished()) {
					stopAnimation();
				} else {
					scheduleScrollFrame();
				}
			} else {
				stopAnimation();
			}
		}
	}

	@Override
	public void stopAnimation() {
		// Aborts only an unfinished scroll, but always notifies the PageView.
		if (scroller != null && !scroller.isFinished()) {
			scroller.abortAnimation();
		}
		notifyPageView();
	}

	private void notifyPageView() {
		if (pageView != null) {
			pageView.onAnimationStopped();
		}
	}

	@Override
	public void onFinish() {

	}
}
