package unnamed;

/**
 * 当前网络状态，80 表示没有网络（与 NetworkUtils.getNetworkType 一致）
 */
public class NetworkStatus {
    public static int state;
}
