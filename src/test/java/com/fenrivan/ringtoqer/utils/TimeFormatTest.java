/*
 * Checks that formatDurationWithMillis pads milliseconds to three digits: 65432 ms is 1 min, 5 s
 * and 432 ms, giving 01:05:432.
 */
package com.fenrivan.ringtoqer.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatTest {

    @Test
    public void millisUnderOneHundredKeepTheirDigits() {
        assertEquals("00:00:050", TimeFormat.formatDurationWithMillis(50));
        assertEquals("01:05:432", TimeFormat.formatDurationWithMillis(65432));
    }
}
