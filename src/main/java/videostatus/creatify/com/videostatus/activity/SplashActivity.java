/*
 * Splash screen that loads remote configuration through ConfigLoader and, once it succeeds, opens
 * MainActivity 1.5 seconds later as the root of a new task. A failure only shows a toast. A
 * reconnect that closes the no-internet dialog starts the load again. The connectivity receiver is
 * registered only between onResume and onPause, so these retries happen only while the splash is
 * in the foreground.
 */
package videostatus.creatify.com.videostatus.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.network.api.ConfigLoader;
import app.video.status.core.receiver.ConnectivityReceiver;

import videostatus.creatify.com.videostatus.R;
import videostatus.creatify.com.videostatus.helper.AppController;

public class SplashActivity extends AppCompatActivity implements ConfigLoader.ConfigListener, ConnectivityReceiver.ConnectivityListener {
    private AlertDialog noInternetDialog;
    private ConfigLoader loader;
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver();

    private void createNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No Internet");
        builder.setMessage("Please Enable Internet Connection.");
        builder.setCancelable(false);
        noInternetDialog = builder.create();
    }

    @Override
    public void onFailure(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onConnectivityChanged(boolean connected) {
        if (!connected) {
            if (noInternetDialog != null && !noInternetDialog.isShowing()) {
                noInternetDialog.show();
            }
        } else {
            if (noInternetDialog != null && noInternetDialog.isShowing()) {
                noInternetDialog.dismiss();
                // Reloads only when the dialog was showing, which means after a disconnect. A
                // connected event with no dialog showing does not start a second load.
                loader.loadPreferences();
            }
        }
    }

    @Override
    public void onSuccess(String data) {
        // The 1500 ms delay keeps the splash visible after the configuration arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing opens once the user has left the splash with Back.
                if (isFinishing()) {
                    return;
                }
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK makes MainActivity the only activity in a
                // fresh task, so Back from it cannot return to the splash.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        }, 1500);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        createNoInternetDialog();
        AppController.setCallback(this);
        loader = new ConfigLoader(this);
        loader.setListener(this);
        // Listener is set before loading so the result reaches onSuccess or onFailure; an
        // error shows a toast and stays on the splash, and the load runs again once the
        // no-internet dialog closes.
        loader.loadPreferences();

    }

    @Override
    protected void onPause() {
        // Must pair with the registration in onResume, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        unregisterReceiver(connectivityReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        super.onResume();
    }
}
