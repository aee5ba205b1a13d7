/*
 * Builds a table, keyed by property name, of timing and value data taken from an animator resource
 * or a list of animators. createFromResource inflates the resource, unwraps an AnimatorSet into
 * its direct children or wraps a lone animator in a one-element list, and passes the list to
 * createFromAnimators. That method fills the two maps. Equality and hashing look only at the
 * timings map, so two specs with the same timings but different property values compare equal.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

public final class MotionSpec {

    public static MotionSpec createFromResource(
            Context context, int id) {
        try {
            // Any exception from inflation, such as a missing resource, is caught below and
            // becomes a logged warning and a null result.
            Animator animator = AnimatorInflater.loadAnimator(context, id);
            if (animator instanceof AnimatorSet) {
                // Only the set's direct children are used. A nested AnimatorSet among them is not
                // an ObjectAnimator, so createFromAnimators throws, and the catch here turns that
                // into null.
                return createFromAnimators(((AnimatorSet) animator).getChildAnimations());
            }
            else if (animator != null) {
                ArrayList<Animator> childAnimators = new ArrayList<>();
                childAnimators.add(animator);
                return createFromAnimators(childAnimators);
            }
            return null;
        }
        catch (Exception e) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
            return null;
        }
    }

    public static MotionSpec createFromAnimators(ArrayList<Animator> childAnimators) {
        MotionSpec timingSpec = new MotionSpec();
        int count = childAnimators.size();
        for (int i = 0; i < count; i++) {
            Animator childAnimator = childAnimators.get(i);
            // Every child must be an ObjectAnimator, because the property name, values and timings
            // are read from it. Any other Animator aborts the whole build.
            if (!(childAnimator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + childAnimator);
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) childAnimator;

            //Set property values
            String keyValue = objectAnimator.getPropertyName();
            PropertyValuesHolder[] values = objectAnimator.getValues();
            // Both maps are keyed by property name, so a later animator for the same property
            // replaces the earlier entry.
            timingSpec.propertyValues.put(keyValue, values);

            //Set timings
            String propertyName = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // Platform curves are swapped for the shared Interpolators instances.
            // AccelerateDecelerate or null becomes FastOutSlowIn, Accelerate becomes
            // FastOutLinearIn, and Decelerate becomes LinearOutSlowIn. Any other interpolator is
            // kept unchanged.
            interpolator = interpolator instanceof AccelerateDecelerateInterpolator || interpolator == null ? Interpolators.accelerateDecelerateInterpolator :
                    interpolator instanceof AccelerateInterpolator ? Interpolators.accelerateInterpolator :
                            interpolator instanceof DecelerateInterpolator ? Interpolators.decelerateInterpolator : interpolator;
            Timing timing = new Timing(startDelay, duration, interpolator);
            // Repeat count and repeat mode are not constructor arguments, so they are set on the
            // Timing after it is built.
            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();
            timingSpec.timings.put(propertyName, timing);
        }
        return timingSpec;
    }

    /**
     * Maps each property name to its Timing. This map alone decides equals and hashCode.
     */
    public final SimpleArrayMap<String, Timing> timings = new SimpleArrayMap<>();
    /**
     * Maps each property name to the PropertyValuesHolder array of its animator. equals ignores
     * this map.
     */
    public final SimpleArrayMap<String, PropertyValuesHolder[]> propertyValues = new SimpleArrayMap<>();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MotionSpec)) return false;
        MotionSpec that = (MotionSpec) o;
        return this.timings.equals(that.timings);
    }

    @Override
    public int hashCode() {
        return timings.hashCode();
    }

    @Override
    public String toString() {
        // The identity hash is included so that distinct instances with equal timings can be told
        // apart in logs.
        return "\n" + getClass().getName() + '{' +
                Integer.toHexString(System.identityHashCode(this)) +
                " timings: " + timings +
                "}\n";
    }
}
