// Stand-in for the Volcengine veGame cloud-game SDK (not served; a device/streaming service): LocalStreamStats (type only).
package com.volcengine.cloudcore.common.mode;

public class LocalStreamStats {
}
