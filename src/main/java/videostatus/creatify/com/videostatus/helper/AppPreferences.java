/*
 * Opens the private preferences file "ewe" and stores it statically; each construction replaces
 * the stored instance.
 */
package videostatus.creatify.com.videostatus.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private static SharedPreferences sPref;

    public AppPreferences(Context context) {
        sPref = context.getSharedPreferences("ewe", Context.MODE_PRIVATE);
        sPref.edit();
    }
}
