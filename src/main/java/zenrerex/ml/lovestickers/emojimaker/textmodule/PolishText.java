package zenrerex.ml.lovestickers.emojimaker.textmodule;

import android.graphics.Color;

/**
 * A text made in the text editor and how it looks: its font (a res/font id, 0 for the default),
 * colour and alpha (0..255), shadow, background and size in sp.
 */
public class PolishText {
    public String text = "";
    public int fontRes;
    public int textColor = Color.WHITE;
    public int textAlpha = 255;
    public int shadowColor = Color.BLACK;
    public float shadowRadius = 4f;
    public int bgColor = Color.TRANSPARENT;
    public float textSizeSp = 40f;

    public PolishText(String text) {
        this.text = text;
    }
}
