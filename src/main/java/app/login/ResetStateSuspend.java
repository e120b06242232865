/*
 * Produces a copy of the login state in which one field is reset and every other field is carried
 * over. It reads the state from the ActionContext bound in create and rebuilds it through the copy
 * method.
 */
package app.login;

import app.state2.ActionContext;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ResetStateSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;

    public ResetStateSuspend(int $arity, Continuation $completion) {
        super($arity, $completion);
    }

    @Override
    public final Continuation create(Object $context_receiver_0, Continuation $completion) {
        ResetStateSuspend $continuation2 = new ResetStateSuspend(2, $completion);
        $continuation2.input = $context_receiver_0;
        return $continuation2;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ResetStateSuspend) create((ActionContext) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ActionContext $this$action = (ActionContext) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The login error is cleared; every other field is kept.
        LoginViewModelState s = (LoginViewModelState) $this$action.state;
        // Arguments are positional, so their order must match the copy signature exactly. The
        // sixteenth argument is the one passed as null; moving any other argument would silently
        // swap fields.
        return s.copy(s.phoneNumber, s.authSession, s.getWrongCodeEvent(), s.getCodeRefreshTime(), s.getRequestCodeJob(), s.verifyCodeJob, s.getShowProgressIndicator(), s.getScreenId(), s.getScreenConfig(), s.getBankId(), s.screensConfigJob, s.getBankIdJob(), s.isDocumentsBottomSheetVisible(), s.isCantLoginDialogVisible(), s.getRequestCaptchaJob(), null, s.getLoginWithConfirmedData(), s.getAuthState(), s.getAuth(), s.getAuthStep(), s.getPhoneEditState(), s.getCodeInput(), s.getError(), s.getCodePhone(), s.getSendCodeResult());
    }
}
