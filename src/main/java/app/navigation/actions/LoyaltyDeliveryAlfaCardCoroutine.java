/*
 * Handles LoyaltyDeliveryAlfaCardAction. It reads the Alfa flow URL from the client's loyalty info
 * held by the screen host and, if the URL is present, tracks the button analytics event and
 * navigates to a loyalty web screen. With an order id it first pushes two destinations, passing
 * the order id and a next-action flag in a bundle, before the web screen; without one it logs a
 * warning and opens the web screen directly. When the URL is missing it only logs an error. The
 * state is always returned unchanged.
 */
package app.navigation.actions;

import android.os.Bundle;

import app.dimension.AnalyticsEvent2;
import app.loyalty.ClientInfo;
import app.loyalty.Loyalty;
import app.navigation4.OpenLoyaltyWeb;
import app.navigation4.OpenLoyaltyWebAlfa;
import app.resultscreen.ResultAnalyticsPresenter;
import app.state2.ActionContext;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import host.ScreenHost;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.navigation.NavController;
import timber.log.Timber;
import kotlin.ResultKt;

public final class LoyaltyDeliveryAlfaCardCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public /* synthetic */ Object L$0;
    public final /* synthetic */ ScreenHost state;

    public LoyaltyDeliveryAlfaCardCoroutine(ScreenHost screenHost, Continuation continuation2) {
        super(2, continuation2);
        this.state = screenHost;
    }

    @Override
    public final Object invoke(Object actionContext, Object continuation) {
        return ((LoyaltyDeliveryAlfaCardCoroutine) create((ActionContext) actionContext, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object receiver, Continuation $completion) {
        LoyaltyDeliveryAlfaCardCoroutine it = new LoyaltyDeliveryAlfaCardCoroutine(this.state, $completion);
        it.L$0 = receiver;
        return it;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ActionContext $this$updateState = (ActionContext) this.L$0;

        // The client info, the loyalty object or the URL itself can each be null; any of these
        // leaves alfaUrl null and skips all navigation.
        ClientInfo client = this.state.clientInfoStore.clientInfo;
        String alfaUrl = null;

        if (client != null) {
            Loyalty loyalty = client.getLoyalty();
            if (loyalty != null) {
                alfaUrl = loyalty.getAlfaFlowUrl();
            }
        }

        if (alfaUrl != null) {
            // The cast assumes this lambda only runs for a LoyaltyDeliveryAlfaCardAction; any
            // other action type throws ClassCastException.
            LoyaltyDeliveryAlfaCardAction action = (LoyaltyDeliveryAlfaCardAction) $this$updateState.action;
            
            ResultAnalyticsPresenter analyticsPresenter = (ResultAnalyticsPresenter) this.state.presenter;
            AnalyticsEvent2 btnEvent = action.buttonAnalyticsAction;
            analyticsPresenter.trackEvent(action.analyticsEvent, btnEvent);
            
            NavController navController = action.primaryNavController;
            // Replacing the graph resets the back stack to its start destination, so the navigate
            // calls below build on that.
            navController.setGraph(2131820562);
            
            String savedOrderId = action.orderId;
            if (savedOrderId == null) {
                Timber.Forest.w("LoyaltyDeliveryAlfaCardAction orderId is null.");

                navController.navigate(new OpenLoyaltyWeb(alfaUrl, 2131362591));
            } else {
                // Pushes an intermediate destination first, so it sits below the next two on the
                // back stack.
                navController.navigate(2131362595, null, null);

                Pair[] args = new Pair[]{
                        new Pair("orderId", savedOrderId),
                        new Pair("existNextNavAction", Boolean.TRUE)
                };
                Bundle bundle = androidx.core.os.BundleKt.bundleOf(args);
                navController.navigate(2131362736, bundle, null);

                navController.navigate(new OpenLoyaltyWebAlfa(alfaUrl, 2131362591));
            }
        } else {
            Timber.Forest.e("Cannot goToLoyaltyDeliveryAlfaCard because loyaltyAlfaUrl is undefined.");
        }
        
        return $this$updateState.state;
    }
}
