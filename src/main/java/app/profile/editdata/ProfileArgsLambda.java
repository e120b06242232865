/*
 * A suspend block run in a coroutine scope that forwards screen arguments to the edit-profile view
 * model as a SetDataFromArgs action. invoke makes a copy through create and runs its body once.
 * The body never suspends and returns Unit.
 */
package app.profile.editdata;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.valvotra.bnpl.profile.presentation.editdata.navigation.ProfileEditDataArgs;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kh.EditProfileDataViewModel;
import profile.edit.event.SetDataFromArgs;
import kotlin.ResultKt;

public final class ProfileArgsLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Receives the action through handleAction.
     */
    public final EditProfileDataViewModel repository;
    public final ProfileEditDataArgs args;

    public ProfileArgsLambda(EditProfileDataViewModel repository, ProfileEditDataArgs args, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.args = args;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ProfileArgsLambda) create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope value is ignored, and each copy carries over only the captured view model and
        // arguments.
        return new ProfileArgsLambda(repository, args, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Propagates a failed resume result as an exception before the action is dispatched.
        ResultKt.throwOnFailure(result);
        SetDataFromArgs action = new SetDataFromArgs(args);
        repository.handleAction(action);
        return Unit.INSTANCE;
    }
}
