/*
 * Maps registered classes to item view delegates through two parallel lists, where a type's
 * position in one list is the index of its delegate in the other. register appends to both lists
 * together, which keeps them the same length; indexOfType turns a class into that index and
 * getConverter reads the delegate back.
 */
package app.registry;

import java.util.ArrayList;
import java.util.List;

import com.quavizo.app.base.holder.ItemViewDelegate;

public class ConverterRegistry {

    private final List<Class<?>> types = new ArrayList<Class<?>>();
    private final List<ItemViewDelegate<?, ?>> converters = new ArrayList<>();

    public int indexOfType(Class<?> type) {
        // Class equality is identity, so only the exact registered class matches, not a subclass,
        // and for a class registered twice the first position wins. Example: registering A then B
        // gives indexOfType(B) = 1, and getConverter(1) returns B's delegate.
        int index = this.types.indexOf(type);
        if (index != -1) {
            return index;
        }
        return -1;
    }

    public ItemViewDelegate<?, ?> getConverter(int itemType) {
        // A -1 from indexOfType, or any index past the end, makes ArrayList throw
        // IndexOutOfBoundsException.
        return converters.get(itemType);
    }

    public <T> void register(Class<? extends T> type, ItemViewDelegate<T, ?> converter) {
        types.add(type);
        converters.add(converter);
    }

}
