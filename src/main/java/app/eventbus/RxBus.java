/*
 * Process-wide event bus that routes a value to every RxJava Subject registered under a key
 * object. getInstance creates the single instance lazily under a class lock, and post looks up the
 * subject list for its key and pushes the value to each subject in list order.
 */
package app.eventbus;

import androidx.annotation.NonNull;

import io.reactivex.subjects.Subject;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class RxBus {

    private ConcurrentHashMap<Object, List<Subject>> subscribers = new ConcurrentHashMap<>();
    private static RxBus instance;

    private RxBus() {}

    //获取单例
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    private boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 发送一个新事件
     */
    public <T> void post(@NonNull Object msg, T t) {
        // A key with no list, or with an empty one, is ignored without error.
        List<Subject> subjects = subscribers.get(msg);
        if (!isEmpty(subjects)) {
            for (Subject subject : subjects) {
                subject.onNext(t);
            }
        }
    }
}
