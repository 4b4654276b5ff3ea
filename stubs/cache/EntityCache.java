// Stand-in for DBFlow 4.x (not served): ModelCache, a cache of saved models keyed by their id.
package cache;

public abstract class EntityCache<T> {
    public abstract void put(Object id, T model);

    public abstract T get(Object id);

    public abstract T remove(Object id);
}
