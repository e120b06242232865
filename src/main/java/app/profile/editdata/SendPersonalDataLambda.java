/*
 * A suspend block that reports each field error of the profile edit form to the screen's action
 * handler. It reads the current handler from a compose state. Then, for each form field that has
 * an error, it sends an OnErrorShown carrying the matching text and field tag. A save error is
 * sent last, as a SystemError. The block never suspends and returns Unit.
 */
package app.profile.editdata;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.profile.ProfileField;
import app.profile.SystemError;
import app.profile.UserFieldError;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import compose.ComposeState;
import profile.edit.event.OnErrorShown;
import profile.edit.event.ProfileEditDataState;
import kotlin.ResultKt;

public final class SendPersonalDataLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Its value is the action handler, read once per run.
     */
    public final ComposeState stateFlow;
    public final ProfileEditDataState formData;
    /**
     * Holds the error text for each field; any of them may be null.
     */
    public final ErrorTexts fields;

    public SendPersonalDataLambda(ComposeState stateFlow, ProfileEditDataState formData, ErrorTexts fields, Continuation completion) {
        super(2, completion);
        this.stateFlow = stateFlow;
        this.formData = formData;
        this.fields = fields;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SendPersonalDataLambda) create((CoroutineScope)p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SendPersonalDataLambda(stateFlow, formData, fields, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The state's value must be a Function1, or this cast fails.
        Function1 handleAction = (Function1)stateFlow.getValue();
        // The order of these checks fixes the order of the events: first, middle and last name,
        // then email, birth date, and finally the save error. For example, errors on last name and
        // email send two events, last name first.
        if(formData.firstName.error != null) {
            String string = fields.firstNameError;
            // A null text becomes an empty message, so the event is still sent instead of being
            // skipped.
            String errorMessage = string == null ? "" : string;
            handleAction.invoke(new OnErrorShown(new UserFieldError(errorMessage, ProfileField.FIRST_NAME)));
        }

        if(formData.middleName.error != null) {
            String string = fields.middleNameError;
            String errorMessage = string == null ? "" : string;
            handleAction.invoke(new OnErrorShown(new UserFieldError(errorMessage, ProfileField.MIDDLE_NAME)));
        }

        if(formData.lastName.error != null) {
            String string = fields.lastNameError;
            String errorMessage = string == null ? "" : string;
            handleAction.invoke(new OnErrorShown(new UserFieldError(errorMessage, ProfileField.LAST_NAME)));
        }

        if(formData.email.error != null) {
            String string = fields.emailError;
            String errorMessage = string == null ? "" : string;
            handleAction.invoke(new OnErrorShown(new UserFieldError(errorMessage, ProfileField.EMAIL)));
        }

        if(formData.dateOfBirth.error != null) {
            String string = fields.birthdateError;
            String errorMessage = string == null ? "" : string;
            handleAction.invoke(new OnErrorShown(new UserFieldError(errorMessage, ProfileField.BIRTHDATE)));
        }

        if(formData.saveError != null) {
            // Unlike the field errors, the save error text is passed on without a fallback for
            // null.
            handleAction.invoke(new OnErrorShown(new SystemError(fields.saveError)));
        }

        return Unit.INSTANCE;
    }
}
