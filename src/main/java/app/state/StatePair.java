package app.state;

import statevalues.StateKey;
import statevalues.StateValue;

/**
 * An immutable pairing of a state key with its value.
 */
public final class StatePair {
    public final StateKey first;
    public final StateValue second;

    public StatePair(StateKey first, StateValue second) {
        this.first = first;
        this.second = second;
    }
}
