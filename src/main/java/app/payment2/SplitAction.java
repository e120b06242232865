package app.payment2;

import com.valvotra.bnpl.data.local.entity.option.OptionSplit;
import analytics.OptionHandler;

/**
 * Order action pairing a split option with its handler.
 */
public final class SplitAction implements OrderAction {

    public final OptionSplit option;
    public final OptionHandler handler;

    public SplitAction(OptionSplit optionSplit, OptionHandler optionHandler) {
        this.option = optionSplit;
        this.handler = optionHandler;
    }
}
