package com.mvvm.base;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Root of the module's fragments: a Fragmentation SupportFragment that app fragments
 * (com.quavizo.app.base.BaseFragment) extend, so hosts can keep any of them as this type. Its
 * generic helpers live here, in a class without type parameters, so that they stay generic in
 * subclasses that extend a raw BaseFragment.
 */
public abstract class BaseMvvmFragment extends SupportFragment {
    /**
     * Shared by the whole process and never emptied, so entries outlive the fragments that made
     * them.
     */
    private static final Map<String, MutableLiveData<Object>> OBSERVERS = new HashMap<>();

    public <V extends View> V findView(int id) {
        // Null before the view exists or after it is destroyed.
        return getView() == null ? null : getView().findViewById(id);
    }

    public <V extends View> V findViewById(int id) {
        return findView(id);
    }

    public <V extends View> V getViewById(int id) {
        return findView(id);
    }

    /** The LiveData of key: whoever posts to the same key reaches the observers. */
    @SuppressWarnings("unchecked")
    protected <V> MutableLiveData<V> registerObserver(String key, Class<V> type) {
        synchronized (OBSERVERS) {
            MutableLiveData<Object> data = OBSERVERS.get(key);
            // Both register and post create the entry, so either one may come first.
            if (data == null) OBSERVERS.put(key, data = new MutableLiveData<>());
            // The type is not checked; observers receive whatever was posted under key.
            return (MutableLiveData<V>) (MutableLiveData<?>) data;
        }
    }

    /** Posts value (from any thread) to the observers registered under key. */
    public static void postEvent(String key, Object value) {
        MutableLiveData<Object> data;
        synchronized (OBSERVERS) {
            data = OBSERVERS.get(key);
            if (data == null) OBSERVERS.put(key, data = new MutableLiveData<>());
        }
        // Called outside the lock. postValue hands the value to the main thread, where only the
        // latest of several quick posts may be delivered.
        data.postValue(value);
    }
}
