/*
 * Collects start and end values for one view's float properties and turns them into a single
 * ObjectAnimator. Each property setter reads the property's current value from the view when it is
 * called, so the start value is taken at that moment, not when the animation starts. The view is
 * held weakly: if it is gone, setters record nothing and build returns an animator with no target.
 * Setting the same property twice keeps only the last pair.
 */
package app.animation;

import android.animation.Animator.AnimatorListener;
import android.animation.Animator.AnimatorPauseListener;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.annotation.SuppressLint;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.collection.ArrayMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ViewAnimatorBuilder {

    /**
     * Weak reference, so the builder does not keep the view alive; every use checks hasTarget
     * first.
     */
    private final WeakReference<View> targetRef;
    private Interpolator interpolator;

    private List<AnimatorListener> animatorListeners = new ArrayList<>();
    private List<AnimatorUpdateListener> updateListeners = new ArrayList<>();
    private List<AnimatorPauseListener> pauseListeners = new ArrayList<>();

    /**
     * Keyed by property, so there is at most one holder per property.
     */
    private ArrayMap<android.util.Property<View, Float>, PropertyValuesHolder> valuesHolders = new ArrayMap<>();

    /**
     * -1 means "not set"; setDuration rejects negatives, so only this initializer can produce it,
     * and build then leaves the animator's own default.
     */
    private long duration = -1;

    private ViewAnimatorBuilder(View view) {
        this.targetRef = new WeakReference<>(view);
    }

    public static ViewAnimatorBuilder of(View targetView) {
        return new ViewAnimatorBuilder(targetView);
    }

    /**
     * The start value comes from the view right now; for example, if alpha is currently 0.5,
     * alpha(1f) animates from 0.5 to 1.
     */
    private void setProperty(android.util.Property<View, Float> property, float value) {
        if (this.hasTarget())
            replaceHolder(property, property.get(targetRef.get()), value);
    }

    private boolean hasTarget() {
        return targetRef.get() != null;
    }

    /**
     * Drops any earlier holder for the same property, so the last call for a property wins.
     */
    private void replaceHolder(android.util.Property<View, Float> property, float from, float to) {
        valuesHolders.remove(property);
        valuesHolders.put(property, PropertyValuesHolder.ofFloat(property, from, to));
    }

    /**
     * Relative move: with translationX at 10, translationXBy(5) animates from 10 to 15. A second
     * call also reads the view's value, not the pending target, so two calls of 5 still end at 15.
     */
    public ViewAnimatorBuilder translationXBy(float val) {
        Property<View, Float> property = View.TRANSLATION_X;
        if (this.hasTarget()) {
            float oldVal = property.get(targetRef.get());
            replaceHolder(property, oldVal, val + oldVal);
        }
        return this;
    }

    public ViewAnimatorBuilder translationX(float val) {
        this.setProperty(View.TRANSLATION_X, val);
        return this;
    }

    public ViewAnimatorBuilder rotation(float val) {
        this.setProperty(View.ROTATION, val);
        return this;
    }

    public ViewAnimatorBuilder scaleX(float val) {
        this.setProperty(View.SCALE_X, val);
        return this;
    }

    public ViewAnimatorBuilder scaleY(float val) {
        this.setProperty(View.SCALE_Y, val);
        return this;
    }

    public ViewAnimatorBuilder alpha(float val) {
        this.setProperty(View.ALPHA, val);
        return this;
    }

    public ViewAnimatorBuilder setDuration(long duration) {
        // Zero is allowed.
        if (duration < 0) throw new IllegalArgumentException("duration cannot be < 0");
        this.duration = duration;
        return this;
    }

    public ViewAnimatorBuilder setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ViewAnimatorBuilder addListener(AnimatorListener listener) {
        this.animatorListeners.add(listener);
        return this;
    }

    /**
     * Copies the collected holders into an array for a new animator. It applies the duration only
     * if one was set and the interpolator only if non-null, then attaches listeners in the order
     * they were added.
     */
    @SuppressLint("NewApi")
    public ObjectAnimator build() {
        if (this.hasTarget()) {
			final PropertyValuesHolder[] array;
			Collection<PropertyValuesHolder> uncast = valuesHolders.values();
			array = uncast.toArray(new PropertyValuesHolder[uncast.size()]);
            final ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(targetRef.get(), array);

            if (this.duration != -1)
                objectAnimator.setDuration(this.duration);

            if (this.interpolator != null)
                objectAnimator.setInterpolator(this.interpolator);

            for (AnimatorListener listener : this.animatorListeners)
                objectAnimator.addListener(listener);

            for (AnimatorUpdateListener listener : this.updateListeners)
                objectAnimator.addUpdateListener(listener);

            for (AnimatorPauseListener listener : this.pauseListeners)
                objectAnimator.addPauseListener(listener);

            return objectAnimator;
        }

        /* no target: return a no-op animator */
        return ObjectAnimator.ofFloat(null, View.ALPHA, 1f, 1f);
    }

}
