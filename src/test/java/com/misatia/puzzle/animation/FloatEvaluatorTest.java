/*
 * Checks that FloatEvaluator, used as a TypeEvaluator of Number, returns start + fraction × (end −
 * start) as a float for any mix of int, long, float and double ends, including fractions outside
 * 0..1.
 */
package com.misatia.puzzle.animation;

import static org.junit.Assert.assertEquals;

import com.misatia.puzzle.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloatEvaluatorTest extends AppTestCase {

    @Test public void interpolatesLinearlyBetweenAnyNumbers() {
        TypeEvaluator<Number> evaluator = new FloatEvaluator();
        // 2 + 0.25 × (10 − 2) = 4; a delta of 0 demands an exact result.
        assertEquals(4f, evaluator.evaluate(0.25f, 2, 10).floatValue(), 0f);
        assertEquals(2f, evaluator.evaluate(0f, 2f, 10L).floatValue(), 0f);
        assertEquals(10f, evaluator.evaluate(1f, 2.0, 10).floatValue(), 0f);
        // A tile sliding home: from an offset back to 0.
        assertEquals(-30f, evaluator.evaluate(0.7f, -100f, 0).floatValue(), 1e-4f);
        // Beyond 0..1 it extrapolates.
        assertEquals(14f, evaluator.evaluate(1.5f, 2, 10).floatValue(), 0f);
    }
}
