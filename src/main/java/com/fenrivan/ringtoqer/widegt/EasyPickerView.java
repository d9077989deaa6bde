/*
 * Keeps the centred item as curIndex plus a vertical drag offset of at most half a row. Finger
 * movement adds to offset. Each time it passes half a row, moveBy shifts curIndex by one and tells
 * the listener, and offset drops by a row so the drawing stays continuous. onDraw places rows
 * around the centre, shifted by offset.
 */
package com.fenrivan.ringtoqer.widegt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: drag up or down to move the centred item; the listener hears every index change.
 * In recycle mode the list wraps around.
 */
public class EasyPickerView extends View {

    public interface OnScrollChangedListener {
        void onScrollChanged(EasyPickerView pickerView, String item, int curIndex);
    }

    private static final int VISIBLE_ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> dataList = new ArrayList<>();
    private int curIndex;
    private boolean recycleMode = true;
    private float offset;
    private float lastY;
    private OnScrollChangedListener listener;

    public EasyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Keeps the given list itself and resets the selection to 0 without calling the listener.
     */
    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
        curIndex = 0;
        invalidate();
    }

    public void setCurIndex(int index) {
        // Clamps into range; on an empty list this gives 0.
        curIndex = Math.max(0, Math.min(index, dataList.size() - 1));
        invalidate();
    }

    public int getCurIndex() {
        return curIndex;
    }

    public void setRecycleMode(boolean recycleMode) {
        this.recycleMode = recycleMode;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of twice the text size, e.g. 160 sp for 16 sp text, unless the parent
        // fixes or limits the height.
        int height = resolveSize((int) (rowHeight() * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = dataList.size();
        if (size == 0) {
            return;
        }
        float row = rowHeight();
        float centreY = getHeight() / 2f + offset;
        // Draws one extra row past each edge so a row sliding in during a drag is already painted.
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = curIndex + i;
            if (recycleMode) {
                // Also wraps negative indices: curIndex 0, i of -2 and size 10 give 8.
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting the midpoint of ascent and descent centres the glyphs on the row's line
            // instead of standing them on it.
            float y = centreY + i * row - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(dataList.get(index), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                float row = rowHeight();
                // Dragging down past half a row brings the previous item to the centre. The loops
                // let one fast move cross several rows and stop when moveBy refuses at a list end.
                // Example: with a 64 px row, an offset of 40 moves the index back by one and
                // leaves an offset of -24.
                while (offset > row / 2 && moveBy(-1)) {
                    offset -= row;
                }
                while (offset < -row / 2 && moveBy(1)) {
                    offset += row;
                }
                // At a list end in non-recycle mode the offset would keep growing, so it is capped
                // at half a row.
                offset = Math.max(-row / 2, Math.min(offset, row / 2));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // There is no settling animation: on release the rows snap straight back to the
                // centred item.
                offset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean moveBy(int step) {
        int size = dataList.size();
        int next = curIndex + step;
        // With an empty list the wrap is skipped and the range check fails, so nothing moves.
        if (recycleMode && size > 0) {
            next = ((next % size) + size) % size;
        } else if (next < 0 || next >= size) {
            return false;
        }
        curIndex = next;
        if (listener != null) {
            listener.onScrollChanged(this, dataList.get(curIndex), curIndex);
        }
        return true;
    }
}
