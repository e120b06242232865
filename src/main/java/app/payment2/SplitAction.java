/*
 * Order action pairing an OptionSplit with the AnalyticsEventAction handler for it. Both fields
 * are set once in the constructor.
 */
package app.payment2;

import com.valvotra.bnpl.data.local.entity.option.OptionSplit;
import analytics.AnalyticsEventAction;

public final class SplitAction implements OrderAction {

    public final OptionSplit option;
    public final AnalyticsEventAction handler;

    public SplitAction(OptionSplit optionSplit, AnalyticsEventAction optionHandler) {
        this.option = optionSplit;
        this.handler = optionHandler;
    }
}
