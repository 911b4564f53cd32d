package unnamed;

/**
 * 书架有书加入，书架刷新
 */
public class BookRefreshEvent {
}
