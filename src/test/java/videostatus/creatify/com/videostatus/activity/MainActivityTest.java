/*
 * Robolectric tests of MainActivity's tabs, drawer and back handling. The AppConstants fields are
 * static, so @Before sets the ones these tests rely on: ads off, a zero interstitial count, and a
 * fixed publisher and admin email. Tab selection should swap icons, reload the page and count
 * toward an interstitial. Each drawer item starts its intent and closes the drawer. Back closes
 * the drawer first, and after that it shows the exit or more-apps dialogs.
 */
package videostatus.creatify.com.videostatus.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.ui.CategoryFragment;
import host.ApiServer;
import host.Device;
import videostatus.creatify.com.videostatus.R;
import videostatus.creatify.com.videostatus.helper.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final ApiServer server = new ApiServer();

    @Before
    public void start() {
        // Ads stay off unless a test turns them on, and the fixed publisher and email let intent
        // URIs be compared exactly.
        AppConstants.showBanner = "0";
        AppConstants.showInterstitial = "0";
        AppConstants.count = 0;
        AppConstants.publisherId = "Publisher";
        AppConstants.adminEmail = "admin@media.example";
    }

    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the drawable resource id the tab's icon was created from.
     */
    private static int icon(TabLayout tabs, int position) {
        return shadowOf(tabs.getTabAt(position).getIcon()).getCreatedFromResId();
    }

    @Test
    public void aSelectedTabGetsItsWhiteIconReloadsItsPageAndCountsTowardAnInterstitial() {
        AppConstants.showInterstitial = "1";
        // With a ratio of 2, the second counted selection reaches the limit.
        AppConstants.videoClickRatio = 2;
        MainActivity main = open();
        RecyclerView grid = Device.page(main, CategoryFragment.class).findViewById(R.id.recyclerView);
        Device.idleUntil(() -> grid.getAdapter() != null);
        // The first adapter is kept so a reload can be seen as a new adapter instance.
        RecyclerView.Adapter<?> loaded = grid.getAdapter();
        TabLayout tabs = main.findViewById(R.id.tabLayout);

        // Popular is selected at launch, so selecting tab 0 is a change.
        tabs.getTabAt(0).select();
        // Only the selected tab gets its white icon; the downloads tab otherwise uses its gray
        // one.
        assertEquals(R.drawable.ic_category_white, icon(tabs, 0));
        assertEquals(R.drawable.ic_popular, icon(tabs, 1));
        assertEquals(R.drawable.ic_download_gray, icon(tabs, 2));
        // Count goes from 0 to 1 on this first selection.
        assertEquals(1, AppConstants.count);
        Device.idleUntil(() -> grid.getAdapter() != loaded);

        // Count reaches 2, the videoClickRatio, and after that it reads 0 again.
        tabs.getTabAt(2).select();
        assertEquals(R.drawable.ic_download_white, icon(tabs, 2));
        assertEquals(0, AppConstants.count);
    }

    /**
     * Opens the drawer without animation, triggers the menu item, waits until the drawer has shut,
     * and returns the intent the item started.
     */
    private static Intent pick(MainActivity main, int item) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        closes(drawer);
        return Device.started(main);
    }

    /** The drawer slides shut over the frames that follow, each of which settles it further. */
    private static void closes(DrawerLayout drawer) {
        Device.idleUntil(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    @Test
    public void drawerItemsStartTheirIntentsAndCloseTheDrawer() {
        MainActivity main = open();
        // Rate app opens the Play store page for the app's package id.
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=videostatus.creatify.com.videostatus"),
                pick(main, R.id.nav_rate_app).getData());
        Intent share = pick(main, R.id.nav_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Video Status for more Videos"));
        // The developer page uses publisherId, set to "Publisher" in @Before.
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Publisher"), pick(main, R.id.nav_other_app).getData());

        // A cc of "0" counts as none, so only the first address should remain.
        AppConstants.adminCc1 = "cc1@media.example";
        AppConstants.adminCc2 = "0";
        // The mail intent is read from EXTRA_INTENT of the intent that was started.
        Intent mail = pick(main, R.id.nav_contact).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("admin@media.example", mail.getData().getSchemeSpecificPart());
        assertArrayEquals(new String[]{"cc1@media.example"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
    }

    @Test
    public void theContactCcJoinsTwoAddressesAndLeavesOutZero() {
        MainActivity main = open();
        // Each case is cc1, cc2 and the expected single cc entry. Two addresses become one
        // comma-joined entry, "0" is dropped, and two zeros leave one empty string rather than an
        // empty array.
        String[][] cases = {{"a@x", "b@y", "a@x,b@y"}, {"0", "b@y", "b@y"}, {"0", "0", ""}};
        for (String[] cc : cases) {
            AppConstants.adminCc1 = cc[0];
            AppConstants.adminCc2 = cc[1];
            Intent mail = pick(main, R.id.nav_contact).getParcelableExtra(Intent.EXTRA_INTENT);
            assertArrayEquals(new String[]{cc[2]}, mail.getStringArrayExtra(Intent.EXTRA_CC));
        }
    }

    @Test
    public void backClosesTheDrawerThenAlternatesTheExitAndMoreAppsDialogs() {
        MainActivity main = open();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back only closes it and shows no dialog.
        main.onBackPressed();
        closes(drawer);
        assertEquals(null, ShadowDialog.getLatestDialog());

        // The next back shows the exit dialog; its rectangle ad is hidden because banners are off.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, exit.findViewById(R.id.fb_rectangle_ad).getVisibility());
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());

        // Reads the private field moreApps by reflection, and waits until the app list has been
        // set before the next back.
        Device.idleUntil(() -> ReflectionHelpers.getField(main, "moreApps") != null);
        // This back shows the more-apps dialog instead of the exit dialog.
        main.onBackPressed();
        Dialog more = ShadowDialog.getLatestDialog();
        RecyclerView apps = more.findViewById(R.id.recyclerView);
        Device.idleUntil(() -> apps.findViewHolderForAdapterPosition(1) != null);
        // Two apps are listed; tapping the second opens its URL.
        assertEquals(2, apps.getAdapter().getItemCount());
        apps.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Uri.parse("https://apps.media.example/quotes"), Device.started(main).getData());
        more.findViewById(R.id.btn_close).performClick();
        assertFalse(more.isShowing());

        // Back shows the exit dialog again, whose more button opens the publisher page.
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_more).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Publisher"), Device.started(main).getData());
        main.onBackPressed();
        // The exit button finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(main.isFinishing());
    }
}
