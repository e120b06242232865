/*
 * Holds one layer's state: start and end side flags, a count and an item list fixed at
 * construction, plus insets and a mask that stay writable afterwards.
 */
package app.layout3;

import viewinsets.ViewInsets;

import java.util.ArrayList;

public final class LayerState {

    public final SideFlags start;
    public final SideFlags end;
    public final int count;
    public final ArrayList items;
    public ViewInsets insets;
    public int mask;

    public LayerState(SideFlags start, SideFlags end, int count, ArrayList elements) {
        this.start = start;
        this.end = end;
        this.count = count;
        this.items = elements;
    }
}
