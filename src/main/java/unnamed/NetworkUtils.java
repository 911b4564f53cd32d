/*
 * Reports the ConnectivityManager type of the active connection, or 80 when no network is
 * connected.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络类型
 */
public class NetworkUtils {

    /**
     * @return ConnectivityManager 的网络类型，无网络时为 80
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network and a network that is not yet connected both count as no network.
        if (info == null || !info.isConnected()) {
            return 80;
        }
        return info.getType();
    }
}
