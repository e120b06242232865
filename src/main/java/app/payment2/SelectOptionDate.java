/*
 * Order action that wraps one OptionDate and nothing else.
 */
package app.payment2;

import com.valvotra.bnpl.data.local.entity.option.OptionDate;

public final class SelectOptionDate implements OrderAction {
    public final OptionDate optionDate;

    public SelectOptionDate(OptionDate optionDate) {
        this.optionDate = optionDate;
    }
}
