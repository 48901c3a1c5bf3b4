/*
 * Fetches a list of other apps from a fixed address and delivers them to a listener as MoreApp
 * objects. loadMoreApps prepares an empty list and enqueues a GET to MORE_APPS_URL. For a JSON
 * reply with status "success", it fills the list from data.data_arr and calls onSuccess. Only that
 * path reaches the listener: a different status, a JSON error, an unsuccessful HTTP response or a
 * network failure produces no callback.
 */
package app.network.api;

import android.content.Context;
import android.util.Log;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import net.jalvovia.annotation.ScalarsConverterFactory;

import app.model.MoreApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppsLoader {
    private Retrofit retrofit;

    private ArrayList<MoreApp> apps;

    private MoreAppsListener listener;

    public MoreAppsLoader(Context ctx) {
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }

    public void loadMoreApps() {
        apps = new ArrayList<>();
        ApiService apiService = retrofit.create(ApiService.class);
        // Every ApiService method is a plain GET to the URL it is given, so getPreferences serves
        // here. MORE_APPS_URL is used whole, with no encoded suffix appended.
        Call<String> call = apiService.getPreferences(ApiUrls.MORE_APPS_URL);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()) {
                    Log.e("MoreApp:::", String.valueOf(response.body()));
                    try {
                        JSONObject mainObj = new JSONObject(response.body());
                        if(mainObj.getString("status").equalsIgnoreCase("success")) {
                            JSONObject data = mainObj.getJSONObject("data");
                            JSONArray jsonArray = data.getJSONArray("data_arr");
                            // Clearing the list before the loop means the list passed to onSuccess
                            // holds only this response's entries.
                            apps.clear();
                            for(int i = 0; i < jsonArray.length(); i++) {
                                JSONObject objApp = jsonArray.getJSONObject(i);
                                MoreApp app = new MoreApp();
                                // Each entry must carry id, name, image and app_url. One missing
                                // key throws, stops the loop, and nothing is delivered.
                                app.resetIcon(objApp.getString("id"));
                                app.setName(objApp.getString("name"));
                                app.setIcon(objApp.getString("image"));
                                app.setLink(objApp.getString("app_url"));
                                apps.add(app);
                            }
                            listener.onSuccess(apps);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    public void setListener(MoreAppsListener listener) {
        this.listener = listener;
    }

    public interface MoreAppsListener {
        void onSuccess(ArrayList<MoreApp> apps);
    }
}
