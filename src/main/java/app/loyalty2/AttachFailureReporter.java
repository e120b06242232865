package app.loyalty2;

import attach.AttachEvent;

/**
 * One-shot coroutine body that posts ATTACHED_FAILURE to the owner's attach event channel.
 */
public final class AttachFailureReporter extends gl.i_2 implements pl.n {
    public final LoyaltyPromoViewModel owner;

    public AttachFailureReporter(LoyaltyPromoViewModel loyaltyPromoViewModel, el.c_2 continuation) {
        this.owner = loyaltyPromoViewModel;
        super(2, continuation);
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation) {
        // The input value is dropped; only the owner is carried into the new instance.
        return new AttachFailureReporter(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AttachFailureReporter) create(obj, (el.c_2) obj2)).invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in on resume before any work is done.
        X7.a_2.N0(obj);
        this.owner.attachEvents.m(AttachEvent.ATTACHED_FAILURE);
        return al.C_2.a;
    }
}
