package app.network.api;

import net.jalvovia.annotation.k_2;

import retrofit2.Call;
import retrofit2.http.Url;

// Every request goes to the full URL passed in.
public interface ApiService {
    @k_2
    Call<String> getPreferences(@Url String url);

    @k_2
    Call<String> getVideos(@Url String url);

    @k_2
    Call<String> getRelatedVideos(@Url String url);

    @k_2
    Call<String> getVideosPage(@Url String url);

    @k_2
    Call<String> getCategories(@Url String url);
}
