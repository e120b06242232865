/*
 * A drawing callback that, invoked with a DrawScope, draws the held painter at the stored offset
 * and returns Unit.
 */
package app.offset;

import layout.DrawPainter;
import layout.DrawScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class OffsetUpdater implements Function1 {

    public final int offsetX;
    public final int offsetY;
    public final DrawPainter target;

    public OffsetUpdater(int cardContent, int i, DrawPainter target, int offsetX, int offsetY) {
        this.target = target;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final Object invoke(Object p1) {
        long zero = 0;
        // Packs a zero x/y pair into a single long.
        long offset = zero & 0xffffffffL | zero << 32;
        // Since the packed pair is zero, x and y are both 0 and the painter lands at exactly
        // (offsetX, offsetY); an argument that is not a DrawScope fails the cast.
        int x = (int) (offset >> 32);
        int y = (int) (offset & 0xffffffffL);
        DrawScope.draw((DrawScope) p1, this.target,
                this.offsetX + x, this.offsetY + y);
        return Unit.INSTANCE;
    }
}
