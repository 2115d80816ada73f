package com.valrinor.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A vertical strip of index letters ("↑", A to Z, "#" unless set otherwise). Touching or sliding
 * over it reports each letter reached once to the listener.
 */
public class QuickIndexBar extends View {

    /** A list row that can be found by its index letter. */
    public interface QuickIndexEntity {
        String getFirstLetter();

        String getPinyinName();
    }

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }

    private final List<String> letters = new ArrayList<>(Arrays.asList(
            "↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangeListener listener;
    private int touchedIndex = -1;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    /** Shows these letters instead of the full alphabet; an empty or null list changes nothing. */
    public void setLetters(List<String> letters) {
        if (letters == null || letters.isEmpty()) {
            return;
        }
        this.letters.clear();
        this.letters.addAll(letters);
        invalidate();
    }

    private float cellHeight() {
        return (float) getHeight() / letters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < letters.size(); i++) {
            float baseline = cell * i + cell / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(letters.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) (event.getY() / cellHeight());
                if (index >= 0 && index < letters.size() && index != touchedIndex) {
                    touchedIndex = index;
                    if (listener != null) {
                        listener.onLetterChange(letters.get(index));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
