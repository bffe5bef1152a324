// Stand-in for QuadFlask colorpicker's ColorPickerView (com.flask.colorpicker), which the registry
// does not serve: a wheel of colour dots (hue round the wheel, saturation from the centre out, dots
// growing outwards for FLOWER); a tap picks the nearest dot's colour.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {

    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** x, y, radius, colour of each dot, made for the current size. */
    private final List<float[]> dots = new ArrayList<>();
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = (int) (280 * getResources().getDisplayMetrics().density);
        int side = Math.min(max, MeasureSpec.getSize(widthMeasureSpec));
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            side = max;
        }
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        dots.clear();
        float cx = w / 2f, cy = h / 2f, wheel = Math.min(w, h) / 2f;
        float step = wheel / density;
        float[] hsv = new float[3];
        for (int ring = 0; ring < density; ring++) {
            float r = ring * step;
            float dot = wheelType == WHEEL_TYPE.FLOWER ? step * (0.25f + 0.3f * ring / density) : step * 0.45f;
            int count = ring == 0 ? 1 : (int) Math.max(6, 2 * Math.PI * r / (step * 0.9f));
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                hsv[0] = (float) Math.toDegrees(angle);
                hsv[1] = (float) ring / (density - 1);
                hsv[2] = 1f;
                dots.add(new float[]{cx + (float) (r * Math.cos(angle)), cy + (float) (r * Math.sin(angle)), dot, Color.HSVToColor(hsv)});
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (float[] dot : dots) {
            int color = (int) dot[3];
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawCircle(dot[0], dot[1], dot[2], paint);
            if (color == selectedColor) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3f);
                paint.setColor(Color.BLACK);
                canvas.drawCircle(dot[0], dot[1], dot[2] + 2f, paint);
            }
        }
    }

    /**
     * Picks a colour only when the finger lifts, taking the dot nearest that point by squared
     * distance; QuadFlask's view already moves its selection to the nearest dot on touch down and
     * while moving, and reports the selection on lift.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !dots.isEmpty()) {
            float[] nearest = dots.get(0);
            float best = Float.MAX_VALUE;
            for (float[] dot : dots) {
                float dx = dot[0] - event.getX(), dy = dot[1] - event.getY();
                if (dx * dx + dy * dy < best) {
                    best = dx * dx + dy * dy;
                    nearest = dot;
                }
            }
            selectedColor = (int) nearest[3];
            invalidate();
            if (listener != null) {
                listener.onColorSelected(selectedColor);
            }
        }
        return true;
    }
}
