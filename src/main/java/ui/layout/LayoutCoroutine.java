package ui.layout;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import al.Unit;

import c1.S1_2;

import el.Continuation;

import fl.CoroutineSingletons;

import g1.S0_2;

import gl.SuspendLambda;

import pl.Function2;

public final class LayoutCoroutine extends SuspendLambda implements Function2 {
    public final CoroutineScope scope;
    public final S1_2 animationScope;
    public final S0_2 stateFlow;

    public LayoutCoroutine(CoroutineScope coroutineScope, S1_2 animationScope, S0_2 stateFlow, Continuation completion) {
        super(2, completion);
        this.scope = coroutineScope;
        this.animationScope = animationScope;
        this.stateFlow = stateFlow;
    }

    @Override
    public final Continuation create(Object a, Continuation b) {
        S1_2 animationScope = this.animationScope;
        S0_2 stateFlow = this.stateFlow;
        return new LayoutCoroutine(this.scope, animationScope, stateFlow, b);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object object) {
		// Builds a fresh instance for each call, so this object's own state is never resumed.
		return ((LayoutCoroutine)this.create((CoroutineScope)coroutineScope, (Continuation)object)).invokeSuspend(Unit.a);
	}

	@Override
	public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result holds a failure, before any work starts.
        X7.a_2.N0(result);
        LayoutCollector layoutCollector = new LayoutCollector(animationScope, stateFlow, null);
        int n = 3;
        // Starts the collector as a child of the captured scope and returns without waiting for
        // it.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, layoutCollector);
		return Unit.a;
	}

}
