/*
 * Collects flow values for the loyalty web fragment, with behavior fixed by the variant given at
 * construction. Variant 0 reads AttachResult values and shows either a success or an error on the
 * fragment. Every other variant reads Boolean values and stores the negation in the fragment's
 * backState.
 */
package app.loyalty2;

import app.attach.AttachResult;
import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyWebAlfaFragment;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LoyaltyWebCollector implements FlowCollector {
    public final int variant;
    public final LoyaltyWebAlfaFragment fragment;

    public LoyaltyWebCollector(LoyaltyWebAlfaFragment loyaltyWebAlfaFragment, int variant) {
        this.variant = variant;
        this.fragment = loyaltyWebAlfaFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                {
                    // Ordinals 1 and 2 both lead to the success display and 3 leads to the error
                    // display. Any other ordinal, 0 included, does nothing and returns Unit.
                    int ordinal = ((AttachResult) obj).ordinal();
                    LoyaltyWebAlfaFragment fragment = this.fragment;
                    switch (ordinal) {
                        case 1:
                        case 2:
                            // The value returned by the lambda's invoke is passed straight back as
                            // the result of emit.
                            return new ShowAddCardSuccessLambda(fragment).invoke(continuation);
                        case 3:
                            return new ShowAddCardErrorLambda(fragment).invoke(continuation);
                        default:
                            break;
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The cast and unboxing throw on null or on a non-Boolean value, so this
                    // branch must only receive Booleans. For example, emitting true leaves
                    // backState false.
                    boolean booleanValue = (Boolean) obj;
                    LoyaltyWebAlfaFragment fragment = this.fragment;
                    MutableStateFlow mutableStateFlow;
                    Object obj2;
                    // Retries until the compare-and-set wins against concurrent updates.
                    do {
                        mutableStateFlow = fragment.backState;
                        obj2 = mutableStateFlow.getValue();
                    } while (!mutableStateFlow.compareAndSet(obj2, !booleanValue));
                    return Unit.INSTANCE;
                }
        }
    }
}
