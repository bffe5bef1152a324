// Stand-in for QuadFlask colorpicker's OnColorSelectedListener (com.flask.colorpicker), which the
// registry does not serve.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
