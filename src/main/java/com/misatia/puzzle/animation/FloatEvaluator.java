package com.misatia.puzzle.animation;

/**
 * Linear interpolation over any Number, computed in float precision.
 */
public class FloatEvaluator implements TypeEvaluator<Number> {
    /**
     * This function returns the result of linearly interpolating the start and end values, with
     * <code>fraction</code> representing the proportion between the start and end values. The
     * calculation is a simple parametric calculation: <code>result = x0 + t * (x1 - x0)</code>,
     * where <code>x0</code> is <code>startValue</code>, <code>x1</code> is <code>endValue</code>,
     * and <code>t</code> is <code>fraction</code>.
     *
     * @param fraction   The fraction from the starting to the ending values
     * @param startValue The start value; should be of type <code>float</code> or
     *                   <code>Float</code>
     * @param endValue   The end value; should be of type <code>float</code> or <code>Float</code>
     * @return A linear interpolation between the start and end values, given the
     * <code>fraction</code> parameter.
     */
    public Float evaluate(float fraction, Number startValue, Number endValue) {
    	// For fraction 0.25, start 2 and end 10: 2 + 0.25 * (10 - 2) = 4. A fraction outside 0..1
    	// extrapolates beyond the ends.
    	float startFloat = startValue.floatValue();
    	return startFloat + fraction * (endValue.floatValue() - startFloat);
    }
}
