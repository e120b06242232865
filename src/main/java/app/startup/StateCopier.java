/*
 * A one-argument function that copies one of four state types and sets a job field to the Job
 * given at construction. The index picks the type: 0 is AppState, 1 is LoginViewModelState, 2 is
 * OrdersViewModelState, and any other index is RedesignResultState. The argument must match the
 * type its index expects, or the cast throws.
 */
package app.startup;

import app.login.LoginViewModelState;
import app.orders.OrdersViewModelState;
import app.result3.RedesignResultState;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function1;

public final class StateCopier implements Function1 {
    public final int index;
    public final Job scope;

    public StateCopier(Job deferred, int index) {
        this.index = index;
        this.scope = deferred;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (index) {
            case 0:
                return AppState.copy$default((AppState) obj, null, null, this.scope, 3);
            case 1:
                return LoginViewModelState.copy$default((LoginViewModelState) obj, null, null, null, null, null, null, false, null, this.scope, false, null, 3839);
            case 2:
                // Every OrdersViewModelState field is carried over except two: the seventh
                // argument becomes true and the eleventh becomes the stored job.
                return ((OrdersViewModelState) obj).copy(((OrdersViewModelState) obj).getClientInfo(), ((OrdersViewModelState) obj).getOrdersState(), ((OrdersViewModelState) obj).getOrdersUiResolver(), ((OrdersViewModelState) obj).getMainHeader(), ((OrdersViewModelState) obj).getErrorJob(), ((OrdersViewModelState) obj).getRefreshingJob(), true, ((OrdersViewModelState) obj).getNoCards(), ((OrdersViewModelState) obj).getCheckCardsJob(), ((OrdersViewModelState) obj).getCheckUnreadJob(), this.scope, ((OrdersViewModelState) obj).getGetClientInfoJob());
            default:
                return ((RedesignResultState) obj).copy(((RedesignResultState) obj).getContent(), ((RedesignResultState) obj).getPrepareContentJob(), this.scope);
        }
    }
}
