/*
 * Binds Video items into rows inflated from similar_list_layout, showing each item's name and the
 * thumbnail loaded from the URI string in getThumb(). A tap on the row's container is reported to
 * the VideoClickListener with the position the row was bound at. The list is held by reference, so
 * changes to it need an adapter notification before they show.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import app.model.Video;
import videostatus.creatify.com.videostatus.R;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    private VideoClickListener listener;
    private ArrayList<Video> items;

    /**
     * The context argument is not kept, and rows are inflated with the parent's context instead.
     */
    public VideoAdapter(Context context, ArrayList<Video> items, VideoClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VideoViewHolder viewHolder, final int position) {
        Uri imageUri = Uri.parse(items.get(position).getThumb());
        viewHolder.title.setText(items.get(position).getName());
        viewHolder.image.setImageURI(imageUri);
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.similar_list_layout, viewGroup, false);
        return new VideoViewHolder(view);
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final SimpleDraweeView image;
        /**
         * The lookup result is cast to RelativeLayout on assignment, so the linear_layout id in
         * similar_list_layout must be a RelativeLayout or building the holder throws.
         */
        private final RelativeLayout container;

        VideoViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.linear_layout);
            image = itemView.findViewById(R.id.video_image_thumb);
            title = itemView.findViewById(R.id.txt_video_name);
        }
    }

    public interface VideoClickListener {
        public void onItemClick(int position);
    }
}
