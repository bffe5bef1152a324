package zenrerex.ml.lovestickers;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import java.util.Locale;

/**
 * Small shared helpers: the dialog attention animation, the app language, and a shared counter.
 */
public class MyUtil {

    /**
     * Shared click counter of the emoji maker; its parity picks between two eye sets.
     */
    public static int counter = 0;

    /**
     * Builds (does not start) a swing: the view rocks a few degrees either way around its centre
     * and settles back to 0. With no view, the set is empty.
     */
    public static AnimatorSet Swing(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (view == null) {
            return animatorSet;
        }
        ObjectAnimator rotate = ObjectAnimator.ofFloat(view, "rotation", 0f, 10f, -10f, 6f, -6f, 3f, -3f, 0f);
        rotate.setDuration(1000);
        animatorSet.play(rotate);
        return animatorSet;
    }

    /**
     * Applies the language code (en, de, es, pt, ar, fr, it) to the default locale and to the
     * resources of the given context and of the application, layout direction included, so
     * views inflated afterwards use the matching strings (right to left for ar).
     */
    public static void changeLang(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        Context appContext = context.getApplicationContext();
        if (appContext != null && appContext.getResources() != context.getResources()) {
            updateResources(appContext.getResources(), locale);
        }
    }

    private static void updateResources(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
