package config;

/** URLs for the request classes that name them ApiUrls; they are the ApiConfig ones. */
public class ApiUrls {

    /**
     * A plain pass-through, so both classes always give the same URLs.
     */
    public static String getBaseUrl() {
        return ApiConfig.getBaseUrl();
    }

    public static String getApiUrl() {
        return ApiConfig.getApiUrl();
    }
}
