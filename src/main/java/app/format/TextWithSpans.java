/*
 * Immutable pair of the text with its spans removed and the list of span strings. Both fields are
 * used to compare, hash and print it.
 */
package app.format;

import java.util.List;

public final class TextWithSpans {
    public final String clearedSpansText;
    /**
     * Declared as Object although the constructor takes a List; equals and hashCode delegate to
     * that list.
     */
    public final Object spanStrings;

    public TextWithSpans(String clearedSpansText, List spanStrings) {
        this.clearedSpansText = clearedSpansText;
        this.spanStrings = spanStrings;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TextWithSpans) {
                TextWithSpans textWithSpans = (TextWithSpans) obj;
                return this.clearedSpansText.equals(textWithSpans.clearedSpansText) && this.spanStrings.equals(textWithSpans.spanStrings);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the two hashes as text hash times 31 plus span hash. Both fields must be
        // non-null, or this throws.
        return this.spanStrings.hashCode() + (this.clearedSpansText.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TextWithSpans(clearedSpansText=");
        sb.append(this.clearedSpansText);
        sb.append(", spanStrings=");
        sb.append(this.spanStrings);
        sb.append(")");
        return sb.toString();
    }
}
