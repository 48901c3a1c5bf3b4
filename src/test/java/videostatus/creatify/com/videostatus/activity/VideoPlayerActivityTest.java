package videostatus.creatify.com.videostatus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.ApiServer;
import host.Device;
import videostatus.creatify.com.videostatus.R;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    static final String CLIP = "http://media.example/files/clip.mp4";
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer().start();
        Device.createProviders();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static VideoPlayerActivity open() {
        Intent intent = new Intent().putExtra("VIDEO_URL", CLIP).putExtra("VIDEONAME", "Love 1")
                .putExtra("VIDEOID", "1").putExtra("CATEGORYID", "1")
                .putExtra("VIDEOTHUMB", "http://media.example/files/thumb.png");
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
        Device.idleUntil(() -> related.getAdapter() != null && related.findViewHolderForAdapterPosition(0) != null);
        assertEquals(11, related.getAdapter().getItemCount());
        assertEquals("Love 2", Device.texts(related).get(0));

        RecyclerView.Adapter<?> before = related.getAdapter();
        related.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_layout).performClick();
        assertEquals("Love 2", title.getText().toString());
        Device.idleUntil(() -> related.getAdapter() != before && related.findViewHolderForAdapterPosition(0) != null);
        assertEquals(11, related.getAdapter().getItemCount());
        assertEquals("Love 1", Device.texts(related).get(0));
    }
}
