/*
 * Handles an ActionState for MainActivity. It first cancels the job of the coroutine it runs in,
 * then posts a DisplayUserNotification built from that state to the main view model's
 * startupState. The post still happens after the cancel, because cancellation is cooperative and
 * nothing after the cancel call suspends or checks for it. invoke discards what invokeSuspend
 * returns and hands back Unit.
 */
package app.startup;

import app.notifications3.ActionState;
import com.valvotra.bnpl.presentation.main.MainActivity;
import kotlinx.coroutines.JobKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;

public final class MainActivityStartup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    /**
     * The ActionState given to create, which invokeSuspend casts back.
     */
    public Object state;

    public MainActivityStartup(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ActionState actionState = (ActionState) this.state;
        // Cancels the enclosing job before posting, so that coroutine ends once this value is
        // handled.
        JobKt.cancel(getContext(), null);
        MainActivityCompanion companion = MainActivity.Companion;
        MainViewModel mainViewModel = this.activity.getMainViewModel();
        DisplayUserNotification notification = new DisplayUserNotification(actionState);
        mainViewModel.startupState.post(notification);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        MainActivityStartup mainActivityStartup = (MainActivityStartup) create((ActionState) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        mainActivityStartup.invokeSuspend(unit);
        // invokeSuspend also yields Unit, so returning unit here gives the same value.
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MainActivityStartup mainActivityStartup = new MainActivityStartup(this.activity, continuation);
        mainActivityStartup.state = obj;
        return mainActivityStartup;
    }
}
