package app.payment2;

import com.valvotra.bnpl.data.local.entity.ClientInfo$ClientStatus;
import com.valvotra.bnpl.data.local.entity.option.OptionDiscount;

/**
 * Action pairing a discount option with the client status it applies to.
 */
public final class DiscountOption implements OrderAction {
    public final ClientInfo$ClientStatus clientStatus;
    public final OptionDiscount optionDiscount;

    public DiscountOption(OptionDiscount optionDiscount, ClientInfo$ClientStatus clientInfo$ClientStatus) {
        this.optionDiscount = optionDiscount;
        this.clientStatus = clientInfo$ClientStatus;
    }
}
