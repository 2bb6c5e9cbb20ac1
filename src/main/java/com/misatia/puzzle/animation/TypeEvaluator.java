package com.misatia.puzzle.animation;

/**
 * Computes a value between a start and an end value for a given fraction.
 */
public interface TypeEvaluator<T> {
    /**
     * Returns the value at <code>fraction</code> of the way from the start to the end value.
     *
     * @param fraction   The fraction from the starting to the ending values
     * @param startValue The start value.
     * @param endValue   The end value.
     * @return The value between the start and end values for the given
     * <code>fraction</code> parameter.
     */
    public T evaluate(float fraction, T startValue, T endValue);
}
