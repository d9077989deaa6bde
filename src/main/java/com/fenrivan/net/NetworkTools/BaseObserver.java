package com.fenrivan.net.NetworkTools;

import android.arch.lifecycle.Observer;

import b.b.a.a.e_2;

public abstract class BaseObserver<R> implements Observer<b.b.a.a.e_2<R>> {
    @Override
    public void onChanged(e_2<R> result) {
        if (result != null) {
            R data = result.b();
            if (data != null) {
                callback(data);
            } else {
                if (result.a() != null) {
                    onError(result.a());
                }
            }
        }
    }

    public abstract void callback(R data);

    public void onError(Throwable e) {

    }
}
