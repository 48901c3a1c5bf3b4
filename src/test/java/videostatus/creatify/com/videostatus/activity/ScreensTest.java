/*
 * Robolectric tests of behaviour that the splash, main, category and player screens share. Losing
 * the network shows a "No Internet" dialog, and getting it back dismisses it. Banner ads are added
 * only when showBanner is "1", including the rectangle in the exit dialog. The player shows a
 * loading fragment while it buffers. @Before recreates the providers and turns banners off.
 */
package videostatus.creatify.com.videostatus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.ApiServer;
import host.Device;
import videostatus.creatify.com.videostatus.R;
import videostatus.creatify.com.videostatus.helper.AppConstants;

/** What every screen does beside its own job: the no-internet dialog, the ads, the loading dialog. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Rule
    public final ApiServer server = new ApiServer();

    @Before
    public void start() {
        Device.createProviders();
        AppConstants.showBanner = "0";
    }

    /**
     * Opens category "Love", id "1".
     */
    private static Intent category() {
        return new Intent().putExtra("CATEGORYNAME", "Love").putExtra("CATEGORYID", "1");
    }

    @Test
    public void everyScreenShowsTheNoInternetDialogWhileTheNetworkIsGone() {
        Activity[] screens = {
                Robolectric.buildActivity(SplashActivity.class).setup().get(),
                Robolectric.buildActivity(MainActivity.class).setup().get(),
                Robolectric.buildActivity(CategoryActivity.class, category()).setup().get(),
                VideoPlayerActivityTest.open()};
        for (Activity screen : screens) {
            // Clears the dialog recorded for the previous screen, so the latest dialog belongs to
            // this step.
            ShadowDialog.reset();
            Device.network(false);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The class name is the failure message, so a failure names the screen.
            assertTrue(screen.getLocalClassName(), dialog.isShowing());
            assertTrue(Device.texts(dialog.getWindow().getDecorView()).contains("No Internet"));
            Device.network(true);
            // Getting the network back must dismiss the same dialog.
            assertFalse(dialog.isShowing());
        }
    }

    /**
     * Returns the first child of ad_container, or null when the container is empty.
     */
    private static AdView ad(Activity screen) {
        return (AdView) ((ViewGroup) screen.findViewById(R.id.ad_container)).getChildAt(0);
    }

    @Test
    public void bannersLoadOnlyWhenTheSettingsSayOne() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With showBanner still "0", the main screen adds no banner.
        assertNull(ad(main));
        // Set before the next screens are built, since they each check it on creation.
        AppConstants.showBanner = "1";
        Activity[] screens = {
                Robolectric.buildActivity(MainActivity.class).setup().get(),
                Robolectric.buildActivity(CategoryActivity.class, category()).setup().get(),
                VideoPlayerActivityTest.open()};
        for (Activity screen : screens) {
            assertNotNull(ad(screen));
        }
        // With the drawer closed, back on the main screen shows the exit dialog directly, and its
        // rectangle must hold an AdView.
        screens[0].onBackPressed();
        ViewGroup rectangle = ShadowDialog.getLatestDialog().findViewById(R.id.fb_rectangle_ad);
        assertTrue(rectangle.getChildAt(0) instanceof AdView);
    }

    @Test
    public void theLoadingDialogShowsWhileThePlayerBuffers() {
        AppCompatActivity screen = VideoPlayerActivityTest.open();
        Player player = ((PlayerView) screen.findViewById(R.id.video_view)).getPlayer();
        // Waits for the first buffering to finish, so the next buffering state comes from the
        // seek.
        Device.idleUntil(() -> player.getPlaybackState() != Player.STATE_BUFFERING);
        // A seek, as the player's controls make, buffers again.
        player.seekTo(0);
        // The seek is expected to put the player straight back into buffering.
        assertEquals(Player.STATE_BUFFERING, player.getPlaybackState());
        // Runs pending fragment commits so the loading fragment can be found by its tag.
        screen.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("LoadingFragment"));
        Device.idleUntil(() -> player.getPlaybackState() != Player.STATE_BUFFERING);
        screen.getSupportFragmentManager().executePendingTransactions();
        // Once buffering ends, the loading fragment must be gone.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("LoadingFragment"));
    }
}
