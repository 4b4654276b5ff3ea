// Stand-in for the Volcengine veGame cloud-game SDK (not served; a device/streaming service): KeyboardType, the int annotation of keyboard types.
package com.volcengine.cloudcore.common.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KeyboardType {
}
