package zenrerex.ml.lovestickers.emojimaker.textmodule;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static settings of the emoji maker's text tool and of the rating prompt.
 */
public class Preference {

    private static final String PREF_NAME = "textmodule_preference";
    private static final String KEY_RATED = "rated";
    private static final String KEY_KEYBOARD = "keyboard";
    private static final String KEY_HEIGHT_OF_NOTCH = "height_of_notch";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void setRated(Context context, boolean rated) {
        getPreferences(context).edit().putBoolean(KEY_RATED, rated).apply();
    }

    /**
     * Stores the keyboard height in pixels.
     */
    public static void setKeyboard(Context context, int height) {
        getPreferences(context).edit().putInt(KEY_KEYBOARD, height).apply();
    }

    /**
     * The notch height in pixels; 0 when never set.
     */
    public static int getHeightOfNotch(Context context) {
        return getPreferences(context).getInt(KEY_HEIGHT_OF_NOTCH, 0);
    }

    public static void setHeightOfNotch(Context context, int height) {
        getPreferences(context).edit().putInt(KEY_HEIGHT_OF_NOTCH, height).apply();
    }
}
