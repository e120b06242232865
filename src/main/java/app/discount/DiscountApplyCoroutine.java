/*
 * Passes a discount, together with the current dialog's screen id and screen config, to a
 * LambdaDispatcher. A coroutine is made per call from the owner dependencies, the discount and the
 * view model, and receives the ActionContext as its argument. Its single step reads the dialog
 * state, builds SpecialScreenConfigs and invokes the dispatcher with them. It then returns the
 * context's state, so it can serve as a state-producing block.
 */
package app.discount;

import app.actions.LambdaDispatcher;
import app.addcard.AddCardDependencies;
import app.card.flow.SpecialScreenConfigs;
import app.state2.ActionContext;
import app.ui.state2.ContainerConfig;
import com.valvotra.bnpl.data.local.entity.option.OptionDiscount;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DiscountApplyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AddCardDependencies owner;
    public final OptionDiscount discount;
    public final DiscountAlfaViewModel handler;

    /**
     * Holds the ActionContext given to create. invokeSuspend casts it back, so it must be set
     * through create before the body runs.
     */
    public Object value;

    public DiscountApplyCoroutine(AddCardDependencies owner,
                                  OptionDiscount discount, DiscountAlfaViewModel handler,
                                  Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.discount = discount;
        this.handler = handler;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        final DiscountApplyCoroutine coroutine =
                new DiscountApplyCoroutine(owner, discount, handler, continuation);
        coroutine.value = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object context, Object continuation) {
        // Each invoke builds a fresh coroutine bound to the given context and runs its body at
        // once, with Unit as the prior result. This instance's own value is therefore not used.
        final var result = (DiscountApplyCoroutine) this.create((ActionContext) context, (Continuation) continuation);
        return result.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        Object value1 = ((ActionContext) value).state;
        final DiscountAlfaDialogViewModelState viewModelState =
                (DiscountAlfaDialogViewModelState) value1;

        final ContainerConfig containerConfig = viewModelState.screenConfig;

        // With no screen config nothing is dispatched and the state is returned as is.
        if(containerConfig != null) {
            ActionContext ctx = (ActionContext) value;

            String stringResponse = viewModelState.screenId;

            // A new dispatcher with variant 5 is built on each run and invoked exactly once, with
            // the configs.
            final LambdaDispatcher action = new LambdaDispatcher(ctx, owner, handler, 5);
            final SpecialScreenConfigs configs = new SpecialScreenConfigs(
                    stringResponse,
                    containerConfig,
                    discount
            );

            action.invoke(configs);
        }

        // The state is read again after the dispatch. If the dispatcher changed the context's
        // state synchronously, this returns the new value rather than the snapshot read above.
        return ((ActionContext) value).state;
    }
}
