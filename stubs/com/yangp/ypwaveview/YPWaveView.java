// Stand-in for YPWaveView (com.yangp.ypwaveview), which the registry does not serve: a shape
// (heart, star, circle or square) filled from the bottom up to progress/max, the fill's top a
// moving wave.
package com.yangp.ypwaveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class YPWaveView extends View {

    public enum Shape { CIRCLE, SQUARE, HEART, STAR }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path shapePath = new Path();
    private final Path wavePath = new Path();
    private Shape shape = Shape.CIRCLE;
    private int progress = 0;
    private int max = 1000;
    private float phase;
    private boolean animating;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            phase = (phase + 0.15f) % (float) (2 * Math.PI);
            invalidate();
            if (animating) {
                postDelayed(this, 32);
            }
        }
    };

    /**
     * The attribute set goes only to View, so the colours are the fixed ones in onDraw, while the
     * library reads its colours from XML attributes.
     */
    public YPWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        if (!animating) {
            animating = true;
            postDelayed(frame, 32);
        }
    }

    /** Ignored when above the maximum. */
    public void setProgress(int progress) {
        if (progress <= max) {
            this.progress = progress;
            invalidate();
        }
    }

    /** Ignored when below the progress. */
    public void setMax(int max) {
        if (max >= progress) {
            this.max = max;
            invalidate();
        }
    }

    public void setShape(Shape shape) {
        this.shape = shape;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        animating = false;
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    private void buildShape(float w, float h) {
        float s = Math.min(w, h), l = (w - s) / 2f, t = (h - s) / 2f;
        shapePath.reset();
        switch (shape) {
            case SQUARE:
                shapePath.addRect(l, t, l + s, t + s, Path.Direction.CW);
                break;
            case HEART:
                shapePath.moveTo(l + s / 2f, t + s * 0.95f);
                shapePath.cubicTo(l + s * 0.05f, t + s * 0.65f, l, t + s * 0.3f, l + s * 0.12f, t + s * 0.15f);
                shapePath.cubicTo(l + s * 0.25f, t, l + s * 0.45f, t + s * 0.05f, l + s / 2f, t + s * 0.25f);
                shapePath.cubicTo(l + s * 0.55f, t + s * 0.05f, l + s * 0.75f, t, l + s * 0.88f, t + s * 0.15f);
                shapePath.cubicTo(l + s, t + s * 0.3f, l + s * 0.95f, t + s * 0.65f, l + s / 2f, t + s * 0.95f);
                shapePath.close();
                break;
            case STAR:
                for (int i = 0; i < 10; i++) {
                    double a = -Math.PI / 2 + i * Math.PI / 5;
                    float r = i % 2 == 0 ? s / 2f : s / 5f;
                    float x = l + s / 2f + r * (float) Math.cos(a), y = t + s * 0.53f + r * (float) Math.sin(a);
                    if (i == 0) {
                        shapePath.moveTo(x, y);
                    } else {
                        shapePath.lineTo(x, y);
                    }
                }
                shapePath.close();
                break;
            default:
                shapePath.addCircle(l + s / 2f, t + s / 2f, s / 2f, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        buildShape(w, h);
        canvas.save();
        canvas.clipPath(shapePath);
        canvas.drawColor(0xFFF8BBD0);
        float level = h * (1f - (max == 0 ? 0f : (float) progress / max));
        float amplitude = h * 0.03f;
        wavePath.reset();
        wavePath.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            wavePath.lineTo(x, level + amplitude * (float) Math.sin(phase + 2 * Math.PI * x / w));
        }
        wavePath.lineTo(w, h);
        wavePath.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFE91E63);
        canvas.drawPath(wavePath, paint);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(0xFFC2185B);
        canvas.drawPath(shapePath, paint);
    }
}
