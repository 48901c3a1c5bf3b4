/*
 * Checks that CategoryLoader reports an unreachable server only through onError. Each callback
 * appends a word to one list, so both which callbacks ran and how many times they ran show in the
 * result.
 */
package app.network.api;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.model.Category;
import host.ApiServer;
import host.Device;

@RunWith(RobolectricTestRunner.class)
public class CategoryLoaderTest {
    @Rule
    public final ApiServer server = new ApiServer();

    @Test
    public void aFailedRequestReachesTheListenerAsAnError() {
        // Takes the server down before loading, so the request fails.
        server.down();
        List<String> heard = new ArrayList<>();
        CategoryLoader loader = new CategoryLoader(RuntimeEnvironment.getApplication());
        loader.setListener(new CategoryLoader.CategoryLoaderListener() {
            @Override
            public void onSuccess(ArrayList<Category> categories) {
                heard.add("success");
            }

            @Override
            public void onError(String status, String message) {
                heard.add("error");
            }
        });
        loader.loadCategories();
        // The callback arrives later, so the check waits for the first entry.
        Device.idleUntil(() -> !heard.isEmpty());
        // Comparing against "[error]" exactly rules out both a success and a second callback.
        assertEquals("[error]", heard.toString());
    }
}
