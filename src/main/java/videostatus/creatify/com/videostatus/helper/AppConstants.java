package videostatus.creatify.com.videostatus.helper;

/**
 * Shared mutable statics; every screen sees the same values, so a change made in one place is
 * visible everywhere.
 */
public class AppConstants {
    public static String publisherId = "PUBLISHERID";
    public static String sourceId = "0";
    public static String targetId = "0";
    public static int count = 0;
    /**
     * Page size for list requests.
     */
    public static int pageSize = 10;
    public static String adminEmail = "ADMIN_EMAIL";
    public static String adminCc1 = "ADMIN_CC_1";
    public static String adminCc2 = "ADMIN_CC_2";
    public static String fallbackId = "0";
}
