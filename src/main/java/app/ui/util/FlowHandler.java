package app.ui.util;

import continuation.Continuation2;
import flows.EventFlow;
import java.util.List;

/**
 * Flow-producing handler; process and reduce take a continuation, so both may suspend.
 */
public interface FlowHandler {

    Object process(Continuation2 continuation2);

    EventFlow getFlow2();

    Object reduce(List list, Continuation2 continuation2);
}
