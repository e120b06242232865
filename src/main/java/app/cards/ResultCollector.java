/*
 * Flow collector that turns each RequestResult into a step on an ActionContext, with the behaviour
 * chosen by $module. With 0 it handles all three outcomes: loading launches a StateReducer of kind
 * 9, success dispatches CreateCardsAction with the returned data, and error launches a
 * DispatchingFunction carrying the error. Any other $module reacts only to success, by launching
 * an ActionHandler, and lets loading and error pass without effect.
 */
package app.cards;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import app.dispatch2.DispatchingFunction;

import app.startup.StateReducer;

import app.state2.ActionContext;

import deeplink.ActionHandler;

import kotlin.coroutines.Continuation;


import payment.RequestError;

import payment.RequestLoading;

import payment.RequestSuccess;

import payment.RequestResult;

public final class ResultCollector implements FlowCollector {
    public final int $module;
    public final ActionContext state;

    public ResultCollector(ActionContext actionContext, int i) {
        this.$module = i;
        this.state = actionContext;
    }

    @Override
    public final Object emit(Object a, Continuation continuation) {
        RequestResult result = (RequestResult) a;
        ActionContext actionContext = this.state;
        switch (this.$module) {
            case 0:
                if (result instanceof RequestLoading) {
                    actionContext.launch(new StateReducer(actionContext, 9));
                } else if (result instanceof RequestSuccess) {
                    actionContext.dispatch(new CreateCardsAction(((RequestSuccess) result).data));
                } else {
                    if (!(result instanceof RequestError)) {
                        // A RequestResult outside the three known subtypes throws instead of being
                        // dropped.
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    actionContext.launch(new DispatchingFunction(16, actionContext, result));
                }
                return Unit.INSTANCE;
            default:
                if (result instanceof RequestSuccess) {
                    ActionHandler handler = new ActionHandler(result, 3);
                    actionContext.launch(handler);
                }
                return Unit.INSTANCE;
        }
    }
}
