/*
 * Coroutine body that runs ComposerImpl.process on the request it captured, once per launch, and
 * finishes without suspending.
 */
package app.login.sms;

import kotlin.Unit;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import requests.ComposerImpl;
import kotlin.ResultKt;

public final class RequestCleanupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ComposerImpl request;

    /**
     * The request is shared by every copy that create makes.
     */
    public RequestCleanupTask(ComposerImpl composerImpl, Continuation continuation) {
        super(2, continuation);
        this.request = composerImpl;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not used; only the captured request carries over.
        return new RequestCleanupTask(this.request, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RequestCleanupTask requestCleanupTask = (RequestCleanupTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend runs synchronously and its return value is dropped, so invoke always
        // yields Unit.
        requestCleanupTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, before the request is processed.
        ResultKt.throwOnFailure(obj);
        ComposerImpl.process(this.request);
        return Unit.INSTANCE;
    }
}
