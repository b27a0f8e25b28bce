package com.torrilio.greekinterlinearbible.billing;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A MediatorLiveData that only calls the observer after an explicit call to setValue() or call().
 *
 * Note that only one observer is going to be notified of changes.
 */
public class SingleMediatorLiveEvent<T> extends MediatorLiveData<T> {
    private static final String TAG = "SingleMediatorLiveEvent";
    /**
     * True from setValue until one delivery. compareAndSet lets only the first wrapped observer
     * consume each value. A later subscriber therefore does not get the last value replayed.
     */
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // This only warns: the observer is still registered, but it will miss values another
        // observer consumed first.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        // Deliver only values set since the last delivery
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    public void call() {
        // Emits null, so observers must accept a null value.
        setValue(null);
    }

    @MainThread
    @Override
    public void setValue(T t) {
        // Set before super.setValue, because that dispatches at once to active observers, and they
        // check this flag.
        mPending.set(true);
        super.setValue(t);
    }
}
