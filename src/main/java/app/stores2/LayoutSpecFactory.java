package app.stores2;

import Kp.LayoutSpec;

/**
 * <code>
 * Factory for creating {@link LayoutSpec} instances with fixed default values.
 * </code>
 *
 * <p>The provided {@code contentWidth} is passed as the second parameter to the
 * {@link LayoutSpec} constructor; the others are fixed.
 */
public final class LayoutSpecFactory {

    public static LayoutSpec createSpec(int contentWidth) {
        // Only the second argument varies; for example, createSpec(300) gives LayoutSpec(16, 300,
        // 16, 0, 8).
        return new LayoutSpec(16, contentWidth, 16, 0, 8);
    }
}
