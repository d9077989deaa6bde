package com.fenrivan.ringtoqer.constant;

/**
 * Keys of LiveDataBus. Keys that one screen posts and another observes share one value.
 */
public final class LiveDataKeys {
    public static final String AUDIO_SELECTED = "AUDIO_SELECTED";
    public static final String AUDIO_ADD = AUDIO_SELECTED;
    public static final String AUDIO_UNI = AUDIO_SELECTED;
    public static final String LOGIN_STATE_CHANGED = "LOGIN_STATE_CHANGED";
    public static final String USER_INFO_CHANGED = LOGIN_STATE_CHANGED;
    public static final String WECHAT_PAY_RESULT = "WECHAT_PAY_RESULT";

    private LiveDataKeys() {
    }
}
