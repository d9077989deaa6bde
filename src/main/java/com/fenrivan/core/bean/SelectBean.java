/*
 * Holds four boolean flags (select, OK, default, playing) for one item and can be serialized or
 * cloned.
 */
package com.fenrivan.core.bean;

import java.io.Serializable;

public class SelectBean implements Serializable , Cloneable{
	private boolean isSelect=false;
	private boolean isOK = false;
	/**
	 * Starts false by Java default, like the others.
	 */
	private boolean isdefault;
	private boolean isPlaying = false;
	
	public boolean isIsdefault() {
		return isdefault;
	}
	public boolean isOK() {
		return isOK;
	}
	
	public boolean isPlaying() {
		return isPlaying;
	}

	public boolean isSelect() {
		return isSelect;
	}
	public void setIsdefault(boolean isdefault) {
		this.isdefault = isdefault;
	}
	public void setOK(boolean isOK) {
		this.isOK = isOK;
	}
	
	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	@Override
	public SelectBean clone() throws CloneNotSupportedException {  
        return (SelectBean) super.clone();
    }    
	 

}
