// Stand-in for the Volcengine veGame cloud-game SDK (not served; a device/streaming service): VeAudioFrame (type only).
package com.volcengine.cloudphone.base;

public class VeAudioFrame {
}
