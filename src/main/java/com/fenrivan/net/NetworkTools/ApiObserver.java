package com.fenrivan.net.NetworkTools;

/**
 * Splits a server answer into onSuccess (code 200) and onFailure (any other code, or -1 with the
 * message of a failed request).
 */
public abstract class ApiObserver<T> extends BaseObserver<Response<T>> {
    public static final int SUCCESS = 200;

    @Override
    public void callback(Response<T> response) {
        if (response.getCode() == SUCCESS) {
            onSuccess(response);
        } else {
            onFailure(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(-1, e.getMessage());
    }

    public abstract void onSuccess(Response<T> response);

    public abstract void onFailure(int code, String msg);
}
