// Stand-in for com.gigamole.navigationtabstrip.NavigationTabStrip, which is not served. The app
// only names the type (an unused field of the emoji maker), so it is a plain view.
package com.gigamole.navigationtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NavigationTabStrip extends View {
    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
