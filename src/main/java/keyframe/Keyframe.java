/*
 * Describes one animation keyframe: a start and end value over a frame range, with that range
 * mapped onto the composition's 0 to 1 progress. The two progress bounds are computed once from
 * the composition's start frame and duration, then cached. The Float or Integer start and end
 * values are also unboxed once and cached. A keyframe built from a single value has no composition
 * and no interpolator, so it covers the whole 0 to 1 range and counts as a hold.
 */
package keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class Keyframe<T> {
    // sentinel values mark caches that have not been filled yet
    private int cachedEndInt = 784923401;
    private int cachedStartInt = 784923401;

    private final com.airbnb.lottie.LottieComposition composition;
    /**
     * Float.MIN_VALUE marks a progress bound that is not yet computed; startProgress uses the same
     * marker.
     */
    private float endProgress = Float.MIN_VALUE;
    public T endValue;
    /**
     * A null endFrame makes the keyframe run to progress 1.
     */
    public Float endFrame;
    public final Interpolator interpolator;
    public PointF inTangent = null;
    public final T startValue;
    private float cachedEndValue = -3.9876458E6f;
    private float cachedStartValue = -3.9876458E6f;
    private float startProgress = Float.MIN_VALUE;
    public PointF outTangent = null;
    public final float startFrame;

    public Keyframe(com.airbnb.lottie.LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Start and end share one value and there is no interpolator, so isHold is true; with no
     * composition the progress bounds are fixed at 0 and 1.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * The range is half-open: for a keyframe from 0.25 to 0.5, progress 0.5 returns false and
     * belongs to the following keyframe.
     */
    public boolean containsProgress(float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public float getEndProgress() {
        if (this.composition == null) {
            return 1.0f;
        }
        // Computed on the first call only, so a later change to endFrame does not move a bound
        // already cached.
        if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
                this.endProgress = 1.0f;
            } else {
                // Adds the frame span scaled by getDurationFrames(). For example, start 0.25 with 15 frames over
                // a duration of 60 ends at 0.5.
                this.endProgress = getStartProgress() + ((this.endFrame.floatValue() - this.startFrame) / this.composition.getDurationFrames());
            }
        }
        return this.endProgress;
    }

    /**
     * The cast throws ClassCastException when endValue is not a Float; getEndValueInt likewise
     * needs an Integer.
     */
    public float getEndValueFloat() {
        if (this.cachedEndValue == -3.9876458E6f) {
            this.cachedEndValue = ((Float) this.endValue).floatValue();
        }
        return this.cachedEndValue;
    }

    public int getEndValueInt() {
        if (this.cachedEndInt == 784923401) {
            this.cachedEndInt = ((Integer) this.endValue).intValue();
        }
        return this.cachedEndInt;
    }

    public float getStartProgress() {
        // With no composition there is no frame scale, so the keyframe starts at progress 0.
        if (this.composition == null) {
            return 0.0f;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            // For example, startFrame 30 with composition start 10 and duration 80 gives 0.25.
            this.startProgress = (this.startFrame - this.composition.getStartFrame()) / this.composition.getDurationFrames();
        }
        return this.startProgress;
    }

    public float getStartValueFloat() {
        if (this.cachedStartValue == -3.9876458E6f) {
            this.cachedStartValue = ((Float) this.startValue).floatValue();
        }
        return this.cachedStartValue;
    }

    public int getStartValueInt() {
        if (this.cachedStartInt == 784923401) {
            this.cachedStartInt = ((Integer) this.startValue).intValue();
        }
        return this.cachedStartInt;
    }

    /**
     * Without an interpolator the value holds rather than blending toward endValue.
     */
    public boolean isHold() {
        return this.interpolator == null;
    }

    @Override
    public String toString() {
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}
