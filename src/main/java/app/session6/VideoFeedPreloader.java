/*
 * A suspendable block that, run in a coroutine scope, checks a feature flag on the loader's holder
 * and, when the flag is on, starts a separate named coroutine running SessionRefreshCoroutine.
 * create binds a fresh instance to a scope, invoke calls create and then runs the body once, and
 * invokeSuspend holds the body.
 */
package app.session6;

import app.features.FeatureFlag;
import app.features.TimeoutHolder;

import app.featureflags2.FeatureFlagStore;

import app.request.ConfigLoader;


import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineName;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineStart;

public final class VideoFeedPreloader extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final ConfigLoader owner;

    public VideoFeedPreloader(ConfigLoader owner, Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A new instance per call keeps the captured scope from being shared between runs.
        VideoFeedPreloader preloader = new VideoFeedPreloader(this.owner, continuation);
        preloader.scope = value;
        return preloader;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        VideoFeedPreloader preloader = (VideoFeedPreloader) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so invoke returns Unit straight away without checking for the
        // suspended marker.
        preloader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object inResult) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any work starts.
        ResultKt.throwOnFailure(inResult);
        ConfigLoader loader = this.owner;
        FeatureFlag flag = FeatureFlag.TABBAR_VIDEO_FEED;
        // The holder must be both a TimeoutHolder and a FeatureFlagStore for these casts to pass.
        if (((FeatureFlagStore) (TimeoutHolder) loader.holder).isEnabled(flag)) {
            // launch returns at once, so this block ends without waiting; the child runs in the
            // captured scope under the name "preload-video-feed".
            BuildersKt.launch(coroutineScope, new CoroutineName("preload-video-feed"), CoroutineStart.DEFAULT, new SessionRefreshCoroutine(loader, null));
        }
        return Unit.INSTANCE;
    }
}
