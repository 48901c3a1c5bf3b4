/*
 * Robolectric tests of the category and popular pages in MainActivity, with a new activity and
 * server for each test. The category grid shows four categories, and tapping one opens
 * CategoryActivity with its name and id. The popular list loads 10 rows at a time as the last row
 * is reached, and stops at 25. Pull-to-refresh restarts the list from the first page, and tapping
 * a row opens VideoPlayerActivity. A failed refresh must still hide the loading indicator.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import host.ApiServer;
import host.Device;
import videostatus.creatify.com.videostatus.R;
import videostatus.creatify.com.videostatus.activity.CategoryActivity;
import videostatus.creatify.com.videostatus.activity.MainActivity;
import videostatus.creatify.com.videostatus.activity.VideoPlayerActivity;

/** The categories and popular tabs of the main screen, loaded from the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainPagesTest {
    @Rule
    public final ApiServer server = new ApiServer();
    private MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns 0 while no adapter is attached, so wait conditions can be checked before the first
     * load.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Only laid-out rows have view holders, so it scrolls to the position and waits for the holder
     * before reading txt_video_name.
     */
    private static String name(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Device.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.txt_video_name)).getText().toString();
    }

    private static void tap(RecyclerView list, int position) {
        // Clicks linear_layout of a row that must already be laid out; a missing holder throws
        // NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.linear_layout).performClick();
    }

    @Test
    public void categoriesShowAndATapOpensTheCategory() {
        RecyclerView grid = Device.page(main, CategoryFragment.class).findViewById(R.id.recyclerView);
        Device.idleUntil(() -> count(grid) == 4);
        // Names come in server order; position 1 is "Funny", with id "2".
        assertEquals(Arrays.asList("Love", "Funny", "Sad", "Festival"), Device.texts(grid));
        tap(grid, 1);
        Intent intent = Device.started(main);
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Funny", intent.getStringExtra("CATEGORYNAME"));
        assertEquals("2", intent.getStringExtra("CATEGORYID"));
    }

    @Test
    public void popularVideosPageOnScrollRefreshAndOpenThePlayer() {
        View page = Device.page(main, TrendingFragment.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        Device.idleUntil(() -> count(list) == 10);
        // Recording starts after the first page, so only later inserts are captured.
        List<String> inserted = Device.insertions(list);
        // Reaching the last row, index 9, asks for the next page.
        list.scrollToPosition(9);
        Device.idleUntil(() -> count(list) == 20);
        // The second page arrives as one insert of 10 rows at position 10, not as a full reload.
        assertEquals(Arrays.asList("10+10"), inserted);
        list.scrollToPosition(19);
        // The third page has only 5 videos, so the total is 25.
        Device.idleUntil(() -> count(list) == 25);
        // Reaching row 24 asks for a fourth page. Once loading ends, the count is still 25, so a
        // page past the end adds nothing.
        list.scrollToPosition(24);
        Device.idleUntil(() -> page.findViewById(R.id.avi).getVisibility() == View.GONE);
        assertEquals(25, count(list));

        SwipeRefreshLayout swipe = page.findViewById(R.id.swipeToRefresh);
        Device.pullToRefresh(swipe);
        Device.idleUntil(() -> !swipe.isRefreshing());
        list.scrollToPosition(0);
        Device.idleUntil(() -> page.findViewById(R.id.avi).getVisibility() == View.GONE);
        // After a refresh, only the first page of 10 remains.
        assertEquals(10, count(list));
        list.scrollToPosition(9);
        // Paging works again after the refresh, so the page count restarted from the first page.
        Device.idleUntil(() -> count(list) == 20);
        // Row p shows "Love p+1": row 10, the first of page two, is "Love 11", and row 1 is "Love
        // 2".
        assertEquals("Love 11", name(list, 10));
        assertEquals("Love 2", name(list, 1));

        // Row 1 is video 2 of category 1; its URLs come from the server data.
        tap(list, 1);
        Intent intent = Device.started(main);
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Love 2", intent.getStringExtra("VIDEONAME"));
        assertEquals("2", intent.getStringExtra("VIDEOID"));
        assertEquals("1", intent.getStringExtra("CATEGORYID"));
        assertEquals("http://media.example/files/clip.mp4", intent.getStringExtra("VIDEO_URL"));
        assertEquals("http://media.example/files/thumb.png", intent.getStringExtra("VIDEOTHUMB"));
    }

    @Test
    public void aFailedPopularRefreshHidesTheLoadingIndicator() {
        View page = Device.page(main, TrendingFragment.class);
        Device.idleUntil(() -> count(page.findViewById(R.id.recyclerView)) == 10);
        // The server goes down only after the first page has loaded, so just the refresh fails.
        server.down();
        Device.pullToRefresh(page.findViewById(R.id.swipeToRefresh));
        // The indicator is up straight after the pull, before any response.
        assertEquals(View.VISIBLE, page.findViewById(R.id.avi).getVisibility());
        // The failure must still hide it.
        Device.idleUntil(() -> page.findViewById(R.id.avi).getVisibility() == View.GONE);
    }
}
