/*
 * Turns a built alert dialog into a new dialog state. invoke copies the state held by the captured
 * ActionContext and puts the dialog content, wrapped in Ready, into the fourth copy argument,
 * between the screen config and the screens-config job. Every other field is passed through from
 * the same state's getters. Only a default branch exists, so every kind takes it.
 */
package app.cards2;

import app.scheduler.AlertDialogUiContent;

import app.state2.ActionContext;
import app.state2.Ready;
import app.state2.Resource;

import kotlin.jvm.functions.Function1;

public final class CardSelectionMapper implements Function1 {
    /**
     * Any value reaches the default branch of invoke; ButtonsLoader passes 0.
     */
    public final int kind;
    public final AlertDialogUiContent $this_CardSelectionMapper;
    public final ActionContext $this_intent_0;

    public CardSelectionMapper(ActionContext actionContext, AlertDialogUiContent alertDialogUiContent, int kind) {
        this.kind = kind;
        this.$this_intent_0 = actionContext;
        this.$this_CardSelectionMapper = alertDialogUiContent;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // Kind 1 (the add-card confirmation's) is dordaro.CardSelectionMapper in dordaro/DordaRoUpdates.kt (moved).
        switch (this.kind) {
            default:
                Object actionContextCopy = (DeleteCardConfirmationDialogViewModelState) obj;
                ActionContext actionContext = this.$this_intent_0;
                // The copy starts from the context's current state. The argument is only cast, and
                // its value is then replaced by the result.
                DeleteCardConfirmationDialogViewModelState deleteCardDialogState = (DeleteCardConfirmationDialogViewModelState) actionContext.state;
                Resource.Companion.getClass();
                Ready ready = new Ready(this.$this_CardSelectionMapper);
                actionContextCopy = deleteCardDialogState.copy(deleteCardDialogState.getScreenId(), deleteCardDialogState.getCardInfo(), deleteCardDialogState.getScreenConfig(), ready, deleteCardDialogState.getScreensConfigJob(), deleteCardDialogState.getErrorJob(), deleteCardDialogState.getFirstButtonAction(), deleteCardDialogState.getSecondButtonAction());
                return actionContextCopy;
        }
    }
}
