package app.flags;

import kotlinx.coroutines.CoroutineScope;

import lang.Unit;

import app.crypto.ResultKt;

import coroutines.Continuation2;

import suspension.CoroutineSingletons;

import lambdas.SuspendLambda;

import functions.SuspendFunction2;

/**
 * Suspend block that does no work: it checks the incoming result and completes with Unit.
 */
public final class ContinuationBlock extends SuspendLambda implements SuspendFunction2 {
    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ContinuationBlock(2, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation2 continuation2 = (Continuation2) obj2;
        ContinuationBlock block = new ContinuationBlock(2, continuation2);
        Unit unit = Unit.INSTANCE;
        block.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspended marker is read but never returned, so the block never suspends.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming value holds a failure, before completing.
        ResultKt.checkResult(obj);
        return Unit.INSTANCE;
    }

    public ContinuationBlock(int i, Continuation2 continuation2) {
        super(i, continuation2);
    }
}
