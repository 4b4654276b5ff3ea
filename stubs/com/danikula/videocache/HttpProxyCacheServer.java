// Stand-in for AndroidVideoCache (com.danikula:videocache, not served): no caching proxy runs, the
// player is handed the video's own URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
