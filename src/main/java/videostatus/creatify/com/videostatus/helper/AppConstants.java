/*
 * Holds app-wide settings as mutable static fields: ad and dialog switches stored as strings
 * starting at "0", a counter starting at zero and admin mail addresses.
 */
package videostatus.creatify.com.videostatus.helper;

public class AppConstants {
    public static String publisherId = "PUBLISHERID";
    public static String showBanner = "0";
    public static String showInterstitial = "0";
    public static int count = 0;
    /**
     * Video clicks between two interstitials.
     */
    public static int videoClickRatio = 10;
    public static String adminEmail = "ADMIN_EMAIL";
    public static String adminCc1 = "ADMIN_CC_1";
    public static String adminCc2 = "ADMIN_CC_2";
    public static String moreAppDialog = "0";
}
