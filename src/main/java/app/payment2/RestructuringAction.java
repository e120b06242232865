/*
 * Order action pairing an OptionRestructuring with the AnalyticsEventAction handler supplied for
 * it. Both fields are fixed at construction and are not checked for null.
 */
package app.payment2;

import com.valvotra.bnpl.data.local.entity.option.OptionRestructuring;
import analytics.AnalyticsEventAction;

public final class RestructuringAction implements OrderAction {

    public final OptionRestructuring option;
    public final AnalyticsEventAction handler;

    public RestructuringAction(OptionRestructuring optionRestructuring, AnalyticsEventAction optionHandler) {
        this.option = optionRestructuring;
        this.handler = optionHandler;
    }
}
