/*
 * Keeps one shared LiveData per string key in a map, so every caller of with() for the same key
 * posts to and observes the same object. Each observe() call wraps the observer in a filter that
 * compares a per-LiveData counter, bumped on every setValue, with the counter's value at
 * subscription.
 */
package com.fenrivan.net;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide events by key, one LiveData per key. An observer gets only the values set after it
 * subscribed, never one that was set before.
 */
public final class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();

    private final Map<String, BusLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    /**
     * The type only fixes the static type of the result; one key always maps to the same object,
     * whatever type is asked for.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        BusLiveData<Object> liveData = bus.get(key);
        if (liveData == null) {
            liveData = new BusLiveData<>();
            bus.put(key, liveData);
        }
        return (MutableLiveData<T>) (MutableLiveData<?>) liveData;
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    private static class BusLiveData<T> extends MutableLiveData<T> {
        private int version;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
            super.observe(owner, new NewValuesOnly(observer));
        }

        /** Passes on only the values set after the observer subscribed. */
        private class NewValuesOnly implements Observer<T> {
            private final Observer<T> observer;
            /**
             * LiveData redelivers its latest value on subscribe; with version at 3 that value
             * fails 3 > 3 and is dropped, while the next setValue makes 4 and passes.
             */
            private final int subscribedAt = version;

            NewValuesOnly(Observer<T> observer) {
                this.observer = observer;
            }

            @Override
            public void onChanged(@Nullable T value) {
                if (version > subscribedAt) {
                    observer.onChanged(value);
                }
            }
        }
    }
}
