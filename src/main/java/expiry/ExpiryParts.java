/*
 * Month and year pair compared by value; the constructor takes month first.
 */
package expiry;

public final class ExpiryParts {
    public final int month;
    public final int year;

    public ExpiryParts(int i, int i2) {
        this.month = i;
        this.year = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExpiryParts)) {
            return false;
        }
        ExpiryParts expiryParts = (ExpiryParts) obj;
        return this.month == expiryParts.month && this.year == expiryParts.year;
    }

    public final int hashCode() {
        // Integer.hashCode returns the int itself, so month 3 and year 27 hash to 3*31+27 = 120.
        return Integer.hashCode(this.year) + (Integer.hashCode(this.month) * 31);
    }

    public final String toString() {
        return "ExpiryParts(month=" + this.month + ", year=" + this.year + ")";
    }
}
