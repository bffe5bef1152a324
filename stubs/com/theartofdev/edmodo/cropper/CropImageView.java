// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper), which the
// registry does not serve: shows the image under a crop frame that the user drags (inside to move
// it, near a corner to resize it) and cuts the image to that frame.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    /** The frame in the bitmap's pixels. */
    private final RectF frame = new RectF();
    private final RectF shown = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float scale = 1f, lastX, lastY;
    /** -1 moving the frame, 0..3 dragging corner left-top, right-top, right-bottom, left-bottom. */
    private int dragging = -2;

    public CropImageView(Context context) {
        super(context);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The frame starts as the largest centred square, while the library's default crop window
        // keeps a tenth of the image as padding on each side and fixes no aspect ratio.
        frame.set((bitmap.getWidth() - side) / 2f, (bitmap.getHeight() - side) / 2f,
                (bitmap.getWidth() + side) / 2f, (bitmap.getHeight() + side) / 2f);
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /** The image cut to the frame. */
    public Bitmap getCroppedImage() {
        int left = Math.round(frame.left), top = Math.round(frame.top);
        int width = Math.max(1, Math.min(Math.round(frame.width()), bitmap.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(frame.height()), bitmap.getHeight() - top));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    private void layoutImage() {
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        shown.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        layoutImage();
        canvas.drawBitmap(bitmap, null, shown, null);
        float l = shown.left + frame.left * scale, t = shown.top + frame.top * scale;
        float r = shown.left + frame.right * scale, b = shown.top + frame.bottom * scale;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(shown.left, shown.top, shown.right, t, paint);
        canvas.drawRect(shown.left, b, shown.right, shown.bottom, paint);
        canvas.drawRect(shown.left, t, l, b, paint);
        canvas.drawRect(r, t, shown.right, b, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3f);
        canvas.drawRect(l, t, r, b, paint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && dragging != -2)) {
            paint.setStrokeWidth(1f);
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(l + (r - l) * i / 3f, t, l + (r - l) * i / 3f, b, paint);
                canvas.drawLine(l, t + (b - t) * i / 3f, r, t + (b - t) * i / 3f, paint);
            }
        }
    }

    /**
     * In this stub only the four corners and the inside of the frame respond to touch, while the
     * library also lets each edge be dragged on its own.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        layoutImage();
        float x = (event.getX() - shown.left) / scale, y = (event.getY() - shown.top) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float reach = 24 * getResources().getDisplayMetrics().density / scale;
                float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top},
                        {frame.right, frame.bottom}, {frame.left, frame.bottom}};
                dragging = frame.contains(x, y) ? -1 : -2;
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(corners[i][0] - x) < reach && Math.abs(corners[i][1] - y) < reach) {
                        dragging = i;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                drag(x - lastX, y - lastY);
                break;
            default:
                dragging = -2;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private void drag(float dx, float dy) {
        float min = Math.min(32, Math.min(bitmap.getWidth(), bitmap.getHeight()));
        if (dragging == -1) {
            dx = Math.max(-frame.left, Math.min(dx, bitmap.getWidth() - frame.right));
            dy = Math.max(-frame.top, Math.min(dy, bitmap.getHeight() - frame.bottom));
            frame.offset(dx, dy);
        } else if (dragging >= 0) {
            if (dragging == 0 || dragging == 3) {
                frame.left = Math.max(0, Math.min(frame.left + dx, frame.right - min));
            } else {
                frame.right = Math.min(bitmap.getWidth(), Math.max(frame.right + dx, frame.left + min));
            }
            if (dragging == 0 || dragging == 1) {
                frame.top = Math.max(0, Math.min(frame.top + dy, frame.bottom - min));
            } else {
                frame.bottom = Math.min(bitmap.getHeight(), Math.max(frame.bottom + dy, frame.top + min));
            }
        }
    }
}
