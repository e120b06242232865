/*
 * Partners intent carrying one partner id; equals, hashCode and toString use only that long, so
 * two intents with the same id are equal.
 */
package partners;

public final class TogglePartnerState implements PartnersIntent {
    public final long partnerId;

    public TogglePartnerState(long partnerId) {
        this.partnerId = partnerId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TogglePartnerState)) {
            return false;
        }
        return this.partnerId == ((TogglePartnerState) obj).partnerId;
    }

    public int hashCode() {
        return Long.hashCode(this.partnerId);
    }

    public String toString() {
        return "TogglePartnerState(partnerId=" + this.partnerId + ")";
    }
}
