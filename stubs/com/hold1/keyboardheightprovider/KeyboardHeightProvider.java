// Stand-in for com.hold1:keyboardheightprovider (KeyboardHeightProvider), which is not served:
// only the members the app calls. Like the library's 0.0.x line, it watches the activity's
// content view from the constructor on and reports the soft keyboard's height on every change.
package com.hold1.keyboardheightprovider;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

public class KeyboardHeightProvider {

    public interface KeyboardListener {
        void onHeightChanged(int height);
    }

    private final List<KeyboardListener> listeners = new ArrayList<>();
    private int lastHeight = Integer.MIN_VALUE;

    public KeyboardHeightProvider(Activity activity) {
        final View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View root = content.getRootView();
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // What the window does not show at its bottom is covered by the keyboard.
                int height = root.getHeight() - visible.bottom;
                if (height != lastHeight) {
                    lastHeight = height;
                    for (KeyboardListener l : new ArrayList<>(listeners)) {
                        l.onHeightChanged(height);
                    }
                }
            }
        });
    }

    public void addKeyboardListener(KeyboardListener listener) {
        listeners.add(listener);
    }
}
