package app.order2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckAvailabilityContinuation extends ContinuationImpl {
    /**
     * Keeps the parameter alive across a suspension for use after resuming.
     */
    public OrderOptionsParam sourceState;
    public Object result;
    public int label;
    public final LoyaltyAvailabilityChecker owner;

    public CheckAvailabilityContinuation(LoyaltyAvailabilityChecker owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The instance entry is called on the owner; the sign bit set above makes it resume from
        // the saved label.
        return owner.checkAvailability(null, this);
    }
}
