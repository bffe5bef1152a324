// Stand-in for QuadFlask colorpicker's ColorPickerClickListener (com.flask.colorpicker.builder),
// which the registry does not serve.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
