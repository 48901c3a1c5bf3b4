package app.network.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

// Every request goes to the full URL passed in.
public interface ApiService {
    /**
     * Bodies come back as raw strings through the scalars converter, and callers parse the JSON
     * themselves.
     */
    @GET
    Call<String> getPreferences(@Url String url);

    @GET
    Call<String> getVideos(@Url String url);

    @GET
    Call<String> getRelatedVideos(@Url String url);

    @GET
    Call<String> getVideosPage(@Url String url);

    @GET
    Call<String> getCategories(@Url String url);
}
