package app.track;

import androidx.annotation.NonNull;

import com.bytedance.applog.event.EventBasicData;

import org.json.JSONObject;

//说明:拦截事件
public interface EventFilter {

    /**
     * Rank among filters. The code that runs the filters decides how this value orders them.
     */
    int getPriority();

    /**
     * 过滤事件
     *
     * @param scence    场景标签
     * @param eventName 事件名称
     * @param params    事件属性
     * @param context   事件上下文
     * @return {@link EventDecision}
     */
    EventDecision filterEvent(int scence,
                              @NonNull String eventName,
                              @NonNull JSONObject params,
                              @NonNull EventBasicData context
    );

}
