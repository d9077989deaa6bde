package com.fenrivan.core;

import com.fenrivan.core.bean.SelectBean;

import java.util.ArrayList;
import java.util.List;

/** Playing and selection marks of list entries. */
public class SelectBeanUtil {

	/** Marks the item as playing and every other entry as not playing. */
	public static <T extends SelectBean> void setPlaying(List<T> list, T item) {
		for (T bean : list) {
			bean.setPlaying(bean == item);
		}
	}

	public static <T extends SelectBean> void setUnPlaying(List<T> list, T item) {
		item.setPlaying(false);
	}

	public static void setAllUnPlaying(List<? extends SelectBean> list) {
		for (SelectBean bean : list) {
			bean.setPlaying(false);
		}
	}

	/** The selected entries in list order, as an ArrayList. */
	public static <T extends SelectBean> List<T> getSelect(List<T> list) {
		ArrayList<T> selected = new ArrayList<>();
		for (T bean : list) {
			if (bean.isSelect()) {
				selected.add(bean);
			}
		}
		return selected;
	}

	public static void setAllSelect(List<? extends SelectBean> list) {
		for (SelectBean bean : list) {
			bean.setSelect(true);
		}
	}

	public static void setAllUnSelect(List<? extends SelectBean> list) {
		for (SelectBean bean : list) {
			bean.setSelect(false);
		}
	}
}
