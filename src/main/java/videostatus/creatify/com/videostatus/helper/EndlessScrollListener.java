package videostatus.creatify.com.videostatus.helper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

// Pass to RecyclerView

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {


    /**
     * Only its item count and last visible position are read on each scroll.
     */
    RecyclerView.LayoutManager layoutManager;
    private int threshold = 8; // The minimum amount of items to have below your current scroll position before loading more.
    private int page = 1;
    private int previousTotal = 0; // The total number of items in the dataset after the last load
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    private int startPage = 1;


    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }


    /**
     * Largest of the last visible positions, one per staggered span; returns 0 for an empty array.
     */
    public int findMax(int[] last) {
        int holder = 0;
        for (int i = 0; i < last.length; i++) {
            if (i == 0) {
                holder = last[i];
            } else {
                if (last[i] > holder) {
                    holder = last[i];
                }
            }
        }
        return holder;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


        int lastVisibleItemPosition = 0;

        // Total item count, checked against previousTotal to tell when a load has finished or the
        // list has been reset.
        int totalItemCount = layoutManager.getItemCount();

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisibleItemPosition = findMax(lastVisibleItemPositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotal) {
            this.page = this.startPage;
            this.previousTotal = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // If it's still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // If it isn't currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        // threshold should reflect how many total columns there are too
        if (!loading && (lastVisibleItemPosition + threshold) > totalItemCount) {
            this.page++;
            onLoadMore(this.page, totalItemCount, recyclerView);
            loading = true;
        }
    }


    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
