/*
 * Holds the timing of one animated property as a value object: delay, duration, an interpolator
 * and ValueAnimator-style repeat settings. Equality and hashing treat interpolators of the same
 * class as equal. Two timings built with separate instances of one easing therefore compare equal.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

/**
 * The timing of one animated property: delay, duration, easing and repeat settings.
 */
public final class Timing {

    public final long delay;
    public final long duration;
    public final TimeInterpolator interpolator;
    /**
     * These two fields are mutable and default to no repeat and RESTART, so callers set them after
     * construction. Both take part in equals and hashCode, so changing them while a Timing is a
     * map key loses it.
     */
    public int repeatCount = 0;
    public int repeatMode = ValueAnimator.RESTART;

    public Timing(long delay, long duration, TimeInterpolator interpolator) {
        this.delay = delay;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Timing)) return false;
        Timing that = (Timing) o;
        return delay == that.delay && duration == that.duration && repeatCount == that.repeatCount
                && repeatMode == that.repeatMode && interpolator.getClass().equals(that.interpolator.getClass());
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit delay into 32 bits by XORing its high half onto its low half, the same
        // mix Long.hashCode uses; duration gets the same fold below.
        int result = (int) (delay ^ (delay >>> 32));
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + interpolator.getClass().hashCode();
        result = 31 * result + repeatCount;
        result = 31 * result + repeatMode;
        return result;
    }

    @Override
    public String toString() {
        return '{' + getClass().getSimpleName() + " delay: " + delay + " duration: " + duration
                + " interpolator: " + interpolator.getClass() + " repeatCount: " + repeatCount
                + " repeatMode: " + repeatMode + "}";
    }
}
