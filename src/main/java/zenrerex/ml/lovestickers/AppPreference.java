package zenrerex.ml.lovestickers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide preference store. Every value lives in the SharedPreferences file "stickerss", which
 * some screens also open directly to test whether a key has been written yet.
 */
public class AppPreference {

    private static final String PREFS_NAME = "stickerss";

    private static AppPreference instance;

    private final Context appContext;

    private final SharedPreferences sharedPreferences;

    private AppPreference(Context context) {
        appContext = context.getApplicationContext();
        sharedPreferences = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AppPreference getInstance(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new AppPreference(context);
        }
        return instance;
    }

    /**
     * Returns 0 when the key has never been written.
     */
    public long getLong(String key) {
        return sharedPreferences.getLong(key, 0);
    }

    public void setLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Returns null when the key has never been written.
     */
    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    public void setString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Returns 0 when the key has never been written.
     */
    public int getInteger(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public void setInteger(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }
}
