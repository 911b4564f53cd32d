package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载，交由 ImageLoader 完成
 */
public class ImageLoadUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        ImageLoader.loadImage(context, url, imageView);
    }
}
