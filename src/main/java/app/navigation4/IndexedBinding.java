/*
 * Pairs a StateFactory with an integer index; both are fixed at construction.
 */
package app.navigation4;

public final class IndexedBinding {
    public final viewmodel.StateFactory entry;
    public final int index;

    public IndexedBinding(viewmodel.StateFactory entry, int index) {
        this.index = index;
        this.entry = entry;
    }
}
