// Stand-in for com.easystudio.rotateimageview.RotateZoomImageView (Zoom-Drag-Rotate-ImageView),
// which is not served: an ImageView that its own onTouch drags with one finger and zooms and
// turns with two. Only the members the app calls.
package com.easystudio.rotateimageview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class RotateZoomImageView extends ImageView implements View.OnTouchListener {

    private float lastX, lastY, startDist, startAngle, startScale = 1f, startRotation;

    public RotateZoomImageView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getRawX();
                lastY = e.getRawY();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (e.getPointerCount() == 2) {
                    startDist = dist(e);
                    startAngle = angle(e);
                    startScale = getScaleX();
                    startRotation = getRotation();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() >= 2 && startDist > 0) {
                    float s = startScale * dist(e) / startDist;
                    setScaleX(s);
                    setScaleY(s);
                    setRotation(startRotation + angle(e) - startAngle);
                } else {
                    setTranslationX(getTranslationX() + e.getRawX() - lastX);
                    setTranslationY(getTranslationY() + e.getRawY() - lastY);
                    lastX = e.getRawX();
                    lastY = e.getRawY();
                }
                return true;
            default:
                return true;
        }
    }

    private static float dist(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
