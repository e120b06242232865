/*
 * Runs as a two-argument suspend lambda that pushes ATTACHED_FAILURE into the owning view model's
 * attachEvents flow and finishes with Unit. invoke goes through create first, so each run uses a
 * fresh instance bound to the same owner.
 */
package app.loyalty2;

import app.attach.AttachResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AttachFailureReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoyaltyPromoViewModel owner;

    public AttachFailureReporter(LoyaltyPromoViewModel loyaltyPromoViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = loyaltyPromoViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AttachFailureReporter(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AttachFailureReporter) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the lambda is resumed with a failure, so no event is emitted in that case.
        ResultKt.throwOnFailure(obj);
        // tryEmit does not suspend, and its boolean result is not checked, so a rejected emission
        // is silently lost.
        this.owner.attachEvents.tryEmit(AttachResult.ATTACHED_FAILURE);
        return Unit.INSTANCE;
    }
}
