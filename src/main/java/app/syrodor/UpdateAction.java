/*
 * Applies a loaded container config to a screen state, with one branch per kind. Each branch
 * copies the state held in the action context and ignores the invoke argument. Kinds 3 and 9 wrap
 * the config in Ready, while the other branches store it directly; kind 5 also copies the card
 * info taken from the context's action.
 */
package app.syrodor;

import app.update.LoadingAppDialogViewModelState;
import banner.BannersViewModelState;
import app.state2.ActionContext;
import app.state2.Ready;
import app.ui.state2.ContainerConfig;
import app.cards2.DeleteCardDialogState;
import app.cards2.LoadScreenConfigAction;
import app.payment2.PaymentDetailsState;
import app.auth.confirmation.AuthDataConfirmationDialogViewModelState;
import app.login.sms.SmsInputScreenState;
import app.navigation.actions.ScreenUiState;
import app.selvirex.QuestionPushState;

import kotlin.jvm.functions.Function1;

public final class UpdateAction implements Function1 {
    /**
     * Values without a case, such as 8, fall to the question push branch.
     */
    public final int kind;
    public final ActionContext state;
    /**
     * Holds the loaded config that every branch writes into its state.
     */
    public final ContainerConfig action;

    /**
     * The kind is taken as given; nothing checks it against the listed cases.
     */
    public UpdateAction(ActionContext actionContext, ContainerConfig containerConfig, int i) {
        this.kind = i;
        this.state = actionContext;
        this.action = containerConfig;
    }

    @Override
    public final Object invoke(Object obj) {
        // kind selects which screen state receives the loaded config
        switch (this.kind) {
            case 3:
                // Each branch casts the context state to its screen's type, so a mismatched kind
                // throws ClassCastException.
                Object loadingState = this.state.state;
                return LoadingAppDialogViewModelState.copy((LoadingAppDialogViewModelState) loadingState, new Ready(this.action), null, 5);
            case 4:
                Object bannersState = this.state.state;
                // Mask 2041 sets screenConfig to the config and clears screensContentJob; every other field is kept.
                return BannersViewModelState.copy((BannersViewModelState) bannersState, this.action, null, null, null, null, null, null, 2041);
            case 5:
                Object deleteCardState = this.state.state;
                // The action must be a LoadScreenConfigAction, otherwise the cast throws
                // ClassCastException.
                Object loadAction = this.state.action;
                return DeleteCardDialogState.copy((DeleteCardDialogState) deleteCardState, ((LoadScreenConfigAction) loadAction).cardInfo, this.action, null, null, null, null, 249);
            case 6:
                Object paymentState = this.state.state;
                return PaymentDetailsState.copy((PaymentDetailsState) paymentState, this.action, null, null, null, 61);
            case 7:
                Object confirmationState = this.state.state;
                return AuthDataConfirmationDialogViewModelState.copy((AuthDataConfirmationDialogViewModelState) confirmationState, this.action, null, null, 29);
            case 9:
                Object smsState = this.state.state;
                return SmsInputScreenState.copy((SmsInputScreenState) smsState, new Ready(this.action), null, 13);
            case 10:
                Object screenState = this.state.state;
                return ScreenUiState.copy((ScreenUiState) screenState, this.action, null, null, null, null, 117);
            default:
                Object pushState = this.state.state;
                return QuestionPushState.copy((QuestionPushState) pushState, null, this.action, null, 11);
        }
    }
}
