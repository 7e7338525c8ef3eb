/*
 * Counts every setValue in version, so an observer registered with noOldValue can tell values set
 * before it started from later ones.
 */
package com.melvarel.sdk;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * LiveData whose observers may skip the value already there when they start observing.
 */
class LiveEvent<T> extends MutableLiveData<T> {

    private int version;

    @Override
    public void setValue(T value) {
        // Bumped before super.setValue dispatches, so the wrapped observers already compare
        // against the new count.
        version++;
        super.setValue(value);
    }

    void observe(LifecycleOwner owner, final Observer<? super T> observer, boolean noOldValue) {
        if (!noOldValue) {
            observe(owner, observer);
            return;
        }
        final int startVersion = version;
        observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T value) {
                // Example: observing at version 3 keeps 3; the current value replayed on start
                // still has version 3 and is dropped, while the next setValue makes it 4 and is
                // passed on.
                if (version > startVersion) {
                    observer.onChanged(value);
                }
            }
        });
    }
}
