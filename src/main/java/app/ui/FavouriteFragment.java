/*
 * Lists the device's videos whose file path contains a folder named after the app, read from the
 * MediaStore video table, and opens VideoDownloadNewActivity for a tapped one. Loading goes
 * through checkPermissionAndLoad, which runs on view creation, on every onResume and on refresh.
 * It either asks for storage permissions with request code 101 or calls loadLocalVideos directly,
 * and onRequestPermissionsResult loads after a grant. The videos list is filled in place and read
 * by position in the click handler, so it is cleared before each query.
 */
package app.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ads.InterstitialAdLoader;
import app.adapter.VideoListAdapter;
import app.model.Download;
import videostatus.creatify.com.videostatus.R;
import videostatus.creatify.com.videostatus.activity.MainActivity;
import videostatus.creatify.com.videostatus.activity.VideoDownloadNewActivity;
import videostatus.creatify.com.videostatus.helper.AppConstants;

public class FavouriteFragment extends Fragment implements MainActivity.Refreshable{

    private RecyclerView recyclerView;
    /**
     * Created once in onCreateView and reused; loadLocalVideos clears and refills it.
     */
    private ArrayList<Download> videos;
    private TextView emptyView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_favourite,container,false);

        videos=new ArrayList<Download>();
        bindViews(view);

        return view;
    }

    @Override
    public void refresh() {
        checkPermissionAndLoad();
    }
    private void bindViews(View view)
    {
        recyclerView=view.findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);


        emptyView=view.findViewById(R.id.tv_no_data);

        // This first load happens during onCreateView, and onResume then loads again, so the query
        // runs twice when the fragment first appears.
        checkPermissionAndLoad();
    }

    private void checkPermissionAndLoad() {
        // Permission is requested only when both read and write are denied; if either one is
        // granted, the list loads.
        if (ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED)
        {

            // The request is made unless the system reports that a rationale should be shown for
            // both permissions; in that case nothing happens here.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) || !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {


                    // 101 ties this request to the check in onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, 101);

            }

        }
        else
        {
            loadLocalVideos();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkPermissionAndLoad();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==101)
        {
            // Each result entry is handled on its own: a granted entry reloads the list and a
            // denied one shows the toast, so granting both permissions loads twice.
            for(int i =0 ; i<grantResults.length;i++)
            {
                if (grantResults.length>0 && grantResults[i]==PackageManager.PERMISSION_GRANTED)
                {
                    loadLocalVideos();
                }
                else
                {
                    Toast.makeText(getActivity(),"The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission",Toast.LENGTH_LONG).show();
                }
            }

        }

    }
    public void loadLocalVideos() {

        videos.clear();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media._ID, MediaStore.Video.Thumbnails.DATA,
                MediaStore.Video.Media.TITLE
        };
        // The selection matches DATA like %/<app name>/%, so only files inside a directory named
        // exactly as the app_name string are returned, oldest DATE_TAKEN first. For an app name
        // Foo, /storage/x/Foo/a.mp4 matches and /storage/x/FooBar/a.mp4 does not.
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, MediaStore.Video.Media.DATA+ " like ? ", new String[] {"%" + "/" + getResources().getString(R.string.app_name) + "/" + "%"}, MediaStore.Video.Media.DATE_TAKEN + " ASC");


        // getColumnIndexOrThrow throws if a projected column is missing, before any row is read.
        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        int column_id = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
        int thumbnail = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int playlist_name = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
        while (cursor.moveToNext()) {
            String absolutePathOfVideo = cursor.getString(column_index_data);
            Download download=new Download();
            download.setTitle(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE)));
            download.setId(cursor.getLong(column_id));
            download.setPath(absolutePathOfVideo);

            // Each row becomes a Download carrying the title, the MediaStore id and the file path.
            videos.add(download);
        }
        // Closed before the views are updated, since every row has already been copied into
        // videos.
        cursor.close();

        // An empty result shows the empty view and drops the adapter of an earlier load.
        if(videos.size()==0)
        {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(null);
        }
        else
        {
            emptyView.setVisibility(View.GONE);
            VideoListAdapter adapter=new VideoListAdapter(getActivity(), videos, new VideoListAdapter.VideoListClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent=new Intent(getActivity(),VideoDownloadNewActivity.class);
                    intent.putExtra("VIDEONAME",videos.get(position).getTitle());
                    intent.putExtra("VIDEO_URL",videos.get(position).getPath());
                    // The whole Download is also passed as an extra, which compiles only if it is
                    // Parcelable or Serializable.
                    intent.putExtra("VIDEOPOSITION",videos.get(position));
                    startActivity(intent);
                    if (AppConstants.showInterstitial.equalsIgnoreCase("1"))
                    {
                        AppConstants.count++;
                        // This is the same AppConstants counter the category and trending lists
                        // use, so taps in any of them add up toward one ad.
                        if (AppConstants.count==AppConstants.videoClickRatio)
                        {
                            InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(getActivity());
                            interstitialAdLoader.loadInterstitial();
                            AppConstants.count=0;
                        }
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }

    }
}
