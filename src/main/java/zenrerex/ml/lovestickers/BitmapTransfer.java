package zenrerex.ml.lovestickers;

import android.graphics.Bitmap;

/**
 * Static hand-over of the last exported emoji image from the emoji maker to its caller.
 */
public class BitmapTransfer {
    public static Bitmap bitmap;
}
