/*
 * A RelativeLayout holds an image inset by half a handle on each side, plus three round handles
 * pinned to its corners, so the handles straddle the image's edges. Dragging the body moves the
 * view by raw-screen deltas. Touches on the handles measure the angle and distance from the view's
 * centre on screen, so turning and scaling follow the finger around that centre. Each change is
 * written into the ComponentInfo given by setComponentInfo, and each gesture phase is reported to
 * an optional TouchEventListener. Until optimizeScreen supplies bounds, the move clamp and the
 * scale width cap are off.
 */
package zenrerex.ml.lovestickers.emojimaker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * One part (face, eyes, mouth, texture, bubble) on the emoji maker's canvas. Dragging the part
 * moves it; while it is selected a dashed border shows with three handles: delete (top left),
 * turn (top right) and resize (bottom right). Its place, size and turn are kept in its
 * ComponentInfo.
 */
public class ResizableStickerView extends RelativeLayout {

    /**
     * Covers down, move and up for the body, the rotate handle and the scale handle, plus onDelete
     * after the delete handle has removed the view. Nothing in this class calls onEdit.
     */
    public interface TouchEventListener {
        void onTouchDown(View view);

        void onTouchMove(View view);

        void onTouchUp(View view);

        void onRotateDown(View view);

        void onRotateMove(View view);

        void onRotateUp(View view);

        void onScaleDown(View view);

        void onScaleMove(View view);

        void onScaleUp(View view);

        void onDelete();

        void onEdit(View view, Uri uri);
    }

    private final ImageView image;
    private final TextView deleteHandle, rotateHandle, scaleHandle;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Side of each handle in pixels (24 dp). The image margin, the border inset and the minimum
     * size all derive from it.
     */
    private final int handle;
    private ComponentInfo info = new ComponentInfo();
    private TouchEventListener listener;
    private boolean borderVisible;
    /**
     * Bounds for the centre clamp in moveBy and for the width cap on scale. They stay 0 until
     * optimizeScreen is called, and 0 switches those checks off.
     */
    private float screenWidth, screenHeight;
    /**
     * Gesture state captured on ACTION_DOWN and read on each ACTION_MOVE of the same gesture.
     */
    private float lastX, lastY, startAngle, startRotation, startDist;
    private int startW, startH;

    public ResizableStickerView(Context context) {
        super(context);
        setWillNotDraw(false);
        handle = ImageUtils.dpToPx(context, 24);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The half-handle margin leaves room for each corner handle to sit half outside the image.
        lp.setMargins(handle / 2, handle / 2, handle / 2, handle / 2);
        addView(image, lp);
        // The handles are added after the image, so they draw above it.
        deleteHandle = addHandle("\u2715", Color.rgb(229, 57, 53), ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP);
        rotateHandle = addHandle("\u21BB", Color.rgb(30, 136, 229), ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP);
        scaleHandle = addHandle("\u2922", Color.rgb(67, 160, 71), ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(ImageUtils.dpToPx(context, 2));
        // Dashes are 12 px long with 8 px gaps.
        borderPaint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));

        deleteHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view removes itself from its parent before notifying, so onDelete runs with
                // the part already off the canvas.
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(ResizableStickerView.this);
                }
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });
        rotateHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // The angle is in degrees from the part's on-screen centre to the finger, in raw
                // screen coordinates.
                float angle = angleTo(e);
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startAngle = angle;
                        startRotation = getRotation();
                        if (listener != null) listener.onRotateDown(ResizableStickerView.this);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The new rotation is the starting rotation plus the finger's sweep since
                        // down, so the part does not jump to the finger's absolute angle. For
                        // example, a start rotation of 10°, with the finger at 0° on down and at
                        // 45° now, gives 55°.
                        setRotation(startRotation + angle - startAngle);
                        info.setROTATION(getRotation());
                        if (listener != null) listener.onRotateMove(ResizableStickerView.this);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (listener != null) listener.onRotateUp(ResizableStickerView.this);
                        break;
                }
                return true;
            }
        });
        scaleHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                float dist = distTo(e);
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Floored at 1 px so the scale factor on move never divides by zero when
                        // the press lands on the centre.
                        startDist = Math.max(1f, dist);
                        // Layout params must already exist and hold pixel sizes (setComponentInfo
                        // sets them); MATCH_PARENT or WRAP_CONTENT codes would scale as negative
                        // numbers.
                        startW = getLayoutParams().width;
                        startH = getLayoutParams().height;
                        if (listener != null) listener.onScaleDown(ResizableStickerView.this);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The size at down is scaled by the ratio of the current to the starting
                        // finger distance. For example, 200x100 with a start distance of 100 px
                        // and the finger now at 150 px gives a factor of 1.5 and a size of
                        // 300x150.
                        float f = dist / startDist;
                        int w = Math.round(startW * f), h = Math.round(startH * f);
                        // A resize is skipped when the smaller side would drop below two handles
                        // (48 dp), or, once bounds are set, when the width would exceed twice the
                        // screen width. The listener still gets onScaleMove.
                        if (Math.min(w, h) >= handle * 2 && (screenWidth <= 0 || w <= screenWidth * 2)) {
                            resizeKeepingCentre(w, h);
                        }
                        if (listener != null) listener.onScaleMove(ResizableStickerView.this);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (listener != null) listener.onScaleUp(ResizableStickerView.this);
                        break;
                }
                return true;
            }
        });
        // Starts unselected, with the handles hidden and no border drawn.
        setBorderVisibility(false);
    }

    /**
     * Each handle is a fixed handle-sized TextView showing a white glyph on an oval of the given
     * colour, pinned to one horizontal and one vertical parent edge.
     */
    private TextView addHandle(String label, int color, int ruleX, int ruleY) {
        TextView v = new TextView(getContext());
        v.setText(label);
        v.setTextColor(Color.WHITE);
        v.setGravity(Gravity.CENTER);
        v.setTextSize(12);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        v.setBackground(dot);
        LayoutParams lp = new LayoutParams(handle, handle);
        lp.addRule(ruleX);
        lp.addRule(ruleY);
        addView(v, lp);
        return v;
    }

    /**
     * The area the part's centre may move in: the screen width and the usable height.
     */
    public void optimizeScreen(float width, float height) {
        screenWidth = width;
        screenHeight = height;
    }

    public void setComponentInfo(ComponentInfo componentInfo) {
        info = componentInfo;
        image.setImageBitmap(info.getBITMAP());
        // Opacity 0..100 maps to image alpha 0..1; for example, 60 gives 0.6.
        image.setAlpha(info.getSTC_OPACITY() / 100f);
        // With SRC_IN the tint takes over the image's colours but keeps its alpha, so the shape
        // stays the same.
        if (info.getSTC_COLOR() != 0) {
            image.setColorFilter(info.getSTC_COLOR(), PorterDuff.Mode.SRC_IN);
        }
        // New RelativeLayout params replace any earlier ones; size, position and turn all come
        // from the info.
        setLayoutParams(new LayoutParams(info.getWIDTH(), info.getHEIGHT()));
        setX(info.getPOS_X());
        setY(info.getPOS_Y());
        setRotation(info.getROTATION());
    }

    public ComponentInfo getComponentInfo() {
        return info;
    }

    public void setOnTouchCallbackListener(TouchEventListener listener) {
        this.listener = listener;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        // The handles are hidden, not removed. invalidate redraws the view so dispatchDraw adds or
        // drops the border.
        int v = visible ? VISIBLE : INVISIBLE;
        deleteHandle.setVisibility(v);
        rotateHandle.setVisibility(v);
        scaleHandle.setVisibility(v);
        invalidate();
    }

    public boolean isBorderVisible() {
        return borderVisible;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The border is drawn before the children, so the image and handles paint over it. Inset
        // by half a handle, it runs along the image's edges.
        if (borderVisible) {
            float in = handle / 2f;
            canvas.drawRect(in, in, getWidth() - in, getHeight() - in, borderPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Raw screen coordinates are used because the view moves and turns under the finger, which
        // would shift view-local coordinates at every step.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getRawX();
                lastY = e.getRawY();
                // The host clears every border on touch down; this part shows its own after.
                if (listener != null) listener.onTouchDown(this);
                setBorderVisibility(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves by the finger's change since the last event, then stores the new raw point
                // as the next base.
                moveBy(e.getRawX() - lastX, e.getRawY() - lastY);
                lastX = e.getRawX();
                lastY = e.getRawY();
                if (listener != null) listener.onTouchMove(this);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onTouchUp(this);
                return true;
        }
        return super.onTouchEvent(e);
    }

    private void moveBy(float dx, float dy) {
        float x = getX() + dx, y = getY() + dy;
        // The clamp tests the would-be centre, not the corner, so up to half the part may leave
        // the area.
        float cx = x + getWidth() / 2f, cy = y + getHeight() / 2f;
        // The centre stays inside the usable screen area.
        if (screenWidth > 0 && (cx < 0 || cx > screenWidth)) x = getX();
        if (screenHeight > 0 && (cy < 0 || cy > screenHeight)) y = getY();
        // Each axis is checked on its own, so a move blocked on one axis still applies on the
        // other. For example, with screenWidth 1080 and width 200, x may range from -100 to 980.
        setX(x);
        setY(y);
        info.setPOS_X(x);
        info.setPOS_Y(y);
    }

    private void resizeKeepingCentre(int w, int h) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // The old centre comes from the old layout size, and the new size is placed around it, so
        // the part grows evenly on all sides. For example, x 100 and width 200 (centre at 200)
        // resized to 300 puts x at 50.
        float cx = getX() + lp.width / 2f, cy = getY() + lp.height / 2f;
        lp.width = w;
        lp.height = h;
        // getWidth keeps the old size until the requested layout runs, which is why this method
        // and centreOnScreen read the sizes from the layout params.
        setLayoutParams(lp);
        setX(cx - w / 2f);
        setY(cy - h / 2f);
        info.setWIDTH(w);
        info.setHEIGHT(h);
        info.setPOS_X(getX());
        info.setPOS_Y(getY());
    }

    private float[] centreOnScreen() {
        int[] loc = new int[2];
        // The parent's screen position, plus this view's position and half its layout size, gives
        // the centre in the same raw coordinates as MotionEvent.getRawX/Y. With no parent the
        // offset stays 0,0.
        View parent = (View) getParent();
        if (parent != null) parent.getLocationOnScreen(loc);
        return new float[]{loc[0] + getX() + getLayoutParams().width / 2f, loc[1] + getY() + getLayoutParams().height / 2f};
    }

    private float angleTo(MotionEvent e) {
        float[] c = centreOnScreen();
        // atan2 gives -180..180 degrees, with 0 pointing right and positive angles turning
        // clockwise, because screen y grows downward.
        return (float) Math.toDegrees(Math.atan2(e.getRawY() - c[1], e.getRawX() - c[0]));
    }

    private float distTo(MotionEvent e) {
        float[] c = centreOnScreen();
        return (float) Math.hypot(e.getRawX() - c[0], e.getRawY() - c[1]);
    }
}
