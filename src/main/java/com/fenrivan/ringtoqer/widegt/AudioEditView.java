/*
 * Maps times linearly to x positions, with duration filling the whole width. A touch-down picks
 * whether the gesture drives a handle or the playhead. Each later move goes through moveTo, which
 * clamps the value and then tells the listener. The single ScrollRange instance is handed to every
 * callback and reads the view's fields live.
 */
package com.fenrivan.ringtoqer.widegt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Range selector drawn over the waveform image: two handles mark the selection, a line marks the
 * playhead. Dragging near a handle moves it (kept at least 1000 ms apart); dragging elsewhere moves
 * the playhead. All times are in milliseconds.
 */
public class AudioEditView extends View {

    public interface OnScrollListener {
        void onScrolling(ScrollRange range);

        void onScrollEnd(ScrollRange range);
    }

    public static final int DRAG_START = 1;
    public static final int DRAG_END = 2;
    public static final int DRAG_PROGRESS = 3;
    private static final long MIN_GAP = 1000;

    /**
     * Holds no copies: its getters return the view's current fields, so a listener that keeps it
     * sees later changes.
     */
    public class ScrollRange {
        private int dragType;

        public int getCurrentTime() {
            return progress;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getDragType() {
            return dragType;
        }

        /**
         * Returns the DRAG_START constant whatever the current drag is, so callers can compare
         * getDragType against it.
         */
        public int getStartDragType() {
            return DRAG_START;
        }
    }

    private final Paint selectionPaint = new Paint();
    private final Paint handlePaint = new Paint();
    private final Paint progressPaint = new Paint();
    private final ScrollRange range = new ScrollRange();
    private OnScrollListener listener;
    private int duration;
    private int progress;
    private long startTime;
    private long endTime;

    public AudioEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        selectionPaint.setColor(Color.argb(60, 50, 176, 250));
        handlePaint.setColor(Color.rgb(50, 176, 250));
        handlePaint.setStrokeWidth(3 * density);
        progressPaint.setColor(Color.RED);
        progressPaint.setStrokeWidth(2 * density);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    /**
     * Also resets the selection to the whole clip, from 0 to ms.
     */
    public void setDuration(int ms) {
        duration = ms;
        setRange(0, ms);
    }

    public void setProgress(int ms) {
        progress = ms;
        invalidate();
    }

    public void setRange(long startMs, long endMs) {
        startTime = startMs;
        endTime = endMs;
        invalidate();
    }

    private float toX(long ms) {
        // Example: width 1080, duration 60000 and ms 30000 give x 540. With no duration, every
        // mark sits at 0.
        return duration <= 0 ? 0 : getWidth() * ms / (float) duration;
    }

    private long toMs(float x) {
        // Inverse of toX, clamped to 0..duration, so a finger past either edge maps to the clip's
        // ends.
        return getWidth() <= 0 ? 0 : Math.max(0, Math.min(duration, (long) (x * duration / getWidth())));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = toX(startTime);
        float end = toX(endTime);
        canvas.drawRect(start, 0, end, getHeight(), selectionPaint);
        canvas.drawLine(start, 0, start, getHeight(), handlePaint);
        canvas.drawLine(end, 0, end, getHeight(), handlePaint);
        canvas.drawLine(toX(progress), 0, toX(progress), getHeight(), progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a duration, toX and toMs collapse to 0, so the view declines the gesture.
        if (duration <= 0) {
            return false;
        }
        long ms = toMs(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float slop = 24 * getResources().getDisplayMetrics().density;
                float x = event.getX();
                // A handle counts as hit within 24 dp. When both are in reach, the start handle
                // wins only if it is at least as near; otherwise the end handle is taken. A touch
                // near neither moves the playhead.
                if (Math.abs(x - toX(startTime)) <= slop && Math.abs(x - toX(startTime)) <= Math.abs(x - toX(endTime))) {
                    range.dragType = DRAG_START;
                } else if (Math.abs(x - toX(endTime)) <= slop) {
                    range.dragType = DRAG_END;
                } else {
                    range.dragType = DRAG_PROGRESS;
                }
                // Keeps a scrolling parent from taking over the drag once it has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Also applied on touch-down, so a tap away from the handles jumps the playhead
                // there.
                moveTo(ms);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(ms);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(ms);
                if (listener != null) {
                    listener.onScrollEnd(range);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(long ms) {
        if (range.dragType == DRAG_START) {
            // Keeps start at least MIN_GAP before end: with end at 5000, dragging start to 4500
            // leaves it at 4000. The playhead follows the start handle.
            startTime = Math.max(0, Math.min(ms, endTime - MIN_GAP));
            progress = (int) startTime;
        } else if (range.dragType == DRAG_END) {
            // Likewise, end stays MIN_GAP after start and never passes duration.
            endTime = Math.min(duration, Math.max(ms, startTime + MIN_GAP));
        } else {
            progress = (int) ms;
        }
        invalidate();
        if (listener != null) {
            listener.onScrolling(range);
        }
    }
}
