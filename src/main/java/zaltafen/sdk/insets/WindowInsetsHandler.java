/*
 * Adjusts window insets and animation bounds during an inset animation, for one of two kinds of
 * host. With kind 0 the host is an InsetsHostView: progress goes to its applyInsets, and start
 * bounds shrink by the gaps between its layout node and the edges of the root. With any other kind
 * the host is a ScrollContainer: unless skipInsets is set, both progress insets and start bounds
 * shrink by the gaps between its first child and its own edges. When all four gaps are zero,
 * insets and bounds come back unchanged.
 */
package zaltafen.sdk.insets;

import layout.CoordinatesUtil;

import node.FooterItem;

import androidx.core.view.WindowInsetsCompat;

import android.view.View;
import android.view.ViewGroup;


import geometry.OffsetRounding;

import androidx.core.graphics.Insets;


import scrolling.ScrollContainer;

import java.util.List;

public final class WindowInsetsHandler extends androidx.core.view.WindowInsetsAnimationCompat.Callback {

    /**
     * 0 selects the InsetsHostView path, and every other value treats host as a ScrollContainer,
     * so the host's real type must match the kind.
     */
    public final int kind;
    public final ViewGroup host;

    public WindowInsetsHandler(ViewGroup host, int kind) {
        super(1);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List animations) {
        switch (this.kind) {
            case 0:
                return ((InsetsHostView) this.host).applyInsets(insets);
            default:
                ScrollContainer scrollContainer = (ScrollContainer) this.host;
                if (!scrollContainer.skipInsets) {
                    View childAt = scrollContainer.getChildAt(0);
                    // Each gap is clamped to 0, so a child that overhangs an edge adds no inset;
                    // e.g. a width of 100 with the child spanning 10 to 90 gives 10 on the left
                    // and 10 on the right.
                    int max = Math.max(0, childAt.getLeft());
                    int max2 = Math.max(0, childAt.getTop());
                    int max3 = Math.max(0, scrollContainer.getWidth() - childAt.getRight());
                    int max4 = Math.max(0, scrollContainer.getHeight() - childAt.getBottom());
                    if (max != 0 || max2 != 0 || max3 != 0 || max4 != 0) {
                        insets = insets.impl.inset(max, max2, max3, max4);
                    }
                }
                return insets;
        }
    }

    @Override
    public final androidx.core.view.WindowInsetsAnimationCompat.BoundsCompat onStart(androidx.core.view.WindowInsetsAnimationCompat.BoundsCompat bounds) {
        switch (this.kind) {
            case 0: {
                FooterItem coordinator = (FooterItem) ((InsetsHostView) this.host).root.chain.coordinator;
                // Only an attached node is measured against the root; otherwise the bounds return
                // unchanged.
                if (coordinator.tail.attached) {
                    // Distances between this node's bounds and the edges of the root.
                    long position = OffsetRounding.round(coordinator.localToRoot(0L));
                    // Positions and sizes are packed with x or width in the high 32 bits and y or
                    // height in the low 32 bits.
                    int left = (int) (position >> 32);
                    int bottom = 0;
                    if (left < 0) {
                        left = 0;
                    }
                    int top = (int) (position & 0xffffffffL);
                    if (top < 0) {
                        top = 0;
                    }
                    long rootSize = CoordinatesUtil.findRoot(coordinator).size();
                    int rootHeight = (int) (rootSize & 0xffffffffL);
                    long size = coordinator.measuredSize;
                    // Measured width and height are turned into floats and packed as the
                    // bottom-right corner, then mapped into root coordinates; e.g. a 1080x2000
                    // root with a 1080x1500 node at (0, 100) gives left 0, top 100, right 0 and
                    // bottom 400.
                    long end = OffsetRounding.round(coordinator.localToRoot((long) Float.floatToRawIntBits((int) (size >> 32)) << 32
                            | Float.floatToRawIntBits((int) (size & 0xffffffffL)) & 0xffffffffL));
                    int right = (int) (rootSize >> 32) - (int) (end >> 32);
                    if (right < 0) {
                        right = 0;
                    }
                    // A negative bottom gap leaves bottom at 0, the same clamp the other sides
                    // get.
                    int remaining = rootHeight - (int) (0xffffffffL & end);
                    if (remaining >= 0) {
                        bottom = remaining;
                    }
                    if (left != 0 || top != 0 || right != 0 || bottom != 0) {
                        // The lower and upper bounds both shrink by the same four gaps.
                        bounds = new androidx.core.view.WindowInsetsAnimationCompat.BoundsCompat(12, InsetsMath.inset((Insets) bounds.b_3, left, top, right, bottom),
                                InsetsMath.inset((Insets) bounds.c, left, top, right, bottom));
                    }
                }
                return bounds;
            }
            default: {
                ScrollContainer scrollContainer = (ScrollContainer) this.host;
                if (!scrollContainer.skipInsets) {
                    View childAt = scrollContainer.getChildAt(0);
                    int max = Math.max(0, childAt.getLeft());
                    int max2 = Math.max(0, childAt.getTop());
                    int max3 = Math.max(0, scrollContainer.getWidth() - childAt.getRight());
                    int max4 = Math.max(0, scrollContainer.getHeight() - childAt.getBottom());
                    if (max != 0 || max2 != 0 || max3 != 0 || max4 != 0) {
                        // The gap rule is the same as in onProgress, but here it is applied to
                        // both start bounds instead of to the insets.
                        Insets values = Insets.of(max, max2, max3, max4);
                        int left = values.left;
                        int top = values.top;
                        int right = values.right;
                        int bottom = values.bottom;
                        bounds = new androidx.core.view.WindowInsetsAnimationCompat.BoundsCompat(12,
                                WindowInsetsCompat.insetValues((Insets) bounds.b_3, left, top, right, bottom),
                                WindowInsetsCompat.insetValues((Insets) bounds.c, left, top, right, bottom));
                    }
                }
                return bounds;
            }
        }
    }
}
