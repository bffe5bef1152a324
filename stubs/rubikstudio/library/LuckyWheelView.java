// Stand-in for rubikstudio.library.LuckyWheelView of the LuckyWheel library (not served by the
// registry). It draws the slices in order clockwise from the pointer at the top, each in its colour
// with its text, and spins to a given slice: after the set number of whole turns the wheel stops
// with that slice under the pointer and reports its index to the listener.
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path cursor = new Path();

    private List<LuckyItem> items = new ArrayList<>();
    private int rounds = 4;
    private boolean touchEnabled = true;
    /** Clockwise rotation of the wheel in degrees. */
    private float angle = 0f;
    private ValueAnimator spin;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLACK);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        cursorPaint.setColor(Color.DKGRAY);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setData(List<LuckyItem> data) {
        items = data == null ? new ArrayList<>() : data;
        invalidate();
    }

    public void setRound(int numberOfRound) {
        rounds = numberOfRound;
    }

    /**
     * The flag is stored, but nothing in this stub reads it, so the wheel never turns by touch,
     * while the library lets the user spin it by hand when touch is enabled.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener l) {
        listener = l;
    }

    /**
     * Turns the wheel clockwise through the set number of whole turns and on until the middle of
     * slice index is under the pointer, then reports index.
     */
    public void startLuckyWheelWithTargetIndex(final int index) {
        if (items.isEmpty() || index < 0 || index >= items.size()) {
            return;
        }
        if (spin != null) {
            spin.cancel();
        }
        float sweep = 360f / items.size();
        float rest = 360f - (index + 0.5f) * sweep;
        float start = angle % 360f;
        float end = (Math.max(rounds, 1)) * 360f + rest;
        spin = ValueAnimator.ofFloat(start, end);
        spin.setDuration(Math.max(rounds, 1) * 1000L + 900L);
        spin.setInterpolator(new DecelerateInterpolator());
        spin.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        spin.addListener(new AnimatorListenerAdapter() {
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                angle = rest;
                invalidate();
                if (listener != null) {
                    listener.LuckyRoundItemSelected(index);
                }
            }
        });
        spin.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (spin != null) {
            spin.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int side = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? w : Math.min(w, h);
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - 4f;
        if (radius <= 0) {
            return;
        }
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        int n = items.size();
        if (n > 0) {
            float sweep = 360f / n;
            textPaint.setTextSize(Math.max(12f, radius / 7f));
            for (int i = 0; i < n; i++) {
                LuckyItem item = items.get(i);
                float startAngle = -90f + i * sweep + angle;
                slicePaint.setColor(item.color);
                canvas.drawArc(oval, startAngle, sweep, true, slicePaint);
                // Each slice shows only its top text here, while the library's slices also show
                // the item's icon.
                if (item.topText != null) {
                    canvas.save();
                    canvas.rotate(startAngle + sweep / 2f + 90f, cx, cy);
                    canvas.drawText(item.topText, cx, cy - radius * 0.55f, textPaint);
                    canvas.restore();
                }
            }
        }
        borderPaint.setStrokeWidth(Math.max(2f, radius / 40f));
        canvas.drawCircle(cx, cy, radius, borderPaint);
        canvas.drawCircle(cx, cy, radius / 8f, cursorPaint);
        cursor.reset();
        cursor.moveTo(cx - radius / 12f, cy - radius - 2f);
        cursor.lineTo(cx + radius / 12f, cy - radius - 2f);
        cursor.lineTo(cx, cy - radius + radius / 8f);
        cursor.close();
        canvas.drawPath(cursor, cursorPaint);
    }
}
