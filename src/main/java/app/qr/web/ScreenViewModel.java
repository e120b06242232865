package app.qr.web;

import app.flow.fragment.FragmentExecutorHolder;
import app.state3.StateViewModel;
import app.state3.UiState;
import app.util.MiscUtilKt;


import coroutine.state.PartnerConfigLoader;

import partners.PartnersState;

/**
 * Screen model for the partner list; loading starts as soon as it is created.
 */
public final class ScreenViewModel extends StateViewModel {
    public final PartnerConfigLoader dataSource;
    public final FragmentExecutorHolder store;

    public ScreenViewModel(PartnerConfigLoader partnerConfigLoader, FragmentExecutorHolder fragmentExecutorHolder) {
        this.dataSource = partnerConfigLoader;
        this.store = fragmentExecutorHolder;
        // Launches the list load immediately through the safe launcher, with callbacks for the
        // outcome.
        MiscUtilKt.launchSafely(this, null, new ViewModelCallbacks(this, 3), null, new LoadListCoroutine(this, null), 5);
    }

    @Override
    public final UiState createInitialState() {
        // Starts in the loading state with an empty list, so the screen shows progress until the
        // load finishes.
        return new PartnersState(null, null, null, true, null, kotlin.collections.SetsKt.emptySet(), null);
    }
}
