/*
 * Coroutine effect that removes the "INDEX_FROM_FULL_SCREEN" entry from a navigation back-stack
 * entry's SavedStateHandle and reports it. It finishes in one pass and never suspends. When the
 * entry or handle is null, or no Integer was stored, onRemoved is not called; otherwise it
 * receives the index wrapped in FullScreenIndexResult.
 */
package app.productcard.navigation;

import androidx.navigation.NavBackStackEntry;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import androidx.lifecycle.W_2;
import androidx.lifecycle.SavedStateHandle;
import kotlin.coroutines.Continuation;
import events2.FullScreenIndexResult;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.util.LinkedHashMap;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import kotlin.ResultKt;

public final class BadgeRemovalEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavBackStackEntry $badgeHolder;
    public final KFunction $onRemoved;

    public BadgeRemovalEffect(NavBackStackEntry badgeHolder, KFunction onRemoved, Continuation $completion) {
        // Arity 2 matches the (scope, continuation) shape of invoke.
        super(2, $completion);
        this.$badgeHolder = badgeHolder;
        this.$onRemoved = onRemoved;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Builds a fresh copy bound to the new completion, so the same effect can start again with
        // its captured entry and callback.
        return new BadgeRemovalEffect(this.$badgeHolder, this.$onRemoved, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the new copy at once; since invokeSuspend never suspends, its return value can be
        // dropped and Unit returned.
        BadgeRemovalEffect effect = (BadgeRemovalEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure($result);
        Integer num = null;
        NavBackStackEntry badgeHolder = this.$badgeHolder;
        if (badgeHolder != null) {
            SavedStateHandle x_ = badgeHolder.getSavedStateHandle();
            if (x_ != null) {
                // Takes the index handed back by the full screen and clears it from every saved-state store
                B3.d_2 registry = x_.b;
                // Only the value removed from this first map becomes the reported index; the other
                // removals just clear the key.
                Object removed = ((LinkedHashMap) registry.b_3).remove("INDEX_FROM_FULL_SCREEN");
                ((LinkedHashMap) registry.d).remove("INDEX_FROM_FULL_SCREEN");
                ((LinkedHashMap) registry.e).remove("INDEX_FROM_FULL_SCREEN");
                W_2 liveData = (W_2) x_.a.remove("INDEX_FROM_FULL_SCREEN");
                if (liveData != null) {
                    liveData.m = null;
                }
                // The cast fails with ClassCastException if something other than an Integer was
                // stored under the key.
                num = (Integer) removed;
            }
        }
        // Example: a stored 3 makes onRemoved receive FullScreenIndexResult(3); a missing key
        // leaves num null and skips the call.
        if (num != null) {
            ((Function1) this.$onRemoved).invoke(new FullScreenIndexResult(num));
        }
        return Unit.INSTANCE;
    }
}
