/*
 * Robolectric tests of the screen that plays a video already saved on the device. It plays the
 * file named by VIDEO_URL, titles it with VIDEONAME, lists the other saved videos, switches to one
 * when its thumbnail is tapped, and shares the playing file. Each test first stores copies of a
 * clip on external storage through Device, then drives the views and the main looper.
 */
package videostatus.creatify.com.videostatus.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static videostatus.creatify.com.videostatus.activity.VideoPlayerActivityTest.shared;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import host.Device;
import videostatus.creatify.com.videostatus.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoDownloadNewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the URI of the media item loaded in the player behind video_view. With no player or no
     * item, this throws a NullPointerException instead of failing an assertion.
     */
    private static Uri playing(VideoDownloadNewActivity screen) {
        return ((PlayerView) screen.findViewById(R.id.video_view)).getPlayer().getCurrentMediaItem().playbackProperties.uri;
    }

    @Test
    public void playsTheFileListsTheOthersSwitchesAndShares() throws Exception {
        // The providers must exist before storeVideo, because its scan inserts each file into the
        // "media" provider.
        Device.createProviders();
        String love = Device.storeVideo(app, "Love 1_1.mp4");
        String sad = Device.storeVideo(app, "Sad 2_22.mp4");
        Device.storeVideo(app, "Funny 3_13.mp4");
        // Storage is granted before setup, so the screen lists the other videos at once, without
        // the prompt that the second test answers.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        Intent intent = new Intent().putExtra("VIDEO_URL", love).putExtra("VIDEONAME", "Love 1_1");
        VideoDownloadNewActivity screen = Robolectric.buildActivity(VideoDownloadNewActivity.class, intent).setup().get();
        assertEquals(Uri.parse(love), playing(screen));
        TextView title = screen.findViewById(R.id.tvVideoTitle);
        assertEquals("Love 1_1", title.getText().toString());
        RecyclerView others = screen.findViewById(R.id.recyclerView_similar);
        // The playing file is left out of the list, and the other two come in the order they were
        // stored.
        assertEquals(Arrays.asList("Sad 2_22", "Funny 3_13"), Device.texts(others));

        others.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_image_thumb).performClick();
        assertEquals(Uri.parse(sad), playing(screen));
        assertEquals("Sad 2_22", title.getText().toString());
        // After the switch the list is rebuilt on later looper turns, so waiting for a second row
        // keeps texts from reading a half-bound list. The video just left now joins the list and
        // the new one drops out.
        Device.idleUntil(() -> others.findViewHolderForAdapterPosition(1) != null);
        assertEquals(Arrays.asList("Love 1_1", "Funny 3_13"), Device.texts(others));

        screen.findViewById(R.id.iv_whatsApp).performClick();
        // started takes the next queued intent, so each share is checked once and the queue is
        // empty again before the Facebook tap.
        Intent whatsApp = Device.started(screen);
        assertEquals("com.whatsapp", whatsApp.getPackage());
        // The URI comes from the app's file provider, so the space in "Sad 2_22.mp4" is
        // percent-encoded as "Sad%202_22.mp4".
        assertEquals(shared("Sad%202_22.mp4"), whatsApp.getParcelableExtra(Intent.EXTRA_STREAM));
        screen.findViewById(R.id.iv_share).performClick();
        assertEquals(shared("Sad%202_22.mp4"), Device.started(screen).getParcelableExtra(Intent.EXTRA_STREAM));
        screen.findViewById(R.id.iv_facebook).performClick();
        // Without the Facebook app the share dialog cannot show a video, and the tap does nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void grantingStorageInThePromptListsTheOtherVideos() throws Exception {
        Device.createProviders();
        String love = Device.storeVideo(app, "Love 1_1.mp4");
        Device.storeVideo(app, "Sad 2_22.mp4");
        Intent intent = new Intent().putExtra("VIDEO_URL", love).putExtra("VIDEONAME", "Love 1_1");
        VideoDownloadNewActivity screen = Robolectric.buildActivity(VideoDownloadNewActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Without granted storage, the screen asks for it on creation with request code 101.
        assertEquals(101, request.requestCode);
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        // Robolectric records the request but never answers it, so the test grants the permissions
        // and then hands the result to the screen as the system would.
        screen.onRequestPermissionsResult(101, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Device.idleUntil(() -> !Device.texts(screen.findViewById(R.id.recyclerView_similar)).isEmpty());
        assertEquals(Arrays.asList("Sad 2_22"), Device.texts(screen.findViewById(R.id.recyclerView_similar)));
    }
}
