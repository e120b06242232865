/*
 * Keeps one bit set per side; addFlags ORs bits into chosen sides, and excluding clears bits on
 * every side, making a new object only when something could change.
 */
package app.layout3;

public final class SideFlags {

    public int rightFlags;
    public int topFlags;
    public int bottomFlags;
    public int leftFlags;

    public final SideFlags excluding(int flags) {
        int mask = this.leftFlags | this.topFlags | this.rightFlags | this.bottomFlags;
        // When no side has any bit or there is nothing to clear, the same instance comes back, so
        // callers must not count on getting a copy.
        if (mask == 0 || flags == 0) {
            return this;
        }
        SideFlags result = new SideFlags();
        int inverse = ~flags;
        result.leftFlags = this.leftFlags & inverse;
        result.topFlags = this.topFlags & inverse;
        result.rightFlags = this.rightFlags & inverse;
        result.bottomFlags = this.bottomFlags & inverse;
        return result;
    }

    /**
     * Bits 1, 2, 4 and 8 of sideMask pick left, top, right and bottom; for example addFlags(3, 5)
     * ORs 3 into left and right only.
     */
    public final void addFlags(int typeMask, int sideMask) {
        if ((sideMask & 1) != 0) this.leftFlags |= typeMask;
        if ((sideMask & 2) != 0) this.topFlags |= typeMask;
        if ((sideMask & 4) != 0) this.rightFlags |= typeMask;
        if ((sideMask & 8) != 0) this.bottomFlags |= typeMask;
    }
}
