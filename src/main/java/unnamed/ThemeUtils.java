package unnamed;

/**
 * ReadingActivity 称作 ThemeUtils：与 ThemeManager 是同一个主题状态（themeMode 为同一个静态字段）
 */
public class ThemeUtils extends ThemeManager {
}
