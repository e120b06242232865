/*
 * Order action holding an OptionDiscount and a ClientStatus; the constructor takes the discount
 * first and stores both as given.
 */
package app.payment2;

import com.valvotra.bnpl.data.local.entity.ClientStatus;
import com.valvotra.bnpl.data.local.entity.option.OptionDiscount;

public final class DiscountOption implements OrderAction {
    public final ClientStatus clientStatus;
    public final OptionDiscount optionDiscount;

    public DiscountOption(OptionDiscount optionDiscount, ClientStatus clientInfo$ClientStatus) {
        this.optionDiscount = optionDiscount;
        this.clientStatus = clientInfo$ClientStatus;
    }
}
