package app.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Holds shared easing instances, so every spec built from resources reuses one object for each
 * easing kind.
 */
public abstract class Interpolators {

    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final interpolator.EaseInOut accelerateDecelerateInterpolator = new interpolator.EaseInOut();
    public static final interpolator.EaseIn accelerateInterpolator = new interpolator.EaseIn();
    public static final interpolator.EaseOut decelerateInterpolator = new interpolator.EaseOut();

    static {
        new DecelerateInterpolator();
    }

}
