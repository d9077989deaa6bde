/*
 * Draws a two-thumb range selector on an ImageView: a filled rectangle between a left and a right
 * thumb bitmap, with positions kept in pixels and reported to a listener as percentages of the
 * track. The width comes only from setViewWidth, which must be called before refreshLayout or any
 * setter, since every calculation reads viewWidth and not the measured width. A touch that starts
 * on a thumb drags that thumb. A horizontal move between the thumbs slides both. After each change
 * the positions are clamped to keep about minRange pixels between the thumbs, and the listener
 * gets the new range and touch state.
 */
package com.fenrivan.ringtoqer.widegt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class WindowedSeekBar extends ImageView {

    /**
     * The right edge of the left thumb in pixels; the bitmap is drawn from leftPos minus its
     * width, so the smallest allowed value is that width.
     */
    private int leftPos;
    /**
     * The left edge of the right thumb in pixels; at most viewWidth minus the right thumb's width.
     */
    private int rightPos;
    /**
     * Recomputed from the pixel positions by updatePercents, which runs only when a listener is
     * set.
     */
    private int leftPercent;
    private int rightPercent;

    // 0: 未拖动滑块, 1: 拖动左滑块, 2: 拖动右滑块
    private int dragMode;
    /**
     * Gap between the touch point and the grabbed thumb edge at ACTION_DOWN, kept during moves so
     * the thumb does not jump under the finger.
     */
    private int dragOffset;

    /**
     * Set to 0 on down, 1 on move and 2 on up or cancel; it is 3 before the first touch.
     */
    int touchState = 3;
    /**
     * The view width minus both thumb widths, as computed by the last setter call.
     */
    int trackWidth;
    /**
     * The last point used for sliding the window; advanced only when the window actually shifts,
     * so small moves add up.
     */
    float touchX;
    float touchY;
    float deltaX;
    float deltaY;
    public WindowedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowedSeekBar(Context context) {
        super(context);
    }

    public WindowedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Decoded once per view at construction; the widths of both bitmaps set the ends of the track.
     */
    private Bitmap leftThumb = BitmapFactory.decodeResource(getResources(), 2131623956);
    private Bitmap rightThumb = BitmapFactory.decodeResource(getResources(), 2131623979);
    private Paint paint = new Paint();
    private OnRangeChangeListener listener;
    /**
     * Minimum gap in pixels between the thumbs, derived from a track percentage by setMinRange.
     */
    private int minRange = 0;
    /**
     * Delegates to applyLayout, which puts the left thumb at the start of the track and the right
     * thumb at half of viewWidth.
     */
    public void refreshLayout() {
      applyLayout();
    }
    public interface OnRangeChangeListener {
        void onRangeChanged(int leftPercent, int leftPos,
                            int rightPercent, int rightPos,
                            int trackWidth,int touchState);
        void onTouchStateChanged(int touchState);
    }

    private void updatePercents() {
        // Example: viewWidth 540 with two 20 px thumbs gives totalWidth 500; leftPos 120 and
        // rightPos 270 give 20 and 50 percent. Integer division truncates, and a viewWidth equal
        // to both thumb widths makes totalWidth zero and throws.
        int totalWidth = getViewWidth() - (leftThumb.getWidth() + rightThumb.getWidth());
        leftPercent = (leftPos - leftThumb.getWidth()) * 100 / totalWidth;
        rightPercent = (rightPos - leftThumb.getWidth()) * 100 / totalWidth;
    }
    private void applyLayout() {
        // 确保高度合理
        if (leftThumb.getHeight() > getHeight()) {
            getLayoutParams().height = leftThumb.getHeight();
        }
        getLayoutParams().width = getViewWidth();

        // 重置滑块位置
        leftPos = leftThumb.getWidth();
        // Example: viewWidth 540 puts the right thumb's left edge at 270.
        rightPos = getViewWidth()/2;
        invalidate();
    }
    public int getViewWidth(){
        return viewWidth;
    }
    /**
     * Stays zero until setViewWidth is called.
     */
    public int viewWidth=0;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint=new Paint();
        String bgColor="#3332b0fa";
        //设置要填充的颜色
        int color = Color.parseColor(bgColor);
        paint.setAntiAlias(true);//抗锯齿
        paint.setColor(color);//设置颜色
        //绘制背景矩形
        canvas.drawRect(new Rect(leftPos-leftThumb.getWidth(), 0, rightPos+rightThumb.getWidth(), leftThumb.getHeight()),paint);
        // 绘制左滑块
        canvas.drawBitmap(leftThumb, leftPos - leftThumb.getWidth(), 0, this.paint);
        // 绘制右滑块
        canvas.drawBitmap(rightThumb, rightPos, 0, this.paint);
        // Calling invalidate inside onDraw asks for another frame, so the view keeps redrawing.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int)event.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The left thumb is tested first, so it wins where both hit areas overlap; a touch
                // elsewhere leaves dragMode as it was, which is 0 after the previous up or cancel.
                if (x >= leftPos - leftThumb.getWidth() && x <= leftPos) {
                    dragMode = 1; // 拖动左滑块
                    dragOffset = x - leftPos;
                } else if (x >= rightPos && x <= rightPos + leftThumb.getWidth()) {
                    dragMode = 2; // 拖动右滑块
                    dragOffset = rightPos - x;
                }
                touchState = 0;
                touchX=event.getX();
                touchY=event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                if (dragMode == 1) {
                    leftPos = x - dragOffset;
                    if(leftPos<leftThumb.getWidth())leftPos=leftThumb.getWidth();
                } else if (dragMode == 2) {
                    rightPos = x + dragOffset;
                } else if((int) event.getX()>leftPos&&(int) event.getX()<rightPos){
                    int mov_x = (int) event.getX();
                    int mov_y = (int) event.getY();
                    deltaX=mov_x - touchX;
                    deltaY=mov_y - touchY;
                    if(Math.abs(deltaX)>Math.abs(deltaY)) {
                        if (deltaX > 0) {
                            // Moving right is allowed while the last computed rightPercent is
                            // below 100; without a listener it stays at 0, so this never blocks.
                            if (rightPercent < 100) {
                                leftPos = (int) (leftPos + deltaX);
                                rightPos = (int) (rightPos + deltaX);
                                touchX = mov_x;
                                touchY = mov_y;
                                // Example: viewWidth 540 with 20 px thumbs cuts rightPos 530 back
                                // to 520; the left thumb keeps its full shift, so the window
                                // narrows at the end of the track.
                                if (rightPos > getViewWidth() - rightThumb.getWidth())
                                    rightPos = getViewWidth() - rightThumb.getWidth();
                                if (rightPos <= leftThumb.getWidth() + 1 + minRange) {
                                    rightPos = leftThumb.getWidth() + 1 + minRange;
                                }
                                if (rightPos <= leftPos + minRange) {
                                    leftPos = rightPos - 1 - minRange;
                                }
                            }
                        } else {
                            // Moving left is allowed while the last computed leftPercent is above
                            // 0; without a listener it stays at 0, so the window cannot slide
                            // left.
                            if (leftPercent > 0) {
                                leftPos = (int) (leftPos + deltaX);
                                rightPos = (int) (rightPos + deltaX);
                                touchX = mov_x;
                                touchY = mov_y;

                                if (leftPos < leftThumb.getWidth()) leftPos = leftThumb.getWidth();
                                if (leftPos >= getViewWidth() - (rightThumb.getWidth() + minRange)) {
                                    leftPos = getViewWidth() - (rightThumb.getWidth() + minRange);
                                }
                                if (leftPos > rightPos - minRange) {
                                    rightPos = leftPos + 1 + minRange;
                                }
                            }
                        }

                    }
                }
                touchState=1;
                break;

            case MotionEvent.ACTION_UP:
                dragMode = 0;
                touchState = 2;
                if(listener!=null){
                    listener.onTouchStateChanged(touchState);
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                dragMode = 0;
                touchState = 2;
                if(listener!=null){
                    listener.onTouchStateChanged(touchState);
                }
                break;
        }

        // 边界限制
        if (dragMode == 2) {
            if (rightPos > getViewWidth() - rightThumb.getWidth())
                rightPos = getViewWidth() - rightThumb.getWidth();
            if (rightPos <= leftThumb.getWidth() + 1 + minRange) {
                rightPos = leftThumb.getWidth() + 1 + minRange;
            }
            if (rightPos <= leftPos + minRange) {
                leftPos = rightPos - 1 - minRange;
            }
        } else if (dragMode == 1) {
            if (leftPos < leftThumb.getWidth()) leftPos = leftThumb.getWidth();
            if (leftPos >= getViewWidth() - (rightThumb.getWidth() + minRange)) {
                leftPos = getViewWidth() - (rightThumb.getWidth() + minRange);
            }
            if (leftPos > rightPos - minRange) {
                rightPos = leftPos + 1 + minRange;
            }
        }
        invalidate();

        // Reported after every event, including down and up, with percentages recomputed from the
        // clamped positions.
        if (listener != null) {
            updatePercents();
            listener.onRangeChanged(leftPercent, leftPos, rightPercent, rightPos,getViewWidth(),touchState);
        }

        // Consumes every touch, so the move and up events keep arriving.
        return true;
    }

    public void setLeftThumb(double leftThumb) {
        // Takes a percentage of the track and adds one when it is below 100. Example: totalWidth
        // 500 and 20 give leftPos 105, then raised to the left thumb width if that is larger. No
        // thumb width is added as an offset here.
        if(leftThumb<100)leftThumb=leftThumb+1;
        int totalWidth = getViewWidth() - (this.leftThumb.getWidth() + this.rightThumb.getWidth());
        trackWidth = totalWidth;
        this.leftPos = (int) (totalWidth*leftThumb/100);
        if (this.leftPos < this.leftThumb.getWidth()) this.leftPos = this.leftThumb.getWidth();
        if (this.leftPos >= getViewWidth() - (this.rightThumb.getWidth() + this.minRange)) {
            this.leftPos = getViewWidth() - (this.rightThumb.getWidth() + this.minRange);
        }
        if (this.leftPos > rightPos - this.minRange) {
            this.rightPos = this.leftPos + 1 + this.minRange;
        }
        invalidate();
        if (listener != null) {
            updatePercents();
            listener.onRangeChanged(leftPercent, leftPos, rightPercent, rightPos,getViewWidth(),touchState);
        }

    }
    /**
     * Converts a track percentage into a pixel gap, e.g. 10 with totalWidth 500 gives 50 px, then
     * runs the clamps for both thumbs so the current range keeps the new gap.
     */
    public void setMinRange(double minRange) {
        int totalWidth = getViewWidth() - (this.leftThumb.getWidth() + this.rightThumb.getWidth());
        trackWidth = totalWidth;
        this.minRange= (int) (totalWidth*minRange/100);
        if (this.rightPos > getViewWidth() - this.rightThumb.getWidth())
            this.rightPos = getViewWidth() - this.rightThumb.getWidth();
        if (this.rightPos <= this.leftThumb.getWidth() + 1 + this.minRange) {
            this.rightPos = this.leftThumb.getWidth() + 1 + this.minRange;
        }
        if (this.rightPos <= leftPos + this.minRange) {
            this.leftPos = this.rightPos - 1 - this.minRange;
        }

        if (this.leftPos < this.leftThumb.getWidth()) this.leftPos = this.leftThumb.getWidth();
        if (this.leftPos >= getViewWidth() - (this.rightThumb.getWidth() + this.minRange)) {
            this.leftPos = getViewWidth() - (this.rightThumb.getWidth() + this.minRange);
        }
        if (this.leftPos > rightPos - this.minRange) {
            this.rightPos = this.leftPos + 1 + this.minRange;
        }

        invalidate();
        if (listener != null) {
            updatePercents();
            listener.onRangeChanged(leftPercent, leftPos, rightPercent, rightPos,getViewWidth(),touchState);
        }

    }
    public void setRightThumb(double rightThumb) {
        // Also a track percentage with one added below 100, plus the left thumb width as an
        // offset; e.g. totalWidth 500, 20 px thumbs and 49 give 250 + 20 = 270.
        if(rightThumb<100)rightThumb=rightThumb+1;
        int totalWidth = getViewWidth() - (this.leftThumb.getWidth() + this.rightThumb.getWidth());
        trackWidth = totalWidth;
        this.rightPos = (int) (totalWidth*rightThumb/100);
        rightPos=rightPos+leftThumb.getWidth();
        if (this.rightPos > getViewWidth() - this.rightThumb.getWidth())
            this.rightPos = getViewWidth() - this.rightThumb.getWidth();
        if (this.rightPos <= this.leftThumb.getWidth() + 1 + this.minRange) {
            this.rightPos = this.leftThumb.getWidth() + 1 + this.minRange;
        }
        if (this.rightPos <= leftPos + this.minRange) {
            this.leftPos = this.rightPos - 1 - this.minRange;
        }
        invalidate();
        if (listener != null) {
            updatePercents();
            listener.onRangeChanged(leftPercent, leftPos, rightPercent, rightPos,getViewWidth(),touchState);
        }

    }

    /**
     * Without a listener, updatePercents never runs, so leftPercent and rightPercent keep their
     * starting values.
     */
    public void setSeekBarChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }
    /**
     * Must be called before refreshLayout and the setters; every position and percentage is
     * computed from this value.
     */
    public void setViewWidth(int viewwidth){
        viewWidth = viewwidth;
    }

}
