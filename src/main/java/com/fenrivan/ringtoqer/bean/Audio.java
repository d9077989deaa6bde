package com.fenrivan.ringtoqer.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenrivan.core.bean.SelectBean;

/**
 * An audio file of a list: its name, absolute path, size in bytes and duration as the list shows
 * it. Handed between screens as a Parcelable or Serializable; two entries are equal only if they
 * are the same object.
 */
public class Audio extends SelectBean implements Parcelable {
    private String displayName;
    private String url;
    private long size;
    private String duration;

    public Audio() {
    }

    protected Audio(Parcel in) {
        displayName = in.readString();
        url = in.readString();
        size = in.readLong();
        duration = in.readString();
    }

    public static final Creator<Audio> CREATOR = new Creator<Audio>() {
        @Override
        public Audio createFromParcel(Parcel in) {
            return new Audio(in);
        }

        @Override
        public Audio[] newArray(int size) {
            return new Audio[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(url);
        dest.writeLong(size);
        dest.writeString(duration);
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
