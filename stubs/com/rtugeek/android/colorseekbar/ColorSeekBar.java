// Stand-in for the ColorSeekBar widget (com.rtugeek.android:colorseekbar), which no registry serves:
// a horizontal bar of seed colours, with an optional alpha bar below it; a touch picks the colour
// between the seeds at that point (and the alpha on the alpha bar) and reports it to the listener.
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {

    /** Reports picks; every method does nothing unless overridden. */
    public interface OnColorChangeListener {
        default void onColorChangeStarted(int alpha, int color) {
        }

        default void onColorChangeListener(int alpha, int color) {
        }

        default void onColorChangeListener(int alpha, int position, int color) {
        }
    }

    /** Positions on the colour bar run from 0 to this. */
    private static final int MAX_POSITION = 100;

    private int[] colorSeeds = {
            0xFF000000, 0xFF9900FF, 0xFF0000FF, 0xFF00FF00, 0xFF00FFFF,
            0xFFFF0000, 0xFFFF00FF, 0xFFFF6600, 0xFFFFFF00, 0xFFFFFFFF
    };
    private boolean showAlphaBar;
    private float barMargin;
    private int colorBarPosition;
    private int alpha = 255;
    private boolean touchingAlphaBar;
    private OnColorChangeListener listener;

    private final float barHeight, thumbRadius;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF colorBar = new RectF(), alphaBar = new RectF();

    /**
     * This stub passes attrs only to View and reads none of the widget's own layout attributes.
     * Seeds, alpha bar and bar size keep their built-in values unless set in code. The library's
     * ColorSeekBar reads these from the XML layout.
     */
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        barHeight = 12 * density;
        thumbRadius = 10 * density;
        thumbPaint.setStrokeWidth(2 * density);
    }

    public void setShowAlphaBar(boolean show) {
        showAlphaBar = show;
        requestLayout();
        invalidate();
    }

    /** The margin around the bars, in pixels. */
    public void setBarMargin(float margin) {
        barMargin = margin;
        requestLayout();
        invalidate();
    }

    /** Moves the thumb to this position (0..MAX_POSITION) of the colour bar. */
    public void setColorBarPosition(int position) {
        colorBarPosition = Math.max(0, Math.min(MAX_POSITION, position));
        invalidate();
    }

    public void setColorSeeds(int[] seeds) {
        colorSeeds = seeds;
        invalidate();
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /** The colour at the thumb's position, with the alpha bar's alpha when that bar shows. */
    private int getColor() {
        int color = pickColor(colorBarPosition / (float) MAX_POSITION);
        return showAlphaBar ? (alpha << 24) | (color & 0x00FFFFFF) : color;
    }

    /** The colour at this fraction (0..1) of the bar, linear between the two neighbouring seeds. */
    private int pickColor(float fraction) {
        int n = colorSeeds.length;
        if (n == 1) {
            return colorSeeds[0];
        }
        float scaled = fraction * (n - 1);
        int i = Math.min((int) scaled, n - 2);
        float t = scaled - i;
        int from = colorSeeds[i], to = colorSeeds[i + 1];
        return Color.argb(
                Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    /** Height of one bar's row: the bar, room for the thumb above and below it, and the margin. */
    private float rowHeight() {
        return barMargin + 2 * thumbRadius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(rowHeight() * (showAlphaBar ? 2 : 1) + barMargin);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float l = barMargin + thumbRadius, r = getWidth() - barMargin - thumbRadius;
        float centre = barMargin + thumbRadius;
        colorBar.set(l, centre - barHeight / 2, r, centre + barHeight / 2);
        centre += rowHeight();
        alphaBar.set(l, centre - barHeight / 2, r, centre + barHeight / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colorBar.width() <= 0) {
            return;
        }
        float radius = barHeight / 2;
        barPaint.setShader(colorSeeds.length > 1
                ? new LinearGradient(colorBar.left, 0, colorBar.right, 0, colorSeeds, null, Shader.TileMode.CLAMP)
                : null);
        barPaint.setColor(colorSeeds[0]);
        canvas.drawRoundRect(colorBar, radius, radius, barPaint);
        drawThumb(canvas, colorBar, colorBarPosition / (float) MAX_POSITION);

        if (showAlphaBar) {
            int color = pickColor(colorBarPosition / (float) MAX_POSITION) & 0x00FFFFFF;
            barPaint.setShader(null);
            barPaint.setColor(Color.LTGRAY);
            canvas.drawRoundRect(alphaBar, radius, radius, barPaint);
            barPaint.setShader(new LinearGradient(alphaBar.left, 0, alphaBar.right, 0,
                    color, 0xFF000000 | color, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(alphaBar, radius, radius, barPaint);
            drawThumb(canvas, alphaBar, alpha / 255f);
        }
    }

    private void drawThumb(Canvas canvas, RectF bar, float fraction) {
        float x = bar.left + fraction * bar.width();
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, bar.centerY(), thumbRadius, thumbPaint);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setColor(Color.DKGRAY);
        canvas.drawCircle(x, bar.centerY(), thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchingAlphaBar = showAlphaBar && event.getY() > (colorBar.bottom + alphaBar.top) / 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                pick(event.getX());
                if (listener != null) {
                    listener.onColorChangeStarted(alpha, getColor());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                pick(event.getX());
                if (listener != null) {
                    int color = getColor();
                    listener.onColorChangeListener(alpha, color);
                    listener.onColorChangeListener(alpha, colorBarPosition, color);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the touched bar's thumb to the x coordinate. */
    private void pick(float x) {
        float fraction = colorBar.width() > 0 ? (x - colorBar.left) / colorBar.width() : 0;
        fraction = Math.max(0f, Math.min(1f, fraction));
        if (touchingAlphaBar) {
            alpha = Math.round(fraction * 255);
        } else {
            colorBarPosition = Math.round(fraction * MAX_POSITION);
        }
        invalidate();
    }
}
