/*
 * Coroutine body that checks the current SMS code text once and, when it is exactly four
 * characters long, passes it to the model's verifyCode callback. invoke runs it without suspending
 * and returns Unit, so each launch makes one check rather than watching for changes.
 */
package app.login.sms;

import kotlin.Unit;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import runtime.ObservableValue;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class PhoneStateObserverTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SmsCodeScreenModel state;

    public PhoneStateObserverTask(SmsCodeScreenModel smsCodeScreenModel, Continuation continuation) {
        super(2, continuation);
        this.state = smsCodeScreenModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; each new task shares the same model.
        return new PhoneStateObserverTask(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PhoneStateObserverTask phoneStateObserverTask = (PhoneStateObserverTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        phoneStateObserverTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SmsCodeScreenModel smsCodeScreenModel = this.state;
        ObservableValue observableValue = smsCodeScreenModel.smsCodeState;
        // Verify as soon as four digits have been entered
        if (((TextFieldValue) observableValue.getValue()).annotatedString.text.length() == 4) {
            // The value is read again rather than reused, so verifyCode receives the text that is
            // current at this point.
            smsCodeScreenModel.verifyCode.invoke(((TextFieldValue) observableValue.getValue()).annotatedString.text);
        }
        return Unit.INSTANCE;
    }
}
