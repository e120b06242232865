package app.confirmation;

import app.notifications3.ActionState;
import app.notifications3.ResultCallback;

/**
 * Immutable pair of a callback and an action state.
 */
public final class StatePair {

    public final ResultCallback first;
    public final ActionState second;

    public StatePair(
            ResultCallback first,
            ActionState second
    ) {
        this.first = first;
        this.second = second;
    }
}
