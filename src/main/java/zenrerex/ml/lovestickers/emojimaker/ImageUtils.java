/*
 * Scales dp by the display density and rounds; for example, 24 dp at density 2.0 gives 48 px.
 */
package zenrerex.ml.lovestickers.emojimaker;

import android.content.Context;

public class ImageUtils {

    /**
     * Density-independent pixels to pixels, rounded.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
