/*
 * Flow collector whose role is chosen by index. Index 0 ignores the emitted value and collects the
 * view model's repository state with an index 1 collector, returning only when that collection
 * finishes or suspends. Index 1 reacts to Ready resources by navigating to the web screen with the
 * loyalty flow URL, or an empty URL when loyalty or its URL is missing. Other resource types are
 * ignored.
 */
package app.loyalty2;

import app.ui.util.BaseSuspendAction;

import com.valvotra.bnpl.R;

import app.navigation4.AppDirections;
import app.navigation4.OpenLoyaltyWebAlfa;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.loyalty.ClientInfo;
import app.loyalty.Loyalty;

import app.state2.Ready;
import app.state2.Resource;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;

public final class LoyaltyCollector implements FlowCollector {
    public final int index;
    public final LoyaltyPromoViewModel2 viewModel;

    public LoyaltyCollector(LoyaltyPromoViewModel2 viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.index) {
            case 0: {
                LoyaltyPromoViewModel2 viewModel = this.viewModel;
                Flow clientInfoFlow = viewModel.getRepositoryDelegate().getState();
                Object result = clientInfoFlow.collect(new LoyaltyCollector(viewModel, 1), continuation);
                Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                Object unit = Unit.INSTANCE;
                // Passes the suspend marker through so the caller suspends; any other collect
                // result becomes Unit.
                if (result != suspended) {
                    result = unit;
                }
                return result == suspended ? result : unit;
            }
            default: {
                Resource resource = (Resource) value;
                if (resource instanceof Ready) {
                    Loyalty loyalty = ((ClientInfo) ((Ready) resource).data).getLoyalty();
                    String url;
                    // Either a missing loyalty object or a missing URL falls back to an empty
                    // string, so navigation still happens.
                    if (loyalty == null || (url = loyalty.getAlfaFlowUrl()) == null) {
                        url = "";
                    }
                    BaseSuspendAction router = this.viewModel.getRouter();
                    AppDirections.Companion.getClass();
                    // The loyalty promotion fragment id is passed alongside the URL in the
                    // navigation target.
                    Object result = router.navigate(new OpenLoyaltyWebAlfa(url, R.id.loyaltyPromotionFragment), continuation);
                    // Returning the marker lets the caller suspend until navigation resumes;
                    // otherwise the collector returns Unit.
                    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return result;
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
