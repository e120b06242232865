/*
 * Action asking for a card reload, carrying whether an analytics event should be sent; equality
 * and hash depend only on that flag.
 */
package app.cards;

import app.product.util.ToStringHelper;

import app.state2.Action;

public final class ReloadCardsAction implements Action {
    public final boolean isSendAnalyticsEvent;

    public ReloadCardsAction(boolean isSendAnalyticsEvent) {
        this.isSendAnalyticsEvent = isSendAnalyticsEvent;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Two actions are equal exactly when their flags match, so a true request and a false
            // request stay distinct.
            return (other instanceof ReloadCardsAction) && this.isSendAnalyticsEvent == ((ReloadCardsAction) other).isSendAnalyticsEvent;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isSendAnalyticsEvent);
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendAndBuild(new StringBuilder("ReloadCardsAction(isSendAnalyticsEvent="), this.isSendAnalyticsEvent, ")");
    }
}
