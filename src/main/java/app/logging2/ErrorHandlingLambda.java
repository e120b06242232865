/*
 * Suspend lambda that, inside the given CoroutineScope, launches SyncUploadCacheJob for a
 * MediaUploadRepository and a set of keys with an exception handler attached. The handler is a
 * function reference to Timber's e(Throwable), so a throwable reaching it is logged through
 * Timber. Whatever launchWithHandler returns becomes this lambda's result.
 */
package app.logging2;

import I0.FunctionReferenceAdapter;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Set;

import kotlin.jvm.functions.Function2;

import rl.MathUtils;

import timber.log.Timber;

import timber.log.Timber.Forest;

import kotlin.ResultKt;

public final class ErrorHandlingLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final MediaUploadRepository repository;
    public final Set keys;

    public ErrorHandlingLambda(MediaUploadRepository repository, Set keys, Continuation $completion) {
        super(2, $completion);
        this.repository = repository;
        this.keys = keys;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each new frame keeps the same repository and key set, while the scope comes from the
        // call.
        ErrorHandlingLambda continuation = new ErrorHandlingLambda(repository, keys, completion);
        continuation.value = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ErrorHandlingLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineScope cs = (CoroutineScope) this.value;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Errors of the job are logged through Timber's e(Throwable)
        FunctionReferenceAdapter $i$f$CoroutineExceptionHandler = new FunctionReferenceAdapter(2, Timber.Forest, Forest.class, "e", "e(Ljava/lang/Throwable;)V", 4, 5);
        Set set = keys;
        MediaUploadRepository owner = repository;
        // Passes the repository and keys captured at construction into the job, so every launch
        // syncs the same key set.
        return MathUtils.launchWithHandler(cs, null, $i$f$CoroutineExceptionHandler, null, new SyncUploadCacheJob(owner, set, null), 13);
    }
}
