/*
 * Keeps an ordered list of text stickers and draws them over a full-size child surface. It turns
 * raw touches into select, drag, pinch-resize, twist-rotate and delete. The list order is the
 * stacking order: dispatchDraw paints from first to last, and the touch-down hit test walks from
 * last to first so the topmost text wins. The selected text, the last touch position and the
 * two-finger start values are shared between dispatchDraw and dispatchTouchEvent. A pinch only
 * works after ACTION_POINTER_DOWN has stored its start distance, and touches are ignored until
 * setLocked(false) is called.
 */
package zenrerex.ml.lovestickers.emojimaker.textmodule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji maker's text layer: a transparent surface over the parts on which the text stickers
 * are drawn. One finger drags a text, two fingers resize and turn it; the selected text has a
 * dashed border and a delete dot. Touches that miss every text pass through to the parts below.
 */
public class PolishView extends FrameLayout {

    /**
     * Read both when drawing and on touch-down; with showIcons off the delete dot is neither drawn
     * nor hit-tested, so a text cannot be deleted by touch.
     */
    public boolean showBorder = true;
    public boolean showIcons = true;

    private final View surface;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    /**
     * Starts true, so dispatchTouchEvent returns false for every event until the host unlocks the
     * layer.
     */
    private boolean locked = true;
    private PolishTextView selected;
    /**
     * Gesture state: the last one-finger position for drags, and the finger distance, angle, scale
     * and rotation taken when the second finger lands; startDist 0 means no pinch is active.
     */
    private float lastX, lastY, startDist, startAngle, startScale, startRotation;

    /**
     * Adding a text to this list places it in the middle and redraws the layer.
     */
    private final List<PolishTextView> stickers = new ArrayList<PolishTextView>() {
        // Selecting the new text makes it show the border and delete dot at once; centring in the
        // layer happens later, in dispatchDraw, for any text not yet placed.
        @Override
        public boolean add(PolishTextView sticker) {
            boolean added = super.add(sticker);
            selected = sticker;
            postInvalidate();
            return added;
        }
    };

    public PolishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        surface = new View(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = context.getResources().getDisplayMetrics().density;
        iconRadius = 12 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
        iconPaint.setColor(Color.rgb(229, 57, 53));
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * The plain surface under the texts (it takes the background the host gives it).
     */
    public View getSurface() {
        return surface;
    }

    public List<PolishTextView> getStickers() {
        return stickers;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (PolishTextView sticker : stickers) {
            if (!sticker.placed) {
                // Wrapping and centring wait for a draw because only then is the layer's size
                // known; for example a 1080 by 1920 layer puts the text's centre at 540, 960.
                sticker.wrapAt(getWidth());
                sticker.centreX = getWidth() / 2f;
                sticker.centreY = getHeight() / 2f;
                sticker.placed = true;
            }
            sticker.draw(canvas);
        }
        // The selection may point at a text the host removed through getStickers(), so it is
        // checked against the list before its border is drawn.
        if (selected != null && stickers.contains(selected)) {
            float[] corners = corners(selected);
            if (showBorder) {
                // Corners come as x,y pairs in the order top-left, top-right, bottom-right,
                // bottom-left; the modulo 8 makes the last step join bottom-left back to top-left.
                for (int i = 0; i < 8; i += 2) {
                    canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], borderPaint);
                }
            }
            if (showIcons) {
                // The delete dot sits on the first mapped corner, so it follows the text when the
                // text is turned.
                canvas.drawCircle(corners[0], corners[1], iconRadius, iconPaint);
            }
        }
    }

    private static float[] corners(PolishTextView s) {
        float w = s.getWidth(), h = s.getHeight();
        // Maps the text's unscaled box (0,0)-(w,h) through the text's own matrix into layer
        // coordinates, so the result follows its scale, rotation and position.
        float[] c = {0, 0, w, 0, w, h, 0, h};
        Matrix m = s.matrix();
        m.mapPoints(c);
        return c;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Returning false for the down event lets the touch reach whatever lies under this layer.
        if (locked || getVisibility() != VISIBLE) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (selected != null && stickers.contains(selected) && showIcons) {
                    float[] c = corners(selected);
                    // The hit area is one and a half times the drawn radius: at density 2 the dot
                    // is 24 px and a touch within 36 px of its centre deletes the text.
                    if (Math.hypot(e.getX() - c[0], e.getY() - c[1]) <= iconRadius * 1.5) {
                        stickers.remove(selected);
                        selected = null;
                        invalidate();
                        return true;
                    }
                }
                selected = null;
                // Searched from the end because later texts are drawn on top of earlier ones.
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(e.getX(), e.getY())) {
                        selected = stickers.get(i);
                        break;
                    }
                }
                invalidate();
                lastX = e.getX();
                lastY = e.getY();
                // When no text is hit, returning false gives up the whole gesture so the parts
                // below receive it.
                return selected != null;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Start values are taken only when exactly two fingers are down; a third finger
                // does not reset them.
                if (selected != null && e.getPointerCount() == 2) {
                    startDist = (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
                    startAngle = angle(e);
                    startScale = selected.scale;
                    startRotation = selected.rotation;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) {
                    return false;
                }
                if (e.getPointerCount() >= 2 && startDist > 0) {
                    float dist = (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
                    // Scale is relative to the pinch start: start scale 1 and a finger distance of
                    // 200 shrinking to 50 gives 0.25; shrinking to 30 gives 0.15, which is held at
                    // the floor 0.2.
                    selected.scale = Math.max(0.2f, startScale * dist / startDist);
                    // Rotation adds the change, in degrees, of the angle of the line from the
                    // first finger to the second.
                    selected.rotation = startRotation + angle(e) - startAngle;
                } else {
                    selected.centreX += e.getX() - lastX;
                    selected.centreY += e.getY() - lastY;
                    lastX = e.getX();
                    lastY = e.getY();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on dragging from where it is.
                int stays = e.getActionIndex() == 0 ? 1 : 0;
                lastX = e.getX(stays);
                lastY = e.getY(stays);
                // Clearing the pinch start makes the next move a one-finger drag instead of a
                // resize.
                startDist = 0;
                return true;
            default:
                // Finger up and cancel also end any pinch.
                startDist = 0;
                return selected != null;
        }
    }

    private static float angle(MotionEvent e) {
        // The angle, in degrees, of the vector from pointer 0 to pointer 1; atan2 gives it in the
        // range -180 to 180.
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
