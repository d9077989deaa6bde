package com.fenrivan.core.bean;

/** A video file of the extract list: path, name, duration in ms and size in bytes. */
public class VideoInfo extends SelectBean {
	private String path;
	private String name;
	private long duration;
	private long size;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}
}
