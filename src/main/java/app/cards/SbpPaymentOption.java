/*
 * SBP payment choice holding its info, a selected flag and the click action to run.
 */
package app.cards;

import Al.ClickAction;

import com.valvotra.bnpl.cards.api.domain.models.SbpInfo;

public final class SbpPaymentOption implements PaymentOption {
    public final SbpInfo info;
    /**
     * Not final, so selection can change after construction.
     */
    public boolean selected;
    public final ClickAction action;

    public SbpPaymentOption(SbpInfo sbpInfo, boolean z, ClickAction action) {
        this.info = sbpInfo;
        this.selected = z;
        this.action = action;
    }
}
