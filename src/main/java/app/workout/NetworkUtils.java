/*
 * Reports whether the device has any connected network by asking the system connectivity service.
 */
package app.workout;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

public class NetworkUtils {
    /**
     * 是否连通网络
     *
     * @param context 上下文
     * @return 连通 true，断开 false
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connMgr = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Returns true on the first network whose info says connected; a missing service, no
            // networks, null info for every network, or any exception all lead to false.
            if (connMgr != null) {
                Network[] networks = connMgr.getAllNetworks();
                if (networks != null) {
                    for (int i = 0; i < networks.length; i++) {
                        NetworkInfo network = connMgr.getNetworkInfo(networks[i]);
                        if (network != null && network.isConnected()) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
