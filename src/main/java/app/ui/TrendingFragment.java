/*
 * Shows a paged, endlessly scrolling list of trending videos and opens VideoPlayerActivity for a
 * tapped one. TrendingLoader fetches a page by its number as a string. Page 1 is requested when
 * the view is created and on refresh, and EndlessScrollListener requests later pages as the user
 * scrolls. Every onSuccess appends to trendingVideos, which the adapter shares, and refresh clears
 * that list first so the pages start over. Swipe-to-refresh calls the same refresh that
 * MainActivity.Refreshable exposes.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import app.ads.InterstitialAdLoader;
import app.adapter.MixedAdapter;
import app.network.api.TrendingLoader;
import app.model.Video;
import videostatus.creatify.com.videostatus.R;
import videostatus.creatify.com.videostatus.activity.MainActivity;
import videostatus.creatify.com.videostatus.activity.VideoPlayerActivity;
import videostatus.creatify.com.videostatus.helper.AppConstants;
import videostatus.creatify.com.videostatus.helper.EndlessScrollListener;

public class TrendingFragment extends Fragment implements TrendingLoader.TrendingLoaderListener, MainActivity.Refreshable{

    private TrendingLoader loader;
    private MixedAdapter adapter;
    private RecyclerView recyclerView;
    private AVLoadingIndicatorView loadingIndicator;
    private TextView emptyView;
    private SwipeRefreshLayout swipeRefresh;
    private InterstitialAdLoader adManager;
    private LinearLayoutManager layoutManager;
    /**
     * Owned by this fragment and handed to MixedAdapter as is, so every change to it must be
     * followed by a notify call.
     */
    private ArrayList<Video> trendingVideos=new ArrayList<Video>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_trending, container,false);

        swipeRefresh = view.findViewById(R.id.swipeToRefresh);
        swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        emptyView=view.findViewById(R.id.tv_no_data);
        loadingIndicator = view.findViewById(R.id.avi);
        recyclerView = view.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        adManager= new InterstitialAdLoader(getActivity());

        // The loader must exist before the scroll listener and the first load below can use it.
        initLoader();
        // The adapter holds the same trendingVideos list, so addAll in onSuccess shows up
        // through the adapter.
        adapter=new MixedAdapter(getActivity(), trendingVideos, new MixedAdapter.MixedClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(getActivity(),VideoPlayerActivity.class);
                // position indexes trendingVideos, the same list the adapter draws from.
                intent.putExtra("VIDEONAME",trendingVideos.get(position).getName());
                intent.putExtra("VIDEO_URL",trendingVideos.get(position).getUrl());
                intent.putExtra("CATEGORYID",trendingVideos.get(position).getCategoryId());
                intent.putExtra("VIDEOID",trendingVideos.get(position).getVideoId());
                intent.putExtra("VIDEOTHUMB",trendingVideos.get(position).getThumb());
                startActivity(intent);
                if (AppConstants.showInterstitial.equalsIgnoreCase("1"))
                {
                    AppConstants.count++;
                    if (AppConstants.count==AppConstants.videoClickRatio)
                    {

                        // One interstitial loader is built per view and reused whenever the shared
                        // counter reaches videoClickRatio.
                        adManager.loadInterstitial();
                        AppConstants.count=0;
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);


        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {

                loadingIndicator.show();
                // page comes from EndlessScrollListener; the spinner stays up until onSuccess or
                // onError hides it.
                loader.loadVideos(String.valueOf(page));
            }
        });
        // The first page loads without the spinner shown.
        loadingIndicator.hide();
        loader.loadVideos(String.valueOf(1));

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()  {
            @Override
            public void onRefresh() {


                refresh();

            }
        });
        return view;
    }

    @Override
    public void refresh() {
        // Page 1 replaces what is shown, so a refresh shows it once.
        trendingVideos.clear();
        // Notifying before the load empties the list on screen at once, so the range insert in
        // onSuccess then starts at 0.
        adapter.notifyDataSetChanged();
        loadingIndicator.show();
        loader.loadVideos(String.valueOf(1));
    }
    private void initLoader() {
        loader = new TrendingLoader(getActivity());
        loader.setListener(this);



    }

    @Override
    public void onError(String message, String errorType) {

        // Both spinners stop on error, but the list and the empty view are left as they were.
        swipeRefresh.setRefreshing(false);
        loadingIndicator.hide();

    }

    @Override
    public void onSuccess(ArrayList<Video> videos) {
        loadingIndicator.hide();
        swipeRefresh.setRefreshing(false);
        // New results are appended, and reported as inserted after the ones shown before.
        trendingVideos.addAll(videos);
        // Example: with 10 videos shown and 5 new, the list grows to 15 and the insert is reported
        // at position 10 for 5 items.
        adapter.notifyItemRangeInserted(trendingVideos.size()-videos.size(),videos.size());

        // Checked after the append, so the empty view shows only when nothing has loaded since the
        // last refresh; a later empty page leaves it hidden.
        if (trendingVideos.size()==0)
        {
            emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyView.setVisibility(View.GONE);
        }
    }
}
