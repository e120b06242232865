/*
 * Order action that carries a single OptionSpecialAlfa option, set once at construction.
 */
package app.payment2;

import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa;

public final class OptionSpecialAction implements OrderAction {

    public final OptionSpecialAlfa option;

    public OptionSpecialAction(OptionSpecialAlfa optionSpecialAlfa) {
        this.option = optionSpecialAlfa;
    }
}
