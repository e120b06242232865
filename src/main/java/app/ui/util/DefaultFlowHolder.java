package app.ui.util;

import flows.SharedEventFlow;
import flows.StateFlowFactory;

/**
 * Holds one shared event flow, created once per holder instance.
 */
public final class DefaultFlowHolder {
    public final SharedEventFlow defaultFlow = StateFlowFactory.create(0, 1, null, 5);

}
