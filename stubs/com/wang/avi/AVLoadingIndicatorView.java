// Stand-in for com.wang.avi:library's AVLoadingIndicatorView (not served by a registry):
// a "now playing" indicator of three bars that rise and fall while the view is shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unlike the library, style and colour attributes are ignored: only View sees attrs, and
        // the colour is fixed.
        paint.setColor(0xFF32B0FA);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barWidth = getWidth() / 5f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            double phase = (now % 900) / 900.0 * 2 * Math.PI + i * 2.1;
            float height = getHeight() * (0.35f + 0.65f * (float) Math.abs(Math.sin(phase)));
            float left = barWidth * (2 * i);
            canvas.drawRect(left, getHeight() - height, left + barWidth, getHeight(), paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(60);
        }
    }
}
