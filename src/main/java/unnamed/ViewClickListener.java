package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife生成代码所用的点击监听（防重复点击）
 */
public abstract class ViewClickListener extends DebouncingOnClickListener {
}
