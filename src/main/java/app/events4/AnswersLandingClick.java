/*
 * Carries a click at an index as a value: instances are equal when indices match, and hashCode is
 * the index itself.
 */
package app.events4;

public final class AnswersLandingClick implements AnswersLandingEvent {
    public final int index;

    @Override
    public final boolean equals(Object obj) {
        // Identity is checked first; null or any other type compares unequal.
        if (this != obj) {
            return (obj instanceof AnswersLandingClick) && this.index == ((AnswersLandingClick) obj).index;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return "AnswersLandingClick(index=" + this.index + ')';
    }

    public AnswersLandingClick(int index) {
        this.index = index;
    }
}
