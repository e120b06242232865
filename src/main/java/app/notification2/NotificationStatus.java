/*
 * Value type that carries only whether a marketing agreement exists; equality, hash and text all
 * come from that one flag.
 */
package app.notification2;

public final class NotificationStatus {

    public final boolean hasMarketingAgreement;

    public NotificationStatus(boolean hasMarketingAgreement) {
        this.hasMarketingAgreement = hasMarketingAgreement;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NotificationStatus)) return false;
        NotificationStatus that = (NotificationStatus) other;
        return this.hasMarketingAgreement == that.hasMarketingAgreement;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(hasMarketingAgreement);
    }

    @Override
    public final String toString() {
        // The label reads isHasMarketingAgreement rather than the field name, e.g.
        // NotificationStatus(isHasMarketingAgreement=true).
        return "NotificationStatus(isHasMarketingAgreement=" + hasMarketingAgreement + ")";
    }
}
