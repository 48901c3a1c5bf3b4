/*
 * Binds MoreApp entries into rows inflated from item_more_app, each showing the app name and an
 * icon loaded from the URI string that getIcon() returns. A tap anywhere on the row reports the
 * row's bound position to the MoreAppsClickListener.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import app.model.MoreApp;
import videostatus.creatify.com.videostatus.R;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.AppViewHolder> {

    private MoreAppsClickListener listener;
    private ArrayList<MoreApp> items;

    /**
     * The context argument is unused. The list is held by reference, so the caller must notify the
     * adapter after changing it.
     */
    public MoreAppsAdapter(Context context, ArrayList<MoreApp> itemsData, MoreAppsClickListener listener) {
        this.items = itemsData;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(AppViewHolder viewHolder, final int position) {

        Uri imageUri = Uri.parse(items.get(position).getIcon());
        viewHolder.image.setImageURI(imageUri);
        viewHolder.nameView.setText(items.get(position).getName());

        // The whole row, itemView, is the click target, whereas the category and video adapters
        // listen on an inner container.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_more_app, viewGroup, false);
        return new AppViewHolder(view);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public SimpleDraweeView image;

        public AppViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.app_image);
            nameView = itemView.findViewById(R.id.tv_appName);
        }
    }

    public interface MoreAppsClickListener {
        public void onItemClick(int position);
    }
}
