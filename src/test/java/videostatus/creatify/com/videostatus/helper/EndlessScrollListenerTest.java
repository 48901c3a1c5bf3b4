/*
 * Drives EndlessScrollListener's paging by hand. Shown fakes a layout manager whose item count and
 * last visible position the test sets, and onScrolled is called directly with no real list.
 */
package videostatus.creatify.com.videostatus.helper;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EndlessScrollListenerTest {
    /** A list of count items whose last visible one is last. */
    static class Shown extends LinearLayoutManager {
        int count, last;

        Shown() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public int getItemCount() {
            return count;
        }

        @Override
        public int findLastVisibleItemPosition() {
            return last;
        }
    }

    @Test
    public void asksForEachNextPageOnceAndStartsAgainAfterARefresh() {
        Shown shown = new Shown();
        List<Integer> pages = new ArrayList<>();
        EndlessScrollListener listener = new EndlessScrollListener(shown) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                pages.add(page);
            }
        };
        shown.count = 10;
        shown.last = 1;
        // Position 1 of 10 is too far from the end to ask for a page. The view can be null because
        // the listener reads its counts from Shown.
        listener.onScrolled(null, 0, 10);
        assertEquals(Arrays.asList(), pages);
        shown.last = 5;
        listener.onScrolled(null, 0, 10);
        // A second scroll while the count is still 10 asks for nothing more, because page 2 stays
        // pending until more items arrive.
        listener.onScrolled(null, 0, 10);
        assertEquals(Arrays.asList(2), pages);
        // Growing to 20 items ends the wait for page 2, so reaching position 15 asks for page 3.
        shown.count = 20;
        shown.last = 15;
        listener.onScrolled(null, 0, 10);
        assertEquals(Arrays.asList(2, 3), pages);

        // A count below the last one seen, as when a refresh empties the list, starts paging over,
        // so the next request is page 2 again.
        shown.count = 0;
        shown.last = -1;
        listener.onScrolled(null, 0, 0);
        shown.count = 10;
        shown.last = 5;
        listener.onScrolled(null, 0, 0);
        assertEquals(Arrays.asList(2, 3, 2), pages);
    }
}
