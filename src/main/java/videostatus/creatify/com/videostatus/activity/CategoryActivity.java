/*
 * Shows a paged, vertical list of videos for one category, whose name and id come from the
 * launching intent. onCreate builds the no-internet dialog and creates the videos list before
 * initViews, so the adapter, the click handler and the loader callbacks all share that one list.
 * initViews then requests page 1. EndlessScrollListener's onLoadMore asks for further pages, and
 * swipe-to-refresh clears the list and asks for page 1 again. VideoLoader answers in onSuccess,
 * which appends items and switches between the list and the no-data text, or in onError, which
 * only stops the spinners. Tapping a video opens VideoPlayerActivity and counts toward an
 * interstitial.
 */
package videostatus.creatify.com.videostatus.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import app.ads.InterstitialAdLoader;
import app.adapter.MixedAdapter;
import app.model.Video;
import app.network.api.VideoLoader;
import app.video.status.core.receiver.ConnectivityReceiver;

import videostatus.creatify.com.videostatus.R;
import videostatus.creatify.com.videostatus.helper.AppConstants;
import videostatus.creatify.com.videostatus.helper.AppController;
import videostatus.creatify.com.videostatus.helper.EndlessScrollListener;

public class CategoryActivity extends AppCompatActivity implements VideoLoader.VideoListener, ConnectivityReceiver.ConnectivityListener {
    private AdView adView;
    private RecyclerView recycler;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * The single list behind the adapter. It is created in onCreate, grows only through addAll in
     * onSuccess, and is emptied by a pull-to-refresh.
     */
    private ArrayList<Video> videos;
    private VideoLoader loader;
    private LinearLayoutManager layoutManager;
    private MixedAdapter adapter;
    private AVLoadingIndicatorView loadingIndicator;
    private String categoryName, categoryId;
    private TextView noDataText;
    private AlertDialog noInternetDialog;
    /**
     * Registered in onResume and unregistered in onPause, so it receives broadcasts only while the
     * activity is in the foreground.
     */
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver();

    /**
     * The banner is only built when showBanner is "1"; otherwise adView stays null and onDestroy
     * skips it.
     */
    private void loadBannerAd() {
        if (AppConstants.showBanner.equalsIgnoreCase("1")) {
            LinearLayout adContainer = findViewById(R.id.ad_container);
            adView = new AdView(this, getResources().getString(R.string.fb_banner_placement_id), AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            adView.loadAd();
        }
    }

    private void initLoader() {
        loader = new VideoLoader(this);
        // Every fetchVideos call, whether for the first page, a later page or a refresh, reports
        // back to onSuccess or onError on this activity.
        loader.setListener(this);
    }

    private void createNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No Internet");
        builder.setMessage("Please Enable Internet Connection.")
                .setCancelable(false);
        // Built once and not cancelable, so Back and outside taps leave it open. Only
        // onConnectivityChanged(true) closes it.
        noInternetDialog = builder.create();
    }

    private void initViews() {
        loadingIndicator = findViewById(R.id.avi);
        swipeRefresh = findViewById(R.id.swipeToRefresh);
        swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        recycler = findViewById(R.id.recyclerView);
        // false keeps items in normal top-to-bottom order.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        noDataText = findViewById(R.id.txt_no_data);
        // Both values come from the launching intent, and a missing extra gives null. categoryId
        // is passed unchanged to every fetch.
        categoryName = getIntent().getStringExtra("CATEGORYNAME");
        categoryId = getIntent().getStringExtra("CATEGORYID");
        getSupportActionBar().setTitle(categoryName);
        initLoader();
        // The adapter holds the same list that onSuccess appends to, so videos must exist
        // before initViews runs.
        adapter = new MixedAdapter(this, videos, new MixedAdapter.MixedClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent i = new Intent(CategoryActivity.this, VideoPlayerActivity.class);
                // Each extra is read from the video at the position the adapter reports for the
                // tap.
                i.putExtra("VIDEONAME", videos.get(position).getName());
                i.putExtra("VIDEO_URL", videos.get(position).getUrl());
                i.putExtra("CATEGORYID", videos.get(position).getCategoryId());
                i.putExtra("VIDEOID", videos.get(position).getVideoId());
                i.putExtra("VIDEOTHUMB", videos.get(position).getThumb());
                startActivity(i);
                // Shows an interstitial after every videoClickRatio-th opened video.
                if (AppConstants.showInterstitial.equalsIgnoreCase("1")) {
                    // AppConstants.count is the same static counter that MainActivity's page
                    // changes increment, so both actions add to one count. For example, with
                    // videoClickRatio 3, the third counted action shows the ad and resets the
                    // count to 0.
                    AppConstants.count++;
                    if (AppConstants.count == AppConstants.videoClickRatio) {
                        new InterstitialAdLoader(CategoryActivity.this).loadInterstitial();
                        AppConstants.count = 0;
                    }
                }

            }
        });
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int pagNo, int totalItemCount, RecyclerView view) {
                loadingIndicator.show();
                loader.fetchVideos(categoryId, String.valueOf(pagNo));
            }
        });
        loadingIndicator.show();
        // The first page is requested as soon as the views and listeners exist. It is sent as the
        // string "1", in the same form as every later page number.
        loader.fetchVideos(categoryId, String.valueOf(1));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 replaces what is shown, so a refresh shows it once.
                videos.clear();
                // Notifying right after the clear keeps the adapter's item count in step with the
                // empty list. Without it, the insert range reported by onSuccess would be based on
                // the old count.
                adapter.notifyDataSetChanged();
                // No loadingIndicator here, because the swipe spinner shows progress; onSuccess or
                // onError stops it.
                loader.fetchVideos(categoryId, String.valueOf(1));
            }
        });
    }

    @Override
    public void onError(String error, String errorCode) {
        // On failure the indicator and the refresh spinner stop.
        swipeRefresh.setRefreshing(false);
        loadingIndicator.hide();
    }

    @Override
    public void onSuccess(ArrayList<Video> dataset) {
        swipeRefresh.setRefreshing(false);
        loadingIndicator.hide();
        // Appends after the items already shown. For example, with 10 shown and 10 arriving, size
        // becomes 20 and the range reported below starts at 20 - 10 = 10 with length 10.
        videos.addAll(dataset);
        // The new items are reported as inserted after the ones shown before.
        adapter.notifyItemRangeInserted(videos.size() - dataset.size(), dataset.size());
        // The list is empty only when no page has delivered an item since it was created or last
        // cleared; in that case the no-data text replaces the list.
        if(videos.size()==0){
            recycler.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        }else {
            recycler.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
        }

    }

    @Override
    public void onConnectivityChanged(boolean connected) {
        if (!connected) {
            // The isShowing check stops repeated disconnect events from showing the dialog twice,
            // and nothing is shown while the activity is finishing.
            if (noInternetDialog != null && !noInternetDialog.isShowing() && !isFinishing()) {
                noInternetDialog.show();
            }
        } else {
            // Reconnecting only closes the dialog. Nothing here requests a page again; a
            // pull-to-refresh does.
            if (noInternetDialog != null && noInternetDialog.isShowing()) {
                noInternetDialog.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        createNoInternetDialog();
        AppController.setCallback(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        videos = new ArrayList<>();
        initViews();
        loadBannerAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and behaves like Back. The
        // call still falls through to the superclass.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Must pair with the registration in onResume, because unregistering a receiver that is
        // not registered throws IllegalArgumentException.
        unregisterReceiver(connectivityReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        super.onResume();
    }
}
