/*
 * Fetches the category list from the server and hands parsed Category objects to a registered
 * listener. loadCategories Base64-encodes APP_PATH plus the action name, appends the result to
 * CATEGORIES_URL and enqueues the GET through Retrofit. The reply is parsed as JSON. A "success"
 * status yields a list through onSuccess, and a server status, bad JSON, an HTTP error or a
 * network failure each goes to onError. setListener must be called before the response arrives,
 * because each callback path dereferences the listener.
 */
package app.network.api;

import android.content.Context;
import android.util.Base64;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import net.jalvovia.annotation.ScalarsConverterFactory;

import app.model.Category;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryLoader {
    private Retrofit retrofit;

    private ArrayList<Category> categories;

    private CategoryLoaderListener listener;

    public CategoryLoader(Context ctx) {
        // The scalars converter lets ApiService return the raw body as a String. The builder
        // requires a base URL, but each call passes an absolute URL through @Url, and that URL
        // replaces it.
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }

    public void loadCategories() {
        categories = new ArrayList<>();
        ApiService apiService = retrofit.create(ApiService.class);
        // For example, "videostatus" + "getcategories" gives "videostatusgetcategories", whose
        // UTF-8 bytes are Base64-encoded and appended to CATEGORIES_URL.
        String sourcePath = ApiUrls.APP_PATH+"getcategories";
        byte[] data;
        try {
            data = sourcePath.getBytes("UTF-8");
            String base64 = Base64.encodeToString(data, Base64.DEFAULT);
            Call<String> postCall = apiService.getCategories(ApiUrls.CATEGORIES_URL+base64);
            postCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if(response.isSuccessful()) {
                        try {
                            JSONObject mainObj = new JSONObject(response.body());
                            if(mainObj.getString("status").equalsIgnoreCase("success")) {
                                // A fresh list is built on each success, so a list already handed
                                // to the listener is not modified by this loader afterwards.
                                categories = new ArrayList<>();
                                JSONObject data = mainObj.getJSONObject("data");
                                JSONArray jsonArray = data.getJSONArray("data_arr");
                                for(int i = 0; i < jsonArray.length(); i++) {
                                    // Every entry needs id, name, image and org_image. One missing
                                    // key throws JSONException, which aborts the whole batch, and
                                    // onError gets the message instead of a partial list.
                                    JSONObject catData = jsonArray.getJSONObject(i);
                                    Category category = new Category();
                                    category.setId(catData.getString("id"));
                                    category.setName(catData.getString("name"));
                                    category.resetThumb(catData.getString("image"));
                                    category.setUrl(catData.getString("org_image"));
                                    categories.add(category);
                                }
                                listener.onSuccess(categories);
                            } else {
                                // If "message" is absent here, the JSONException lands in the
                                // catch below and is reported with an empty status instead.
                                listener.onError(mainObj.getString("status"), mainObj.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An empty status marks local failures (parsing, HTTP or network), so
                            // callers can tell them apart from failures the server reports.
                            listener.onError("", e.getMessage());
                        }
                    } else {
                        listener.onError("", response.message());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    listener.onError("", t.getMessage());
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void setListener(CategoryLoaderListener listener) {
        this.listener = listener;
    }

    public interface CategoryLoaderListener {
        void onSuccess(ArrayList<Category> categories);
        void onError(String status, String message);
    }
}
