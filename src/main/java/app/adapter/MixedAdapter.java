/*
 * Shows a list of Video items in which any item whose name equals "ads", ignoring case, becomes an
 * empty centred row. Every other item becomes a video row with a thumbnail, a title and click
 * handling. getItemViewType picks 0 or 1 for each position, onCreateViewHolder builds the matching
 * view, and the view holder looks up child views only for type 0. onBindViewHolder then fills only
 * type 0 rows, so ad rows stay as the bare container built in code.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import app.model.Video;
import videostatus.creatify.com.videostatus.R;

public class MixedAdapter extends RecyclerView.Adapter<MixedAdapter.MixedViewHolder> {

    private MixedClickListener listener;
    private ArrayList<Video> items;
    /**
     * Kept because ad rows are built in code and need a Context to create their LinearLayout.
     */
    private Context context;


    public MixedAdapter(Context context, ArrayList<Video> items, MixedClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MixedViewHolder viewHolder, final int position) {
        // Type 1 holders have null title, image and container fields, so only type 0 rows can be
        // filled here.
        if (viewHolder.getItemViewType() == 0) {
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
    }

    @Override
    public int getItemViewType(final int position) {
        // For example, a name of "ADS" or "Ads" gives type 1, while a null name would throw here.
        if (items.get(position).getName().equalsIgnoreCase("ads")) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public MixedViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.newone_list_layout, viewGroup, false);
        } else {
            // Ad rows get a LinearLayout that wraps its content and centres its children
            // horizontally.
            LinearLayout ln = new LinearLayout(context);
            view = ln;
            ln.setGravity(Gravity.CENTER);
            ln.setHorizontalGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutparams.gravity = Gravity.CENTER_HORIZONTAL;
            ln.setLayoutParams(layoutparams);
        }
        return new MixedViewHolder(view, viewType);
    }

    class MixedViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private SimpleDraweeView image;
        private RelativeLayout container;

        MixedViewHolder(View itemView, int viewType) {
            super(itemView);
            // Only the inflated layout has these ids, because the code-built ad row has no
            // children to find.
            if (viewType == 0) {
                container = itemView.findViewById(R.id.linear_layout);
                image = itemView.findViewById(R.id.video_image_thumb);
                title = itemView.findViewById(R.id.txt_video_name);
            }
        }
    }

    public interface MixedClickListener {
        public void onItemClick(int position);
    }
}
