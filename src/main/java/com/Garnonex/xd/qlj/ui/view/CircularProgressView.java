/*
 * Draws a faint full ring and, on top of it, a white arc whose sweep follows the progress.
 * setProgress stores the value and invalidates, so the next onDraw redraws the arc.
 */
package com.Garnonex.xd.qlj.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条，进度 0-100
 */
public class CircularProgressView extends View {
    private final Paint mBackPaint;
    private final Paint mProgressPaint;
    private final RectF mRectF = new RectF();
    private int mProgress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10 dp in pixels, e.g. 30 px at density 3.
        float strokeWidth = 10 * getResources().getDisplayMetrics().density;
        // Alpha 0x55 is 85 of 255, about one third opaque, for the track.
        mBackPaint = createPaint(0x55FFFFFF, strokeWidth);
        mProgressPaint = createPaint(Color.WHITE, strokeWidth);
    }

    private Paint createPaint(int color, float strokeWidth) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        return paint;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole stroke inside the view; without it, the
        // outer half of the ring would be clipped.
        float inset = mBackPaint.getStrokeWidth() / 2;
        mRectF.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        // Canvas angles start at 3 o'clock, so -90 starts at the top; 100f forces float division,
        // e.g. progress 25 sweeps 90 degrees.
        canvas.drawArc(mRectF, -90, 360 * mProgress / 100f, false, mProgressPaint);
    }
}
