package zenrerex.ml.lovestickers;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws a filled circle with a 5px outline at the centre of its bounds. The radius is fixed at
 * construction and does not follow the size of the bounds.
 */
public class CircleDrawable extends Drawable {

    private int fillColor;
    private int strokeColor;
    private float radius;
    private Paint circlePaint;
    private int alpha = 255;

    public CircleDrawable(int fillColor, int strokeColor, float radius) {

        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.radius = radius;
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        int centerX = getBounds().centerX();
        int centerY = getBounds().centerY();

        //Set the paint to fill mode
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(fillColor);
        circlePaint.setAlpha(Color.alpha(fillColor) * alpha / 255);

        // Draw the filled circle
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        //Change the paint to stroke mode
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(strokeColor);
        circlePaint.setAlpha(Color.alpha(strokeColor) * alpha / 255);
        // One Paint serves both passes, so its style, colour and alpha are set again on every draw.
        circlePaint.setStrokeWidth(5.0f);

        // Draw the circle stroke
        canvas.drawCircle(centerX, centerY, radius, circlePaint);

    }

    @Override
    public void setAlpha(int i) {
        alpha = i;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        circlePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the area outside the circle is left transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
