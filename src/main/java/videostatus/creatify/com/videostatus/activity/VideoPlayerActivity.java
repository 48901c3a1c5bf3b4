/*
 * Plays a video taken from the launching intent with ExoPlayer, fills a two-column grid with
 * related videos, and downloads the current video to share or save it. onCreate reads the intent
 * extras, starts the related-videos request and calls playVideo. Tapping a related item rewrites
 * the current-video fields, builds a new player and reloads the grid. Tapping a share or download
 * icon goes to onClick, which either downloads the file (reported through onStart, onProgress and
 * onComplete) or reuses the saved copy, then calls scanAndShare. The same icon id travels along
 * the whole path and picks the share action at the end.
 */
package videostatus.creatify.com.videostatus.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;

import app.ads.InterstitialAdLoader;
import app.adapter.VideoAdapter;
import app.loading.LoadingUtils;
import app.model.Video;
import app.network.api.RelatedVideosLoader;
import app.video.status.core.receiver.ConnectivityReceiver;

import videostatus.creatify.com.videostatus.R;
import videostatus.creatify.com.videostatus.helper.AppConstants;
import videostatus.creatify.com.videostatus.helper.AppController;
import videostatus.creatify.com.videostatus.helper.FileDownloader;
import videostatus.creatify.com.videostatus.views.CircularProgressBar;
import videostatus.creatify.com.videostatus.views.DynamicHeightImageView;

/**
 * Implements the listener interfaces itself, so download progress, related-video results,
 * connectivity changes and Facebook share results all arrive as callbacks on this activity.
 */
public class VideoPlayerActivity extends AppCompatActivity implements FileDownloader.DownloadListener,
        View.OnClickListener, RelatedVideosLoader.RelatedVideosListener, ConnectivityReceiver.ConnectivityListener, FacebookCallback<Sharer.Result> {
    private TextView titleView;
    /**
     * Describe the video now playing. onItemClick overwrites all four, and onClick builds the
     * download name from videoName and videoId, so a download always targets the video selected
     * last.
     */
    private String videoUrl, videoId, videoName, thumbUrl;
    private PlayerView playerView;
    private SimpleExoPlayer player;
    private ImageView backButton;
    private RecyclerView similarVideosRecycler;
    private RelativeLayout rlLayout, coordinatorLayout;
    private RelativeLayout progressView;
    private CircularProgressBar progressBar;
    private DynamicHeightImageView previewImage;
    /**
     * Holds the related videos collected by onSuccess; it is cleared whenever a related video is
     * tapped, before the next request.
     */
    private ArrayList<Video> similarVideos;
    private RelatedVideosLoader similarVideosLoader;
    private AlertDialog noInternetDialog;
    /**
     * Position of the last tapped item in the adapter's list.
     */
    private int currentIndex;
    /**
     * Reports back through this activity's onStart, onProgress, onComplete and onError download
     * callbacks.
     */
    private FileDownloader downloadHelper;
    private InterstitialAdLoader interstitialAd = new InterstitialAdLoader(this);
    private ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    private ShareDialog shareDialog;

    /**
     * Receives results forwarded from onActivityResult, which is how the share dialog's callbacks
     * on this activity get invoked.
     */
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // The callback manager must exist before the share dialog registers with it.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(VideoPlayerActivity.this);
        shareDialog.registerCallback(callbackManager, this);

        // Built before anything else so that noInternetDialog exists before onConnectivityChanged
        // can run; that method still null-checks it.
        setupInternetDialog();
        AppController.setCallback(this);

        downloadHelper = new FileDownloader(this, this);
        // Must run before playVideo, which writes to titleView and playerView.
        initViews();
        setupAdBanner();
        videoUrl = getIntent().getStringExtra("VIDEO_URL");
        videoName = getIntent().getStringExtra("VIDEONAME");
        videoId = getIntent().getStringExtra("VIDEOID");
        // The category id is only needed for the first related-videos request; after that each
        // tapped item supplies its own.
        String categoryId = getIntent().getStringExtra("CATEGORYID");
        thumbUrl = getIntent().getStringExtra("VIDEOTHUMB");
        similarVideos = new ArrayList<>();
        similarVideosLoader = new RelatedVideosLoader(this);
        similarVideosLoader.setListener(this);
        // The related-videos request and playback start independently; the grid fills only when
        // onSuccess arrives.
        similarVideosLoader.loadRelatedVideos(categoryId, videoId);
        playVideo(videoUrl);
    }

    private void playVideo(String videoUrl) {
        // Releases the previous player before replacing it, so a related-video tap does not leave
        // the old instance holding its resources.
        if (player != null) {
            player.release();
        }
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        // A new player is built for every video, with an adaptive track selector.
        player = new SimpleExoPlayer.Builder(VideoPlayerActivity.this, new DefaultRenderersFactory(VideoPlayerActivity.this)).setTrackSelector(new DefaultTrackSelector(trackSelectionFactory)).build();
        titleView.setText(videoName);
        playerView.setPlayer(player);

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // The data source sends a user agent derived from the package name.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(VideoPlayerActivity.this,
                Util.getUserAgent(VideoPlayerActivity.this,
                        VideoPlayerActivity.this.getPackageName()), bandwidthMeter);

        Uri mp4VideoUri = Uri.parse(videoUrl);
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mp4VideoUri);
        // Prepare loads the progressive stream; setPlayWhenReady(true) makes it start on its own
        // once enough is buffered.
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);

        // Listen for events
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Errors only show a short toast; playback is not retried.
                Toast.makeText(VideoPlayerActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Only STATE_BUFFERING shows the loading dialog; idle, ready and ended all hide
                // it, so a buffering-to-ready change removes it.
                if (playbackState == Player.STATE_BUFFERING) {
                    LoadingUtils.showLoading(getSupportFragmentManager());
                } else {
                    LoadingUtils.hideLoading(getSupportFragmentManager());
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }
        });

    }

    private void setupAdBanner() {
        // The Facebook banner is added only when showBanner is "1", ignoring case; otherwise the ad
        // container stays empty.
        if (AppConstants.showBanner.equalsIgnoreCase("1")) {
            LinearLayout adContainer = findViewById(R.id.ad_container);
            AdView adView = new AdView(this, getResources().getString(R.string.fb_banner_placement_id), AdSize.BANNER_HEIGHT_50);
            adContainer.addView(adView);
            adView.loadAd();
        }
    }

    /**
     * The dialog has no buttons and cannot be cancelled, so only onConnectivityChanged can dismiss
     * it.
     */
    private void setupInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No Internet");
        builder.setMessage("Please Enable Internet Connection.");
        builder.setCancelable(false);
        noInternetDialog = builder.create();
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tvVideoTitle);
        playerView = findViewById(R.id.video_view);
        playerView.setShowMultiWindowTimeBar(true);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        ImageView iv_whatsApp, iv_facebook, iv_share, iv_downloads;
        iv_whatsApp = findViewById(R.id.iv_whatsApp);
        iv_facebook = findViewById(R.id.iv_facebook);
        iv_share = findViewById(R.id.iv_share);
        iv_downloads = findViewById(R.id.iv_download);
        iv_whatsApp.setOnClickListener(this);
        iv_facebook.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_downloads.setOnClickListener(this);
        similarVideosRecycler = findViewById(R.id.recyclerView_similar);
        similarVideosRecycler.setHasFixedSize(true);
        // Related videos are laid out two per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        similarVideosRecycler.setLayoutManager(mLayoutManager);
        rlLayout = findViewById(R.id.rl_layout);
        progressView = findViewById(R.id.progressView);
        previewImage = findViewById(R.id.iv_preview);
        progressBar = findViewById(R.id.circleProgress);
        // The ring draws the download percent as text over the preview image.
        progressBar.setProgressWidth(8);
        progressBar.setProgressColor(getResources().getColor(R.color.white));
        progressBar.setShowText(true);
        progressBar.setRoundCap(false);
        // The back button has its own listener, so the activity's onClick only handles the four
        // share and download icons.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Facebook share results are ignored.
     */
    @Override
    public void onError(FacebookException error) {
    }
    @Override
    public void onSuccess(Sharer.Result result) {
    }

    @Override
    public void onProgress(String videoFileUrl, int percent) {
        // The percent is passed straight to the ring; onStart and onComplete reset it to 0.
        progressBar.setProgress(percent);
    }

    @Override
    public void onError(String videoFileUrl, String message) {
        // A failed download or related-videos load hides the progress overlay and says why.
        progressView.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(String videoFileUrl, String dirPath, String fileName, final String viewId) {
        // Resets the ring for the next download. The full path is joined from dirPath and
        // fileName, for example a folder path plus "/" plus "Song_42.mp4", and viewId still names
        // the icon that started the download.
        progressBar.setProgress(0);
        progressView.setVisibility(View.GONE);
        scanAndShare(dirPath + "/" + fileName, viewId);
    }

    @Override
    public void onSuccess(final ArrayList<Video> videos) {
        similarVideos.addAll(videos);
        // The adapter shows only this batch, and the click handler reads from the same captured
        // videos list, not from similarVideos.
        VideoAdapter videoAdapter = new VideoAdapter(VideoPlayerActivity.this, videos, new VideoAdapter.VideoClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every current-video field is replaced before playVideo, so a later download or
                // share uses the tapped video.
                currentIndex = position;
                videoUrl = videos.get(position).getUrl();
                videoName = videos.get(position).getName();
                videoId = videos.get(position).getVideoId();
                thumbUrl = videos.get(position).getThumb();
                playVideo(videos.get(position).getUrl());
                // Cleared before the reload so the next batch is not appended to the old one.
                similarVideos.clear();
                similarVideosLoader.loadRelatedVideos(videos.get(position).getCategoryId(), videos.get(position).getVideoId());
                // This shares AppConstants.count with the download path in onStart, so taps on
                // similar videos and downloads together count toward the same interstitial
                // threshold; the count resets to 0 once it reaches videoClickRatio.
                if (AppConstants.showInterstitial.equalsIgnoreCase("1")) {
                    AppConstants.count++;
                    if (AppConstants.count == AppConstants.videoClickRatio) {
                        interstitialAd.loadInterstitial();
                        AppConstants.count = 0;
                    }
                }
            }
        });
        similarVideosRecycler.setAdapter(videoAdapter);
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // Shows the dialog only if it is hidden and dismisses it only if it is showing, so
        // repeated notifications of the same state do nothing.
        if (!isConnected) {
            if (noInternetDialog != null && !noInternetDialog.isShowing()) {
                noInternetDialog.show();
            }
        } else {
            if (noInternetDialog != null && noInternetDialog.isShowing()) {
                noInternetDialog.dismiss();
            }
        }
    }

    @Override
    public void onStart(String videoFileUrl) {
        progressBar.setProgress(0);
        progressView.setVisibility(View.VISIBLE);
        // Show an interstitial once every videoClickRatio downloads when enabled
        if (AppConstants.showInterstitial.equalsIgnoreCase("1")) {
            AppConstants.count++;
            if (AppConstants.count == AppConstants.videoClickRatio) {
                interstitialAd.loadInterstitial();
                AppConstants.count = 0;
            }
        }
        // The current video's thumbnail sits behind the progress ring while it downloads.
        previewImage.setImageURI(thumbUrl);
    }

    /**
     * Has the media scanner index the file, then in its completion callback parses viewId back to
     * an int and matches it against the icon ids; an id that matches no case does nothing.
     */
    public void scanAndShare(final String filePath, final String viewId) {
        MediaScannerConnection.scanFile(this, new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(final String path, final Uri uri) {
                switch (Integer.valueOf(viewId)) {
                    case R.id.iv_whatsApp:
                        // A FileProvider content URI under the authority package name plus
                        // ".provider", together with the read-grant flag, lets the receiving app
                        // open the file; setPackage limits the intent to a single app.
                        Uri screenshotUri = FileProvider.getUriForFile(VideoPlayerActivity.this, getPackageName() + ".provider", new File(path));
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("*/*");
                        sharingIntent.setPackage("com.whatsapp");
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                        // Adds a promotional line built from the app name.
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " for more Videos download this application on:https://download.example/app");
                        startActivity(sharingIntent);

                        break;
                    case R.id.iv_facebook:
                        Uri screenshotUri1 = FileProvider.getUriForFile(VideoPlayerActivity.this, getPackageName() + ".provider", new File(path));
                        SharePhoto.Builder builder2=new SharePhoto.Builder();
                        // The Facebook case shares the media-store URI returned by the scan as
                        // photo content through the share dialog; results come back via
                        // callbackManager.
                        builder2.setImageUrl(uri);
                        SharePhoto photo=builder2.build();
                        SharePhotoContent.Builder content1=new SharePhotoContent.Builder();
                        content1.addPhoto(photo);
                        SharePhotoContent content= content1.build();
                        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);

                        break;
                    case R.id.iv_share:
                        Uri screenshotUri2 = FileProvider.getUriForFile(VideoPlayerActivity.this, getPackageName() + ".provider", new File(path));
                        // No package is set, so the system lets the user pick the receiving app.
                        Intent sharingIntent1 = new Intent(Intent.ACTION_SEND);
                        sharingIntent1.setType("*/*");
                        sharingIntent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sharingIntent1.putExtra(Intent.EXTRA_STREAM, screenshotUri2);
                        startActivity(sharingIntent1);
                        break;
                    case R.id.iv_download:
                        // The download icon does not share right away; it offers a SHARE action
                        // that builds the same send intent only when tapped.
                        final Snackbar snackbar = Snackbar.make(coordinatorLayout, "Status Download Complete", Snackbar.LENGTH_LONG);
                        snackbar.setAction("SHARE", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Uri screenshotUri = FileProvider.getUriForFile(VideoPlayerActivity.this, getPackageName() + ".provider", new File(path));
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("*/*");
                                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                                startActivity(sharingIntent);
                            }
                        });
                        snackbar.setActionTextColor(Color.parseColor("#179760"));
                        View sbView = snackbar.getView();
                        // The snackbar's text is recoloured white through its internal text view
                        // id.
                        TextView textView = sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);
                        snackbar.show();
                        break;
                }
            }
        });
    }

    @Override
    public void onCancel() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Facebook callback manager so the share dialog's callbacks fire.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Files go into a folder named after the app at the external storage root, created on
        // first use.
        File folder = new File(Environment.getExternalStorageDirectory(), this.getResources().getString(R.string.app_name));
        if (!folder.exists())
            folder.mkdirs();
        // The same video always maps to the same name, so a repeat tap reuses the saved file.
        String fileName = videoFileName(videoName, videoId);
        File dest = new File(folder, fileName);
        // A saved copy skips the network and goes straight to sharing; otherwise the view id, as a
        // string, rides through the download to onComplete.
        if (!dest.exists()) {
            downloadHelper.download(videoUrl, fileName, folder.getAbsolutePath(), String.valueOf(view.getId()));

        } else {
            scanAndShare(dest.getAbsolutePath(), String.valueOf(view.getId()));

        }
    }

    /**
     * Builds name_id.mp4 and replaces both slash characters so the name cannot add path segments;
     * "Love/Song" with id "42" gives "Love_Song_42.mp4".
     */
    private static String videoFileName(String name, String id) {
        String fileName = name + "_" + id + ".mp4";
        return fileName.replace('/', '_').replace('\\', '_');
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // rlLayout is hidden in landscape and shown in any other orientation.
        if (VideoPlayerActivity.this.getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rlLayout.setVisibility(View.GONE);
        } else {
            rlLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the last player built by playVideo.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts as back, but the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        // Only pauses playback; the player is kept, so onResume continues from the same position.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
        super.onResume();
    }
}
