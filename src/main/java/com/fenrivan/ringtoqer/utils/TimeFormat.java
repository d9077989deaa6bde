/*
 * Formats a millisecond duration as two-digit minutes and seconds, optionally followed by
 * three-digit milliseconds.
 */
package com.fenrivan.ringtoqer.utils;

import java.util.Locale;

public class TimeFormat {

    public static String formatDuration(long millis) {
        long minutes = millis / 60000;
        String minutesString = minutes + "";
        // This is the millisecond remainder within the minute, not seconds; it is left-padded to
        // five digits so that its first two characters are the seconds.
        long seconds = millis % 60000;
        String secondsString = seconds + "";
        if (minutesString.length() < 2) {
            minutesString = "0" + minutesString;
        } else {
            minutesString = minutesString + "";
        }

        // Example: 65432 gives minutes 1 -> "01" and remainder 5432 -> "05432" -> "05", so the
        // result is "01:05"; 999 pads to "00999" -> "00". Minutes of 100 or more keep all their
        // digits.
        if (secondsString.length() == 4) {
            secondsString = "0" + seconds;
        } else if (secondsString.length() == 3) {
            secondsString = "00" + seconds;
        } else if (secondsString.length() == 2) {
            secondsString = "000" + seconds;
        } else if (secondsString.length() == 1) {
            secondsString = "0000" + seconds;
        }
        return minutesString + ":" + secondsString.trim().substring(0, 2);
    }

    /**
     * Same as formatDuration plus ":mmm". Example: 65432 gives "01:05:432"; 42 gives "00:00:042".
     */
    public static String formatDurationWithMillis(long millis) {
        long minutes = millis / 60000;

        String minutesString = minutes + "";
        long seconds = millis % 60000;
        String secondsString = seconds + "";
        if (minutesString.length() < 2) {
            minutesString = "0" + minutesString;
        } else {
            minutesString = minutesString + "";
        }

        if (secondsString.length() == 4) {
            secondsString = "0" + seconds;
        } else if (secondsString.length() == 3) {
            secondsString = "00" + seconds;
        } else if (secondsString.length() == 2) {
            secondsString = "000" + seconds;
        } else if (secondsString.length() == 1) {
            secondsString = "0000" + seconds;
        }
        // Takes the last three digits of the total, so 65432 yields "432"; Locale.US keeps the
        // digits ASCII.
        String millisString = String.format(Locale.US, "%03d", millis % 1000);
        return minutesString + ":" + secondsString.trim().substring(0, 2) + ":" + millisString;
    }
}
