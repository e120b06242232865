/*
 * Contract for handlers that expose a flow, a suspending process step and a suspending reduce over
 * a list.
 */
package app.ui.util;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import java.util.List;

public interface FlowHandler {

    Object process(Continuation<? super Unit> continuation2);

    Flow<?> getFlow2();

    Object reduce(List<?> list, Continuation<? super Unit> continuation2);
}
