package app.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import videostatus.creatify.com.videostatus.R;

/**
 * Loads one Facebook Audience Network interstitial and shows it as soon as it arrives; each call
 * builds a fresh ad object.
 */
public class InterstitialAdLoader {

    private Context context;
    private InterstitialAd interstitialAd;

    public InterstitialAdLoader(Context context) {
        this.context = context;
    }

    /**
     * Every call replaces the field, so the listener below always shows the ad created by the
     * latest call.
     */
    public void loadInterstitial() {
        interstitialAd = new InterstitialAd(context, context.getResources().getString(R.string.fb_inters_placement_id));
        // Set a listener to get notified on changes or when the user interact with the ad.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            // The ad is shown straight from the load callback, so it appears whenever loading
            // finishes, not at a point the caller picks.
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        // Loading starts only after the listener is set, so no callback can fire before a listener
        // exists.
        interstitialAd.loadAd();
    }
}
