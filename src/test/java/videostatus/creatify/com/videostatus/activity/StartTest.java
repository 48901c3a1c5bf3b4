/*
 * Robolectric tests of the start of the app. The splash copies the server's settings into
 * AppConstants and then opens MainActivity in a new cleared task. A missing settings entry shows a
 * toast and keeps the splash on screen. Offline, the splash retries once the network returns. The
 * main screen opens with three tabs and Popular selected.
 */
package videostatus.creatify.com.videostatus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.ApiServer;
import host.Device;
import videostatus.creatify.com.videostatus.R;
import videostatus.creatify.com.videostatus.helper.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final ApiServer server = new ApiServer();

    @Test
    public void splashLoadsTheSettingsAndOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Peeking leaves the queued intent for Device.started to take.
        Device.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals("admin@media.example", AppConstants.adminEmail);
        // These come from the server's settings: a click ratio of 3 and a cc2 of "0".
        assertEquals(3, AppConstants.videoClickRatio);
        assertEquals("0", AppConstants.adminCc2);
        Intent next = Device.started(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The new task is cleared, so back from the main screen does not return to the splash,
        // which finishes too.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals(true, splash.isFinishing());
    }

    @Test
    public void aSettingsErrorShowsAToastAndStaysOnTheSplash() {
        // With no settings entry in the response, the splash shows the "No settings" toast and
        // starts nothing.
        server.data.remove("settings");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Device.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No settings", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void offlineTheSplashWaitsAndLoadsOnceTheNetworkIsBack() throws Exception {
        // The first settings request fails while the server is down, which shows a toast.
        server.down();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Device.idleUntil(() -> ShadowToast.getLatestToast() != null);
        // The network drops before the server restarts, so the later network(true) is a change the
        // splash hears.
        Device.network(false);
        assertNull(shadowOf(splash).getNextStartedActivity());
        server.start();
        // The network's return makes the splash load again, and this time it reaches MainActivity.
        Device.network(true);
        Device.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), Device.started(splash).getComponent().getClassName());
    }

    @Test
    public void mainShowsThreeTabsWithPopularSelected() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        // Popular, at index 1, is selected at launch and shows its white icon, while Category
        // keeps its plain one.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(R.drawable.ic_popular_white, shadowOf(tabs.getTabAt(1).getIcon()).getCreatedFromResId());
        assertEquals(R.drawable.ic_category, shadowOf(tabs.getTabAt(0).getIcon()).getCreatedFromResId());
    }
}
