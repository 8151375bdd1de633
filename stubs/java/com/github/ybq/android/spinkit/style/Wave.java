/*
 * Stand-in for Android-SpinKit's Wave animation (served only outside the reachable registries).
 * Draws five bars whose heights rise and fall in a wave while it runs.
 */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Bar heights are computed from the clock inside draw, which keeps invalidating itself while
 * running, whereas the library's Wave drives each of its five bars through an animator of its own.
 */
public class Wave extends Drawable implements Animatable {

    private static final int BARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime = -1;

    public Wave() {
        paint.setColor(0xFF1E6FD9);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float barWidth = bounds.width() / (BARS * 2f - 1);
        long elapsed = startTime < 0 ? 0 : SystemClock.uptimeMillis() - startTime;
        for (int i = 0; i < BARS; i++) {
            double phase = (elapsed / 1200.0 - i * 0.1) * 2 * Math.PI;
            float scale = (float) (0.4 + 0.6 * Math.abs(Math.sin(phase)));
            float half = bounds.height() * scale / 2f;
            float left = bounds.left + i * 2 * barWidth;
            canvas.drawRect(left, bounds.exactCenterY() - half, left + barWidth, bounds.exactCenterY() + half, paint);
        }
        if (isRunning()) {
            invalidateSelf();
        }
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        invalidateSelf();
    }

    @Override
    public void stop() {
        startTime = -1;
    }

    @Override
    public boolean isRunning() {
        return startTime >= 0;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
