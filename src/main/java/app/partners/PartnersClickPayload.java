/*
 * Click payload that names one partner by numeric id and is compared and hashed by that id alone.
 */
package app.partners;

import app.state.holder.Disposable;

public final class PartnersClickPayload implements Disposable {

    public final long partnerId;

    public PartnersClickPayload(final long partnerId) {
        this.partnerId = partnerId;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof PartnersClickPayload) {
                final PartnersClickPayload clickPayload = (PartnersClickPayload) other;
                return this.partnerId == clickPayload.partnerId;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones, so id 5 hashes to 5 and id
        // 1L<<32 hashes to 1.
        return Long.hashCode(this.partnerId);
    }

    @Override
    public final String toString() {
        return "PartnersClickPayload(partnerId=" + this.partnerId + ")";
    }
}
