/*
 * Runs the app end to end under Robolectric and prints what its first screens show. It starts the
 * ApiServer and waits until the splash has queued its next activity, then prints the settings the
 * splash wrote into the static AppConstants fields. It then follows the splash to MainActivity,
 * prints each tab, and waits until both the category and popular lists hold items before printing
 * them.
 */
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.CategoryFragment;
import app.ui.TrendingFragment;
import host.ApiServer;
import host.Device;
import videostatus.creatify.com.videostatus.R;
import videostatus.creatify.com.videostatus.activity.MainActivity;
import videostatus.creatify.com.videostatus.activity.SplashActivity;
import videostatus.creatify.com.videostatus.helper.AppConstants;

/**
 * Starts the app as a device would, against the API server stand-in, and prints what its first
 * screens show. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // The server runs before any activity is built, because the splash requests its settings
        // from it.
        ApiServer server = new ApiServer().start();
        Device.createProviders();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash is done once it has queued a start; peekNextStartedActivity leaves that
        // intent queued for Device.follow to take.
        Device.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        System.out.println("Settings: banner=" + AppConstants.showBanner
                + " interstitial=" + AppConstants.showInterstitial
                + " video_click_ratio=" + AppConstants.videoClickRatio + " admin=" + AppConstants.adminEmail
                + " cc=" + AppConstants.adminCc1 + "," + AppConstants.adminCc2 + " publisher=" + AppConstants.publisherId);

        MainActivity main = Device.follow(splash);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Marks the current tab; at launch it is position 1, Popular, as StartTest checks.
            System.out.println("Tab: " + tabs.getTabAt(i).getText() + (tabs.getSelectedTabPosition() == i ? " (selected)" : ""));
        }
        View categories = Device.page(main, CategoryFragment.class);
        View popular = Device.page(main, TrendingFragment.class);
        // Both pages load on their own, so neither list may be read until each reports at least
        // one item.
        Device.idleUntil(() -> count(categories) > 0 && count(popular) > 0);
        System.out.println("Categories: " + Device.texts(categories.findViewById(R.id.recyclerView)));
        System.out.println("Popular: " + count(popular) + " loaded, on screen " + Device.texts(popular.findViewById(R.id.recyclerView)));
        server.stop();
    }

    /**
     * Returns 0 while the list has no adapter yet, so the wait at 48 can be checked before a page
     * has loaded.
     */
    private static int count(View page) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
