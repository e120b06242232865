/*
 * One-argument function whose behavior is picked by the variant. Variant 0 takes a
 * RedesignResultConfig, launches a DispatchingLambda on the stored ActionContext and returns Unit.
 * Every other variant takes a LoyaltyPromoState and returns a copy carrying the option id from the
 * context's BuyOptionSplitAction.
 */
package app.profile.lifecycle;

import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultConfig;
import app.login.DispatchingLambda;
import app.loyalty2.BuyOptionSplitAction;
import app.loyalty2.LoyaltyPromoState;
import app.state2.ActionContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfigMapper implements Function1 {
    public final int variant;
    public final ActionContext state;

    public ConfigMapper(ActionContext actionContext, int i) {
        this.variant = i;
        this.state = actionContext;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                {
                    RedesignResultConfig redesignResultConfig = (RedesignResultConfig) obj;
                    ActionContext actionContext = this.state;
                    // The config and the context are both handed to the launched lambda, and the
                    // mapper itself returns Unit without waiting on it.
                    actionContext.launch(new DispatchingLambda(23, actionContext, redesignResultConfig));
                    return Unit.INSTANCE;
                }
            default:
                // The cast assumes the context's current action is a BuyOptionSplitAction. Any
                // other action throws ClassCastException here.
                BuyOptionSplitAction buyOptionSplitAction = (BuyOptionSplitAction) this.state.action;
                // Copies the state with only optionId replaced by the selected split option's id.
                LoyaltyPromoState promoState = (LoyaltyPromoState) obj;
                // The content, the flags and all three job references carry over unchanged, so the
                // running jobs stay attached to the new state.
                return promoState.copy(promoState.getContent(), promoState.getInitialOrderId(), buyOptionSplitAction.getOption().getId(), promoState.isBannerLoyaltyFlow(), promoState.isAnyOptionBought(), promoState.getLoadDataJob(), promoState.getBuyOptionJob(), promoState.getErrorJob());
        }
    }
}
