/*
 * Draws a ring that fits the view and, while an animator runs, a radius line. The animator sweeps
 * the line's angle from 0 to 360 every 1500 ms and redraws on each frame.
 */
package com.fenrivan.ringtoqer.widegt;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 扫描动画：一个圆环，一道扫描线绕圆心旋转
 */
public class ScanView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float angle;

    public ScanView(Context context) {
        super(context);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        // Cancels any running animator first, so calling start twice does not leave two loops
        // updating angle.
        stop();
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the infinite animator from running on after the view is gone.
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Insets the radius by the 4 px stroke width so the stroked ring stays inside the view's
        // bounds.
        float r = Math.min(cx, cy) - 4;
        paint.setColor(Color.parseColor("#32b0fa"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawCircle(cx, cy, r, paint);
        if (animator != null) {
            double rad = Math.toRadians(angle);
            // Angle 0 points right, and because screen y grows downwards, the line turns
            // clockwise.
            canvas.drawLine(cx, cy, cx + (float) (r * Math.cos(rad)), cy + (float) (r * Math.sin(rad)), paint);
        }
    }
}
