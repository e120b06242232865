/*
 * A value paired with its index; the constructor takes the value first, then the index.
 */
package app.ui.util;

public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(Object value, int index) {
        this.index = index;
        this.value = value;
    }
}
