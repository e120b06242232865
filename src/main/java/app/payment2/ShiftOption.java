/*
 * Order action pairing an OptionShift with an AnalyticsEventAction stored as optionSource.
 */
package app.payment2;

import analytics.AnalyticsEventAction;
import com.valvotra.bnpl.data.local.entity.option.OptionShift;

public final class ShiftOption implements OrderAction {
    public final OptionShift optionShift;
    public final AnalyticsEventAction optionSource;

    public ShiftOption(OptionShift optionShift, AnalyticsEventAction optionSource) {
        this.optionShift = optionShift;
        this.optionSource = optionSource;
    }
}
