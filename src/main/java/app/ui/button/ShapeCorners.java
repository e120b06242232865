/*
 * An immutable holder of four corner specs. The constructor takes them in the order topLeft,
 * bottomRight, topRight, bottomLeft, so callers must pass arguments in exactly that order.
 */
package app.ui.button;

import shape.CornerSpec;
import shape.FixedCorner;

public final class ShapeCorners {
    /**
     * A shared fixed corner of size zero.
     */
    public static final FixedCorner ZERO_CORNER = new FixedCorner(0.0f);
    public final CornerSpec bottomLeft;
    public final CornerSpec bottomRight;
    public final CornerSpec topLeft;
    public final CornerSpec topRight;

    public ShapeCorners(CornerSpec topLeft, CornerSpec bottomRight, CornerSpec topRight, CornerSpec bottomLeft) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
    }
}
