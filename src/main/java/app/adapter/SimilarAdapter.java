/*
 * Turns each Download item into a MediaStore video content URI, asks VideoMediaUtils for the path
 * of that video's thumbnail, and shows it as a file URI in a SimpleDraweeView beside the title.
 * Rows are inflated from similar_list_layout using the stored context, which must be an Activity
 * because binding casts it to one. Only the thumbnail image is clickable, and a tap reports the
 * bound position to the SimilarClickListener.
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

/**
 * Shows local videos from MediaStore, with the thumbnail found from a content id and the title from
 * MediaStore.
 */
public class SimilarAdapter extends RecyclerView.Adapter<SimilarAdapter.SimilarViewHolder> {

    /**
     * Used both to inflate rows and, cast to Activity, for the thumbnail lookup. A non-Activity
     * context fails with ClassCastException on the first bind.
     */
    private Context context;
    private SimilarClickListener listener;
    private ArrayList<Download> items;

    public SimilarAdapter(Context context, ArrayList<Download> items, SimilarClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * getId() is used as the MediaStore row id appended to the external video URI, and
     * getTitle() is the displayed title.
     */
    @Override
    public void onBindViewHolder(SimilarViewHolder holder, final int position) {
        // For example, an id of 42 gives the external video content URI with /42 appended.
        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, items.get(position).getId());
        // The returned path is wrapped in a File and then a file URI so the view loads it from
        // disk. A null path would make the File constructor throw.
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
    public SimilarViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.similar_list_layout, viewGroup, false);
        return new SimilarViewHolder(view);
    }

    public class SimilarViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView image;
        TextView title;

        public SimilarViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.video_image_thumb);
            title = itemView.findViewById(R.id.txt_video_name);
        }
    }

    public interface SimilarClickListener {
        public void onItemClick(int position);
    }
}
