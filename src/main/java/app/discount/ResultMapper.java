/*
 * Builds a new state that holds the given immutable list wrapped in Ready. Variant 0 copies the
 * emitter's current DiscountAlfaDialogViewModelState. Any other variant copies its current
 * QuestionPushState. In both cases the function's own argument is only cast: the copy is based on
 * emitter.state, not on what the caller passes in. An argument of the wrong type throws
 * ClassCastException before any copy is made.
 */
package app.discount;

import app.selvirex.QuestionPushState;
import app.state2.ActionContext;
import app.state2.Ready;
import app.state2.Resource;
import kotlin.jvm.functions.Function1;

public final class ResultMapper implements Function1 {

    public final int variant;
    public final ActionContext emitter;
    public final kotlinx.collections.immutable.ImmutableList mapper;

    public ResultMapper(ActionContext emitter, kotlinx.collections.immutable.ImmutableList mapper, int variant) {
        this.variant = variant;
        this.emitter = emitter;
        this.mapper = mapper;
    }

    @Override
    public final Object invoke(Object dialogData) {
        switch (variant) {
            case 0: {
                DiscountAlfaDialogViewModelState data = (DiscountAlfaDialogViewModelState) dialogData;
                Object state = emitter.state;
                DiscountAlfaDialogViewModelState viewModelState = (DiscountAlfaDialogViewModelState) state;

                var resource = Resource.Companion;
                resource.getClass();
                return DiscountAlfaDialogViewModelState.copy(
                        viewModelState,
                        null,
                        new Ready(mapper),
                        null,
                        null,
                        null,
                        123
                );
            }
            default: {
                // Same pattern for QuestionPushState: the list becomes Ready(mapper) and is passed
                // to copy as the second argument.
                QuestionPushState pushData = (QuestionPushState) dialogData;
                Object state = emitter.state;
                QuestionPushState questionPushState = (QuestionPushState) state;

                var resource = Resource.Companion;
                resource.getClass();
                return QuestionPushState.copy(
                        questionPushState,
                        new Ready(mapper),
                        null,
                        null,
                        13
                );
            }
        }
    }
}
