// Stand-in for ByteDance AppLog (not served): EventBasicData, the context of an event given to an
// event filter (used as a type only).
package com.bytedance.applog.event;

public class EventBasicData {
}
