// Stand-in for the Volcengine veGame cloud-game SDK (not served; a device/streaming service): QueueInfo, one queue entry.
package com.volcengine.cloudcore.common.mode;

public class QueueInfo {
    public int userPosition;
}
