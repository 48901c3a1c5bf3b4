/*
 * Loads one page of videos through a request that carries no category segment, and reports the
 * results to a listener. loadVideos appends the Base64 form of APP_PATH plus "getvideos" and a
 * /page/ segment to VIDEOS_URL_PREFIX, then enqueues the GET. A JSON reply with status "success"
 * becomes a new Video list passed to onSuccess. A server-side failure reports its status and
 * message, while parse, HTTP and network failures report an empty status. The listener must be set
 * before the response arrives.
 */
package app.network.api;

import android.content.Context;
import android.util.Base64;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import net.jalvovia.annotation.ScalarsConverterFactory;

import app.model.Video;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrendingLoader {
    private Retrofit retrofit;

    private ArrayList<Video> videos;

    private TrendingLoaderListener listener;

    public TrendingLoader(Context ctx) {
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }

    public void loadVideos(String pageId) {
        ApiService apiService = retrofit.create(ApiService.class);
        String sourcePath = ApiUrls.APP_PATH+"getvideos";
        byte[] data;
        try {
            data = sourcePath.getBytes("UTF-8");
            String base64 = Base64.encodeToString(data, Base64.DEFAULT);
            // The URL is built by concatenation instead of VIDEOS_PAGE_URL, so no catid segment
            // appears. A pageId of "3" gives a URL ending in /page/3.
            Call<String> post = apiService.getVideosPage(ApiUrls.VIDEOS_URL_PREFIX+base64+"/page/"+pageId);
            post.enqueue(new Callback<String>(){
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if(response.isSuccessful()) {
                        try {
                            JSONObject mainObj = new JSONObject(response.body());
                            if(mainObj.getString("status").equalsIgnoreCase("success")) {
                                // A new list per success keeps a list already delivered to the
                                // listener from being changed by a later page load.
                                videos = new ArrayList<>();
                                JSONObject data = mainObj.getJSONObject("data");
                                JSONArray jsonArray = data.getJSONArray("data_arr");
                                for(int i = 0; i < jsonArray.length(); i++) {
                                    // Every entry needs id, name, image, video and catid. One
                                    // missing key discards the whole page, and onError gets the
                                    // exception message.
                                    JSONObject catData = jsonArray.getJSONObject(i);
                                    Video video = new Video();
                                    video.setVideoId(catData.getString("id"));
                                    video.setName(catData.getString("name"));
                                    video.setThumb(catData.getString("image"));
                                    video.setUrl(catData.getString("video"));
                                    video.setCategoryId(catData.getString("catid"));
                                    videos.add(video);
                                }
                                listener.onSuccess(videos);
                            } else {
                                // If the body lacks "message", the JSONException is caught below
                                // and reported with an empty status.
                                listener.onError(mainObj.getString("status"), mainObj.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onError("", e.getMessage());
                        }
                    } else {
                        // response.message() is the HTTP reason phrase, which can be empty.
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

    public void setListener(TrendingLoaderListener listener) {
        this.listener = listener;
    }

    public interface TrendingLoaderListener {
        void onSuccess(ArrayList<Video> videos);
        void onError(String status, String message);
    }
}
