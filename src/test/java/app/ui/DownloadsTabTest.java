/*
 * Robolectric tests of the downloads page (FavouriteFragment) inside MainActivity. It should list
 * stored videos by file name without ".mp4" and write one thumbnail per video. Tapping a thumbnail
 * opens VideoDownloadNewActivity with the video's path and name. The list should empty again on
 * resume once the store forgets the videos. The page should show the no-data text when nothing is
 * stored, and ask for storage permissions, showing a toast when they are denied. Providers are
 * recreated before each test, so no test sees another's videos.
 */
package app.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import host.Device;
import videostatus.creatify.com.videostatus.R;
import videostatus.creatify.com.videostatus.activity.MainActivity;
import videostatus.creatify.com.videostatus.activity.VideoDownloadNewActivity;

/** The downloads tab, over the videos the MediaStore stand-in holds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadsTabTest {
    /**
     * One application object both stores the videos and receives the permission grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void createProviders() {
        Device.createProviders();
    }

    @Test
    public void listsTheDownloadedVideosWithThumbnailsAndOpensOne() throws Exception {
        // The returned value is later matched against the VIDEO_URL extra, so it is the path the
        // page passes on.
        String first = Device.storeVideo(app, "Love 1_1.mp4");
        Device.storeVideo(app, "Sad 2_22.mp4");
        // Granted before the activity is built, so the page can list at once instead of asking, as
        // the last test shows it does without them.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = Device.page(main, FavouriteFragment.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The names appear in the order stored, each without its ".mp4" extension.
        assertEquals(Arrays.asList("Love 1_1", "Sad 2_22"), Device.texts(list));
        assertEquals(View.GONE, page.findViewById(R.id.tv_no_data).getVisibility());
        // Two stored videos must give two thumbnail rows, and the first row's DATA must name a
        // file that exists.
        try (Cursor thumbs = app.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Thumbnails.DATA}, null, null, null)) {
            assertEquals(2, thumbs.getCount());
            thumbs.moveToFirst();
            assertTrue(new File(thumbs.getString(0)).isFile());
        }

        // Opening is bound to the thumbnail image, not the whole row.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_image_thumb).performClick();
        Intent intent = Device.started(main);
        assertEquals(VideoDownloadNewActivity.class.getName(), intent.getComponent().getClassName());
        // The extra must equal the path stored for the first video.
        assertEquals(first, intent.getStringExtra("VIDEO_URL"));
        assertEquals("Love 1_1", intent.getStringExtra("VIDEONAME"));
    }

    @Test
    public void downloadsGoneFromTheDeviceLeaveTheListOnReturn() throws Exception {
        Device.storeVideo(app, "Love 1_1.mp4");
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View page = Device.page(controller.get(), FavouriteFragment.class);
        assertEquals(Arrays.asList("Love 1_1"), Device.texts(page.findViewById(R.id.recyclerView)));
        // A new MediaStore, as after the user deleted the videos, knows none of them.
        Device.createProviders();
        // Nothing else tells the page the store changed, so the list must reload when the activity
        // returns from pause.
        controller.pause().resume();
        // Runs the UI work posted by the resume before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_no_data).getVisibility());
        // The no-data text shows and no rows are left.
        assertEquals(Arrays.asList(), Device.texts(page.findViewById(R.id.recyclerView)));
    }

    @Test
    public void noDownloadsShowTheEmptyText() {
        // Permissions are granted but nothing is stored, so the page has nothing to list.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, Device.page(main, FavouriteFragment.class).findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void asksForStorageAndADenialShowsTheToast() {
        // No permissions are granted here, so building the activity makes the page ask.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // WRITE must come before READ, and the same array serves as the answer below. That
        // answer's code, (1 << 16) + 101 = 65637, carries the fragment request index plus one in
        // its upper 16 bits and 101 in its lower 16 bits.
        assertEquals(Arrays.asList(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        // The tab asks on creation and again on resume, while the first request is still open; the
        // user's answer goes to the first one, the fragment's first request index.
        main.onRequestPermissionsResult((1 << 16) + 101, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The denial's toast may come after the callback returns, so the check waits for it.
        Device.idleUntil(() -> ShadowToast.getLatestToast() != null);
        // Only the start of the message is fixed.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The app was not allowed to read or write to your storage."));
    }
}
