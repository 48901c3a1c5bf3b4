/*
 * Plays the video at the path given in the launching intent, lets the user share that same file,
 * and shows a two-column grid of other videos from the device's media store. The videoPath field
 * is the state these parts share: playVideo streams it through a fresh ExoPlayer, the share
 * buttons wrap it in a FileProvider URI, and loadVideos leaves it out of the grid. Picking a grid
 * item swaps videoPath, restarts playback and rebuilds the list. Storage permission only gates the
 * grid, because playback starts before the permission check. Facebook share results come back
 * through onActivityResult into the callback manager and then to this class's FacebookCallback
 * methods.
 */
package videostatus.creatify.com.videostatus.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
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

import java.io.File;
import java.util.ArrayList;

import app.adapter.SimilarAdapter;
import app.loading.LoadingUtils;
import app.model.Download;

import videostatus.creatify.com.videostatus.R;

/**
 * Acts as its own click listener for the share buttons and as its own Facebook share callback. The
 * callback methods are empty, so share outcomes change nothing here.
 */
public class VideoDownloadNewActivity extends AppCompatActivity implements View.OnClickListener, FacebookCallback<Sharer.Result> {
    private RecyclerView similarVideosView;
    /**
     * Path of the video now playing. Every share button and the loadVideos filter read it, and it
     * is rewritten when a grid item is picked.
     */
    private String videoPath;
    /**
     * Only one player is kept: playVideo releases the old one before building the next, and the
     * lifecycle methods pause, resume and release whichever is current.
     */
    private SimpleExoPlayer player;
    private PlayerView playerView;

    private ImageView shareButton;
    private ImageView facebookButton;
    private ImageView whatsAppButton;
    private ImageView backButton;
    private RelativeLayout playerContainer;
    private TextView titleView;
    /**
     * Reused across loadVideos calls, which clear it first. The adapter is built over this same
     * list, so grid positions index into it.
     */
    private ArrayList<Download> videoItems;
    private String videoTitle;
    /**
     * Created before shareDialog registers with it, and fed by onActivityResult.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player);
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, this);
        videoItems = new ArrayList<Download>();
        // Read once here. videoPath changes on later grid picks, but videoTitle never does.
        videoPath = getIntent().getStringExtra("VIDEO_URL");
        videoTitle = getIntent().getStringExtra("VIDEONAME");

        // Views must be bound first because playVideo writes to titleView and playerView.
        initViews();
        loadBannerAd();
        playVideo(videoPath);
        // Runs after playback has started, so the video plays whether or not storage access is
        // granted; only the grid waits on it.
        requestStoragePermission();


    }

    private void playVideo(String videoUrl) {
        // Releasing the previous player before replacing the reference frees its resources;
        // without this, each grid pick would leave another player alive.
        if (null != player) {
            player.release();
        }

        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        player = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this)).setTrackSelector(new DefaultTrackSelector(trackSelectionFactory)).build();
        // Always shows the intent's title; onItemClick overwrites it afterwards with the picked
        // item's title.
        titleView.setText(videoTitle);
        playerView.setPlayer(player);

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getPackageName()), bandwidthMeter);

        Uri videoURI = Uri.parse(videoUrl);
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(videoURI);
        // prepare starts loading, and setPlayWhenReady(true) makes playback begin as soon as
        // enough is buffered.
        player.prepare(mediaSource);
        player.setPlayWhenReady(true);


        // A new listener goes on each new player, so listeners never pile up on one instance. Only
        // errors and buffering state are acted on.
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Errors are only reported as a short toast; the player is left as it is.
                Toast.makeText(VideoDownloadNewActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifestOrTimeline, int reason) {

            }

            @Override
            public void onRepeatModeChanged(int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters parameters) {

            }

            @Override
            public void onLoadingChanged(final boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Buffering shows the loader until playback can go on.
                if (playbackState == Player.STATE_BUFFERING) {
                    LoadingUtils.showLoading(getSupportFragmentManager());
                } else {
                    LoadingUtils.hideLoading(getSupportFragmentManager());
                }
            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean reason) {

            }

        });

    }

    private void loadBannerAd() {
        LinearLayout adContainer = findViewById(R.id.ad_container);
        // Builds a banner of the fixed 50-dp height size, adds it to ad_container and requests an
        // ad. Nothing listens for whether the load succeeds or fails.
        AdView adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();

    }

    private void requestStoragePermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionCheck1 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Prompts only when neither write nor read access is granted. If either one is granted,
        // the grid loads at once.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED && permissionCheck1 != PackageManager.PERMISSION_GRANTED) {
            // The prompt is skipped only when the system advises a rationale for both permissions.
            // In that case nothing loads, because this check runs only from onCreate.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Request code 101 ties the user's answer to onRequestPermissionsResult below.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE},
                        101);
            }
        } else {
            loadVideos();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The list is loaded once the user grants storage access in the prompt.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only grantResults[0], the answer for the write permission, is checked. A grant of
            // just the read permission does not load the grid.
            loadVideos();
        }
    }


    private void initViews() {
        playerContainer = findViewById(R.id.rl_layout);
        playerView = findViewById(R.id.video_view);
        whatsAppButton = findViewById(R.id.iv_whatsApp);
        facebookButton = findViewById(R.id.iv_facebook);
        shareButton = findViewById(R.id.iv_share);
        backButton = findViewById(R.id.iv_back);
        similarVideosView = findViewById(R.id.recyclerView_similar);
        titleView = findViewById(R.id.tvVideoTitle);

        whatsAppButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Two columns for the similar-videos grid. The adapter is set later in loadVideos, so the
        // grid stays empty until a query is allowed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);

        similarVideosView.setLayoutManager(gridLayoutManager);
        // Replaces the activity listener set above, so the back button goes straight to
        // onBackPressed and never reaches onClick.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This forwarding is needed for the share dialog's outcome to reach onSuccess, onCancel or
        // onError.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        Intent shareType = null;

        // The Facebook case returns on its own. The other two cases build shareType and reach
        // startActivity, and any other id returns, so startActivity never gets null.
        switch (view.getId()) {
            case R.id.iv_facebook:
                // FileProvider needs an authority of the package name plus .provider, and it
                // throws if videoPath lies outside that provider's configured paths.
                Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(videoPath));

                ShareVideo.Builder shareVideoBuilder = new ShareVideo.Builder();
                shareVideoBuilder.setLocalUrl(fileUri);

                ShareVideo sharevideo = shareVideoBuilder.build();

                ShareVideoContent.Builder videoContent = new ShareVideoContent.Builder();


                videoContent.setVideo(sharevideo);

                ShareVideoContent content = videoContent.build();


                // If the dialog cannot show video content, the tap does nothing.
                if (ShareDialog.canShow(ShareVideoContent.class)) {
                    shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
                }
                return;

            case R.id.iv_share:

                Uri screenshotUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(videoPath));
                shareType = new Intent(Intent.ACTION_SEND);
                // A wildcard type lets any app that accepts a stream respond, and the read grant
                // lets it open the content URI.
                shareType.setType("*/*");
                shareType.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareType.putExtra(Intent.EXTRA_STREAM, screenshotUri);

                break;

            case R.id.iv_whatsApp:
                // Same stream share as above, but setPackage limits delivery to one app and adds
                // promotional text.
                Uri screenshotUri1 = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(videoPath));
                shareType = new Intent(Intent.ACTION_SEND);
                shareType.setType("*/*");
                shareType.setPackage("com.whatsapp");
                shareType.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareType.putExtra(Intent.EXTRA_STREAM, screenshotUri1);
                shareType.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " for more Videos download this application on:https://app.example/download");


                break;

            default:
                return;
        }

        startActivity(shareType);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // Android calls this only when the manifest declares that the activity handles these
        // changes itself. Landscape hides rl_layout, and any other orientation shows it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playerContainer.setVisibility(View.GONE);

        } else {
            playerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(FacebookException error) {

    }

    @Override
    public void onSuccess(Sharer.Result result) {

    }

    @Override
    public void onPause() {
        // Pauses without releasing, so onResume can continue from the same position.
        if (null != player)
            player.setPlayWhenReady(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (null != player)
            player.setPlayWhenReady(true);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (null != player)
            player.release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Home-as-up item behaves like back, and the super call still runs and supplies the
        // return value.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    public void loadVideos() {
        // Cleared first because the method runs again after each grid pick.
        videoItems.clear();

        Uri uri;

        Cursor cursor;

        int column_index_data, column_index_folder_name, column_index_id, thum, title_column_index;

        String absolutePathOfVideo = null;
        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        // Only the path, id and title columns end up in each Download; the bucket and thumbnail
        // indexes are looked up but never read.
        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.VideoColumns._ID, MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Media.TITLE};

        final String orderBy = MediaStore.Video.Media.DATE_TAKEN;
        // Keeps only rows whose _data path contains a folder named exactly after the app_name
        // string, oldest DATE_TAKEN first. With app_name Status, /sdcard/Status/a.mp4 matches but
        // /sdcard/Statuses/a.mp4 does not, because the pattern needs a slash on both sides.
        cursor = getContentResolver().query(uri, projection, "_data like ? ",
                new String[]{"%/" + getResources().getString(R.string.app_name) + "/%"}, orderBy + " ASC");

        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        column_index_id = cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID);
        thum = cursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA);
        title_column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);


        while (cursor.moveToNext()) {
            absolutePathOfVideo = cursor.getString(column_index_data);
            // Skips the file now playing by exact string equality. With three matching rows, one
            // of them equal to videoPath, the grid gets two items.
            if (!absolutePathOfVideo.equals(videoPath)) {

                Download download = new Download();
                download.setTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE)));
                download.setId(cursor.getLong(column_index_id));
                download.setPath(absolutePathOfVideo);
                videoItems.add(download);
            }
        }
        // Closed once all rows are copied into Download objects, before the adapter is built.
        cursor.close();



        // A new adapter is built on every call, over the same videoItems list.
        SimilarAdapter similarAdapter = new SimilarAdapter(this, videoItems, new SimilarAdapter.SimilarClickListener() {
            @Override
            public void onItemClick(int position) {
                // videoPath is updated before playVideo so that the share buttons and the next
                // filter use the new file.
                videoPath = videoItems.get(position).getPath();
                playVideo(videoPath);
                // Set after playVideo, which had written the intent's title.
                titleView.setText(videoItems.get(position).getTitle());
                // Requerying drops the new current file from the grid and puts the previous one
                // back. The item is read from videoItems before loadVideos clears the list, so
                // position still points at the picked entry.
                loadVideos();
            }
        });
        similarVideosView.setAdapter(similarAdapter);


    }

}
