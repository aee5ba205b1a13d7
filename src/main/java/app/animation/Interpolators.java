/*
 * Holds one shared, stateless instance per interpolation curve, so animation code reuses these
 * objects instead of allocating new ones. MotionSpec swaps the platform interpolators it reads
 * from animator resources for these fields.
 */
package app.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public abstract class Interpolators {

    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    /**
     * Despite its name, this field holds a FastOutSlowInInterpolator. MotionSpec substitutes it
     * for AccelerateDecelerateInterpolator and for a missing interpolator.
     */
    public static final FastOutSlowInInterpolator accelerateDecelerateInterpolator = new FastOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator accelerateInterpolator = new FastOutLinearInInterpolator();
    public static final LinearOutSlowInInterpolator decelerateInterpolator = new LinearOutSlowInInterpolator();

    static {
        new DecelerateInterpolator();
    }

}
