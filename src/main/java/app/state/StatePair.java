/*
 * An immutable pairing of a StateKey with its StateValue; unlike MutableStatePair, it has no dirty
 * flag.
 */
package app.state;

import statevalues.StateValue;

public final class StatePair {
    public final app.compose.state.StateKey first;
    public final StateValue second;

    public StatePair(app.compose.state.StateKey first, StateValue second) {
        this.first = first;
        this.second = second;
    }
}
