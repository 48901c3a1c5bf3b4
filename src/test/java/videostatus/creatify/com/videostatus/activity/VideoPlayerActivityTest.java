/*
 * Robolectric tests of the screen that streams a video by URL. It plays the clip, lists related
 * videos fetched from the API and swaps to one when tapped, downloads the clip to external
 * storage, and shares the saved file to WhatsApp, any app or Facebook. The ApiServer rule answers
 * each HTTP request as the JVM's proxy, and calling its down() mid-test makes later requests fail,
 * which the failure tests rely on.
 */
package videostatus.creatify.com.videostatus.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import host.ApiServer;
import host.Device;
import videostatus.creatify.com.videostatus.R;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    /**
     * Requests reach ApiServer as the proxy, and it serves the path /files/clip.mp4 from
     * DATA/files/clip.mp4, the file the download test compares against.
     */
    static final String CLIP = "http://media.example/files/clip.mp4";
    /**
     * A new server starts before each test and stops after it, so a down() in one test does not
     * carry into the next.
     */
    @Rule
    public final ApiServer server = new ApiServer();

    @Before
    public void createProviders() {
        Device.createProviders();
    }

    static VideoPlayerActivity open() {
        Intent intent = new Intent().putExtra("VIDEO_URL", CLIP).putExtra("VIDEONAME", "Love 1")
                .putExtra("VIDEOID", "1").putExtra("CATEGORYID", "1")
                .putExtra("VIDEOTHUMB", "http://media.example/files/thumb.png");
        // setup() takes the screen through create, start and resume. Nothing more is needed for it
        // to play and to ask the server for related videos.
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    @Test
    public void playsTheVideoAndSwitchesToATappedRelatedOne() {
        VideoPlayerActivity screen = open();
        Player player = ((PlayerView) screen.findViewById(R.id.video_view)).getPlayer();
        assertEquals(Uri.parse(CLIP), player.getCurrentMediaItem().playbackProperties.uri);
        assertTrue(player.getPlayWhenReady());
        TextView title = screen.findViewById(R.id.tvVideoTitle);
        assertEquals("Love 1", title.getText().toString());

        RecyclerView related = screen.findViewById(R.id.recyclerView_similar);
        // The related list arrives from the server on later looper turns, so the test waits for an
        // adapter with a bound first row.
        Device.idleUntil(() -> related.getAdapter() != null && related.findViewHolderForAdapterPosition(0) != null);
        // The server's related answer leaves out the video asked about, so "Love 1" is not among
        // the 11.
        assertEquals(11, related.getAdapter().getItemCount());
        assertEquals("Love 2", Device.texts(related).get(0));

        RecyclerView.Adapter<?> before = related.getAdapter();
        related.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_layout).performClick();
        assertEquals("Love 2", title.getText().toString());
        // Tapping a row reloads the list into a new adapter with the same count, so only a change
        // of adapter shows the reload is done. Then "Love 1", no longer playing, heads the list.
        Device.idleUntil(() -> related.getAdapter() != before && related.findViewHolderForAdapterPosition(0) != null);
        assertEquals(11, related.getAdapter().getItemCount());
        assertEquals("Love 1", Device.texts(related).get(0));
    }

    /**
     * Builds the content URI the app's file provider gives a file in the Video Status folder. The
     * path must be percent-encoded as the URI holds it, e.g. "Love 1_1.mp4" as "Love%201_1.mp4".
     */
    static Uri shared(String path) {
        return Uri.parse("content://videostatus.creatify.com.videostatus.provider/external_files/Video%20Status/" + path);
    }

    @Test
    public void downloadsOnceThenSharesTheFile() {
        // With storage granted, the tap downloads. The last test shows the same tap without the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        VideoPlayerActivity screen = open();
        View progress = screen.findViewById(R.id.progressView);
        screen.findViewById(R.id.iv_download).performClick();
        // The progress view shows on the tap itself, before the looper runs.
        assertEquals(View.VISIBLE, progress.getVisibility());
        Device.idleUntil(() -> Device.texts(screen.getWindow().getDecorView()).contains("Status Download Complete"));
        assertEquals(View.GONE, progress.getVisibility());
        File file = new File(Environment.getExternalStorageDirectory(), "Video Status/Love 1_1.mp4");
        // Equal lengths show that the whole served file was written.
        assertEquals(new File(ApiServer.DATA, "files/clip.mp4").length(), file.length());

        screen.findViewById(R.id.snackbar_action).performClick();
        Intent share = Device.started(screen);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(shared("Love%201_1.mp4"), share.getParcelableExtra(Intent.EXTRA_STREAM));

        screen.findViewById(R.id.iv_whatsApp).performClick();
        // The progress view stays hidden, because the saved file is shared rather than downloaded
        // again.
        assertEquals(View.GONE, progress.getVisibility());
        Intent whatsApp = Device.started(screen);
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(shared("Love%201_1.mp4"), whatsApp.getParcelableExtra(Intent.EXTRA_STREAM));

        screen.findViewById(R.id.iv_share).performClick();
        Intent any = Device.started(screen);
        // The intent has no package, so any app that takes the share may handle it.
        assertEquals(null, any.getPackage());
        assertEquals(shared("Love%201_1.mp4"), any.getParcelableExtra(Intent.EXTRA_STREAM));

        screen.findViewById(R.id.iv_facebook).performClick();
        // Here the Facebook tap opens the SDK's FacebookActivity, unlike on the saved-videos
        // screen, where the same tap starts nothing.
        assertEquals(FacebookActivity.class.getName(), Device.started(screen).getComponent().getClassName());
    }

    @Test
    public void aFailedRelatedVideosLoadSaysWhy() {
        // The server goes down before open, so the related-videos request fails. The proxy
        // settings stay, so the connection goes to the closed port that the toast names.
        server.down();
        open();
        Device.idleUntil(() -> ShadowToast.showedToast("Failed to connect to /127.0.0.1:" + System.getProperty("http.proxyPort")));
    }

    @Test
    public void aFailedDownloadHidesTheProgressSaysWhyAndKeepsNoFile() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        VideoPlayerActivity screen = open();
        View progress = screen.findViewById(R.id.progressView);
        server.down();
        screen.findViewById(R.id.iv_download).performClick();
        Device.idleUntil(() -> progress.getVisibility() == View.GONE);
        // The toast shows the exception's toString, class name included.
        assertTrue(ShadowToast.showedToast("java.net.ConnectException: Connection refused"));
        assertFalse(Device.texts(screen.getWindow().getDecorView()).contains("Status Download Complete"));
        // A failed download leaves no partial file behind.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Video Status/Love 1_1.mp4").exists());
    }

    @Test
    public void withoutStoragePermissionATapOnlyAsksForIt() {
        VideoPlayerActivity screen = open();
        screen.findViewById(R.id.iv_download).performClick();
        // 2012 is the request code the screen uses when this tap finds storage not granted. No
        // download starts.
        assertEquals(2012, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertEquals(View.GONE, screen.findViewById(R.id.progressView).getVisibility());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Video Status/Love 1_1.mp4").exists());
    }
}
