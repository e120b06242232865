/*
 * Titled group of toggles with value equality: two groups are equal when both title and list are
 * equal.
 */
package app.feature.toggle;

import java.util.ArrayList;

public final class ToggleGroup {
    public final String title;
    public final ArrayList toggles;

    public ToggleGroup(String title, ArrayList toggles) {
        this.title = title;
        this.toggles = toggles;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ToggleGroup) && this.title.equals(((ToggleGroup) obj).title) && this.toggles.equals(((ToggleGroup) obj).toggles);
    }

    public final int hashCode() {
        // Combines as 31 times the title hash plus the list hash; a null title or list on this
        // object throws NullPointerException here and in equals.
        return this.toggles.hashCode() + (this.title.hashCode() * 31);
    }

    public final String toString() {
        return "ToggleGroup(title=" + this.title + ", toggles=" + this.toggles + ")";
    }
}
