/*
 * Pairs an item list with a count stored separately, not computed from the list's size.
 */
package app.paging;

import java.util.ArrayList;

public final class PagedItems {
    public final ArrayList items;
    public final int count;

    public PagedItems(ArrayList items, int count) {
        this.items = items;
        this.count = count;
    }
}
