/*
 * An action body whose only effect is to return the current LoginViewModelState with the documents
 * sheet flag set to true. It follows the same create-then-invokeSuspend pattern as the other login
 * action lambdas, and it neither suspends nor launches work.
 */
package app.login;

import app.state2.ActionContext;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ClearFlagsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;

    public ClearFlagsSuspend(int $arity, Continuation $completion) {
        super($arity, $completion);
    }

    @Override
    public final Continuation create(Object $context_receiver_0, Continuation $completion) {
        // The arity is fixed at 2, matching the receiver-plus-continuation shape that invoke
        // passes in.
        ClearFlagsSuspend $continuation2 = new ClearFlagsSuspend(2, $completion);
        $continuation2.input = $context_receiver_0;
        return $continuation2;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ClearFlagsSuspend) create((ActionContext) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ActionContext $this$action = (ActionContext) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here, so no new state is produced.
        ResultKt.throwOnFailure($result);
        // The documents sheet opens; the rest of the state stays.
        return LoginPartsKt.withDocumentsSheetVisible((LoginViewModelState) $this$action.state, true);
    }
}
