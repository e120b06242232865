/*
 * A result list item identified by a string key. Equality looks only at the key, while the hash
 * and the text also include a fixed constant that toString prints as icon.
 */
package app.result3;

import app.product.util.ToStringHelper;

public final class DividerItem implements ResultItem {
    public final String key;

    public DividerItem(String key) {
        this.key = key;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DividerItem) && this.key.equals(((DividerItem) obj).key);
    }

    public final int hashCode() {
        // The constant term is the same for every divider, so equal keys always give equal hashes,
        // which matches equals.
        return Integer.hashCode(2131231115) + (this.key.hashCode() * 31);
    }

    public final String toString() {
        return ToStringHelper.appendTwoToString(new StringBuilder("Divider(key="), this.key, ", icon=2131231115)");
    }
}
