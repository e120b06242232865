/*
 * Action that holds a Function1 block, which runs on state.
 */
package app.state2;

import kotlin.jvm.functions.Function1;

public final class SuspendBlockWrapper implements Action {
    public final Function1 block;

    public SuspendBlockWrapper(Function1 block) {
        this.block = block;
    }
}
