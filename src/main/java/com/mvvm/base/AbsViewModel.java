/*
 * Creates the repository by reflection while the view model is being constructed, and disposes of
 * it when the view model is cleared. createRepository reads the type argument from the subclass
 * chain. It tries a no-argument constructor first and then one that takes a Context. If neither
 * works it returns null, so both fields can be null.
 */
package com.mvvm.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.quavizo.app.core.data.BaseRepository;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A view model that owns one repository, built from its type argument T (the first class type
 * argument met walking up from the concrete view model). Both field names are in use.
 */
public class AbsViewModel<T> extends AndroidViewModel {
    protected T repository;
    protected T mRepository;

    public AbsViewModel(@NonNull Application application) {
        super(application);
        // Inside this constructor getClass() already returns the concrete subclass, so its type
        // arguments can be read here. Both fields point to the same object.
        mRepository = repository = createRepository(application);
    }

    /** The screen is gone: its repository's requests are disposed. */
    @Override
    protected void onCleared() {
        super.onCleared();
        // instanceof is false for null, so a view model whose repository could not be built is
        // cleared without error.
        if (mRepository instanceof BaseRepository) {
            ((BaseRepository) mRepository).clear();
        }
    }

    @SuppressWarnings("unchecked")
    private T createRepository(Application application) {
        for (Class<?> c = getClass(); c != null && c != AbsViewModel.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (!(t instanceof ParameterizedType)) continue;
            // Only the first Class argument found is tried, because every path inside returns. A
            // failed construction gives null without looking at later arguments.
            for (Type a : ((ParameterizedType) t).getActualTypeArguments()) {
                // A parameterized argument such as Repo<X> is reduced to its raw class Repo before
                // it is constructed.
                if (a instanceof ParameterizedType) a = ((ParameterizedType) a).getRawType();
                if (!(a instanceof Class)) continue;
                Class<?> cls = (Class<?>) a;
                try {
                    return (T) cls.getDeclaredConstructor().newInstance();
                } catch (NoSuchMethodException e) {
                    try {
                        // The Application is passed to a constructor declared with a Context
                        // parameter.
                        return (T) cls.getDeclaredConstructor(android.content.Context.class).newInstance(application);
                    } catch (ReflectiveOperationException ignored) {
                        return null;
                    }
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
