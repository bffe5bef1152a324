package zenrerex.ml.lovestickers.offlinestickers;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.orhanobut.hawk.Hawk;

import zenrerex.ml.lovestickers.AdsManagerQ;

/**
 * Application subclass: starts the ads SDK and the app's ad manager, and builds Hawk, which
 * the online screens read and write.
 */
public class StickerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);
        AdsManagerQ.init(this);
        Hawk.init(this).build();
    }
}
