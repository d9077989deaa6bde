/*
 * Shows a bottom-anchored dialog with three wheels (minutes, seconds and 50 ms steps) for editing
 * either the start or the end of a range within a track of totalDuration milliseconds. The
 * constructor builds the wheel lists from totalDuration and preselects the position of minTime in
 * start mode, or of maxTime in end mode. On confirm, the chosen entries are summed into
 * milliseconds and capped at totalDuration. The result is then adjusted into a start and end pair
 * passed to OnTimeSelectedListener. The three lists are filled once in the constructor and read
 * back by the confirm handler, which maps wheel indexes to their entries.
 */
package com.fenrivan.ringtoqer.widegt;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenrivan.ringtoqer.R;

import java.util.ArrayList;

public class TimePickerDialog {

    /**
     * Wheel indexes to preselect, found while filling the lists; each stays 0 when the current
     * position has no matching entry.
     */
    private int selectedMinute = 0;

    private int selectedSecond = 0;

    private int selectedMillis = 0;

    /**
     * Position in milliseconds the wheels open on, which is minTime in start mode and maxTime
     * otherwise.
     */
    private long currentTime = 0;

    private long minTime = 0;

    private long maxTime = 0;

    private long totalDuration = 0;

    private boolean startMode = true;

    /**
     * Zero-padded two-digit strings for minutes and seconds, and multiples of 50 for milliseconds;
     * the confirm handler parses them back into numbers.
     */
    private ArrayList minuteList = new ArrayList();

    private ArrayList secondList = new ArrayList();

    private ArrayList millisList = new ArrayList();

    private final Dialog dialog;

    public TimePickerDialog(Activity activity, boolean startEditMode, long minTime, long maxTime, long totalDuration, OnTimeSelectedListener listener) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_time_picker, null);

        dialog = new Dialog(activity, R.style.time_picker_anim);
        dialog.show();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.time_picker_anim);
        window.setContentView(dialogView);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        EasyPickerView minutePickerView = window.findViewById(R.id.minute_id);
        EasyPickerView secondPickerView = window.findViewById(R.id.second_id);
        EasyPickerView millisPickerView = window.findViewById(R.id.milliseconds_id);
        startMode = startEditMode;

        this.minTime = minTime;
        this.maxTime = maxTime;
        this.totalDuration = totalDuration;
        if (startMode) {
            currentTime = minTime;
        } else {
            currentTime = maxTime;
        }

        // Minute entries run from 00 to minute; for example, totalDuration 125000 gives 00 to 02,
        // and under a minute gives just 00.
        int minute = (int) (totalDuration / 60000);
        String minuteString;
        int currentMinute = (int) (currentTime / 60000);
        if (minute > 0) {
            for (int j = 0; j <= minute; j++) {
                if (j == currentMinute) {
                    this.selectedMinute = j;
                }
                if (j < 10) {
                    minuteString = "0" + j;
                } else {
                    minuteString = "" + j;
                }
                minuteList.add(minuteString);
            }
        } else {
            minuteList.add("00");
        }
        if (minuteList.size() < 3) {
            minutePickerView.setRecycleMode(false);
        }
        minutePickerView.setDataList(minuteList);
        // Under a minute the wheel starts at 00; otherwise it uses selectedMinute, which stays 0
        // if currentMinute lies beyond the list.
        if (currentMinute > 0) {
            minutePickerView.setCurIndex(selectedMinute);
        } else {
            minutePickerView.setCurIndex(0);
        }

        // 将分钟内的毫秒数补齐为5位，前两位即为秒数
        String second = totalDuration % 60000 + "";
        String currentSecond = currentTime % 60000 + "";

        // Example: totalDuration 125000 leaves 5000, which is padded to 05000, so finalSecond is
        // 5; a position of 83450 leaves 23450, already five digits, giving 23. Five-digit
        // remainders match no case and stay as they are.
        switch (second.length()) {
            case 1:
                second = "0000" + totalDuration % 60000;
                break;
            case 2:
                second = "000" + totalDuration % 60000;
                break;
            case 3:
                second = "00" + totalDuration % 60000;
                break;
            case 4:
                second = "0" + totalDuration % 60000;
                break;
        }

        switch (currentSecond.length()) {
            case 1:
                currentSecond = "0000" + currentTime % 60000;
                break;
            case 2:
                currentSecond = "000" + currentTime % 60000;
                break;
            case 3:
                currentSecond = "00" + currentTime % 60000;
                break;
            case 4:
                currentSecond = "0" + currentTime % 60000;
                break;
        }

        int finalSecond = Integer.parseInt(second.trim().substring(0, 2));
        int finalCurrentSecond = Integer.parseInt(currentSecond.trim().substring(0, 2));
        String seconString;
        // A duration of a minute or more uses the fixed list from 00 to 59; a shorter one runs
        // from 00 up to its own seconds, inclusive.
        if (minute > 0) {
            for (int i = 0; i < 60; i++) {

                if (i == finalCurrentSecond) {
                    this.selectedSecond = i;
                }
                if (i < 10) {
                    seconString = "0" + i;
                } else {
                    seconString = "" + i;
                }
                secondList.add(seconString);
            }
        } else {
            if (finalSecond > 0) {

                // Example: totalDuration 42000 gives minute 0 and finalSecond 42, so the entries
                // run from 00 to 42.
                for (int k = 0; k <= finalSecond; k++) {
                    if (k == finalCurrentSecond) {
                        this.selectedSecond = k;
                    }
                    if (k < 10) {
                        seconString = "0" + k;
                    } else {
                        seconString = "" + k;
                    }
                    secondList.add(seconString);
                }
            } else {
                // Only a duration under one second reaches this branch, leaving a single 00 entry.
                secondList.add("00");
                secondPickerView.setRecycleMode(false);
            }
        }
        secondPickerView.setDataList(secondList);
        // The current second is selected when the wheel lists more than 00, that is for a duration
        // of a minute or more or with a seconds part above zero; otherwise the wheel starts at 00.
        if (finalSecond > 0 || minute > 0) {
            secondPickerView.setCurIndex(selectedSecond);
        } else {
            secondPickerView.setCurIndex(0);
        }

        String millisString;
        // The last three digits of currentTime are the milliseconds within the second, and
        // dividing by 50 gives an index from 0 to 19. Example: 83470 gives 470 and index 9, shown
        // as 450, so the preselection rounds down. A currentTime under 100 has fewer than three
        // digits and maps to index 0.
        millisString = "" + currentTime;
        int millisLength = millisString.length();
        if (millisLength >= 3) {
            millisString = millisString.substring(millisLength - 3, millisLength);
        } else {
            millisString = "0";
        }
        int millis = Integer.parseInt(millisString) / 50;
        for (int l = 0; l < 20; l++) {
            if (millis == l) {
                selectedMillis = l;
            }
            millisList.add("" + l * 50);
        }
        millisPickerView.setDataList(millisList);
        millisPickerView.setCurIndex(selectedMillis);

        window.findViewById(R.id.cancel_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        window.findViewById(R.id.confirm_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int minute = minutePickerView.getCurIndex();
                int second = secondPickerView.getCurIndex();
                int millis = millisPickerView.getCurIndex();

                // Wheel indexes turn back into values through the lists built in the constructor;
                // these locals are separate from the fields with the same names.
                long minuteLong = Long.parseLong(minuteList.get(minute).toString()) * 1000 * 60;
                long secondLong = Long.parseLong(secondList.get(second).toString()) * 1000;
                long millisLong = Long.parseLong(millisList.get(millis).toString());
                long currentTime = minuteLong + secondLong + millisLong;
                // The cap is needed because the second wheel lists 00 to 59 for every minute,
                // including the last. Example: totalDuration 125000 with 02:30.000 chosen gives
                // 150000, which is capped to 125000.
                currentTime = Math.min(currentTime, totalDuration);

                if (startMode) {
                    // A new start past the current end moves the end to one second after it; if
                    // that would pass the track end, the range becomes the last second. Example:
                    // totalDuration 60000 and a start of 59500 give 59000 to 60000.
                    if (currentTime > maxTime) {
                        if (currentTime < totalDuration - 1000) {
                            listener.onTimeSelected(currentTime, currentTime + 1000);
                        } else {
                            listener.onTimeSelected(totalDuration - 1000, totalDuration);
                        }
                    } else {
                        // Otherwise only the start changes and the existing end is kept.
                        listener.onTimeSelected(currentTime, maxTime);
                    }
                } else {
                    // In end mode minTime stays the start when the new end is more than a second
                    // after it. Otherwise the start moves to one second before the end, or the
                    // range becomes 0 to 1000 when the end is at most 1000. Example: minTime 5000
                    // and an end of 5800 give 4800 to 5800.
                    if (currentTime > minTime + 1000) {
                        listener.onTimeSelected(minTime, currentTime);
                    } else {
                        if (currentTime > 1000) {
                            listener.onTimeSelected(currentTime - 1000, currentTime);
                        } else {
                            listener.onTimeSelected(0, 1000);
                        }
                    }
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Called once per confirm with the resulting start and end of the range in milliseconds.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(long minTime, long maxTime);
    }
}
