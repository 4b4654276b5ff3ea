package httpclient;

import com.quavizo.app.network.ApiClient;

/** Service factory used by TradeRequest; the services are ApiClient's. */
public class HttpManager {

    private static final HttpManager INSTANCE = new HttpManager();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    /**
     * Same as ApiServiceFactory.create: ApiClient's service for the base URL.
     */
    public <T> T create(String baseUrl, Class<T> service) {
        return ApiClient.getInstance().getService(baseUrl, service);
    }
}
