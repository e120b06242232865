/*
 * Coroutine body that, when run, launches a LayoutCollector built from the captured SheetState and
 * State into the captured CoroutineScope, then finishes at once. invoke calls create to get a
 * fresh copy bound to the new continuation and runs invokeSuspend on that copy. The body never
 * suspends, and the launched collector runs on its own in the scope.
 */
package ui.layout;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import androidx.compose.material3.SheetState;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.compose.runtime.State;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class LayoutCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope scope;
    public final SheetState animationScope;
    public final State stateFlow;

    public LayoutCoroutine(CoroutineScope coroutineScope, SheetState animationScope, State stateFlow, Continuation completion) {
        super(2, completion);
        this.scope = coroutineScope;
        this.animationScope = animationScope;
        this.stateFlow = stateFlow;
    }

    @Override
    public final Continuation create(Object a, Continuation b) {
        SheetState animationScope = this.animationScope;
        State stateFlow = this.stateFlow;
        return new LayoutCoroutine(this.scope, animationScope, stateFlow, b);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object object) {
		// The first argument is cast to CoroutineScope, but create ignores it and keeps the
		// captured scope.
		return ((LayoutCoroutine)this.create((CoroutineScope)coroutineScope, (Continuation)object)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before anything is launched.
        ResultKt.throwOnFailure(result);
        LayoutCollector layoutCollector = new LayoutCollector(animationScope, stateFlow, null);
        int n = 3;
        // With an empty context and default start, the collector takes the scope's context and is
        // scheduled right away, without anyone waiting for it.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, layoutCollector);
		return Unit.INSTANCE;
	}

}
