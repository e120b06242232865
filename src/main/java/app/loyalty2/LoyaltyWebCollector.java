package app.loyalty2;

import attach.AttachEvent;
import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyWebAlfaFragment;
import app.orderdetails.HostState;
import app.webview3.BaseWebFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Flow collector for the loyalty web screen; variant picks the behaviour: 0 reacts to card attach
 * events, any other value treats each item as a Boolean.
 */
public final class LoyaltyWebCollector implements FlowCollector {
    public final int variant;
    public final LoyaltyWebAlfaFragment fragment;

    public LoyaltyWebCollector(LoyaltyWebAlfaFragment loyaltyWebAlfaFragment, int i) {
        this.variant = i;
        this.fragment = loyaltyWebAlfaFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                {
                    // Only ordinals 1 and 2 (success) and 3 (error) launch a handler; every other
                    // event is ignored and still returns the unit result.
                    int ordinal = ((AttachEvent) obj).ordinal();
                    LoyaltyWebAlfaFragment fragment = this.fragment;
                    EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
                    switch (ordinal) {
                        case 1:
                        case 2:
                            BuildersKt.runBlocking(context, new ShowAddCardSuccessLambda(fragment, null));
                            break;
                        case 3:
                            BuildersKt.runBlocking(context, new ShowAddCardErrorLambda(fragment, null));
                            break;
                        default:
                            break;
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Unboxing throws on a null item, so the flow must emit non-null Booleans.
                    boolean booleanValue = (Boolean) obj;
                    BaseWebFragment fragment = this.fragment;
                    MutableStateFlow mutableStateFlow;
                    Object obj2;
                    // Retries until the compare-and-set wins against concurrent updates.
                    do {
                        mutableStateFlow = fragment.backState;
                        obj2 = mutableStateFlow.getValue();
                    } while (!mutableStateFlow.compareAndSet(obj2, new HostState("", null, false, !booleanValue, 30)));
                    return Unit.INSTANCE;
                }
        }
    }
}
