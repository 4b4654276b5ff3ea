// Stand-in for the Volcengine veGame cloud-game SDK (not served; a device/streaming service): MultiMediaStreamService (type of its listener only).
package com.volcengine.cloudphone.apiservice;

public interface MultiMediaStreamService {
    interface MultiStreamListener {
    }
}
