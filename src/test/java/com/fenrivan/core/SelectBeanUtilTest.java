/*
 * Checks two SelectBeanUtil rules on a three-item list. setPlaying leaves only the entry given
 * last playing. getSelect returns a new ArrayList of the selected entries in list order, not in
 * the order they were selected.
 */
package com.fenrivan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrivan.core.bean.SelectBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectBeanUtilTest {

    @Test
    public void onlyOneEntryPlaysAndTheSelectionKeepsListOrder() {
        SelectBean a = new SelectBean(), b = new SelectBean(), c = new SelectBean();
        List<SelectBean> list = Arrays.asList(a, b, c);
        SelectBeanUtil.setPlaying(list, a);
        SelectBeanUtil.setPlaying(list, c);
        assertFalse(a.isPlaying());
        assertFalse(b.isPlaying());
        assertTrue(c.isPlaying());

        // Selecting c before a shows that the result follows list position, not selection order.
        c.setSelect(true);
        a.setSelect(true);
        List<SelectBean> selected = SelectBeanUtil.getSelect(list);
        assertTrue(selected instanceof ArrayList);
        assertEquals(Arrays.asList(a, c), selected);
    }
}
