/*
 * Binds a list of Category items into rows inflated from category_list_layout, each showing a
 * caption and an image that SimpleDraweeView loads by URI. The adapter keeps the caller's list
 * reference rather than copying it, so the caller's changes to that list appear once the adapter
 * is notified. A tap on a row's container is reported to the CategoryClickListener with the
 * position the row was bound at.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import app.model.Category;
import videostatus.creatify.com.videostatus.R;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private CategoryClickListener listener;
    private ArrayList<Category> items;


    /**
     * The context argument is neither stored nor used. Items and listener are kept as given, and a
     * null items list would make getItemCount throw.
     */
    public CategoryAdapter(Context context, ArrayList<Category> itemsData, CategoryClickListener listener) {
        this.items = itemsData;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The caption comes from getName() and the image from getUrl().
     */
    @Override
    public void onBindViewHolder(CategoryViewHolder viewHolder, final int position) {

        Uri imageUri = Uri.parse(items.get(position).getUrl());
        viewHolder.nameView.setText(items.get(position).getName());
        viewHolder.image.setImageURI(imageUri);

        // The position captured here is the one at bind time, and the row keeps reporting it until
        // it is bound again.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_list_layout, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public SimpleDraweeView image;
        public LinearLayout container;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // The three views are looked up once per holder, so each later bind reuses them
            // without searching the layout again.
            container = itemView.findViewById(R.id.linear_layout);
            image = itemView.findViewById(R.id.cate_image);
            nameView = itemView.findViewById(R.id.txt_cate_name);
        }
    }

    public interface CategoryClickListener {
        public void onItemClick(int position);
    }
}
