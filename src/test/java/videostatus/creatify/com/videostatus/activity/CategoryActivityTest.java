/*
 * Robolectric tests of CategoryActivity opened with a category name and id. Category 1 shows its
 * title and loads 10 rows, then the remaining 2. A refresh brings back the first 10, and Home
 * finishes the activity. An empty category shows the no-data text until a refresh finds videos. A
 * page past the last one must leave the list as it is.
 */
package videostatus.creatify.com.videostatus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;
import java.util.List;

import host.ApiServer;
import host.Device;
import videostatus.creatify.com.videostatus.R;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {
    @Rule
    public final ApiServer server = new ApiServer();

    /**
     * Sends the same two extras a category tap on the main screen sends, as MainPagesTest checks.
     */
    private static CategoryActivity open(String name, String id) {
        Intent intent = new Intent().putExtra("CATEGORYNAME", name).putExtra("CATEGORYID", id);
        return Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
    }

    /**
     * Reads the adapter without a null check, so it may only be called once the list has one.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void showsTheCategoryPageByPageRefreshesAndGoesBack() {
        CategoryActivity screen = open("Love", "1");
        assertEquals("Love", screen.getSupportActionBar().getTitle());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        View loading = screen.findViewById(R.id.avi);
        // Category 1 holds 12 videos: the first page brings 10.
        Device.idleUntil(() -> count(list) == 10);
        assertEquals(View.GONE, loading.getVisibility());
        List<String> inserted = Device.insertions(list);
        list.scrollToPosition(9);
        Device.idleUntil(() -> count(list) == 12);
        // The remaining 2 arrive as one insert at position 10.
        assertEquals(Arrays.asList("10+2"), inserted);

        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeToRefresh);
        Device.pullToRefresh(swipe);
        Device.idleUntil(() -> !swipe.isRefreshing());
        // The refresh drops back to the first page, starting with "Love 1".
        assertEquals(10, count(list));
        assertEquals("Love 1", Device.texts(list).get(0));

        // The Home item must finish the screen.
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyCategoryShowsTheNoDataTextUntilARefreshFindsVideos() throws JSONException {
        // Category 4 starts with no videos.
        CategoryActivity screen = open("Festival", "4");
        Device.idleUntil(() -> screen.findViewById(R.id.avi).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_no_data).getVisibility());

        // Moves the server's first video into category 4, so the refresh's request finds one.
        server.data.getJSONArray("videos").getJSONObject(0).put("catid", "4");
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeToRefresh);
        Device.pullToRefresh(swipe);
        Device.idleUntil(() -> !swipe.isRefreshing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.txt_no_data).getVisibility());
    }

    @Test
    public void anEmptyPagePastTheLastKeepsTheList() {
        // Category 3 has 5 videos, fewer than a page.
        CategoryActivity screen = open("Sad", "3");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        Device.idleUntil(() -> count(list) == 5);
        // Reaching the last row asks for another page, which comes back empty.
        list.scrollToPosition(4);
        Device.idleUntil(() -> screen.findViewById(R.id.avi).getVisibility() == View.GONE);
        // The empty page must neither shrink the list nor swap it for the no-data text.
        assertEquals(5, count(list));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.txt_no_data).getVisibility());
    }
}
