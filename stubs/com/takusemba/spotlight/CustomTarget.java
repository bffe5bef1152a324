// Stand-in for Spotlight 1.x's CustomTarget (com.takusemba.spotlight), which the registry does not
// serve: a target at the centre of a view, with a layout shown over the dimmed screen.
package com.takusemba.spotlight;

import android.app.Activity;
import android.graphics.PointF;
import android.view.View;

public class CustomTarget implements Target {

    private final PointF point;
    private final float radius;
    private final View view;

    private CustomTarget(PointF point, float radius, View view) {
        this.point = point;
        this.radius = radius;
        this.view = view;
    }

    @Override
    public PointF getPoint() {
        return point;
    }

    @Override
    public float getRadius() {
        return radius;
    }

    @Override
    public View getView() {
        return view;
    }

    public static class Builder {
        private final Activity activity;
        private final PointF point = new PointF();
        private float radius = 100f;
        private View view;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** Lights up the centre of a laid-out view, in window coordinates. */
        public Builder setPoint(View target) {
            int[] location = new int[2];
            target.getLocationInWindow(location);
            point.set(location[0] + target.getWidth() / 2f, location[1] + target.getHeight() / 2f);
            return this;
        }

        public Builder setRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder setView(int layoutId) {
            view = activity.getLayoutInflater().inflate(layoutId, null);
            return this;
        }

        public CustomTarget build() {
            return new CustomTarget(point, radius, view);
        }
    }
}
