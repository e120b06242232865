/*
 * Wraps a single immutable int, fixed to the start index given at construction.
 */
package ui.indexing;

public final class IndexHolder {

    public final int value;

    public IndexHolder(int startIndex) {
        this.value = startIndex;
    }
}
