/*
 * Turns a PolishText into a styled paint and a centred StaticLayout, then draws it through one
 * matrix built from centre, scale and rotation. contains runs that matrix in reverse to test
 * touches. centreX, centreY, scale, rotation and placed are package fields set by the owning view;
 * this class is not itself a View.
 */
package zenrerex.ml.lovestickers.emojimaker.textmodule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.res.ResourcesCompat;

/**
 * A text sticker drawn on PolishView's canvas: the PolishText laid out in its font and colour,
 * placed by its centre, scale and turn.
 */
public class PolishTextView {

    private final PolishText polishText;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private StaticLayout layout;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final int padding;
    float centreX, centreY, scale = 1f, rotation;
    boolean placed;

    public PolishTextView(Context context, PolishText polishText) {
        this.polishText = polishText;
        float density = context.getResources().getDisplayMetrics().density;
        // Size in sp times scaledDensity gives pixels and honours the user's font-size setting;
        // for example, 40 sp at 2.0 gives 80 px.
        paint.setTextSize(polishText.textSizeSp * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(polishText.textColor);
        paint.setAlpha(polishText.textAlpha);
        // A radius of 0 sets no shadow layer.
        if (polishText.shadowRadius > 0) {
            paint.setShadowLayer(polishText.shadowRadius, 0, 0, polishText.shadowColor);
        }
        Typeface typeface = null;
        if (polishText.fontRes != 0) {
            try {
                typeface = ResourcesCompat.getFont(context, polishText.fontRes);
            } catch (RuntimeException ignored) {
            }
        }
        paint.setTypeface(typeface);
        padding = Math.round(8 * density);
        // The starting width is the widest line's natural width, so each paragraph stays on one
        // line until wrapAt narrows it.
        layOut((int) Math.ceil(Layout.getDesiredWidth(polishText.text, paint)));
        bgPaint.setColor(polishText.bgColor);
    }

    private void layOut(int width) {
        // Width is held to at least 1 px, for empty text (desired width 0) or a maxWidth below
        // twice the padding.
        layout = new StaticLayout(polishText.text, paint, Math.max(1, width), Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
    }

    /**
     * Wraps the text into lines when it is wider than the canvas (maxWidth pixels, padding
     * included).
     */
    void wrapAt(int maxWidth) {
        // Only narrows the layout. For example, with maxWidth 720, an 850 px layout plus padding
        // is laid out again at 720 - 2*padding, so getWidth becomes exactly 720.
        if (getWidth() > maxWidth) {
            layOut(maxWidth - 2 * padding);
        }
    }

    public PolishText getPolishText() {
        return polishText;
    }

    public int getWidth() {
        return layout.getWidth() + 2 * padding;
    }

    public int getHeight() {
        return layout.getHeight() + 2 * padding;
    }

    Matrix matrix() {
        Matrix m = new Matrix();
        // The steps apply in order: move the box's centre to the origin, scale and turn it there,
        // then move it to centreX/centreY.
        m.postTranslate(-getWidth() / 2f, -getHeight() / 2f);
        m.postScale(scale, scale);
        m.postRotate(rotation);
        m.postTranslate(centreX, centreY);
        return m;
    }

    /**
     * True when the point (view pixels) falls on this text.
     */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // Maps the touch point back into the unscaled, unturned box, so the test becomes a plain
        // rectangle check.
        matrix().invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return new RectF(0, 0, getWidth(), getHeight()).contains(p[0], p[1]);
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix());
        // A bgColor of 0 (transparent) skips the fill; any other colour fills the whole padded
        // box.
        if (polishText.bgColor != 0) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), bgPaint);
        }
        // The text sits padding pixels in from the box's top-left corner.
        canvas.translate(padding, padding);
        layout.draw(canvas);
        canvas.restore();
    }
}
