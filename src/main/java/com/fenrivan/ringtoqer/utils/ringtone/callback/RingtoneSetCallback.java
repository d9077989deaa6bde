package com.fenrivan.ringtoqer.utils.ringtone.callback;

/** Told once a file became the phone's default sound (type is a RingtoneManager TYPE_*). */
public interface RingtoneSetCallback {
    void onRingtoneSet(int type, String title, String path);

    void onNotificationSet(int type, String title, String path);

    void onAlarmSet(int type, String title, String path);
}
