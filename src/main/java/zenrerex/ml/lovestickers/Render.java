package zenrerex.ml.lovestickers;

import android.animation.AnimatorSet;
import android.content.Context;

/**
 * Plays an attention animation built by MyUtil.Swing.
 */
public class Render {

    private Context context;
    private AnimatorSet animatorSet;

    public Render(Context context) {
        this.context = context;
    }

    public void setAnimation(AnimatorSet animatorSet) {
        this.animatorSet = animatorSet;
    }

    /**
     * Does nothing until an animation is set.
     */
    public void start() {
        if (animatorSet != null) {
            animatorSet.start();
        }
    }
}
