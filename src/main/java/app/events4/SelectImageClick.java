/*
 * Carries a click at an index as a value; equality uses only index, and hashCode returns the
 * index.
 */
package app.events4;

public final class SelectImageClick implements SelectImageEvent {
    public final int index;

    @Override
    public final boolean equals(Object obj) {
        // Other types, including a SelectImage with the same index, are never equal.
        if (this != obj) {
            return (obj instanceof SelectImageClick) && this.index == ((SelectImageClick) obj).index;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return "SelectImage(index=" + this.index + ')';
    }

    public SelectImageClick(int index) {
        this.index = index;
    }
}
