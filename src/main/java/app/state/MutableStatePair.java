/*
 * Pairs a fixed StateKey with a fixed StateValue, plus a mutable dirty flag that starts false.
 */
package app.state;

import statevalues.StateValue;

public final class MutableStatePair {
    public boolean dirty;
    public final app.compose.state.StateKey first;
    public final StateValue second;

    public MutableStatePair(app.compose.state.StateKey first, StateValue second) {
        this.first = first;
        this.second = second;
    }
}
