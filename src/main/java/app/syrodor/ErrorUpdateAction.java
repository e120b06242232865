/*
 * Turns a caught Throwable into an updated screen state, with one branch per kind. Most branches
 * copy the state held in the action context and store the error wrapped by asError; branches 6 and
 * 7 instead copy the state passed to invoke. Branch 6 builds the resource through the order
 * options' retry callback. Branch 7 builds login error data from the converted IO exception and a
 * bank-specific retry type.
 */
package app.syrodor;

import app.state2.ActionContext;
import app.state2.Resource;
import app.state2.ResultKt;

import app.update.LoadingAppDialogViewModelState;
import app.cards2.DeleteCardDialogState;
import app.payment2.PaymentDetailsState;
import app.payment2.OrderDetailsViewModelState;
import app.payment2.OrderLoadOptions;
import app.error.BaseIOException;
import app.login.LoginViewModelState;
import app.login.RetryType;
import app.login.LoginErrorData;
import app.login.AuthTokenCompanion;
import app.auth.confirmation.AuthDataConfirmationDialogViewModelState;
import app.login.sms.SmsInputScreenState;
import app.selvirex.QuestionPushState;

import errors.AppContainer;


import kotlin.jvm.functions.Function1;

public final class ErrorUpdateAction implements Function1 {
    /**
     * Chooses the branch in invoke; values without a case, such as 9 or 0, fall to the question
     * push branch.
     */
    public final int kind;
    public final ActionContext state;
    public final Throwable error;

    /**
     * Takes the kind explicitly; the two-argument constructor below fixes kind 7.
     */
    public ErrorUpdateAction(ActionContext actionContext, Throwable throwable, int i) {
        this.kind = i;
        this.state = actionContext;
        this.error = throwable;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 3:
                Object loadingState = this.state.state;
                return LoadingAppDialogViewModelState.copy((LoadingAppDialogViewModelState) loadingState, ResultKt.asError(error), null, 5);
            case 4:
                Object deleteCardState = this.state.state;
                return DeleteCardDialogState.copy((DeleteCardDialogState) deleteCardState, null, null, ResultKt.asError(error), null, null, null, 247);
            case 5:
                Object paymentState = this.state.state;
                return PaymentDetailsState.copy((PaymentDetailsState) paymentState, null, ResultKt.asError(error), null, null, 59);
            case 6:
                // The action must be OrderLoadOptions; its onRetry maps the error to the Resource
                // stored in the copy, and its config name is copied in too.
                OrderLoadOptions options = (OrderLoadOptions) this.state.action;
                Function1 onRetry = options.onRetry;
                return OrderDetailsViewModelState.copy((OrderDetailsViewModelState) obj, (Resource) onRetry.invoke(error), null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, ((OrderLoadOptions) this.state.action).config.name, null, null, null, null, 65011709);
            case 7:
                // The error is converted first, so the conversion runs even if the bank lookup
                // below then throws.
                BaseIOException baseIOException = AppContainer.toBaseIOException(error);
                AuthTokenCompanion authTokenCompanion = (AuthTokenCompanion) this.state.action;
                RetryType retryType;
                // Each of the three bank values maps to its own retry type; any other value throws
                // NoWhenBranchMatchedException, and a null bank throws NullPointerException from
                // the enum switch.
                switch (authTokenCompanion.bank) {
                    case SBER:
                        retryType = RetryType.RETRY_GET_BANK_ID_SBER;
                        break;
                    case ALFA:
                        retryType = RetryType.RETRY_GET_BANK_ID_ALFA;
                        break;
                    case TINKOFF:
                        retryType = RetryType.RETRY_GET_BANK_ID_TINKOFF;
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                return LoginViewModelState.copy((LoginViewModelState) obj, null, null, null, null, null, null, false, null, null, null, null, false, false, null, new LoginErrorData(baseIOException, retryType), 63423);
            case 8:
                Object confirmationState = this.state.state;
                return AuthDataConfirmationDialogViewModelState.copy((AuthDataConfirmationDialogViewModelState) confirmationState, null, ResultKt.asError(error), null, 27);
            case 10:
                Object smsState = this.state.state;
                return SmsInputScreenState.copy((SmsInputScreenState) smsState, ResultKt.asError(error), null, 13);
            default:
                // As in the other context-based branches, a state of the wrong type fails the cast
                // with ClassCastException.
                Object pushState = this.state.state;
                return QuestionPushState.copy((QuestionPushState) pushState, ResultKt.asError(error), null, null, 13);
        }
    }

    /**
     * Fixes kind 7, so invoke always takes the login error branch.
     */
    public ErrorUpdateAction(Throwable throwable, ActionContext actionContext) {
        this.kind = 7;
        this.error = throwable;
        this.state = actionContext;
    }
}
