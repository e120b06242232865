/*
 * Immutable description of one bottom navigation tab: its id, icon and title resources, Tab key
 * and start destination. Two tabs are equal only when all five fields match.
 */
package app.tabs;

import app.product.util.ToStringHelper;

import app.tabs2.Tab;

public final class BottomTab {

    public final int id;

    public final int iconRes;

    public final int titleRes;
    public final Tab key;

    public final int startDestination;

    public BottomTab(int id, int iconRes, int titleRes, Tab key, int startDestination) {
        this.id = id;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.key = key;
        this.startDestination = startDestination;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // key is compared by reference, and hashCode uses key.hashCode, so equal tabs always hash
        // equally.
        return obj instanceof BottomTab && this.id == ((BottomTab) obj).id && this.iconRes == ((BottomTab) obj).iconRes && this.titleRes == ((BottomTab) obj).titleRes && this.key == ((BottomTab) obj).key && this.startDestination == ((BottomTab) obj).startDestination;
    }

    public final int hashCode() {
        // A null key contributes 0 to the hash.
        return Integer.hashCode(this.startDestination) + (((this.key == null ? 0 : this.key.hashCode()) + ToStringHelper.hashInt(this.titleRes, ToStringHelper.hashInt(this.iconRes, Integer.hashCode(this.id) * 31, 31), 31)) * 31);
    }

    public final String toString() {
        // The labels icon and title stand for iconRes and titleRes.
        return "BottomTab(id=" + this.id + ", icon=" + this.iconRes + ", title=" + this.titleRes + ", key=" + this.key + ", startDestination=" + this.startDestination + ")";
    }
}
