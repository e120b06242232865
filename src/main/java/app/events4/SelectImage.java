/*
 * Carries an image selection by index as a value; equality uses only index, and hashCode equals
 * the index.
 */
package app.events4;

public final class SelectImage implements SelectImageAction {
    public final int index;

    @Override
    public final boolean equals(Object obj) {
        // Null and other types compare unequal.
        if (this != obj) {
            return (obj instanceof SelectImage) && this.index == ((SelectImage) obj).index;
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

    public SelectImage(int index) {
        this.index = index;
    }
}
