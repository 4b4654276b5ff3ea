// Stand-in for DBFlow 4.x (not served): SimpleMapCache, the default map-backed model cache.
package cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultEntityCache<T> extends EntityCache<T> {
    private final Map<Object, T> map = new ConcurrentHashMap<>();

    @Override
    public void put(Object id, T model) {
        if (id != null && model != null) map.put(id, model);
    }

    @Override
    public T get(Object id) {
        return id == null ? null : map.get(id);
    }

    @Override
    public T remove(Object id) {
        return id == null ? null : map.remove(id);
    }
}
