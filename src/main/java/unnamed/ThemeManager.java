package unnamed;

import android.content.Context;

/**
 * 日间/夜间主题
 */
public class ThemeManager {

    public static String themeMode = "light";// "light" 或 "night"

    /**
     * 取当前主题下的资源：名字为 themeMode + name，type 1 为 drawable，其他为 color
     */
    public static int getThemeResId(Context context, int type, String name) {
        return context.getResources().getIdentifier(themeMode + name, type == 1 ? "drawable" : "color", context.getPackageName());
    }
}
