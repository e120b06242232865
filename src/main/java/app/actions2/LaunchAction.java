/*
 * Callback that starts a coroutine in the given scope to drive a bottom sheet. Id 0 launches a
 * SuspendInvoker and any other id launches an AwaitThenRun, each built with the sheet state and
 * the callback.
 */
package app.actions2;

import app.sync2.AwaitThenRun;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import androidx.compose.material3.SheetState;

import kotlin.jvm.functions.Function0;

public final class LaunchAction implements Function0 {
    public final int id;

    public final CoroutineScope coroutineScope;

    public final SheetState state;

    /**
     * Passed on unchanged to the launched block; invoke itself never calls it.
     */
    public final Function0 callback;

    public LaunchAction(CoroutineScope coroutineScope, SheetState state, Function0 function0, int i) {
        this.id = i;
        this.coroutineScope = coroutineScope;
        this.state = state;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        Function0 function0 = this.callback;
        SheetState state = this.state;
        CoroutineScope coroutineScope = this.coroutineScope;
        // invoke returns Unit as soon as launch is called, without waiting for the coroutine.
        // launch adds nothing to the scope's context and uses default start.
        switch (i) {
            case 0: SuspendInvoker suspendInvoker = new SuspendInvoker(state, function0, null);
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, suspendInvoker);
                return Unit.INSTANCE;
            default: AwaitThenRun awaitThenRun = new AwaitThenRun(state, function0, null);
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, awaitThenRun);
                return Unit.INSTANCE;
        }
    }
}
