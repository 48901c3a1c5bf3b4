/*
 * Holds the addresses the loaders request. Every address except MORE_APPS_URL is built on
 * BASE_URL, and the formatted ones carry %s slots that String.format fills in order.
 */
package app.network.api;

public class ApiUrls {
    public static String BASE_URL = "http://media.example/api/index/index/";
    public static String APP_PATH = "videostatus";
    /**
     * These values are composed once, when the class loads, so reassigning BASE_URL later does not
     * change them.
     */
    public static String VIDEOS_URL_PREFIX = BASE_URL + "key/getvideos/securekey/";
    public static String VIDEOS_PAGE_URL = BASE_URL + "key/getvideos/securekey/%s/catid/%s/page/%s";
    public static String RELATED_VIDEOS_URL = BASE_URL + "key/getrelatedvideos/securekey/%s/catid/%s/videoid/%s";
    public static String PREFERENCES_URL = BASE_URL + "key/loadprefreance/securekey/";
    public static String MORE_APPS_URL = "http://media.example/api/index/index/key/moreapps/securekey/dmlkZW9zdGF0dXNtb3JlYXBwcw==";
    public static String CATEGORIES_URL = BASE_URL + "key/getcategories/securekey/";
}
