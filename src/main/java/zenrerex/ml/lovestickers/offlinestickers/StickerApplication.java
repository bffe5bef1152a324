package zenrerex.ml.lovestickers.offlinestickers;

import android.app.Application;

/**
 * Application subclass that adds no setup of its own to the platform's.
 */
public class StickerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
