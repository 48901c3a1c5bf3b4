package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push service SDK (its served 3.x needs the pre-AndroidX support
 * library and 4.x lacks startInit): it keeps the settings the app gives and sends no push.
 */
public class OneSignal {
    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        final Context context;
        OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;
        boolean unsubscribeWhenDisabled;

        Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            displayOption = option;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            unsubscribeWhenDisabled = set;
            return this;
        }

        /**
         * Registers nothing and sends no push, unlike the SDK's init.
         */
        public void init() {
        }
    }
}
