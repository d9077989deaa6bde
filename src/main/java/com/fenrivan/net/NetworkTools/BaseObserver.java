/*
 * Splits a Resource-carrying LiveData update into two hooks: callback gets non-null data, and
 * onError gets the error when there is no data. Null updates, and updates with neither data nor
 * error, are dropped.
 */
package com.fenrivan.net.NetworkTools;

import android.arch.lifecycle.Observer;

import com.github.leonardoxh.livedatacalladapter.Resource;

public abstract class BaseObserver<R> implements Observer<Resource<R>> {
    @Override
    public void onChanged(Resource<R> result) {
        if (result != null) {
            R data = result.getResource();
            if (data != null) {
                callback(data);
            } else {
                if (result.getError() != null) {
                    onError(result.getError());
                }
            }
        }
    }

    public abstract void callback(R data);

    /**
     * Does nothing by default, so errors are ignored unless a subclass overrides this method.
     */
    public void onError(Throwable e) {

    }
}
