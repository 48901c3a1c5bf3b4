/*
 * Lists Download items as rows inflated from newone_list_layout, each showing the title and a
 * thumbnail found on disk for the item's MediaStore video. Binding builds a content URI from the
 * item id, asks VideoMediaUtils for the thumbnail file path, and shows that file through
 * SimpleDraweeView. Only the image is clickable, and a tap reports the bound position to the
 * VideoListClickListener.
 */
package app.adapter;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;

import app.model.Download;
import videostatus.creatify.com.videostatus.R;
import videostatus.creatify.com.videostatus.helper.VideoMediaUtils;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoListViewHolder> {

    /**
     * Held for the adapter's life and used both to inflate rows and for the thumbnail lookup in
     * every bind.
     */
    private Context context;
    private VideoListClickListener listener;
    private ArrayList<Download> items;

    public VideoListAdapter(Context context, ArrayList<Download> items, VideoListClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * getId() serves as the MediaStore video id; the thumbnail path lookup needs an
     * Activity context.
     */
    @Override
    public void onBindViewHolder(VideoListViewHolder holder, final int position) {
        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, items.get(position).getId());
        // A null path from the lookup would make the File constructor throw, so the helper must
        // find a thumbnail path for each item.
        holder.image.setImageURI(Uri.fromFile(new File(VideoMediaUtils.getVideoThumbnailPath((Activity) context, uri))));
        holder.title.setText(items.get(position).getTitle());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public VideoListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // MixedAdapter uses this same layout for its video rows, so the ids video_image_thumb and
        // txt_video_name are shared between the two adapters.
        View view = LayoutInflater.from(context).inflate(R.layout.newone_list_layout, viewGroup, false);
        return new VideoListViewHolder(view);
    }

    public class VideoListViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView image;
        TextView title;

        public VideoListViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.video_image_thumb);
            title = itemView.findViewById(R.id.txt_video_name);
        }
    }

    public interface VideoListClickListener {
        public void onItemClick(int position);
    }
}
