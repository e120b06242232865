/*
 * Opens an email composer through the Android intent system and hides the can't-login dialog. The
 * repository supplies the Context that starts the activity. A SENDTO intent with a bare mailto:
 * URI acts as the selector, while a SEND intent carries the recipient extra. The state change is
 * returned whether or not an activity was found.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.state2.ActionContext;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class SendEmailSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;
    public final DelegatingAuthRepository repository;

    public SendEmailSuspend(DelegatingAuthRepository delegatingAuthRepository, Continuation $completion) {
        super(2, $completion);
        this.repository = delegatingAuthRepository;
    }

    @Override
    public final Continuation create(Object $context_receiver_0, Continuation $completion) {
        SendEmailSuspend $continuation2 = new SendEmailSuspend(this.repository, $completion);
        $continuation2.input = $context_receiver_0;
        return $continuation2;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((SendEmailSuspend) create((ActionContext) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ActionContext $this$action = (ActionContext) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Because the SENDTO intent with a mailto: URI becomes the selector, resolution is limited
        // to apps that handle mail URIs, while the recipients still ride on the SEND intent.
        Intent receiver = new Intent("android.intent.action.SENDTO");
        receiver.setData(Uri.parse("mailto:"));
        Intent receiver2 = new Intent("android.intent.action.SEND");
        SendEmail sendEmail = (SendEmail) $this$action.action;
        // Handed over as an array because the EMAIL extra takes a String array of recipients.
        String[] emails = {"info@service.example"};
        receiver2.putExtra("android.intent.extra.EMAIL", emails);
        receiver2.setSelector(receiver);
        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on the
        // repository's Context, which need not be an Activity.
        receiver2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Context context = this.repository.context;
        // When no activity resolves the intent, nothing is started, which avoids the exception
        // startActivity would throw for an unhandled intent.
        if (receiver2.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(receiver2);
        }
        // Reached both when the composer starts and when it doesn't, so the dialog closes in
        // either case.
        return LoginPartsKt.withCantLoginDialogVisible((LoginViewModelState) $this$action.state, false);
    }
}
