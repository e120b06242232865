/*
 * Draw callback that paints a 270-degree arc inside the smaller side of the draw area and spins it
 * by the current animation value. The arc's square bounds are inset by half the stroke width so
 * the stroke stays within the area. Rotation is applied around the center, and the canvas is
 * restored in a finally block even if drawing throws.
 */
package ui.draw;

import kotlin.Unit;

import drawing.DrawContext;
import drawing.StrokeStyle;

import app.core.CacheStore;

import app.di.HashHelper;

import app.dispatch3.DrawTransform;

import app.lambdas.ResumeStateG;

import kotlin.jvm.functions.Function1;

import units.FloatPair;

public final class ArcDrawFunction implements Function1 {
    public final StrokeStyle layout;
    public final ResumeStateG animation;
    public final long startAngle;

    public ArcDrawFunction(
            long j, StrokeStyle layout, ResumeStateG animation) {
        this.startAngle = j;
        this.layout = layout;
        this.animation = animation;
    }

    @Override
    public final Object invoke(Object obj) {
        long startAngle = this.startAngle;
        DrawContext drawContext = (DrawContext) obj;
        float floatValue = ((Number) animation.state.getValue()).floatValue();
        StrokeStyle layout = this.layout;
        float f2 = 2;
        float f3 = layout.width / f2;
        // Example: a 100 x 80 area with a 10-wide stroke gives f3 = 5 and c = 80 - 10 = 70, the
        // side of the square the arc is drawn in.
        float c = FloatPair.minDimension(drawContext.size()) - (f3 * f2);
        float intBitsToFloat = Float.intBitsToFloat((int) (drawContext.center() >> 32));
        float f5 = c / f2;
        // With center (50, 40) and c = 70, the top-left corner becomes (15, 5).
        intBitsToFloat = intBitsToFloat - f5;
        float intBitsToFloat2 = Float.intBitsToFloat((int) (4294967295L & drawContext.center())) - f5;
        long j0 = drawContext.center();
        // Rotate around the center by the animated value, draw a 270 degree arc, then restore.
        CacheStore cacheStore = drawContext.getCacheStore();
        long j3 = cacheStore.currentSize();
        cacheStore.canvas().save();
        try {
            ((DrawTransform) cacheStore.primary).rotate(j0, floatValue);
            long topLeftX = Float.floatToRawIntBits(intBitsToFloat);
            DrawContext.drawArc(drawContext, startAngle, 0.0f, 270.0f,
                    (Float.floatToRawIntBits(intBitsToFloat2) & 4294967295L) | (topLeftX << 32),
                    ((long) Float.floatToRawIntBits(c) << 32) | (Float.floatToRawIntBits(c) & 4294967295L), 0.0f, layout, 832);
        } finally {
            HashHelper.restore(cacheStore, j3);
        }
        return Unit.INSTANCE;
    }
}
