/*
 * Loads the category list when its view is created and again on each refresh, then shows it in a
 * two-column grid. Tapping an item opens CategoryActivity with the chosen category's name and id.
 * CategoryLoader reports back through onSuccess and onError on this fragment. When the
 * interstitial flag is on, each tap also advances the interstitial counter shared in AppConstants.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ads.InterstitialAdLoader;
import app.adapter.CategoryAdapter;
import app.network.api.CategoryLoader;
import app.model.Category;
import videostatus.creatify.com.videostatus.R;
import videostatus.creatify.com.videostatus.activity.CategoryActivity;
import videostatus.creatify.com.videostatus.activity.MainActivity;
import videostatus.creatify.com.videostatus.helper.AppConstants;

public class CategoryFragment extends Fragment implements CategoryLoader.CategoryLoaderListener, MainActivity.Refreshable{

    /**
     * Created in onCreateView, so refresh has no loader to call until the view has been created.
     */
    CategoryLoader loader;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_category, container,false);


        bindViews(view);

        loader = new CategoryLoader(getActivity());
        loader.setListener(this);
        // Results arrive through onSuccess, which builds a fresh adapter each time rather than
        // appending to the old one.
        loader.loadCategories();

        return view;
    }

    @Override
    public void refresh() {
        loader.loadCategories();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();



    }

    private void bindViews(View view)
    {
        recyclerView = view.findViewById(R.id.recyclerView);

    }

    @Override
    public void onError(String message, String errorType) {

    }

    @Override
    public void onSuccess(final ArrayList<Category> categories) {

        // The grid has two columns, and the layout manager is set again on every call to
        // onSuccess.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);

        recyclerView.setLayoutManager(layoutManager);
        CategoryAdapter adapter = new CategoryAdapter(getActivity(), categories, new CategoryAdapter.CategoryClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(getActivity(),CategoryActivity.class);
                // position indexes the categories list passed to this onSuccess call, which is the
                // same list the adapter shows.
                intent.putExtra("CATEGORYNAME",categories.get(position).getName());
                intent.putExtra("CATEGORYID",categories.get(position).getId());
                getActivity().startActivity(intent);
                // Taps count toward an ad only when the shared flag is the string "1", compared
                // without regard to case.
                if (AppConstants.showInterstitial.equalsIgnoreCase("1"))
                {
                    AppConstants.count++;
                    // The test is equality, so a count already past videoClickRatio keeps rising
                    // and never triggers another ad.
                    if (AppConstants.count==AppConstants.videoClickRatio)
                    {
                        InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(getActivity());
                        interstitialAdLoader.loadInterstitial();
                        // Example with videoClickRatio 3: the first two taps raise count to 1 and
                        // 2, and the third reaches 3, loads an ad and resets count to 0.
                        AppConstants.count=0;
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
