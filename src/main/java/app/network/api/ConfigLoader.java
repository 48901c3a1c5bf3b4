/*
 * Downloads app preferences and copies them into static AppConstants fields, then reports the
 * outcome to a ConfigListener. loadPreferences Base64-encodes APP_PATH plus the action name,
 * appends it to PREFERENCES_URL and enqueues the GET. On a JSON reply whose status is "success",
 * the values inside data.data_arr are stored, and only then is onSuccess called with the server
 * message. A server failure, malformed JSON, an HTTP error or a network error each goes to
 * onFailure with just a message. The listener must be set before the response arrives.
 */
package app.network.api;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import net.jalvovia.annotation.ScalarsConverterFactory;

import videostatus.creatify.com.videostatus.helper.AppConstants;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoader {
    private Retrofit retrofit;

    private ConfigListener listener;

    public ConfigLoader(Context ctx) {
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
    }

    public void loadPreferences() {
        ApiService apiService = retrofit.create(ApiService.class);
        String sourcePath = ApiUrls.APP_PATH+"loadprefreance";
        byte[] data;
        try {
            data = sourcePath.getBytes("UTF-8");
            String base64 = Base64.encodeToString(data, Base64.DEFAULT);
            Call<String> call = apiService.getPreferences(ApiUrls.PREFERENCES_URL+base64);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if(response.isSuccessful()) {
                        // Logs the full raw body at error level under this tag on each successful
                        // HTTP response, before any parsing.
                        Log.e("ADRESPONSE:::", String.valueOf(response.body()));
                        try {
                            JSONObject mainObj = new JSONObject(response.body());
                            if(mainObj.getString("status").equalsIgnoreCase("success")) {
                                JSONObject data = mainObj.getJSONObject("data").getJSONObject("data_arr");
                                // Fields are assigned one at a time, so a missing key part way
                                // through leaves the earlier values already replaced. For
                                // instance, without "admin_email", the banner, interstitial and
                                // ratio values are updated, and then onFailure is called.
                                AppConstants.showBanner = data.getString("banner");
                                AppConstants.showInterstitial = data.getString("intertial");
                                // The ratio arrives as a JSON string and is parsed to an int, so
                                // "3" becomes 3.
                                AppConstants.videoClickRatio = Integer.parseInt(data.getString("video_click_ratio"));
                                AppConstants.adminEmail = data.getString("admin_email");
                                AppConstants.adminCc1 = data.getString("admin_email_cc_1");
                                AppConstants.adminCc2 = data.getString("admin_email_cc_2");
                                AppConstants.publisherId = data.getString("publisher_id");
                                AppConstants.moreAppDialog = data.getString("moreAppDialago");
                                // The success message is read last, so a reply lacking "message"
                                // has already updated AppConstants and is still reported through
                                // onFailure.
                                listener.onSuccess(mainObj.getString("message"));
                            } else {
                                listener.onFailure(mainObj.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onFailure(e.getMessage());
                        }
                    } else {
                        listener.onFailure(response.message());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    listener.onFailure(t.getMessage());
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void setListener(ConfigListener listener) {
        this.listener = listener;
    }

    public interface ConfigListener {
        void onSuccess(String message);
        void onFailure(String message);
    }
}
