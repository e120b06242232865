/*
 * Holds a BaseIOException. equals requires equal exceptions, hashCode derives from the exception's
 * hash, and toString also prints the static Interval.action.
 */
package partners;

import app.error.BaseIOException;

public final class PartnersError {
    public final BaseIOException coreException;

    static {
        // Touches the exception class so it is initialized together with this one.
        int stable = BaseIOException.DEFAULT_ERROR_CODE;
    }

    public PartnersError(BaseIOException coreException) {
        this.coreException = coreException;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PartnersError)) {
            return false;
        }
        PartnersError partnersError = (PartnersError) obj;
        return this.coreException.equals(partnersError.coreException) && Interval.action.equals(Interval.action);
    }

    public int hashCode() {
        // The hash is the exception's hash times 31 plus a fixed constant, wrapping on int
        // overflow; for example, a hash of 1 gives 900861272.
        return (this.coreException.hashCode() * 31) + 900861241;
    }

    public String toString() {
        return "PartnersErrorData(coreException=" + this.coreException + ", action=" + Interval.action + ")";
    }
}
