package app.cards2;

import dordaro.DordaRoDialogViewModelState;

import app.scheduler.AlertDialogUiContent;

import app.state2.ActionContext;
import app.state2.Ready;
import app.state2.Resource;

import kotlin.jvm.functions.Function1;

/**
 * Builds a state update that stores the dialog content as Ready; kind chooses which state type and
 * which fields change.
 */
public final class CardSelectionMapper implements Function1 {
    public final int kind;
    public final AlertDialogUiContent $this_CardSelectionMapper;
    public final ActionContext $this_intent_0;

    public CardSelectionMapper(ActionContext actionContext, AlertDialogUiContent alertDialogUiContent, int i) {
        this.kind = i;
        this.$this_intent_0 = actionContext;
        this.$this_CardSelectionMapper = alertDialogUiContent;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is only cast; the copy is made from actionContext.state, not from
                // it.
                Object actionContextCopy = (DeleteCardDialogState) obj;
                ActionContext actionContext = this.$this_intent_0;
                DeleteCardDialogState deleteCardDialogState = (DeleteCardDialogState) actionContext.state;
                Resource.Companion.getClass();
                Ready ready = new Ready(this.$this_CardSelectionMapper);
                // Mask 55 keeps the given ready and overrides only that slot; the other nulls fall
                // back to current values.
                actionContextCopy = DeleteCardDialogState.copy$default(deleteCardDialogState, null, null, ready, null, null, null, 55);
                return actionContextCopy;
            default:
                Object actionContextCopy3 = (DordaRoDialogViewModelState) obj;
                ActionContext actionContext3 = this.$this_intent_0;
                DordaRoDialogViewModelState dordaRoDialogViewModelState2 = (DordaRoDialogViewModelState) actionContext3.state;
                AlertDialogUiContent alertDialogUiContent2 = this.$this_CardSelectionMapper;
                Resource.Companion.getClass();
                Ready ready3 = new Ready(alertDialogUiContent2);
                // Same fields as case 1 but mask 243 leaves the fourth argument slot to its
                // default too; keep masks and nulls in step.
                actionContextCopy3 = dordaRoDialogViewModelState2.copy(dordaRoDialogViewModelState2.getScreenId(), dordaRoDialogViewModelState2.getScreenConfig(), ready3, alertDialogUiContent2, dordaRoDialogViewModelState2.getScreensConfigJob(), dordaRoDialogViewModelState2.getErrorJob(), dordaRoDialogViewModelState2.getFirstButtonAction(), dordaRoDialogViewModelState2.getSecondButtonAction());
                return actionContextCopy3;
        }
    }
}
