/*
 * Partners event wrapping a BaseIOException; equals, hashCode and toString all delegate to that
 * exception, so a null exception makes equals and hashCode throw.
 */
package partners;

import app.error.BaseIOException;

public final class OnError implements PartnersEvent {
    public final BaseIOException throwable;

    public OnError(BaseIOException baseIOException) {
        this.throwable = baseIOException;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnError)) {
            return false;
        }
        return this.throwable.equals(((OnError) obj).throwable);
    }

    public int hashCode() {
        return this.throwable.hashCode();
    }

    public String toString() {
        return "OnError(throwable=" + this.throwable + ")";
    }
}
