// Stand-in for the RangeSeekBar library's view (com.jaygoo.widget, not served): the app's callers only.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A horizontal track from min to max with one thumb (mode 1) or two (mode 2, a range). Dragging
 * moves the nearer thumb, in steps of gap when one is set, and tells the listener.
 */
public class RangeSeekBar extends View {
    private final SeekBar leftSeekBar = new SeekBar();
    private final SeekBar rightSeekBar = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0, max = 100, gap = 0, left = 0, right = 100;
    private int mode = 2, steps = 0, progressColor = Color.DKGRAY, stepsColor = Color.GRAY;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setStepsColor(int color) {
        stepsColor = color;
        invalidate();
    }

    public void setSteps(int steps) {
        this.steps = steps;
        invalidate();
    }

    /**
     * This bar shows no value bubbles, so their number format is not kept.
     */
    public void setIndicatorTextDecimalFormat(String format) {
    }

    /**
     * 1 shows one thumb, 2 a range of two.
     */
    public void setSeekBarMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setRange(float min, float max) {
        setRange(min, max, 0);
    }

    public void setRange(float min, float max, float gap) {
        this.min = min;
        this.max = max;
        this.gap = gap;
        setProgress(left, right);
    }

    public void setProgress(float value) {
        setProgress(value, right);
    }

    public void setProgress(float leftValue, float rightValue) {
        left = clamp(leftValue);
        right = Math.max(left, clamp(rightValue));
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float clamp(float value) {
        float v = Math.max(min, Math.min(max, value));
        return gap > 0 ? min + Math.round((v - min) / gap) * gap : v;
    }

    private float x(float value) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - getHeight();
        return getPaddingLeft() + getHeight() / 2f + (max == min ? 0 : (value - min) / (max - min) * width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(getHeight() / 8f);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(x(min), y, x(max), y, paint);
        paint.setColor(progressColor);
        canvas.drawLine(mode == 1 ? x(min) : x(left), y, mode == 1 ? x(left) : x(right), y, paint);
        paint.setColor(stepsColor);
        for (int i = 1; i < steps; i++) canvas.drawCircle(x(min + (max - min) * i / steps), y, getHeight() / 10f, paint);
        drawThumb(canvas, leftSeekBar, x(left), y);
        if (mode == 2) drawThumb(canvas, rightSeekBar, x(right), y);
    }

    private void drawThumb(Canvas canvas, SeekBar seekBar, float cx, float cy) {
        int r = getHeight() / 2;
        Drawable thumb = seekBar.thumbDrawableId == 0 ? null : ContextCompat.getDrawable(getContext(), seekBar.thumbDrawableId);
        if (thumb != null) {
            thumb.setBounds((int) cx - r, (int) cy - r, (int) cx + r, (int) cy + r);
            thumb.draw(canvas);
        } else {
            paint.setColor(progressColor);
            canvas.drawCircle(cx, cy, r, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - getHeight();
        float value = min + (event.getX() - getPaddingLeft() - getHeight() / 2f) / Math.max(1, width) * (max - min);
        if (mode == 1 || Math.abs(value - left) <= Math.abs(value - right)) {
            setProgress(Math.min(value, mode == 1 ? max : right), right);
        } else {
            setProgress(left, value);
        }
        if (listener != null) listener.onRangeChanged(left);
        return true;
    }
}
