package videostatus.creatify.com.videostatus.helper;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.drawee.b.a.Fresco;
import com.onesignal.OneSignal;

import b.n.MultiDex;
import f.a.a.a.Fabric;

public class AppController extends Application {


    public static void setCallback(k.a.a.a.d.a_2.a_3 callback) {
        k.a.a.a.d.a_2.a = callback;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The Audience Network can start the app in a separate ads process; returning here keeps
        // the rest of the setup from running there.
        if (AudienceNetworkAds.isInAdsProcess(this)) {
            return;
        }
        AudienceNetworkAds.initialize(this);
        Fabric.with(this, new Crashlytics());
        Fabric.with(this, new com.crashlytics.android.c.b_2());
        new AppPreferences(this);
        Fresco.initialize(this);
        MultiDex.install(this);
        // Push setup runs last, after ads, crash reporting, preferences and image loading are
        // ready.
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.a(true);
        builder.init();
    }
}
