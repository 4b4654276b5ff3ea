// Stand-in for the Volcengine veGame cloud-game SDK (not served; a device/streaming service): StreamStats (type only).
package com.volcengine.androidcloud.common.model;

public class StreamStats {
}
