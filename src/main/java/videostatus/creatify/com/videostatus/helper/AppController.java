/*
 * Initialises the app's SDKs once at process start: Audience Network, Crashlytics, the shared
 * preferences holder, Fresco, MultiDex and OneSignal. setCallback stores a listener in a static
 * field of ConnectivityReceiver, so only the latest listener set is kept.
 */
package videostatus.creatify.com.videostatus.helper;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.onesignal.OneSignal;

import androidx.multidex.MultiDex;
import com.crashlytics.android.core.CrashlyticsCore;
import io.fabric.sdk.android.Fabric;

import app.video.status.core.receiver.ConnectivityReceiver;

public class AppController extends Application {


    public static void setCallback(ConnectivityReceiver.ConnectivityListener callback) {
        ConnectivityReceiver.listener = callback;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Audience Network can run its own process; returning here keeps all other setup out of
        // that process.
        if (AudienceNetworkAds.isInAdsProcess(this)) {
            return;
        }
        AudienceNetworkAds.initialize(this);
        Fabric.with(this, new Crashlytics());
        Fabric.with(this, new CrashlyticsCore());
        new AppPreferences(this);
        Fresco.initialize(this);
        MultiDex.install(this);
        // Foreground pushes are still shown as system notifications, and the device is
        // unsubscribed when the user disables notifications.
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.init();
    }
}
