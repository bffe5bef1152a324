package zenrerex.ml.lovestickers.Manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small string and int store of its own, kept apart from AppPreference.
 */
public class PrefManager {

    private static final String PREF_NAME = "lovestickers_prefmanager";

    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    /**
     * Returns "" when the key has never been written, so callers can call equals on it.
     */
    public String getString(String key) {
        return pref.getString(key, "");
    }

    public void setInt(String key, int value) {
        pref.edit().putInt(key, value).apply();
    }

    /**
     * Returns 0 when the key has never been written.
     */
    public int getInt(String key) {
        return pref.getInt(key, 0);
    }
}
