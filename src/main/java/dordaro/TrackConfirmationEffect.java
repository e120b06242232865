package dordaro;

import analytics.AnalyticsManager;

import app.cards.analytics.ScreenViewEvent;

import com.valvotra.bnpl.analytics.AnalyticsEventParameters;

import al.Unit;

import app.state2.ActionContext;

import app.core.FileStorage;

import el.Continuation;

import fl.CoroutineSingletons;

import gl.SuspendLambda;

import pl.Function2;

public final class TrackConfirmationEffect extends SuspendLambda implements Function2 {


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
        X7.a_2.N0($result);

        FileStorage fileStorage = this.deps;

        // A screen view is sent every time this effect runs; there is no guard against duplicates.
        final ScreenViewEvent screenView = new ScreenViewEvent(new AnalyticsEventParameters("add_card_confirmation_dialog", null, 6));
        ((AnalyticsManager) fileStorage.analyticsManager).track(screenView);
        // Tracking only, so the state comes back unchanged.
        return $this$launchEffect.state;
    }
}
