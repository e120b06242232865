/*
 * Coroutine body that reads the current login state through an ActionContext, starts OTP code
 * verification and returns the resulting state. invoke builds a fresh instance through create,
 * which stores the context in value, and then runs it at once. The body never suspends: it always
 * returns a state, never COROUTINE_SUSPENDED.
 */
package app.login;

import app.galvetec.EventParams;
import app.state2.ActionContext;
import app.state2.Tagged;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResolvePhoneCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final DelegatingAuthRepository viewModel;

    public ResolvePhoneCoroutine(DelegatingAuthRepository viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResolvePhoneCoroutine resolvePhoneCoroutine = new ResolvePhoneCoroutine(this.viewModel, continuation);
        resolvePhoneCoroutine.value = obj;
        return resolvePhoneCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResolvePhoneCoroutine) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.value;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any state is read.
        ResultKt.throwOnFailure(obj);
        Tagged current = actionContext.state;
        LoginViewModelState loginViewModelState = (LoginViewModelState) current;
        // start code verification only when no verification job is running yet
        if (loginViewModelState.verifyCodeJob == null) {
            EventParams eventParams = loginViewModelState.authSession;
            // Verification needs a session, its eventStyle and a phone number. If any of the three
            // is null, the state is returned unchanged.
            if (eventParams != null) {
                String str = eventParams.eventStyle;
                if (str != null) {
                    String str2 = loginViewModelState.phoneNumber;
                    if (str2 != null) {
                        // The phone number passes through removePrefix with "+" before it is used for
                        // verification.
                        str2 = kotlin.text.StringsKt.removePrefix(str2, "+");
                    } else {
                        str2 = null;
                    }
                    Tagged tagged = actionContext.state;
                    if (str2 == null) {
                        return tagged;
                    }
                    // For a phone number of "+15550100" and a session style s, the verification
                    // receives s and "15550100".
                    OtpVerificationCoroutine verification = new OtpVerificationCoroutine(actionContext, this.viewModel, str, str2);
                    // The job is launched in the ActionContext's scope with default start, so it
                    // is scheduled right away rather than lazily.
                    Job job = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> verification.run(continuation));
                    // Storing the job in the returned state makes the null check above fail on
                    // later calls, so one state launches at most one verification.
                    current = LoginPartsKt.withVerifyCodeJob((LoginViewModelState) tagged, job);
                }
            }
        }
        return current;
    }
}
