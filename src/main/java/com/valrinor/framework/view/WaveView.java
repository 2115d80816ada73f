package com.valrinor.framework.view;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Circles that grow from the centre out to the view's edge and fade as they go; a new one starts
 * every duration / 3 while running.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> startTimes = new ArrayList<>();
    private float initialRadius;
    private long duration = 2000;
    private TimeInterpolator interpolator = new LinearInterpolator();
    private boolean running;

    private final Runnable creator = new Runnable() {
        @Override
        public void run() {
            if (running) {
                long now = System.currentTimeMillis();
                startTimes.add(now);
                invalidate();
                postDelayed(this, duration / 3);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitialRadius(float radius) {
        this.initialRadius = radius;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        if (!running) {
            running = true;
            creator.run();
        }
    }

    /** Stops making new circles; those already out finish their run. */
    public void stop() {
        running = false;
        removeCallbacks(creator);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long now = System.currentTimeMillis();
        int alpha = paint.getAlpha();
        Iterator<Long> it = startTimes.iterator();
        while (it.hasNext()) {
            float fraction = (now - it.next()) / (float) duration;
            if (fraction >= 1f) {
                it.remove();
                continue;
            }
            float progress = interpolator.getInterpolation(fraction);
            paint.setAlpha((int) (alpha * (1f - progress)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                    initialRadius + (maxRadius - initialRadius) * progress, paint);
        }
        paint.setAlpha(alpha);
        if (!startTimes.isEmpty()) {
            postInvalidateDelayed(16);
        }
    }
}
