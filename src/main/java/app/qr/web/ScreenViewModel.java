/*
 * Keeps the state of a partners screen: the constructor at once launches LoadListCoroutine through
 * launchSafely, passing a ListLoadFailed built on this model alongside, while createInitialState
 * gives the PartnersState shown before any load finishes.
 */
package app.qr.web;

import app.flow.fragment.FragmentExecutorHolder;
import app.state3.StateViewModel;
import app.state3.UiState;
import app.util.LaunchSafelyKt;

import kotlin.coroutines.EmptyCoroutineContext;


import coroutine.state.PartnerConfigLoader;

import partners.PartnersState;

public class ScreenViewModel extends StateViewModel<PartnersState> {
    public final PartnerConfigLoader dataSource;
    public final FragmentExecutorHolder store;

    public ScreenViewModel(PartnerConfigLoader partnerConfigLoader, FragmentExecutorHolder fragmentExecutorHolder) {
        this.dataSource = partnerConfigLoader;
        this.store = fragmentExecutorHolder;
        LaunchSafelyKt.launchSafely(this, EmptyCoroutineContext.INSTANCE, new ListLoadFailed(this), (scope, continuation) -> new LoadListCoroutine(this).invoke(continuation));
    }

    @Override
    public final PartnersState createInitialState() {
        // Starting state: mostly null fields, true in the fourth slot and an empty set.
        return new PartnersState(null, null, null, true, null, kotlin.collections.SetsKt.emptySet(), null);
    }
}
