package io.fabric.sdk.android;

/**
 * Stand-in for Fabric's Kit (crash reporting SDK, not served): a part that Fabric.with starts.
 */
public abstract class Kit {
}
