/*
 * Coroutine step for the order details screen that writes the flag carried by a SetFlag action
 * into the confirm-use-loyalty-points field of a fresh state copy. It starts no job and holds no
 * dependencies. create always builds an instance of arity 2, whatever value was passed to the
 * public constructor. invoke then runs that instance at once with Unit.
 */
package app.payment2;

import app.state2.ActionContext;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResultStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object input;

    /**
     * The arity comes from the caller here, while create fixes it at 2 to match the two-argument
     * invoke.
     */
    public ResultStateUpdater(int n, Continuation continuation2) {
        super(n, continuation2);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        ResultStateUpdater updater = new ResultStateUpdater(2, continuation2);
        updater.input = obj;
        return updater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResultStateUpdater) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Every other field is copied from the current
        // state, so only the flag changes.
        OrderDetailsViewModelState s = (OrderDetailsViewModelState) actionContext.state;
        // The action must be a SetFlag and the state an OrderDetailsViewModelState. Either
        // mismatch throws ClassCastException before any copy is returned.
        return s.copy(s.getOrderId(), s.getOrderDetails(), s.getScreenConfigs(), s.getDefaultCard(), s.getDefaultSbpCard(), s.getPaymentCard(), s.getSbpPaymentCard(), s.getPaymentAlfaCard(), s.getPaymentMethod(), s.getLoyaltyPointsOptionsAvailability(), s.getRequestLoyaltyOptionsAvailability(), ((SetFlag) actionContext.action).flag, s.getPurchaseOptionParam(), s.getPurchaseOptionDocumentsScreenData(), s.getLoadOrderJob(), s.getMakePaymentJob(), s.getPurchaseOptionJob(), s.getSetDefaultCardJob(), s.getCheckLoyaltyPointsOptionAvailabilityJob(), s.getCalcOrderDetailsViewActionsJob(), s.getStartupScreenController(), s.isFailInitializeFirstOrderDetailsActions(), s.getNavigateToErrorJob(), s.getDownloadOrderDocumentJob(), s.getDownloadingOrderDocumentId(), s.getFailedOrderDocumentId());
    }
}
