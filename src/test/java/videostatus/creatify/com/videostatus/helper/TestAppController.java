package videostatus.creatify.com.videostatus.helper;

import java.io.File;

/**
 * Robolectric runs this in place of AppController: it gives Fresco's SoLoader the native library
 * folder a device would have, then starts the real application.
 */
public class TestAppController extends AppController {
    @Override
    public void onCreate() {
        // This has to come before super.onCreate(), which starts Fresco and its SoLoader, so the
        // folder must exist by then.
        File libs = new File(getCacheDir(), "lib");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getAbsolutePath();
        super.onCreate();
    }
}
