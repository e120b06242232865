/*
 * Sends a screen-view analytics event for the add-card confirmation dialog and leaves the state as
 * it is. create binds the action context to a fresh instance and invoke runs it right away.
 * invokeSuspend builds the event, hands it to the analytics manager held in deps, and returns the
 * context's current state without suspending.
 */
package dordaro;

import analytics.AnalyticsManager;

import app.cards.analytics.ScreenViewEvent;

import com.valvotra.bnpl.analytics.AnalyticsEventParameters;

import kotlin.Unit;

import app.state2.ActionContext;

import app.core.FileStorage;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class TrackConfirmationEffect extends SuspendLambda implements Function2<Object, Object, Object> {


    private final FileStorage deps;
    private Object state;

    public TrackConfirmationEffect(final FileStorage deps, final Continuation completion) {
        super(2, completion);
        this.deps = deps;
    }

    @Override
    public final Continuation create(final Object state, final Continuation completion) {
        TrackConfirmationEffect effect = new TrackConfirmationEffect(this.deps, completion);
        effect.state = state;
        return effect;
    }

    @Override
    public final Object invoke(final Object context, final Object completion) {
        return ((TrackConfirmationEffect) create((ActionContext) context, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        final ActionContext $this$launchEffect = (ActionContext) state;
        final CoroutineSingletons $suspendResult = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, so no event is tracked in that case.
        ResultKt.throwOnFailure($result);

        FileStorage fileStorage = this.deps;

        // The event names the screen add_card_confirmation_dialog; the other two arguments are
        // passed as they are.
        final ScreenViewEvent screenView = new ScreenViewEvent(new AnalyticsEventParameters("add_card_confirmation_dialog", null, 6));
        ((AnalyticsManager) fileStorage.analyticsManager).track(screenView);
        // The same state object is returned, so tracking has no effect on dialog state.
        return $this$launchEffect.state;
    }
}
