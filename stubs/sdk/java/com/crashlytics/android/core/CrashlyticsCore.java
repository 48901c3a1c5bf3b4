package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for the CrashlyticsCore kit (crash reporting SDK, not served): it reports nothing.
 */
public class CrashlyticsCore extends Kit {
}
