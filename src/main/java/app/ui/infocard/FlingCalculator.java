/*
 * Computes a fling's distance and its duration in milliseconds from a velocity, using a log-scale
 * time from flingDuration and the constant c0_2.a. Both results depend on friction times
 * initialVelocity, and neither constructor sets these fields, so they start at 0.0.
 */
package app.ui.infocard;

import E0.b_2;
import E0.c0_2;

public final class FlingCalculator {

    public float friction;
    public float initialVelocity;

    public FlingCalculator() {
    }

    public FlingInfo fling(float velocity) {
        double duration = flingDuration(velocity);
        double logDecel = Math.exp((c0_2.a / (c0_2.a - 1.0)) * duration);

        float distance = (float) (friction * initialVelocity * logDecel);
        long durationMs = (long) (1000.0 * Math.exp(duration / (c0_2.a - 1.0)));

        return new FlingInfo(velocity, distance, durationMs);
    }

    public double flingDuration(float velocity) {
        float[] table = b_2.a;
        float adjustedSpeed = Math.abs(velocity) * 0.35F;
        double durationCalc = friction * initialVelocity;

        // Natural log of 0.35 times the speed over friction times initialVelocity. For example,
        // speed 1000 with that product 35 gives ln(350 / 35) = ln 10 ≈ 2.303.
        return Math.log(adjustedSpeed / durationCalc);
    }

    public FlingCalculator(int unused) {
    }
}
