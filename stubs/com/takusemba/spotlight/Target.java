// Stand-in for Spotlight 1.x's Target (com.takusemba.spotlight), which the registry does not serve:
// a point on the screen to light up, the radius of its light, and the view shown with it.
package com.takusemba.spotlight;

import android.graphics.PointF;
import android.view.View;

public interface Target {
    PointF getPoint();

    float getRadius();

    View getView();
}
