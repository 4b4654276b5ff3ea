package http;

import com.quavizo.app.network.ApiClient;

/** Service factory used by GameSearchRequest; the services are ApiClient's. */
public class ApiServiceFactory {

    private static final ApiServiceFactory INSTANCE = new ApiServiceFactory();

    public static ApiServiceFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Each call goes to ApiClient; any caching of services is ApiClient's business.
     */
    public <T> T create(String baseUrl, Class<T> service) {
        return ApiClient.getInstance().getService(baseUrl, service);
    }
}
