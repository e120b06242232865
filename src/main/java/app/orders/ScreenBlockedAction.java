package app.orders;

import app.result.ResultScreenPresenter;

import timber.log.Timber;

/**
 * Class id 0 loads the profile, any other value loads notifications; both are skipped while
 * isSwitchOff is set.
 */
public final class ScreenBlockedAction implements pl.a_2 {
    public final int $r8$classId;
    public final ResultScreenPresenter presenter;
    public final OrdersViewModelState state;
    public final Qm.x scope;

    public ScreenBlockedAction(ResultScreenPresenter resultScreenPresenter, OrdersViewModelState ordersViewModelState, Qm.x coroutineScope, int i) {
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
        Qm.x this_launch = this.scope;
        switch (i) {
            case 0:
                // With the switch off nothing is launched, only a log line is written.
                if (this_notifySwitch.isSwitchOff) {
                    Timber.a.j("profile".concat(" blocked: examplepay switch off"));
                } else {
                    Qm.B_2.z(this_launch, null, null, new LoadProfileCoroutine(presenter, null), 3);
                }
                return al.C_2.a;
            default:
                if (this_notifySwitch.isSwitchOff) {
                    Timber.a.j("notifications".concat(" blocked: examplepay switch off"));
                } else {
                    Qm.B_2.z(this_launch, null, null, new LoadNotificationsCoroutine(presenter, null), 3);
                }
                return al.C_2.a;
        }
    }
}
