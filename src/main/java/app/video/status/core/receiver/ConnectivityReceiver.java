/*
 * On each broadcast, reads the active network from ConnectivityManager and passes whether it is
 * connected to one static listener.
 */
package app.video.status.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receives CONNECTIVITY_ACTION and tells the listener set by AppController.setCallback whether
 * the device is connected.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Static, so it is shared by every receiver instance; while it is null, broadcasts are
     * dropped.
     */
    public static ConnectivityListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (listener != null) {
            // No active network (null) counts as disconnected.
            listener.onConnectivityChanged(network != null && network.isConnected());
        }
    }

    public interface ConnectivityListener {
        void onConnectivityChanged(boolean connected);
    }
}
