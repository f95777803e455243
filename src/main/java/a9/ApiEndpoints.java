/*
 * Maps a key to BASE_URL plus a fixed path, chosen by a switch on the key string.
 */
package a9;

/**
 * The web addresses of the portal's pages, all on one base address.
 */
public class ApiEndpoints {
    public static final String BASE_URL = "https://portal.cityportal.example/";

    public static String getUrl(String key) {
        switch (key) {
            case "GET_ANNOUNCEMENT":
                return BASE_URL + "announcement";
            case "GET_NEWS_FEED":
                return BASE_URL + "news-feed";
            default:
                // Any unlisted key throws here. A null key throws NullPointerException at the
                // switch itself, before any case is compared.
                throw new IllegalArgumentException("Unknown endpoint: " + key);
        }
    }
}
