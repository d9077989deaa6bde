package com.fenrivan.ringtoqer.utils.ringtone.callback;

/** Steps of setting a ringtone (status is a RingtoneManager TYPE_*). */
public interface RingtoneCallback {
    void onProgress(int status, String msg, String fileOutPath);

    void onSuccess(int status, String msg, String fileOutPath);

    void onFailure(int status, String msg, String fileOutPath);
}
