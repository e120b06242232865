package app.profile.editdata;

import core.Unit;
import app.coroutines.internal.SuspendLambda;
import app.crypto.ResultKt;
import com.valvotra.bnpl.profile.presentation.editdata.navigation.ProfileEditDataArgs;
import coroutines.CoroutineScope;
import continuation.Continuation2;
import intrinsics.CoroutineSingletons;
import functions.SuspendFunction2;
import kh.EditProfileDataViewModel;
import profile.edit.event.SetDataFromArgs;

/**
 * Coroutine body that feeds navigation arguments into the view model once, as a SetDataFromArgs
 * action.
 */
public final class ProfileArgsLambda extends SuspendLambda implements SuspendFunction2 {

    public final EditProfileDataViewModel repository;
    public final ProfileEditDataArgs args;

    public ProfileArgsLambda(EditProfileDataViewModel repository, ProfileEditDataArgs args, Continuation2 completion) {
        super(2, completion);
        this.repository = repository;
        this.args = args;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ProfileArgsLambda) create((CoroutineScope)p1, (Continuation2)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        // The scope value is dropped; only the captured view model and args carry over.
        return new ProfileArgsLambda(repository, args, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws before dispatching, so a failed result never reaches the view model as an action.
        ResultKt.throwIfFailure(result);
        SetDataFromArgs action = new SetDataFromArgs(args);
        repository.handleAction(action);
        return Unit.INSTANCE;
    }
}
