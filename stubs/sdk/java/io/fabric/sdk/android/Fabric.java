package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Fabric (crash reporting SDK, not served): it keeps the kits it is started with and
 * reports nothing.
 */
public class Fabric {
    private static final List<Kit> kits = new ArrayList<>();

    public static void with(Context context, Kit... started) {
        // Kits are kept, never started.
        Collections.addAll(kits, started);
    }
}
