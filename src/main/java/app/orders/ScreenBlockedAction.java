/*
 * Zero-argument callback that launches a profile or notifications loader in the captured scope
 * after checking the captured state's switch flag. The flag is read from the state captured at
 * construction, so a later state change does not affect this instance.
 */
package app.orders;

import app.result.ResultScreenPresenter;

import timber.log.Timber;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Class id 0 loads the profile, any other value loads notifications; both are skipped while
 * isValvotraSwitchOff is set.
 */
public final class ScreenBlockedAction implements Function0 {
    public final int $r8$classId;
    public final ResultScreenPresenter presenter;
    public final OrdersViewModelState state;
    /**
     * Scope for both launches, so each loader's lifetime follows this scope.
     */
    public final CoroutineScope scope;

    public ScreenBlockedAction(ResultScreenPresenter resultScreenPresenter, OrdersViewModelState ordersViewModelState, CoroutineScope coroutineScope, int i) {
        this.$r8$classId = i;
        this.presenter = resultScreenPresenter;
        this.state = ordersViewModelState;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke() {
        int i = this.$r8$classId;
        ResultScreenPresenter presenter = this.presenter;
        OrdersViewModelState this_notifySwitch = this.state;
        CoroutineScope this_launch = this.scope;
        switch (i) {
            case 0:
                // When the flag is set, only a warning is logged and nothing is launched.
                if (this_notifySwitch.isValvotraSwitchOff()) {
                    Timber.Forest.w("profile".concat(" blocked: examplepay switch off"));
                } else {
                    // There is no check for a running load, so each call launches a new coroutine.
                    BuildersKt.launch(this_launch, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadProfileCoroutine(presenter, null));
                }
                return Unit.INSTANCE;
            default:
                if (this_notifySwitch.isValvotraSwitchOff()) {
                    Timber.Forest.w("notifications".concat(" blocked: examplepay switch off"));
                } else {
                    // Same pattern as the profile branch, using LoadNotificationsCoroutine.
                    BuildersKt.launch(this_launch, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadNotificationsCoroutine(presenter, null));
                }
                return Unit.INSTANCE;
        }
    }
}
