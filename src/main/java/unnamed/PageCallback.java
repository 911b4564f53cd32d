/*
 * Lets a page animation tell its view that the turn has stopped.
 */
package unnamed;

/**
 * 翻页动画结束的回调
 */
public interface PageCallback {
    void onAnimationStopped();
}
